package com.ralterix.android.ad.network

/** Answer of the ad server: [code] 200 is success, [data] the payload. */
class ApiResponse<T>(
    val code: Int,
    val message: String?,
    val data: T
)
