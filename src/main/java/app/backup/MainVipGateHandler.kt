/*
 * Gates a VIP action started from MainActivity, and the constructor used decides the mode. Type 1
 * ignores the callback it gets: it sends a tourist to login, or else opens VipActivity and
 * advances the purchase workflow. Type 2 wraps the callback in a PermissionResultHandler and loads
 * a reward ad.
 */
package app.backup

import ad.feed.ActionRunnable
import ad.manager.AdLoader
import android.content.Intent
import app.user.UserState
import app.workflow.DialogResultHandler
import app.workflow.VipFlow
import com.ralterix.hidden.ui.LoginActivity
import com.ralterix.hidden.ui.VipActivity
import com.ralterix.hidden.ui.main.MainActivity

class MainVipGateHandler private constructor(
    private val type: Int,
    private val purchase: VipFlow,
    private val activity: MainActivity,
) : (()->Unit)->Unit {

    /**
     * Argument order alone picks the mode: activity first gives type 1, the login or VIP redirect.
     */
    constructor(activity: MainActivity, purchase: VipFlow) : this(1, purchase, activity)

    /**
     * Purchase first gives type 2, the reward-ad path.
     */
    constructor(purchase: VipFlow, activity: MainActivity) : this(2, purchase, activity)

    override fun invoke(
        p1: () -> Unit
    ) {
        when (type) {
        1 -> {
        // The cast throws ClassCastException unless userState is a LoggedInUser, so type 1 needs
        // that state.
        val  state = activity.userState as UserState.LoggedInUser

        // A tourist (isLoggedIn() false) goes to LoginActivity; otherwise VipActivity opens and
        // the workflow proceeds.
        if (!state.isLoggedIn()){

            activity.startActivity(
                Intent(
                    activity,
                    LoginActivity::class.java
                )
            )
        }else{
            activity.startActivity(
                Intent(
                    activity,
                    VipActivity::class.java
                )
            )
            //跳转
            purchase.node.proceed(
                purchase.workFlow
            )
        }
        }
        else -> {
        // PermissionResultHandler type 1 runs p1 and shows toast variant 1, but only when it
        // receives code 200.
        val permissionHandler = PermissionResultHandler(
            p1,
            activity,
            1
        )
        // One permissionHandler instance is shared by ActionRunnable and DialogResultHandler, each
        // also given the purchase node and workflow.
        AdLoader.loadRewardAdSimple(
            purchase.node.activity,

            ActionRunnable(
                1,
                permissionHandler,
                purchase.node,
                purchase.workFlow
            ),
            DialogResultHandler(
                permissionHandler,
                purchase.node,
                purchase.workFlow,
                0
            )

        )
        }
        }
    }
}
