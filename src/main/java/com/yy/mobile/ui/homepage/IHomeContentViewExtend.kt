/*
 * Calls HomeContentPresenter makes on its view: replacing or appending rows, loading and no-data
 * states, ending the refresh animation and showing the recommend dialog.
 */
package com.yy.mobile.ui.homepage

import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPRecommendDialogData

interface IHomeContentViewExtend {
    fun refreshOrAddRecyclerView(refresh: Boolean, list: List<LineDataMultiType>)

    fun finishRefreshAnimation(isLoadMore: Boolean, delayed: Int)

    fun switchLoadingStatus(visible: Boolean)

    fun switchNoDataStatus(visible: Boolean)

    fun showRecommendAuthorDialog(dialogData: MPRecommendDialogData)
}
