package com.yy.mobile.api

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.Intent

/**
 * Live rooms belong to the host app: entering one is handed on to it as an Intent. Each entry counts
 * as the click that cancels a pending recommend-author request.
 */
object HPBasicActionHandler {
    const val ACTION_ENTER_MP_LIVE_ROOM = "com.yy.mobile.action.ENTER_MP_LIVE_ROOM"
    const val ACTION_ENTER_LIVE_ROOM = "com.yy.mobile.action.ENTER_LIVE_ROOM"

    var hasClick = MutableLiveData<Boolean>()

    fun handleEnterMPLiveRoom(sid: String, context: Context?) {
        enter(context, Intent(ACTION_ENTER_MP_LIVE_ROOM).putExtra("sid", sid))
    }

    fun handleEnterLiveRoom(sid: Long, ssid: Long, context: Context?) {
        enter(context, Intent(ACTION_ENTER_LIVE_ROOM).putExtra("sid", sid).putExtra("ssid", ssid))
    }

    private fun enter(context: Context?, intent: Intent) {
        hasClick.value = true
        context?.startActivity(intent)
    }
}
