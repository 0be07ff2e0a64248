/*
 * Passes the fragments to BaseFragmentAdapter and gives pages 0 and 1 the fixed titles "reviewed"
 * and "not reviewed"; any other position throws.
 */
package com.priralix.teacher.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class StudentTitleAdapter(fm: FragmentManager, fragmentList: List<Fragment>) :
    BaseFragmentAdapter(fm, fragmentList) {
    private val mTitles = arrayListOf<String>().apply {
        add("已批阅")
        add("未批阅")
    }

    override fun getPageTitle(position: Int) = mTitles[position]

}
