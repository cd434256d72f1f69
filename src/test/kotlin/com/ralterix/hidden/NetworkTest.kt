/*
 * Checks the network setup the app does at start. A tourist user is registered, and its token then
 * goes with every request made through the Koin OkHttpClient. Form fields leave the client
 * encrypted together with the channel value, and the backend reads them back decoded. A last test
 * saves users through UserState and checks that AppUtil.userInfo and PrivacyManager.vipActive
 * follow the saved user's is_vip.
 */
package com.ralterix.hidden

import app.dialog.AppUtil
import app.dialog.KvStore
import app.dialog.PrivacyManager
import app.user.UserState
import com.ralterix.android.repository.network.api.model.UserInfo
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/** The network layer at the app's start: tourist token, user sync, encrypted requests. */
class NetworkTest : AppTest() {

    /**
     * Throws ClassCastException if Koin's UserState is not the logged-in variant.
     */
    private fun user(): UserState.LoggedInUser = GlobalContext.get().get<UserState>() as UserState.LoggedInUser

    @Test
    fun newInstallRegistersATouristAndItsTokenGoesWithEveryRequest() {
        // The tourist registration runs asynchronously at start, so the token is read only once it
        // is set.
        waitFor { !user().currentUser().token.isNullOrBlank() }
        val token = user().currentUser().token!!
        assertTrue(backend.users().any { it.token == token && it.loginType == "tourist" })
        GlobalContext.get().get<OkHttpClient>().newCall(
            Request.Builder().url(baseUrl + "article/list").post(FormBody.Builder().add("type", "ISSUE").build()).build()
        ).execute().close()
        val got = backend.received.last { it.path == "/article/list" }
        assertEquals(token, got.token)
        assertEquals("ISSUE", got.fields["type"])
        // The raw body must not contain the plain value, even though the decoded fields above hold
        // it.
        assertFalse(got.body.contains("ISSUE"))
        assertEquals("001", got.fields["channel"])
        // The tourist was registered under the id the app keeps (the start's first calls ask for it at once).
        assertEquals(KvStore.getPreference("", "KEY_DEVICE_ID"), backend.users().single { it.token == token }.deviceId)
    }

    @Test
    fun userAndVipStateFollowTheStoredUser() {
        waitFor { !user().currentUser().token.isNullOrBlank() }
        val vip = UserInfo(id = 7, token = "t-7", is_vip = true, login_type = "mobile")
        user().save(vip)
        // === checks that AppUtil holds the very instance that was saved.
        waitFor { AppUtil.userInfo === vip }
        assertTrue(PrivacyManager.vipActive)
        user().save(UserInfo(id = 7, token = "t-7", is_vip = false, login_type = "mobile"))
        waitFor { AppUtil.userInfo?.is_vip == false }
        assertFalse(PrivacyManager.vipActive)
    }
}
