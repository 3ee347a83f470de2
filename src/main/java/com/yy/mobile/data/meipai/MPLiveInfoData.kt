/*
 * Holds the fields of one live entry as a HomepageData item, and mpConvert makes each such item
 * into its own row.
 */
package com.yy.mobile.data.meipai

import com.yy.mobile.data.base.HomepageData

data class MPLiveInfoData(
    val actId: String,
    val avatar: String,
    val biz: String,
    val coverPic: String,
    val desc: String,
    val liveType: Int,
    val mpUid: Long,
    val name: String,
    val platType: Int,
    val sex: Int,
    val sid: Long,
    val sort: Int,
    val ssid: Long,
    val startTime: Int,
    val tag: String,//视频标签
    val tagStyle: Int,//标签样式
    val uid: Long,
    val users: Long,
    val terminal: String = ""//终端
) : HomepageData {

    /**
     * Lists every constructor field in declaration order.
     */
    override fun toString(): String {
        return "MPLiveInfoData(actId=$actId, avatar=$avatar, biz=$biz, coverPic=$coverPic, desc=$desc, liveType=$liveType, mpUid=$mpUid, name=$name, platType=$platType, sex=$sex, sid=$sid, sort=$sort, ssid=$ssid, startTime=$startTime, tag=$tag, tagStyle=$tagStyle, uid=$uid, users=$users, terminal=$terminal)"
    }
}
