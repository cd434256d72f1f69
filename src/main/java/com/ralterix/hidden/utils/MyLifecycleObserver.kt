/*
 * Locks the app behind the calculator screen when it comes to the foreground, and applies a
 * pending launcher icon choice when it goes to the background. onStop clears the per-session
 * password flag that onStart checks, so each return to the foreground asks for the entry password
 * again unless the flag is set in between. The icon choice travels through the shared
 * AppUtil.curComponent string. Another part of the program sets it, and onStop saves it to
 * KvStore, switches the launcher entries and clears it, so each choice is applied once.
 */
package com.ralterix.hidden.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ralterix.hidden.ui.CalculatorActivity
import com.ralterix.hidden.ui.LauncherActivity
import host.HostContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.dialog.AppUtil
import app.dialog.EntryPasswordManager
import app.dialog.KvStore

/**
 * Needs a Context to launch the lock screen, show toasts and reach the PackageManager, and must be
 * registered with a lifecycle to receive onStart and onStop.
 */
class MyLifecycleObserver(val context: Context) : DefaultLifecycleObserver, KoinComponent {
    /**
     * Resolved lazily through Koin on first access, so a HostContext binding must exist before the
     * first onStart runs.
     */
    val channelInfo: HostContext by inject()

    override fun onStart(owner: LifecycleOwner) {
        Log.e("xgx-MyLifecycleObserver", " -> onStart")
        // All three conditions must hold to lock: a password is set, it has not been entered since
        // the last onStop, and the channel code differs from "003". With channel "003" no lock
        // screen is started.
        if (EntryPasswordManager.hasEntryPassword() && !EntryPasswordManager.isCurInputEntryPassword() && channelInfo.channelCode() != "003") {
            CalculatorActivity.start(context, isLock = true)
        }
    }


    override fun onStop(owner: LifecycleOwner) {
        Log.e("xgx-MyLifecycleObserver", " -> onStop")
        // Reset before the icon logic so the next onStart locks again even when no icon change is
        // pending.
        EntryPasswordManager.setCurInputEntryPassword(false)
        // An empty string means no icon change is pending, and the whole block is skipped.
        if (AppUtil.curComponent.isNotEmpty()) {
            if (AppUtil.curComponent != "normal") {
                // No toast for "normal", which restores the default LauncherActivity entry instead
                // of one of the alternative icons.
                Toast.makeText(context, "icon替换已生效，10s内切换", Toast.LENGTH_SHORT).show()
            }
            // Stores the chosen name in KvStore together with the "KEY_CUR_COMPONENT_NAME" string,
            // before the entries are switched.
            KvStore.putPreference(AppUtil.curComponent, "KEY_CUR_COMPONENT_NAME")
            val packageManager = context.packageManager
            val componentName = ComponentName(context, LauncherActivity::class.java)
            val componentName1 = ComponentName(
                context,
                "com.ralterix.hidden.icon_1"
            )
            val componentName2 = ComponentName(
                context,
                "com.ralterix.hidden.icon_2"
            )
            val componentName3 = ComponentName(
                context,
                "com.ralterix.hidden.icon_3"
            )
            val componentName4 = ComponentName(
                context,
                "com.ralterix.hidden.icon_4"
            )
            val componentName5 = ComponentName(
                context,
                "com.ralterix.hidden.icon_5"
            )
            val componentName6 = ComponentName(
                context,
                "com.ralterix.hidden.icon_6"
            )
            // All seven entries are disabled first, so at most one stays enabled after the when
            // block. DONT_KILL_APP keeps the running process alive while the component states
            // change.
            packageManager.setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            packageManager.setComponentEnabledSetting(
                componentName1,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            packageManager.setComponentEnabledSetting(
                componentName2,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            packageManager.setComponentEnabledSetting(
                componentName3,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            packageManager.setComponentEnabledSetting(
                componentName4,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            packageManager.setComponentEnabledSetting(
                componentName5,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            packageManager.setComponentEnabledSetting(
                componentName6,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )
            // Enables only the entry whose name equals curComponent. For example,
            // "com.ralterix.hidden.icon_3" leaves icon_3 enabled and the other six disabled, while
            // "normal" re-enables LauncherActivity.
            when (AppUtil.curComponent) {
                "com.ralterix.hidden.icon_1" -> {
                    packageManager.setComponentEnabledSetting(
                        componentName1,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }

                "com.ralterix.hidden.icon_2" -> {
                    packageManager.setComponentEnabledSetting(
                        componentName2,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }

                "com.ralterix.hidden.icon_3" -> {
                    packageManager.setComponentEnabledSetting(
                        componentName3,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }

                "com.ralterix.hidden.icon_4" -> {
                    packageManager.setComponentEnabledSetting(
                        componentName4,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }

                "com.ralterix.hidden.icon_5" -> {
                    packageManager.setComponentEnabledSetting(
                        componentName5,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }

                "com.ralterix.hidden.icon_6" -> {
                    packageManager.setComponentEnabledSetting(
                        componentName6,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }

                "normal" -> {
                    packageManager.setComponentEnabledSetting(
                        componentName,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }
            }
            // Cleared after the switch so later onStop calls skip it until a new choice is set.
            AppUtil.curComponent = ""
        }
    }
}
