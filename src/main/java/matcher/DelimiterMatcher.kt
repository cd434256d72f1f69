// Used by the helpers in app/util/AppHelper.kt.
package matcher

interface DelimiterMatcher {
    fun apply(s: String): Boolean
}
