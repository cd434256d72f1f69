package ad.manager

/**
 * Any result other than AdSuccess counts as a failure in AdLoader.
 */
data class ErrorResult(val code: Int, val message: String?) : AdResult {
    override fun toString(): String = "Error(code=$code, message=$message)"
}
