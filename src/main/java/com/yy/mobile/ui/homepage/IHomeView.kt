/*
 * The home screen as HomeFragmentPresenter drives it, receiving the tab list.
 */
package com.yy.mobile.ui.homepage

import android.support.v4.util.ArraySet
import com.yy.mobile.data.main.LiveInfoData
import com.yy.mobile.data.nav.LiveNavInfo

interface IHomeView {
    fun refreshNavList(list: List<LiveNavInfo>)

    fun showSubscribeTips(homeItemInfos: List<LiveInfoData>, subscribeLivingUid: ArraySet<Long>)
}
