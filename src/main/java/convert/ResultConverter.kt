// Used by the helpers in app/util/AppHelper.kt.
package convert

class ResultConverter(val sdkVersion: Int)
