/*
 * Fetches the tab list and passes it to the view. Errors are only logged, and destroy cancels
 * requests still running while leaving the presenter reusable.
 */
package com.yy.mobile.presenter.homepage

import com.yy.mobile.api.HPLog
import com.yy.mobile.api.HomePageApi
import com.yy.mobile.ui.homepage.IHomeView
import io.reactivex.disposables.CompositeDisposable

class HomeFragmentPresenter(private val view: IHomeView) {
    private val disposables = CompositeDisposable()

    fun mpRequestNavData() {
        disposables.add(HomePageApi.navList().subscribe({ view.refreshNavList(it) }, { HPLog.error(TAG, it) }))
    }

    fun destroy() {
        disposables.clear()
    }

    companion object {
        const val TAG = "HomeFragmentPresenter"
    }
}
