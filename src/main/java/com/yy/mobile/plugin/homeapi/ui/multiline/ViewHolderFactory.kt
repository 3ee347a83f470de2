/*
 * Builds row holders by reflection from their class and annotation.
 */
package com.yy.mobile.plugin.homeapi.ui.multiline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType

/**
 * Makes a holder of the given class from the layout its @MultiLineType names.
 */
open class ViewHolderFactory(private val holderClass: Class<out BaseViewHolder<*, *>>) {
    fun create(parent: ViewGroup, presenter: IMultiLinePresenter): BaseViewHolder<*, *> {
        val xml = holderClass.getAnnotation(MultiLineType::class.java).xml
        // Not attached to parent: RecyclerView adds the view itself, and parent only supplies
        // layout params.
        val view = LayoutInflater.from(parent.context).inflate(xml, parent, false)
        // The holder needs a public (View, IMultiLinePresenter) constructor; getConstructor
        // matches those exact parameter types.
        return holderClass.getConstructor(View::class.java, IMultiLinePresenter::class.java).newInstance(view, presenter)
    }
}
