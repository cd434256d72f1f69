/*
 * Rewrites form POSTs into JSON requests and passes every other request through unchanged. Each
 * form field is copied into a map and encrypted with the requestKey property, unless the URL
 * contains "-test". Project, client, channel, version, device and model fields are then added. The
 * map replaces the body, with the user's token as a header when present. All properties and
 * bindings are read through the given scope on every call.
 */
package app.di

import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import channel.ChannelInfo
import com.google.gson.Gson
import host.HostContext
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.koin.core.scope.Scope
import repository.UserRepository
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SignatureInterceptor(
    private val koinScope: Scope
) : Interceptor {

    /**
     * Only a POST with a form body is rewritten; anything else reaches chain.proceed as the
     * original request.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        var request: Request = original
        val method: String = request.method
        if (method == "POST" && request.body is FormBody) {
            val builder: FormBody.Builder = FormBody.Builder()
            val originalBody: FormBody = request.body as FormBody
            // Values are strings or whatever type the Koin properties hold; Gson serializes them
            // all later.
            val map: MutableMap<Any?, Any?> = HashMap()
            val requestUrl: String = original.url.toUrl().toString()
            val requestKey: String? = koinScope.getKoin().getProperty("requestKey")
            val formSize: Int = originalBody.size
            for (index in 0 until formSize) {
                // For test URLs the value goes into the map as plain text and requestKey is not
                // used.
                if (requestUrl.contains("-test")) {
                    map[originalBody.encodedName(index)] =
                        originalBody.value(index)
                } else {
                    // The encoded name is the JSON key, so a field name with reserved characters
                    // appears percent-encoded.
                    val name: String = originalBody.encodedName(index)
                    val value: String = originalBody.value(index)
                    // AES/CBC with the zero-padded request key as key and IV, then Base64 without whitespace
                    val encryptedString: String = if (TextUtils.isEmpty(value) || requestKey!!.length > 16) {
                        ""
                    } else {
                        // A shorter key gets zeros prepended up to 16 characters: "abc" gains 13
                        // zeros and becomes "0000000000000abc". A 16-character key is used as is.
                        val key: String = if (requestKey.length < 16) {
                            var temp: String = requestKey
                            val padSize: Int = 16 - requestKey.length
                            val builder: StringBuilder = StringBuilder()
                            for (padIndex in 0 until padSize) {
                                builder.append("0")
                            }
                            temp = builder.toString() + temp
                            temp
                        } else {
                            requestKey
                        }
                        try {
                            val keyBytes: ByteArray = key.toByteArray()
                            val iv: IvParameterSpec = IvParameterSpec(keyBytes)
                            val keySpec: SecretKeySpec = SecretKeySpec(
                                key.toByteArray(),
                                "AES"
                            )
                            val cipher: Cipher = Cipher.getInstance(
                                "AES/CBC/PKCS5Padding"
                            )
                            // Mode 1 is Cipher.ENCRYPT_MODE.
                            cipher.init(1, keySpec, iv)
                            val encodeBytes: ByteArray = cipher.doFinal(
                                value.toByteArray()
                            )
                            Base64.encodeToString(encodeBytes, Base64.NO_WRAP)
                        } catch (e: Exception) {
                            // A cipher failure sends an empty string for that field instead of
                            // failing the request.
                            e.printStackTrace()
                            ""
                        }
                    }
                    map[name] = encryptedString
                }
                builder.add(
                    originalBody.name(index),
                    originalBody.value(index)
                )
            }
            map["projectId"] = koinScope.getProperty<Any>("projectId")
            map["appClient"] = koinScope.getProperty<Any>("appClient")
            val hostContext: HostContext = koinScope.get()
            // If the HostContext binding were built as another type, this cast would throw
            // ClassCastException.
            val channelInfo: ChannelInfo = hostContext as ChannelInfo
            val channel: String = channelInfo.channelCode()
            map["channel"] = channel
            map["version"] = "1.0.2"
            // runBlocking, here and for the token below, holds the OkHttp thread until the suspend
            // repository call returns.
            map["deviceId"] = runBlocking { koinScope.get<UserRepository>().deviceId() }
            map["model"] = Build.MODEL
            val requestBody: RequestBody = RequestBody.create("application/json;charset=utf-8".toMediaTypeOrNull(), Gson().toJson(
                map
            ))
            Log.e("xgx", Gson().toJson(map))
            val token: String? = runBlocking { koinScope.get<UserRepository>().token() }
            // Building from original keeps the URL and the existing headers; post then swaps the
            // form body for the JSON one.
            val newBuilder: Request.Builder = original.newBuilder()
            token?.let {
                // Null, empty or whitespace-only tokens add no header.
                if (it.isNotEmpty() && !it.isBlank()) {
                    newBuilder.addHeader("token", token)
                }
            }
            newBuilder.post(requestBody)
            request = newBuilder.build()
        }
        return chain.proceed(request)
    }
}
