// Declaration for the merged library fragments in app/util/AppHelper.kt.
package apk

class ApkSignatureException(message: String) : Exception(message)
