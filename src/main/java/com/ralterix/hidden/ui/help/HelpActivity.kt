/*
 * Hosts the two help pages in a ViewPager2. FragmentStateAdapter builds TutorialFragment at page 0
 * and ProblemFragment for any other page. A page-change callback keeps the two tab labels'
 * selected state in step with the shown page, and HelpClickListener handles the back button and
 * both labels under the codes 0, 1 and 2.
 */
package com.ralterix.hidden.ui.help

import app.util.ViewAndDeviceHelpers
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.help.HelpClickListener
import com.ralterix.hidden.ui.BaseActivity
import com.xnxzmkj.xhide.databinding.ActivityHelpBinding

/** Help: tutorials (page 0) and FAQ (page 1). */
class HelpActivity : BaseActivity() {
    lateinit var mDataBinding: ActivityHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(mDataBinding.root)
        mDataBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // A count of 2 limits createFragment to the positions 0 and 1.
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment = if (position == 0) TutorialFragment() else ProblemFragment()
        }
        mDataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Fires for swipes as well as for page changes made in code, so the labels follow the
            // page in every case.
            override fun onPageSelected(position: Int) {
                mDataBinding.tvTutorial.isSelected = position == 0
                mDataBinding.tvProblem.isSelected = position == 1
            }
        })
        ViewAndDeviceHelpers.onClick(mDataBinding.ivBack, HelpClickListener(this, 0))
        ViewAndDeviceHelpers.onClick(mDataBinding.tvTutorial, HelpClickListener(this, 1))
        ViewAndDeviceHelpers.onClick(mDataBinding.tvProblem, HelpClickListener(this, 2))
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, HelpActivity::class.java))
        }
    }
}
