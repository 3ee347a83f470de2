/*
 * End-of-list row (109) that HomeContentPresenter appends after the last page's rows; the layout
 * is static, so binding does nothing.
 */
package com.yy.mobile.ui.viewholder

import android.view.View
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R

@MultiLineType(type = [109], xml = R.layout.hp_view_holder_no_more, contentClass = LineDataMultiType::class)
class NoMoreViewHolder(view: View, callback: IMultiLinePresenter) :
        BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {
    override fun onBindViewHolder(lineDataMultiType: LineDataMultiType) {}
}
