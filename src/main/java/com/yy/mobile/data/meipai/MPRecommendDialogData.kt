/*
 * Recommend-author reply; the dialog is shown only when randomLive is present.
 */
package com.yy.mobile.data.meipai

data class MPRecommendDialogData(
    val title: String,
    val countdown: Long,
    val popupTimes: Int,
    val randomLive: MPLiveInfoData?
)
