package com.ralterix.hidden.ui

import androidx.lifecycle.ViewModel
import app.hidden.handlers.UserDataLoader
import app.hidden.handlers.UserFlagUpdater
import app.hidden.handlers.UserInfoRefresher
import app.login.RequestResult
import app.user.UserState
import auth.AuthViewModel
import auth.LoginLoadingState
import auth.LoginState
import com.ralterix.android.repository.network.api.model.PaymentOrderResponse
import com.ralterix.android.repository.network.api.model.UserInfo
import com.ralterix.android.repository.network.api.model.VipListResponse
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import repository.UserRepository

/** The app user for the screens (Koin viewModel, shared per activity): its calls go through [repository]. */
class UserViewModel : ViewModel(), KoinComponent {

    val repository: UserRepository by inject()

    private val auth: AuthViewModel by inject()

    /** The stored user as it changes: a tourist until a login. */
    val userInfo: StateFlow<UserInfo>
        get() = get<UserState.LoggedInUser>().userInfoFlow()

    /** WeChat's answers to a login request (WXEntryActivity). */
    val loginState: StateFlow<LoginState>
        get() = auth.authState

    /** WeChat Pay's answers to a payment (WXPayEntryActivity). */
    val payState: StateFlow<LoginState>
        get() = auth.payState

    /** The WeChat login answer was handled: wait for the next one. */
    fun refresh() {
        auth.authState.value = LoginLoadingState
    }

    /** The payment answer was handled: wait for the next one. */
    fun resetPayState() {
        auth.payState.value = LoginLoadingState
    }

    /** With [requestSync] the user is read again from the backend (/customer/info); without, the account is left for this device's tourist. */
    suspend fun loadUserInfo(requestSync: Boolean = false) {
        if (requestSync) UserInfoRefresher(this).refresh() else fetchUser()
    }

    /** Reads the user again from the backend; without [force] only when a token is stored. */
    suspend fun refreshUser(force: Boolean) = UserFlagUpdater(this, force).update()

    /** Leaves the account: this device's tourist user is fetched from the backend and stored in its place. */
    suspend fun fetchUser() = repository.requestToken()

    /** The VIP plans on sale (/order/vipList). */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchVipList() = UserDataLoader(this).load() as RequestResult<VipListResponse>

    /** Hands the order to WeChat Pay; its answer comes back through WXPayEntryActivity into [payState]. */
    fun payOrder(order: PaymentOrderResponse) {
        get<IWXAPI>().sendReq(PayReq().apply {
            appId = order.appid
            partnerId = order.partnerid
            prepayId = order.prepayid
            nonceStr = order.noncestr
            timeStamp = order.timestamp
            packageValue = order.packageValue
            sign = order.sign
        })
    }
}
