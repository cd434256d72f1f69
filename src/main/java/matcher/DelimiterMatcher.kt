// Declaration for the merged library fragments in app/util/AppHelper.kt.
package matcher

interface DelimiterMatcher {
    fun apply(s: String): Boolean
}
