/*
 * Shows a row's items in a horizontal RecyclerView, whose adapter is rebuilt from the row on every
 * bind.
 */
package com.yy.mobile.ui.viewholder

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R

/**
 * The navigation row (10001) and the sub-nav row (1011): a horizontal list of MPNavigationData.
 */
@MultiLineType(type = [10001, 1011], xml = R.layout.hp_view_holder_navigation, contentClass = LineDataMultiType::class)
class NavigationViewHolder(view: View, callback: IMultiLinePresenter) :
        BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {
    private val recyclerView = view as RecyclerView

    init {
        // Set once when the holder is created; only the adapter changes per bind.
        recyclerView.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun onBindViewHolder(lineDataMultiType: LineDataMultiType) {
        // The new adapter replaces the one from the previous bind of this reused holder.
        recyclerView.adapter = NavigationViewAdapter(itemView.context, lineDataMultiType)
    }
}
