package com.ralterix.android.repository.network.api

/** What every backend call answers: [code] 200 is success, then [data] holds the payload; otherwise [message] says why. */
class ApiResponse<out T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null,
)
