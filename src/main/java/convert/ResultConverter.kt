// Declaration for the merged library fragments in app/util/AppHelper.kt.
package convert

class ResultConverter(val sdkVersion: Int)
