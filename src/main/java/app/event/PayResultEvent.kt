package app.event

/** Posted with Alipay's answer to a payment: [success] for resultStatus 9000, else [msg] says why. */
class PayResultEvent(val success: Boolean, val msg: String)
