package com.ralterix.android.repository.network.api.model

/** The order /order/create made for a plan. */
class CreateOrderResponse(val order_no: String? = null)
