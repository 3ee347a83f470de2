/*
 * Lays out room cells side by side: each MPLiveInfoData gets a cell showing its desc and cover,
 * and a tap hands the room to HPBasicActionHandler. DoubleLiveViewHolderFactory and
 * FollowLivingViewHolderFactory both build this holder.
 */
package com.yy.mobile.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPLiveInfoData
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R

/**
 * Rooms side by side: the double-live lines and the followed-living line (20251). A 1005 row holds
 * one room, the others the line's list.
 */
@MultiLineType(type = [1005, 1007, 1008, 2019, 2026, 20251], xml = R.layout.hp_view_holder_row, contentClass = LineDataMultiType::class)
class DoubleLiveViewHolder(view: View, callback: IMultiLinePresenter) :
        BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {
    private val row = view as LinearLayout

    override fun onBindViewHolder(lineDataMultiType: LineDataMultiType) {
        // Reused holders drop the last bind's cells first.
        row.removeAllViews()
        // Non-list data is wrapped as a one-room list.
        val rooms = lineDataMultiType.data as? List<*> ?: listOf(lineDataMultiType.data)
        rooms.forEach {
            val room = it as MPLiveInfoData
            // Inflated against row for its layout params without attaching. addView then attaches
            // it with weight 1 and zero width, so two rooms each take half.
            val cell = LayoutInflater.from(row.context).inflate(R.layout.hp_item_navigation, row, false)
            row.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F))
            cell.findViewById<TextView>(R.id.tv_nav_title).text = room.desc
            val cover = cell.findViewById<ImageView>(R.id.iv_nav_image)
            Glide.with(cover)
                    .load(room.coverPic)
                    .apply(RequestOptions.placeholderOf(R.drawable.hp_living_default_bg))
                    .into(cover)
            cell.setOnClickListener {
                // platType 1 enters with sid as a string, and 2 with sid and ssid; other values
                // leave the tap doing nothing. Either entry also sets hasClick.
                when (room.platType) {
                    1 -> HPBasicActionHandler.handleEnterMPLiveRoom(room.sid.toString(), row.context)
                    2 -> HPBasicActionHandler.handleEnterLiveRoom(room.sid, room.ssid, row.context)
                }
            }
        }
    }
}
