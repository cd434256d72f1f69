// Used by the helpers in app/util/AppHelper.kt.
package apk

class ApkSignatureException(message: String) : Exception(message)
