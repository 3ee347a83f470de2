package com.yy.mobile.statistic

import com.yy.mobile.api.HPLog

/**
 * Stand-in for the analytics service, which is not part of this plug-in: each report goes to the log.
 */
object HiidoReportHelper {
    const val TAG = "HiidoReportHelper"
    private var homeVisible = false

    fun setCurrentFragmentVisible(visible: Boolean) {
        homeVisible = visible
    }

    fun sendHPVHolderClick(info: VHolderHiidoInfo) {
        HPLog.info(TAG, "click $info")
    }

    fun sendMoreVHolderClick(pageId: String, sid: Long, uid: Long) {
        HPLog.info(TAG, "more click page=$pageId sid=$sid uid=$uid")
    }

    fun getPageId(biz: String?, subNavBiz: String?): String = "${biz}_$subNavBiz"

    fun exposure() {
        if (homeVisible) HPLog.info(TAG, "exposure")
    }
}
