package com.ralterix.android.repository.network.api.service;

import com.ralterix.android.repository.network.api.ApiResponse;
import com.ralterix.android.repository.network.api.model.ArticleListResponse;
import com.ralterix.android.repository.network.api.model.CreateOrderResponse;
import com.ralterix.android.repository.network.api.model.PaymentOrderResponse;
import com.ralterix.android.repository.network.api.model.UserAssetInfoResponse;
import com.ralterix.android.repository.network.api.model.UserInfoResponse;
import com.ralterix.android.repository.network.api.model.VipListResponse;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit interface in suspend style: each method takes a Continuation last and returns Object,
 * so Kotlin callers await the ApiResponse. Every call is a form-encoded POST whose fields come
 * from the map, and a null key or value in the map makes Retrofit throw. Paths starting with "/"
 * resolve against the root of the base URL's host. getServiceAlignTime posts to the URL it is
 * given (the serverTimeUrl setting, see ServerConfig).
 */
public interface LoginService {

    // 手机号登录
    @FormUrlEncoded
    @POST("/login/doMobileLogin")
    Object doMobileLogin(@FieldMap HashMap<String, String> data, Continuation<? super ApiResponse<UserInfoResponse>> continuation);

    // 退出登录
    @FormUrlEncoded
    @POST("/login/doLoginOut")
    Object doLoginOut(@FieldMap HashMap<String, String> data, Continuation<? super ApiResponse<UserInfoResponse>> continuation);

    // 发送验证码
    @FormUrlEncoded
    @POST("/login/sendMobileCode")
    Object sendMobileCode(@FieldMap HashMap<String, String> data, Continuation<? super ApiResponse<?>> continuation);

    // 获取用户信息
    @FormUrlEncoded
    @POST("/customer/info")
    Object getUserInfo(@FieldMap HashMap<String, String> data, Continuation<? super ApiResponse<UserInfoResponse>> continuation);

    // 获取用户资产
    @FormUrlEncoded
    @POST("/customer/asset")
    Object getUserAssetInfo(@FieldMap HashMap<String, String> data, Continuation<? super ApiResponse<UserAssetInfoResponse>> continuation);

    // 获取文章列表
    @FormUrlEncoded
    @POST("/article/list")
    Object getArticleList(@FieldMap HashMap<String, String> data, Continuation<? super ApiResponse<ArticleListResponse>> continuation);

    // 获取校准时间
    @FormUrlEncoded
    @POST
    Object getServiceAlignTime(@Url String url, @FieldMap HashMap<String, String> data, Continuation<? super ApiResponse<String>> continuation);

    // 获取VIP列表
    @FormUrlEncoded
    @POST("/order/vipList")
    Object getVipList(@FieldMap HashMap<String, String> data, Continuation<? super ApiResponse<VipListResponse>> continuation);

    // 创建订单
    @FormUrlEncoded
    @POST("/order/create")
    Object createOrder(@FieldMap HashMap<String, String> data, Continuation<? super ApiResponse<CreateOrderResponse>> continuation);

    // 支付订单
    @FormUrlEncoded
    @POST("/order/payment")
    Object paymentOrder(@FieldMap HashMap<String, String> data, Continuation<? super ApiResponse<PaymentOrderResponse>> continuation);

    // 微信登录
    @FormUrlEncoded
    @POST("/login/doWechatLogin")
    Object doWechatLogin(@FieldMap HashMap<String, String> data, Continuation<? super ApiResponse<UserInfoResponse>> continuation);

    // 游客登录
    @FormUrlEncoded
    @POST("/login/doRegisterTourist")
    Object doRegisterTourist(@FieldMap HashMap<String, String> data, Continuation<? super ApiResponse<UserInfoResponse>> continuation);

}
