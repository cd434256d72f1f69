package com.ralterix.android.repository.network.api.model

import com.google.gson.annotations.SerializedName

/** What the payment client needs for an order: WeChat Pay's PayReq fields, or the Alipay order string. */
class PaymentOrderResponse(
    val appid: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    val noncestr: String? = null,
    val timestamp: String? = null,
    @SerializedName("package") val packageValue: String? = null,
    val sign: String? = null,
    val order_info: String? = null,
)
