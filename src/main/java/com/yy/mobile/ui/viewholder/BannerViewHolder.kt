/*
 * Shows a banner line as images side by side, one per MPNavigationData item, loaded with Glide.
 */
package com.yy.mobile.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPNavigationData
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.utils.DensityUtil

@MultiLineType(type = [1006, 10000, 10010], xml = R.layout.hp_view_holder_row, contentClass = LineDataMultiType::class)
class BannerViewHolder(view: View, callback: IMultiLinePresenter) :
        BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {
    private val row = view as LinearLayout

    override fun onBindViewHolder(lineDataMultiType: LineDataMultiType) {
        // Holders are reused, so the previous row's images are removed first.
        row.removeAllViews()
        (lineDataMultiType.data as List<*>).forEach {
            val image = ImageView(row.context)
            // Zero width with weight 1 splits the row equally; the height is 100 dp, which is 300
            // px at density 3.0.
            row.addView(image, LinearLayout.LayoutParams(0, DensityUtil.dp2px(100F), 1F))
            // The placeholder shows until the image arrives.
            Glide.with(image)
                    .load((it as MPNavigationData).image)
                    .apply(RequestOptions.placeholderOf(R.drawable.hp_living_default_bg))
                    .into(image)
        }
    }
}
