/*
 * Adapts LineDataMultiType rows: a row's type is its view type, ViewBinderMappingEx makes the
 * holder, and bind and window events go to that holder.
 */
package com.yy.mobile.ui.viewholder

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.ui.viewholder.factory.ViewBinderMappingEx

/**
 * The home list: each row's type picks the holder that ViewBinderMappingEx registers for it.
 */
class HomeContentAdapter(presenter: IMultiLinePresenter, val from: String) :
        RecyclerView.Adapter<BaseViewHolder<Any, *>>() {
    private val mapping = ViewBinderMappingEx(presenter)
    var items: List<LineDataMultiType> = emptyList()

    fun addItems(list: List<LineDataMultiType>) {
        // Builds a new list from old plus new rather than changing the old one.
        items = items + list
    }

    override fun getItemCount() = items.size

    /**
     * Each type returned needs a factory in the mapping, which onCreateViewHolder looks up by this
     * value.
     */
    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = mapping.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: BaseViewHolder<Any, *>, position: Int) {
        // Holders take Any here, so each holder receives the row unchecked.
        holder.onBindViewHolder(items[position])
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<Any, *>) {
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<Any, *>) {
        holder.onViewDetachedFromWindow()
    }
}
