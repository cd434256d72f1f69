package com.ralterix.android.ad.activity

import ad.manager.LocalRewardListenerHolder
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.adapter.ClickHandler
import app.ui.listener.RewardClickListener
import com.ralterix.android.ad.repository.model.InsertBean
import com.xnxzmkj.xhide.R

/**
 * Plays a local reward ad (extra "bean": its video and jump target) under a countdown. Closing
 * after the countdown earns the reward; leaving earlier gives it up. The detail button opens the
 * ad's jump target; closing early asks first (close-confirm dialog).
 */
class LocalRewardActivity : AppCompatActivity() {

    val viewModel: LocalRewardViewModel by viewModels()

    lateinit var videoView: VideoView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_local_reward)
        val bean = intent.getParcelableExtra<InsertBean>(EXTRA_BEAN)
        videoView = findViewById(R.id.video_view)
        val tvCountdown = findViewById<TextView>(R.id.tv_countdown)
        findViewById<View>(R.id.tv_detail).setOnClickListener(
            RewardClickListener(2, this, bean?.jumpType, bean?.jumpUrl)
        )
        findViewById<View>(R.id.iv_close).setOnClickListener(ClickHandler(this, 2))
        viewModel.remainingSeconds.observe(this) { left ->
            tvCountdown.text = if (left > 0) "${left}s后可获得奖励" else "已获得奖励"
        }
        videoView.setOnPreparedListener { it.isLooping = true }
        bean?.url?.let { videoView.setVideoURI(Uri.parse(it)) }
        videoView.start()
        if (savedInstanceState == null) LocalRewardListenerHolder.listener?.onShow()
    }

    override fun onDestroy() {
        // Leaving before the reward (back) gives it up; after onClose the listener is gone.
        if (isFinishing) LocalRewardListenerHolder.listener?.onGiveUp()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_BEAN = "bean"

        fun start(activity: Activity, bean: InsertBean) {
            activity.startActivity(Intent(activity, LocalRewardActivity::class.java).putExtra(EXTRA_BEAN, bean))
        }
    }
}
