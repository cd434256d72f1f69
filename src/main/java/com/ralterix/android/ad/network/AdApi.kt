/*
 * Declares the ad server's endpoints as Retrofit suspend functions. Each one posts its fields
 * form-encoded and returns an ApiResponse wrapping the payload. The first group fetches local ads
 * and settings, and the rest report device and ad events. @JvmSuppressWildcards keeps the Map
 * parameters as plain Map<String, String> in the Java signatures that Retrofit reads, because
 * Retrofit rejects wildcard types in these parameters.
 */
package com.ralterix.android.ad.network

import com.ralterix.android.ad.repository.model.AdConfigBean
import com.ralterix.android.ad.repository.model.AdLoopPlayBean
import com.ralterix.android.ad.repository.model.BlackBean
import com.ralterix.android.ad.repository.model.FeedBean
import com.ralterix.android.ad.repository.model.InsertBean
import com.ralterix.android.ad.repository.model.ReportBehaviorBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The ad server's API (form-encoded POSTs, as the app's own server takes them). */
@JvmSuppressWildcards
interface AdApi {

    // 随机获取一条本地信息流广告
    @FormUrlEncoded
    @POST("/ad/localFeed")
    suspend fun localFeed(@FieldMap fields: HashMap<String, String>): ApiResponse<FeedBean>

    // 随机获取一条本地插屏/开屏/激励广告（字段 adType: insert / splash / video）
    @FormUrlEncoded
    @POST("/ad/localInsert")
    suspend fun localInsert(@FieldMap fields: HashMap<String, String>): ApiResponse<InsertBean>

    // 广告配置、激活规则、本地信息流轮播规则
    @FormUrlEncoded
    @POST("/ad/config")
    suspend fun adConfig(@FieldMap fields: Map<String, String>): ApiResponse<AdConfigBean>

    /**
     * Reports a user behavior, and unlike the later report calls it gets a typed
     * ReportBehaviorBean back.
     */
    @FormUrlEncoded
    @POST("/ad/reportBehavior")
    suspend fun reportBehavior(@FieldMap fields: Map<String, String>): ApiResponse<ReportBehaviorBean>

    /**
     * Fetches a loop-play rule, typed as AdLoopPlayBean.
     */
    @FormUrlEncoded
    @POST("/ad/loopPlay")
    suspend fun loopPlay(@FieldMap fields: Map<String, String>): ApiResponse<AdLoopPlayBean>

    // 上报：黑名单状态（返回服务端判定）、设备信息、广告位、总cpm、激活、次日激活、广告请求、广告状态
    @FormUrlEncoded
    @POST("/ad/reportBlackStatus")
    suspend fun reportBlackStatus(@FieldMap fields: Map<String, String>): ApiResponse<BlackBean>

    /**
     * From here on, each report's data is typed Any, so callers get no model for the payload.
     */
    @FormUrlEncoded
    @POST("/ad/reportDeviceInfo")
    suspend fun reportDeviceInfo(@FieldMap fields: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("/ad/reportAdPosition")
    suspend fun reportAdPosition(@FieldMap fields: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("/ad/reportTotalCpm")
    suspend fun reportTotalCpm(@FieldMap fields: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("/ad/reportActive")
    suspend fun reportActive(@FieldMap fields: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("/ad/reportReActive")
    suspend fun reportReActive(@FieldMap fields: Map<String, String>): ApiResponse<Any>

    /**
     * Each call is a suspend function, so it must run from a coroutine, and a network failure is
     * thrown to the caller.
     */
    @FormUrlEncoded
    @POST("/ad/reportAdRequest")
    suspend fun reportAdRequest(@FieldMap fields: Map<String, String>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("/ad/reportAdStatus")
    suspend fun reportAdStatus(@FieldMap fields: Map<String, String>): ApiResponse<Any>
}
