/*
 * Pages the home tabs for a ViewPager.
 */
package com.yy.mobile.ui.homepage

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.yy.mobile.data.nav.LiveNavInfo

/**
 * One content page per nav, on the nav's first sub-nav.
 */
class HomePagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    private var navList: List<LiveNavInfo> = emptyList()

    /**
     * First tab with selected = 1, or 0 when none is: indexOfFirst gives -1, which is raised to 0.
     */
    val selectedPage: Int
        get() = navList.indexOfFirst { it.selected == 1 }.coerceAtLeast(0)

    /**
     * The pager sees the new list only after notifyDataSetChanged, which is not called here.
     */
    fun setNavList(list: List<LiveNavInfo>) {
        navList = list
    }

    /**
     * Uses the first sub-nav, so each tab needs a non-empty navs.
     */
    override fun getItem(position: Int): Fragment =
        HomeContentFragment.newInstance(navList[position], navList[position].navs[0], position)

    override fun getCount() = navList.size

    override fun getPageTitle(position: Int): CharSequence = navList[position].name
}
