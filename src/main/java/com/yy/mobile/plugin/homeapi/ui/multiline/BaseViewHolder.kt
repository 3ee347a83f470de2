/*
 * A row holder bound with one row of type T that keeps the presenter its factory passed; attach
 * hooks default to no-ops.
 */
package com.yy.mobile.plugin.homeapi.ui.multiline

import android.support.v7.widget.RecyclerView
import android.view.View

abstract class BaseViewHolder<T, P : IMultiLinePresenter>(itemView: View, val multiLinePresenter: P) :
    RecyclerView.ViewHolder(itemView) {

    abstract fun onBindViewHolder(lineDataMultiType: T)

    open fun onViewAttachedToWindow() {}

    open fun onViewDetachedFromWindow() {}
}
