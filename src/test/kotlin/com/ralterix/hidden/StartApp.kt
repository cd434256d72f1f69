/*
 * Launches LauncherActivity with the same MAIN/LAUNCHER intent a home screen sends, taps the agree
 * control on the newest dialog and then builds whatever activity the launcher started next,
 * printing its class name and visible texts. Because the next screen is resolved from the started
 * intent, the printout shows where the start actually leads rather than where it is expected to
 * lead.
 */
package com.ralterix.hidden

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralterix.hidden.ui.LauncherActivity
import com.xnxzmkj.xhide.R
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The README's start command (not part of the test run): launches LauncherActivity as the launcher
 * does, agrees to the privacy dialog and prints the screen reached and its visible texts.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), LauncherActivity::class.java)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, launch).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // Only the first two visible texts of the dialog's window are printed.
        println("privacy dialog: " + texts(dialog.window!!.decorView).take(2))
        dialog.findViewById<View>(R.id.must_agree_any).performClick()
        idle(600)
        val next = shadowOf(launcher).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        idle(1000)
        println("screen: ${screen.javaClass.name}")
        println("texts: " + texts(screen.window.decorView))
    }

    /**
     * Walks the tree depth first: a view that is not shown drops its whole subtree, and a TextView
     * (buttons included) yields its text unless blank. For example, a shown layout holding
     * TextViews "A" and " " gives ["A"].
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
