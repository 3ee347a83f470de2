/*
 * Hosts the home page's top-level tab pager. The presenter is created with the view and asked for
 * navigation data once the view exists, and the result arrives through refreshNavList.
 * refreshNavList hides the spinner and fills a SelectedViewPager with a HomePagerAdapter built on
 * the child fragment manager, then moves to the adapter's selected page. Visibility changes go to
 * the reporting helper, and the presenter is destroyed with the fragment.
 */
package com.yy.mobile.ui.homepage

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.util.ArraySet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.yy.mobile.api.HPLog
import com.yy.mobile.data.main.LiveInfoData
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.homepage.HomeFragmentPresenter
import com.yy.mobile.statistic.HiidoReportHelper
import com.yy.mobile.ui.widget.hppager.SelectedViewPager

class HomeFragment : Fragment(), IHomeView {

    private lateinit var rootView: View
    lateinit var presenter: HomeFragmentPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.hp_fragment_home_layout, null)
        // Created here because onViewCreated uses it right after this, and onDestroy needs it set.
        presenter = HomeFragmentPresenter(this)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        assignViews()
    }

    private fun assignViews() {
        presenter.mpRequestNavData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        HiidoReportHelper.setCurrentFragmentVisible(isVisibleToUser)
        HPLog.info("exposure", "setUserVisibleHint， HomeFragment userVisible = $userVisibleHint")
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun refreshNavList(list: List<LiveNavInfo>) {
        HPLog.info(TAG, "refreshNavList: list = $list")
        val loadingProgress = rootView.findViewById<ProgressBar>(R.id.home_loading_progress)
        loadingProgress.visibility = View.GONE

        // Every call replaces the previous adapter with a new one. Its pages come from
        // childFragmentManager, so they live inside this fragment.
        val adapter = HomePagerAdapter(childFragmentManager)
        with(rootView.findViewById<SelectedViewPager>(R.id.pager)) {
            this.adapter = adapter
            adapter.setNavList(list)
            adapter.notifyDataSetChanged()
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1
            // selectedPage is read after setNavList, so it reflects the new list; the move is
            // animated.
            setCurrentItem(adapter.selectedPage, true)
        }
    }

    override fun showSubscribeTips(homeItemInfos: List<LiveInfoData>, subscribeLivingUid: ArraySet<Long>) {

    }

    companion object {
        const val TAG = "HomeFragment"
    }
}
