/*
 * Shows the students of one section in two swipeable tabs, titled 已批阅 and 未批阅. Both tabs are
 * NoPiGaiListFragment instances, built with "1" and "0" respectively, and both receive the same
 * bundle carrying section_id. The intent extra "index" picks the starting page: "0" opens page 1,
 * "1" opens page 0, and any other value leaves page 0. Tab taps and page swipes run the same loop,
 * which makes the selected title 16sp and the others 14sp.
 */
package com.priralix.teacher.activity

import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.priralix.teacher.R
import com.priralix.teacher.adapter.StudentTitleAdapter
import com.priralix.teacher.fragment.NoPiGaiListFragment
import com.flyco.tablayout.listener.OnTabSelectListener

import kotlinx.android.synthetic.main.activity_mypigai.*

class StudentsActivity : BaseActivity(),OnTabSelectListener,ViewPager.OnPageChangeListener {

    private val mTabTitles = arrayOfNulls<String>(2)
    private var mSectionId: String = "0"
    private var index: String = "1"

    override fun setContent(): Int {
        return R.layout.activity_mypigai
    }

    override fun initData() {
        // The !! operators throw a NullPointerException if either string extra is missing from the
        // intent.
        mSectionId = intent.getStringExtra("section_id")!!
        index = intent.getStringExtra("index")!!
        tv_title.text = "学员列表"
        mTabTitles[0] = "已批阅"
        mTabTitles[1] = "未批阅"

        val mTabFragments = ArrayList<Fragment>()
        // One Bundle instance is set as the arguments of both fragments, so both see the same
        // section_id.
        val bundle = Bundle()
        bundle.putString("section_id", mSectionId)
        mTabFragments.add(NoPiGaiListFragment.getInstance("1").apply {
            arguments = bundle
        })

        mTabFragments.add(NoPiGaiListFragment.getInstance("0").apply {
            arguments = bundle
        })
        studentViewpager.adapter = StudentTitleAdapter( supportFragmentManager,mTabFragments)
        // A limit of 2 keeps both pages in memory while the other one is shown.
        studentViewpager.offscreenPageLimit = 2
        studentLayout.setViewPager(studentViewpager)
        studentLayout.setOnTabSelectListener(this)
        studentViewpager.addOnPageChangeListener(this)
        // The mapping is inverted: "0" selects the second page and "1" the first.
        if (index.equals("0")){
            studentViewpager.currentItem = 1
        }else if (index.equals("1")){
            studentViewpager.currentItem = 0
        }
    }

    override fun setListener() {

    }

    override fun onTabSelect(position: Int) {
        val tabCount = studentLayout.tabCount
        for (i in 0 until tabCount) {
            val tabView: TextView = studentLayout.getTitleView(i)
            // setNormal resets tab 0 to 14sp with a normal typeface on the first pass. The
            // position check right after can still raise tab 0 to 16sp if it is the selected tab.
            if (i==0)setNormal()
            if (i == position) {
                tabView.textSize = 16F
            } else {
                tabView.textSize = 14F
            }
        }
    }
    override fun onTabReselect(position: Int) {
    }

    // Mirrors onTabSelect, so swiping and tapping give the same title sizes.
    override fun onPageSelected(position: Int) {
        val tabCount = studentLayout.tabCount
        for (i in 0 until tabCount) {
            val tabView: TextView = studentLayout.getTitleView(i)
            if (i==0)setNormal()
            if (i == position) {
                tabView.textSize = 16F
            } else {
                tabView.textSize = 14F
            }
        }
    }

    private fun setNormal(){
        val tabView: TextView = studentLayout.getTitleView(0)
        tabView.textSize = 14F
        // Only tab 0's typeface is reset here; the other tabs keep whatever typeface they had.
        tabView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
