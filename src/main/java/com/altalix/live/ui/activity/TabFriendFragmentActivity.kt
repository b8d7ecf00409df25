/*
 * Shows a two-tab ranking screen. initView styles the status and navigation bars and makes the
 * back arrow close the screen. It then builds two RankFragment pages with matching titles and
 * passes them to a ViewPager whose tab strip is a CustomPagerIndicator. The titles and fragments
 * sit in two parallel lists that the adapter pairs by index.
 */
package com.altalix.live.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.altalix.live.R
import com.altalix.live.base.BaseActivity
import com.altalix.live.ui.fragment.RankFragment
import com.altalix.live.ui.view.tabview.CustomPagerIndicator
import com.altalix.live.ui.view.tabview.DynamicFragmentPagerAdapter

/**
 * 直播间排行榜界面
 */
class TabFriendFragmentActivity : BaseActivity() {


    /**
     * Parallel to mStrings: the fragment at index i shows under the title at index i, so both
     * lists must be appended in the same order and kept the same length.
     */
    private val mFragmentList = ArrayList<Fragment>()
    private val mStrings = ArrayList<String>()

    override fun getLayout(): Int {
        return R.layout.activity_tab_friend_fragment
    }

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this)
            .titleBar(findViewById<RelativeLayout>(R.id.ll_title_layout))  //解决状态栏和布局重叠问题
            .statusBarDarkFont(true)   //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
            .navigationBarColor(R.color.bg_activity) //导航栏颜色，不写默认黑色
            .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
            .init()

        findViewById<ImageView>(R.id.iv_title_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
               finish()
            }
        })


        mStrings.add("魅力榜")
        mStrings.add("土豪榜")
        mFragmentList.add(RankFragment.newInstance(1))
        mFragmentList.add(RankFragment.newInstance(2))
        val mViewPager:ViewPager =  findViewById<ViewPager>(R.id.viewpager)
        val adapter = DynamicFragmentPagerAdapter(
            supportFragmentManager,
            mFragmentList,
            mStrings
        )
        // The adapter must be set before the indicator is bound below, so the pager already has
        // its two pages when setViewPager runs.
        mViewPager.adapter = adapter
        val dynamicPagerIndicator: CustomPagerIndicator = findViewById(R.id.dynamic_pager_indicator)
        dynamicPagerIndicator.setViewPager(findViewById(R.id.viewpager))

    }

}
