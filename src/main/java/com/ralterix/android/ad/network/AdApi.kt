package com.ralterix.android.ad.network

import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The ad server's API (form-encoded POSTs, as the app's own server takes them). */
interface AdApi {

    // 随机获取一条本地信息流广告
    @FormUrlEncoded
    @POST("/ad/localFeed")
    suspend fun localFeed(@FieldMap fields: HashMap<String, String>): ApiResponse<FeedBean>

    // 随机获取一条本地插屏/开屏/激励广告（字段 adType: insert / splash / video）
    @FormUrlEncoded
    @POST("/ad/localInsert")
    suspend fun localInsert(@FieldMap fields: HashMap<String, String>): ApiResponse<InsertBean>
}
