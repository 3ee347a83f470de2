/*
 * Title row (101): the layout's root must be a TextView, which is set to the line's name; any
 * other root makes the cast throw.
 */
package com.yy.mobile.ui.viewholder

import android.view.View
import android.widget.TextView
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R

@MultiLineType(type = [101], xml = R.layout.hp_view_holder_title, contentClass = LineDataMultiType::class)
class TitleViewHolder(view: View, callback: IMultiLinePresenter) :
        BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {
    override fun onBindViewHolder(lineDataMultiType: LineDataMultiType) {
        (itemView as TextView).text = lineDataMultiType.name
    }
}
