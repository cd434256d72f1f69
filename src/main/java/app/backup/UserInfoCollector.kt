/*
 * Rebinds MyFragment's header through UserInfoBinder for each userInfo value, suspending for as
 * long as collection runs.
 */
package app.backup

import com.ralterix.hidden.ui.main.MyFragment
import kotlinx.coroutines.flow.collectLatest

class UserInfoCollector(
    private val fragment: MyFragment,
) {

    suspend fun collect() {

        fragment.viewModel.value.userInfo.collectLatest { userInfo ->

            UserInfoBinder(
                userInfo = userInfo,
                fragment = fragment,
            ).bind()

        }

    }

}
