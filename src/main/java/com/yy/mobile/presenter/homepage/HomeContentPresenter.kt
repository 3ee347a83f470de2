/*
 * Fetches rows through HomePageApi, converts them with LineDataMultiType.mpConvert and hands them
 * to the view, remembering the page reached and whether it was the last. It also fetches the
 * recommend-author data. requestHomePageData must run first, since it sets the bizs that later
 * pages reuse, and destroy cancels what is in flight.
 */
package com.yy.mobile.presenter.homepage

import com.yy.mobile.api.HPLog
import com.yy.mobile.api.HomePageApi
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.data.nav.SubLiveNavItem
import com.yy.mobile.ui.homepage.IHomeContentViewExtend
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Loads a tab's lines page by page; a page marked isLastPage ends the list with the no-more row
 * (109) and no further page is asked for.
 */
class HomeContentPresenter(private val view: IHomeContentViewExtend) {
    private val disposables = CompositeDisposable()
    private var dialogDisposable: Disposable? = null
    private var navBiz = ""
    private var subNavBiz = ""
    private var page = 1
    private var isLastPage = false

    fun requestHomePageData(loadType: String, navInfo: LiveNavInfo, subNav: SubLiveNavItem) {
        navBiz = navInfo.biz
        subNavBiz = subNav.biz
        load(loadType, 1)
    }

    fun requestMoreHomePageData() {
        // A load-more after the last page only stops the animation; otherwise page + 1 is asked
        // for with loadType 1.
        if (isLastPage) view.finishRefreshAnimation(true, 0) else load("1", page + 1)
    }

    private fun load(loadType: String, page: Int) {
        // Page 1 replaces the list; later pages are appended.
        val refresh = page == 1
        disposables.add(HomePageApi.lines(navBiz, subNavBiz, page, loadType).subscribe({ lines ->
            view.switchLoadingStatus(false)
            view.finishRefreshAnimation(!refresh, 0)
            // An empty first page shows no-data and leaves page and isLastPage as they were.
            if (refresh && lines.isEmpty()) {
                view.switchNoDataStatus(true)
                return@subscribe
            }
            // Set only on success, so a failed load-more asks for the same page again.
            this.page = page
            isLastPage = lines.any { it.isLastPage == 1 }
            val rows = LineDataMultiType.mpConvert(lines).toMutableList()
            if (isLastPage) rows.add(LineDataMultiType(109))
            view.refreshOrAddRecyclerView(refresh, rows)
        }, {
            HPLog.error(TAG, it)
            view.switchLoadingStatus(false)
            view.finishRefreshAnimation(!refresh, 0)
            // A failed load-more keeps the rows already shown.
            if (refresh) view.switchNoDataStatus(true)
        }))
    }

    fun requestRecommendAuthor() {
        // Kept outside disposables so disposeDialog can cancel this request alone.
        dialogDisposable = HomePageApi.recommendAuthor().subscribe({
            if (it.randomLive != null) view.showRecommendAuthorDialog(it)
        }, { HPLog.error(TAG, it) })
    }

    fun disposeDialog() {
        dialogDisposable?.dispose()
    }

    fun destroy() {
        disposables.clear()
        disposeDialog()
    }

    companion object {
        const val TAG = "HomeContentPresenter"
    }
}
