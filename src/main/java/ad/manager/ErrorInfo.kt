package ad.manager

/**
 * Same fields as ErrorResult, but typed as AdFailure rather than AdResult.
 */
data class ErrorInfo(val code: Int, val message: String?) : AdFailure {
    override fun toString(): String = "Error(code=$code, message=$message)"
}
