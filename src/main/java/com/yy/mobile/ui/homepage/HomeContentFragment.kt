/*
 * Shows one home-page tab as a two-column grid of mixed-type rows, with pull-to-refresh,
 * load-more, a loading spinner and a tap-to-retry empty view. onCreate reads the arguments from
 * newInstance into navInfo and subLiveNavInfo, and initAdapter and refreshHomepageData need both,
 * so they must be set before onViewCreated. The view starts in the loading state and asks
 * HomeContentPresenter for data. The overridden view callbacks then replace or append adapter
 * items and toggle the spinner, the empty view and the refresh animation. A recommend-author
 * dialog is requested on first visibility and limited by a counter keyed by date.
 */
package com.yy.mobile.ui.homepage

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.api.HPLog
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPRecommendDialogData
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.MultiLinePresenter
import com.yy.mobile.presenter.homepage.HomeContentPresenter
import com.yy.mobile.ui.viewholder.HomeContentAdapter
import com.yy.mobile.ui.viewholder.LiveModuleItemDecoration
import com.yy.mobile.ui.widget.RecommendAuthorDialog
import com.yy.mobile.utils.SharedPreferencesUtils
import com.yy.mobile.utils.StringUtil

open class HomeContentFragment : Fragment(), IHomeContentViewExtend, LifecycleOwner {

    /**
     * Built lazily on first access, with this fragment passed in as its view.
     */
    private val presenter: HomeContentPresenter by lazy { HomeContentPresenter(this) }
    private lateinit var rootView: View

    /**
     * Set from the arguments' position in the parent; stays -1 when no arguments were given.
     */
    private var currentPosition = -1
    /**
     * Cleared only after the recommend-author request has been made, so that request runs at most
     * once per fragment instance.
     */
    private var isFirstVisible = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, because initAdapter and refreshHomepageData read the
        // lateinit fields it fills, and reading them unset throws.
        init(arguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.hp_fragment_home_content, null)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner shows and the refresh layout hides until a callback switches loading off.
        switchLoadingStatus(true)
        assignView()
    }

    private fun initStatistic() {
    }

    private fun assignView() {
        // The layout manager goes on first and the adapter next, and both are in place before the
        // first request; the span lookup fetches the adapter's items each time it lays out.
        initLayoutManager()
        initAdapter()
        rootView.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview).addItemDecoration(
            LiveModuleItemDecoration(20)
        )
        // Initial load. Pull-to-refresh uses the same load type, while the empty-view retry passes
        // "3".
        refreshHomepageData("2")
        rootView.findViewById<SmartRefreshLayout>(R.id.srl_home_refresh).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                // Ends the refresh animation after 2000 ms whatever the request's outcome;
                // finishRefreshAnimation can also end it.
                rootView.findViewById<SmartRefreshLayout>(R.id.srl_home_refresh).finishRefresh(2000)
                refreshHomepageData("2")
            }

            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                loadMoreHomepageData()
            }
        })

        // Tapping the empty view retries: it hides that view, shows the spinner and reloads.
        rootView.findViewById<RelativeLayout>(R.id.rl_no_data).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                switchNoDataStatus(false)
                switchLoadingStatus(true)
                refreshHomepageData("3")
            }
        })

        // Bound to this fragment's lifecycle, so the observer is removed on destroy. Every emitted
        // value, true or false, disposes the presenter's dialog.
        HPBasicActionHandler.hasClick.observe(this, Observer<Boolean> {
            presenter.disposeDialog()
        })
    }

    private fun initLayoutManager() {
        val homeContentRecyclerView = rootView.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview)
        val manager = GridLayoutManager(homeContentRecyclerView.context, 2)
        // The grid has 2 spans, so the lookup returns 1 for a half-width cell and 2 for a full
        // row. For example, items of types 4, 4, 5 lay out as two cells side by side, then type 5
        // alone on the next row.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The cast fails if the adapter is not a HomeContentAdapter or an item is not a
                // LineDataMultiType.
                val homeContentAdapter = rootView.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview).adapter as HomeContentAdapter
                val lineBean = homeContentAdapter.items[position] as LineDataMultiType
                // these item types take half a row, all others the full row
                return when (lineBean.type) {
                    1,
                    2,
                    4,
                    8, 10002 -> 1
                    else -> 2
                }
            }

        }
        homeContentRecyclerView.layoutManager = manager
    }

    /**
     * Open so subclasses can install another adapter, but the span lookup and
     * refreshOrAddRecyclerView still cast it to HomeContentAdapter.
     */
    open fun initAdapter() {
        with(rootView.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview)) {
            adapter = HomeContentAdapter(MultiLinePresenter().navInfo(navInfo).subNavBiz(subLiveNavInfo.biz).fromType("HomeContentFragment"), "")
        }
    }

    fun refreshHomepageData(loadType: String) {
        presenter.requestHomePageData(loadType, navInfo, subLiveNavInfo)
    }

    private fun requestRecommendAuthor() {
        presenter.requestRecommendAuthor()
    }

    /**
     * With refresh, the whole list is replaced. Otherwise the new rows are appended and only their
     * range is announced: 10 existing rows plus 5 new ones notifies positions 10 to 14.
     */
    override fun refreshOrAddRecyclerView(refresh: Boolean, list: List<LineDataMultiType>) {
        val adapter = rootView.findViewById<RecyclerView>(R.id.rv_home_content_recyclerview).adapter as HomeContentAdapter
        if (refresh) {
            adapter.items = list
            adapter.notifyDataSetChanged()
        } else {
            // The old size must be read before addItems, since it becomes the start of the
            // inserted range.
            val lastPos = adapter.items.size
            adapter.addItems(list)
            adapter.notifyItemRangeInserted(lastPos, list.size) // 局部刷新
        }
    }

    fun loadMoreHomepageData() {
        presenter.requestMoreHomePageData()
    }

    override fun finishRefreshAnimation(isLoadMore: Boolean, delayed: Int) {
        if (isLoadMore) {
            rootView.findViewById<SmartRefreshLayout>(R.id.srl_home_refresh).finishLoadmore(delayed)
        } else {
            rootView.findViewById<SmartRefreshLayout>(R.id.srl_home_refresh).finishRefresh(delayed)
        }
    }

    override fun switchLoadingStatus(visible: Boolean) {
        val loadingProgress = rootView.findViewById<ProgressBar>(R.id.loading_progress)
        loadingProgress.visibility = if (visible) View.VISIBLE else View.GONE
        val refreshLayout = rootView.findViewById<SmartRefreshLayout>(R.id.srl_home_refresh)
        // INVISIBLE rather than GONE keeps the refresh layout's space while it is hidden.
        refreshLayout.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    override fun switchNoDataStatus(visible: Boolean) {
        val noDataLayout = rootView.findViewById<RelativeLayout>(R.id.rl_no_data)
        noDataLayout.visibility = if (visible) View.VISIBLE else View.GONE
        val refreshLayout = rootView.findViewById<SmartRefreshLayout>(R.id.srl_home_refresh)
        refreshLayout.visibility = if (visible) View.INVISIBLE else View.VISIBLE
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // All three must hold. If needRequestRecommendAuthor returns false, isFirstVisible stays
        // true and the check repeats on later visibility changes.
        if (isFirstVisible && isVisibleToUser && needRequestRecommendAuthor()) {
            requestRecommendAuthor()
            isFirstVisible = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun showRecommendAuthorDialog(dialogData: MPRecommendDialogData) {
        HPLog.info(TAG, "showRecommendAuthorDialog: $dialogData")
        val sp = SharedPreferencesUtils.getDefaultPrf(context)
        // The key includes StringUtil.getDate(), so the shown count starts again from 0 whenever
        // that value changes.
        val spKey = "sp_recommend_author_dialog_times_key_" + StringUtil.getDate()
        val times = sp.getInt(spKey, 0)
        // With popupTimes 2, the dialog shows while the stored count is 0 or 1, the count rises to
        // 2, and later calls are skipped. A popupTimes of 0 or less never shows it.
        if (times < dialogData.popupTimes) {
            val dialog = RecommendAuthorDialog()
            dialog.setDialogData(dialogData)
            dialog.show(activity?.fragmentManager, "RecommendAuthorDialog")
            // The count is written after show is called; apply stores it asynchronously.
            sp.edit().putInt(spKey, times + 1).apply()
        }
    }

    /**
     * Subclasses override this to return false to skip the recommend-author request.
     */
    open fun needRequestRecommendAuthor(): Boolean = true

    protected lateinit var navInfo: LiveNavInfo
    protected lateinit var subLiveNavInfo: SubLiveNavItem

    private fun init(bundle: Bundle?) {
        // With no arguments, the lateinit fields stay unset and currentPosition stays -1.
        if (null != bundle) {
            navInfo = bundle.getParcelable(KEY_NAV_INFO)
            subLiveNavInfo = bundle.getParcelable(KEY_SUB_NAV_INFO)
            currentPosition = bundle.getInt(KEY_POSITION_IN_PARENT)
        }
    }

    companion object {
        const val KEY_NAV_INFO = "key_nav_info"
        const val KEY_SUB_NAV_INFO = "key_sub_nav_info"
        const val KEY_POSITION_IN_PARENT = "key_position_in_parent"
        const val TAG = "HomeContentFragment"

        /**
         * Puts the tab's nav data and position under the same keys that init reads back in
         * onCreate.
         */
        fun newInstance(navInfo: LiveNavInfo, subLiveNavItem: SubLiveNavItem, position: Int): HomeContentFragment {
            val fragment = HomeContentFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_NAV_INFO, navInfo)
            bundle.putParcelable(KEY_SUB_NAV_INFO, subLiveNavItem)
            bundle.putInt(KEY_POSITION_IN_PARENT, position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
