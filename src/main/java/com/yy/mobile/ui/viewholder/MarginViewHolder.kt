/*
 * Spacer row (108) whose layout is the whole view, so binding does nothing; the test expects the
 * converters to insert these rows between lines.
 */
package com.yy.mobile.ui.viewholder

import android.view.View
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R

@MultiLineType(type = [108], xml = R.layout.hp_view_holder_margin, contentClass = LineDataMultiType::class)
class MarginViewHolder(view: View, callback: IMultiLinePresenter) :
        BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {
    override fun onBindViewHolder(lineDataMultiType: LineDataMultiType) {}
}
