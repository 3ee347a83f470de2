/*
 * Click-report fields for one row; the Builder takes context up front and ids through chained
 * setters.
 */
package com.yy.mobile.statistic

import com.yy.mobile.data.nav.LiveNavInfo

data class VHolderHiidoInfo(
    val navBiz: String?,
    val subNavBiz: String?,
    val fromType: String?,
    val eventId: Int,
    val sid: Long,
    val ssid: Long,
    val uid: Long
) {
    /**
     * navBiz is read from navInfo here and is null when navInfo is; any id not set stays 0.
     */
    class Builder(navInfo: LiveNavInfo?, private val subNavBiz: String?, private val fromType: String?, private val eventId: Int) {
        private val navBiz = navInfo?.biz
        private var sid = 0L
        private var ssid = 0L
        private var uid = 0L

        fun sid(sid: Long) = apply { this.sid = sid }
        fun ssid(ssid: Long) = apply { this.ssid = ssid }
        fun uid(uid: Long) = apply { this.uid = uid }
        fun create() = VHolderHiidoInfo(navBiz, subNavBiz, fromType, eventId, sid, ssid, uid)
    }
}
