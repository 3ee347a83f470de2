/*
 * Adapter that shows the MPNavigationData list from one multi-line row as items, each with an
 * image and a title and each a fifth of the screen wide.
 */
package com.yy.mobile.ui.viewholder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPNavigationData
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.utils.ScreenUtil

class NavigationViewAdapter(val context: Context, private val moduleData: LineDataMultiType) : RecyclerView.Adapter<NavigationViewAdapter.ViewHolder>() {
    /**
     * Only the List part of this cast is checked, so an element of another type fails later, in
     * onBindViewHolder. The list is captured once, so reassigning moduleData.data afterwards is
     * not seen.
     */
    private val data = (moduleData.data as List<MPNavigationData>)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.hp_item_navigation, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rootView = holder.rootView
        //设置布局宽度为屏幕的 1/5
        val layoutParams = rootView.layoutParams
        // For a 1080px screen, 1080 / 5 = 216px. Integer division drops the remainder, so a 1082px
        // screen still gets 216px and five items leave 2px unused.
        layoutParams.width = ScreenUtil.getScreenWidth(holder.rootView.context) / 5
        rootView.layoutParams = layoutParams
        rootView.setOnClickListener {
        }
        holder.tvNavTitle.text = data[position].title
        // The default background drawable shows until the image loads.
        Glide
                .with(holder.ivNavImage)
                .load(data[position].image)
                .apply(RequestOptions.placeholderOf(R.drawable.hp_living_default_bg))
                .into(holder.ivNavImage)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView = view
        val ivNavImage: ImageView = view.findViewById(R.id.iv_nav_image)
        val tvNavTitle: TextView = view.findViewById(R.id.tv_nav_title)
    }
}
