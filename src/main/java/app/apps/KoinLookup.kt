package app.apps

import com.tencent.mm.opensdk.openapi.IWXAPI
import org.koin.core.component.KoinComponent
import auth.AuthViewModel
import app.user.UserState
import com.ralterix.android.repository.network.api.service.LoginService
import host.HostContext

/** Resolves a dependency from Koin; [type] selects which one. */
class KoinLookup(
    private val scope: KoinComponent,
    private val type: Int,
) : () -> Any {
    /**
     * Several codes resolve the same class: 0 and 2 UserState; 1, 3, 4 and 6 HostContext; 5
     * the backend API (LoginService); 7, 8 and 10 IWXAPI; 9 and any other code AuthViewModel. Koin throws if no
     * definition is registered.
     */
    override fun invoke(): Any =
        when (this.type) {
            0,
            2,
            -> {
                scope.getKoin().get<UserState>()
            }
            1,
            3,
            4,
            6,
            -> {
                scope.getKoin().get<HostContext>()
            }
            5 -> scope.getKoin().get<LoginService>()
            7,
            8,
            10,
            -> {
                scope.getKoin().get<IWXAPI>()
            }
            9 -> {
                scope.getKoin().get<AuthViewModel>()
            }
            else -> {
                scope.getKoin().get<AuthViewModel>()
            }
        }
}
