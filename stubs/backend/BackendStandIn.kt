// Stand-in for the app's backend (the maker's server can't be had): a small JDK HttpServer on localhost that
// answers every LoginService path. It reads what app.di.SignatureInterceptor writes (a JSON body whose field
// values are AES/CBC-encrypted with requestKey, plain when the URL holds "-test", plus projectId, appClient,
// channel, version, deviceId, model and the "token" header) and keeps users, SMS codes, tokens and orders in
// memory. Articles, VIP plans and the agreement pages come from the data files backend/articles.json,
// backend/vip_plans.json and backend/agreements.json on the class path (src/test/resources/backend/). Orders
// stay unpaid: only a test's own call (setVip) makes a user VIP. Answers are {"code":200,"message":"ok",
// "data":...}; errors carry another code and a message.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class BackendStandIn(private val requestKey: String = REQUEST_KEY) {

    /** One decoded call: the path, the form fields as the app set them, the added plain fields and the token header. */
    class Request(val path: String, val fields: Map<String, String>, val token: String?, val body: String)

    /** A user account; [loginType] is "tourist", "mobile" or "wechat". */
    class User(
        val id: Int,
        val token: String,
        val loginType: String,
        val deviceId: String?,
        val mobile: String? = null,
        val wechatCode: String? = null,
        var vip: Boolean = false,
        var expireTime: String? = null,
    )

    /** An order; it never becomes paid here. */
    class Order(val orderNo: String, val userId: Int, val planId: Int, val payType: String)

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null
    private val users = ArrayList<User>()
    private val codes = HashMap<String, String>()
    private val orders = ArrayList<Order>()
    private var nextId = 10001
    private val articles: Map<String, List<Any>> = gson.fromJson(data("articles.json"), object : TypeToken<Map<String, List<Any>>>() {}.type)
    private val plans: List<Map<String, Any>> = gson.fromJson(data("vip_plans.json"), object : TypeToken<List<Map<String, Any>>>() {}.type)
    private val agreements: Map<String, String> = gson.fromJson(data("agreements.json"), object : TypeToken<Map<String, String>>() {}.type)

    /** The ad endpoints (/ad/...), see AdEndpoints.kt. */
    val ads = AdEndpoints()

    /** Every call the server decoded, in order. */
    val received: MutableList<Request> = java.util.concurrent.CopyOnWriteArrayList()

    /** How far the server's clock runs ahead of this machine's (the time it reports). */
    @Volatile
    var clockOffsetMillis = 0L

    /** Starts listening on 127.0.0.1:[port] (0 = a free port) and returns the base URL, e.g. "http://127.0.0.1:41234/". */
    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange ->
            try {
                answer(exchange)
            } finally {
                exchange.close()
            }
        }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The SMS code last sent to [mobile] and not used yet. */
    @Synchronized
    fun codeFor(mobile: String): String? = codes[mobile]

    @Synchronized
    fun users(): List<User> = ArrayList(users)

    @Synchronized
    fun orders(): List<Order> = ArrayList(orders)

    /** A test's own call: makes the user [userId] VIP (or not) until [expireTime]. */
    @Synchronized
    fun setVip(userId: Int, vip: Boolean = true, expireTime: String? = "2099-12-31 23:59:59") {
        val user = users.first { it.id == userId }
        user.vip = vip
        user.expireTime = if (vip) expireTime else null
    }

    private fun answer(exchange: HttpExchange) {
        if (exchange.requestURI.path.startsWith("/agreement/")) return page(exchange)
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val url = exchange.requestURI.toString() + " " + exchange.requestHeaders.getFirst("Host")
        val fields = try {
            decode(body, url.contains("-test"))
        } catch (e: Exception) {
            null
        }
        val request = Request(exchange.requestURI.path, fields.orEmpty(), exchange.requestHeaders.getFirst("token"), body)
        received.add(request)
        val reply = if (fields == null) fail(400, "参数解密失败") else synchronized(this) { route(request) }
        println("[backend] ${request.path} ${request.fields} -> ${reply["code"]}")
        val bytes = gson.toJson(reply).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json;charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** An agreement page (GET /agreement/<name>?channel=...), plain HTML from backend/agreements.json. */
    private fun page(exchange: HttpExchange) {
        val html = agreements[exchange.requestURI.path.removePrefix("/agreement/")]
        val status = if (html == null) 404 else 200
        received.add(Request(exchange.requestURI.path, emptyMap(), null, ""))
        println("[backend] ${exchange.requestMethod} ${exchange.requestURI} -> $status")
        val bytes = (html ?: "<html><head><title>404</title></head></html>").toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/html;charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(request: Request): Map<String, Any?> {
        val f = request.fields
        val user = users.firstOrNull { it.token == request.token }
        return when (request.path) {
            "/currentTime" -> ok((System.currentTimeMillis() + clockOffsetMillis).toString())
            "/login/doRegisterTourist" -> ok(json(touristOf(f["deviceId"])))
            "/login/sendMobileCode" -> {
                val mobile = f["mobile"].orEmpty()
                if (!Regex("1\\d{10}").matches(mobile)) return fail(400, "请输入正确的手机号")
                val code = (100000..999999).random().toString()
                codes[mobile] = code
                println("[backend] SMS code for $mobile: $code")
                ok(null)
            }
            "/login/doMobileLogin" -> {
                val mobile = f["mobile"].orEmpty()
                if (codes[mobile] == null || codes[mobile] != f["code"]) return fail(400, "验证码错误")
                codes.remove(mobile)
                ok(json(users.firstOrNull { it.mobile == mobile } ?: add(User(nextId++, newToken(), "mobile", f["deviceId"], mobile = mobile))))
            }
            "/login/doWechatLogin" -> {
                val code = f["code"].orEmpty()
                if (code.isEmpty()) return fail(400, "微信授权失败")
                ok(json(users.firstOrNull { it.wechatCode == code } ?: add(User(nextId++, newToken(), "wechat", f["deviceId"], wechatCode = code))))
            }
            "/login/doLoginOut" -> {
                if (user == null) return fail(401, "登录已失效")
                if (user.loginType != "tourist") users.remove(user)
                ok(json(touristOf(f["deviceId"])))
            }
            "/customer/info" -> if (user == null) fail(401, "登录已失效") else ok(json(user))
            "/customer/asset" -> if (user == null) fail(401, "登录已失效") else ok(emptyMap<String, Any>())
            "/article/list" -> ok(mapOf("list" to (articles[f["type"]] ?: emptyList())))
            "/order/vipList" -> ok(mapOf("list" to plans))
            "/order/create" -> {
                if (user == null) return fail(401, "登录已失效")
                val plan = plans.firstOrNull { (it["id"] as Number).toInt().toString() == f["vip_id"] }
                    ?: return fail(400, "商品不存在")
                val order = Order("NO${System.currentTimeMillis()}${orders.size}", user.id, (plan["id"] as Number).toInt(), f["pay_type"].orEmpty())
                orders.add(order)
                ok(mapOf("order_no" to order.orderNo))
            }
            "/order/payment" -> {
                val order = orders.firstOrNull { it.orderNo == f["order_no"] } ?: return fail(400, "订单不存在")
                ok(
                    mapOf(
                        "appid" to "wx0000000000000000", "partnerid" to "0000000000", "prepayid" to "prepay_${order.orderNo}",
                        "noncestr" to UUID.randomUUID().toString().replace("-", ""), "timestamp" to (System.currentTimeMillis() / 1000).toString(),
                        "package" to "Sign=WXPay", "sign" to "stand-in", "order_info" to "out_trade_no=${order.orderNo}&total_amount=${priceOf(order.planId)}",
                    )
                )
            }
            else -> ads.route(request) ?: fail(404, "接口不存在")
        }
    }

    private fun touristOf(deviceId: String?): User =
        users.firstOrNull { it.loginType == "tourist" && it.deviceId == deviceId } ?: add(User(nextId++, newToken(), "tourist", deviceId))

    private fun add(user: User): User = user.also { users.add(it) }

    private fun newToken(): String = UUID.randomUUID().toString()

    private fun priceOf(planId: Int): Any? = plans.firstOrNull { (it["id"] as Number).toInt() == planId }?.get("price")

    private fun json(user: User): Map<String, Any?> = mapOf(
        "id" to user.id, "token" to user.token, "login_type" to user.loginType, "mobile" to user.mobile,
        "nickname" to if (user.loginType == "wechat") "微信用户" else null, "head_img_url" to null,
        "is_vip" to user.vip, "expire_time" to user.expireTime,
    )

    private fun ok(data: Any?): Map<String, Any?> = mapOf("code" to 200, "message" to "ok", "data" to data)

    private fun fail(code: Int, message: String): Map<String, Any?> = mapOf("code" to code, "message" to message)

    /** The body's fields; all but the plain ones added by the interceptor are decrypted unless [plain]. */
    private fun decode(body: String, plain: Boolean): Map<String, String> {
        if (body.isBlank()) return emptyMap()
        val json: JsonObject = JsonParser.parseString(body).asJsonObject
        return json.entrySet().associate { (k, v) ->
            val value = if (v.isJsonNull) "" else v.asString
            k to if (plain || k in PLAIN_FIELDS || value.isEmpty()) value else decrypt(value)
        }
    }

    /** AES/CBC/PKCS5Padding with the key left-padded with '0' to 16 characters as key and IV, Base64 in. */
    private fun decrypt(value: String): String {
        val key = requestKey.padStart(16, '0').toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(key))
        return String(cipher.doFinal(Base64.getDecoder().decode(value)), Charsets.UTF_8)
    }

    private fun data(name: String): String =
        (javaClass.getResourceAsStream("/backend/$name") ?: error("backend/$name is not on the class path (src/test/resources/backend/)"))
            .use { it.readBytes().toString(Charsets.UTF_8) }

    companion object {
        /**
         * The app settings that point it at the server started on [baseUrl] (set as system properties, over
         * src/main/assets/koin.properties): baseUrl and the four agreement pages.
         */
        fun settings(baseUrl: String): Map<String, String> = mapOf(
            "baseUrl" to baseUrl,
            "serviceUrl" to "${baseUrl}agreement/service?channel=",
            "policyUrl" to "${baseUrl}agreement/policy?channel=",
            "memberUrl" to "${baseUrl}agreement/member?channel=",
            "vipAutoRenewalUrl" to "${baseUrl}agreement/renewal?channel=",
        )

        /** The requestKey of src/main/assets/koin.properties. */
        const val REQUEST_KEY = "xhide0123456789a"

        /** Fields SignatureInterceptor adds in plain text. */
        val PLAIN_FIELDS = setOf("projectId", "appClient", "channel", "version", "deviceId", "model")
    }
}
