package com.ralterix.hidden.ui

import app.util.ViewAndDeviceHelpers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.EntryPasswordManager
import app.hidden.handlers.ActivityActionHandler
import app.hidden.handlers.CalculatorClickListener
import com.ralterix.hidden.ui.main.MainActivity
import com.xnxzmkj.xhide.R
import com.xnxzmkj.xhide.databinding.ActivityCalculatorBinding

/**
 * The calculator disguise. As a lock (isLock), typing the entry password on the keypad opens the
 * app; back goes to the home screen.
 */
class CalculatorActivity : BaseActivity() {
    lateinit var mDataBinding: ActivityCalculatorBinding
    private var isLock = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityCalculatorBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        isLock = intent.getBooleanExtra("isLock", false)
        // Keys in CalculatorClickListener action order: 0 C, 1 "6", 2 "-", ... 18 "5".
        val keys = intArrayOf(
            R.id.key_clear, R.id.key_6, R.id.key_minus, R.id.key_1, R.id.key_2, R.id.key_3,
            R.id.key_plus, R.id.key_0, R.id.key_dot, R.id.key_equal, R.id.key_delete,
            R.id.key_percent, R.id.key_divide, R.id.key_7, R.id.key_8, R.id.key_9,
            R.id.key_multiply, R.id.key_4, R.id.key_5
        )
        keys.forEachIndexed { action, id ->
            findViewById<View>(id).setOnClickListener(CalculatorClickListener(this, action))
        }
        ViewAndDeviceHelpers.onClick(findViewById(R.id.key_00), ActivityActionHandler(this, 1))
        ViewAndDeviceHelpers.onClick(findViewById(R.id.iv_tips_close), ActivityActionHandler(this, 2))
        mDataBinding.mustTipsAny.visibility = if (isLock) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        ActivityActionHandler(this, 0).invoke(null)
    }

    /** One key of the keypad. */
    fun press(key: String) {
        appendInput(key)
    }

    /** Appends to the display; as a lock, the entry password on the display unlocks. */
    fun appendInput(text: String) {
        mDataBinding.tvResult.append(text)
        if (isLock && EntryPasswordManager.hasEntryPassword() &&
            EntryPasswordManager.checkEntryPassword(mDataBinding.tvResult.text.toString())
        ) {
            EntryPasswordManager.setCurInputEntryPassword(true)
            // Over a running app (back from background) the app is already below this screen.
            if (isTaskRoot) {
                MainActivity.start(this)
            }
            finish()
        }
    }

    companion object {
        fun start(context: Context, isLock: Boolean = false) {
            context.startActivity(
                Intent(context, CalculatorActivity::class.java)
                    .putExtra("isLock", isLock)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
