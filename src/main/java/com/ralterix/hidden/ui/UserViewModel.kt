package com.ralterix.hidden.ui

import androidx.lifecycle.ViewModel
import app.user.UserState
import com.ralterix.android.repository.network.api.model.UserInfo
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import repository.UserRepository

/** The app user for the screens (Koin viewModel, shared per activity): its calls go through [repository]. */
class UserViewModel : ViewModel(), KoinComponent {

    val repository: UserRepository by inject()

    /** The stored user as it changes: a tourist until a login. */
    val userInfo: StateFlow<UserInfo>
        get() = get<UserState.LoggedInUser>().userInfoFlow()

    /** Leaves the account: this device's tourist user is fetched from the backend and stored in its place. */
    suspend fun fetchUser() = repository.requestToken()
}
