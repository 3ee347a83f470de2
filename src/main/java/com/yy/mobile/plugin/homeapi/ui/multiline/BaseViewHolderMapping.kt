/*
 * Maps row types to holder factories. The constructor runs the subclass's init, where register
 * stores each pair (a repeated type keeps the last). createViewHolder then builds the type's
 * holder with the stored presenter.
 */
package com.yy.mobile.plugin.homeapi.ui.multiline

import android.util.SparseArray
import android.view.ViewGroup

abstract class BaseViewHolderMapping(private val callback: IMultiLinePresenter) {
    private val factories = SparseArray<ViewHolderFactory>()

    init {
        init()
    }

    protected abstract fun init()

    protected fun register(type: Int, factory: ViewHolderFactory) {
        factories.put(type, factory)
    }

    @Suppress("UNCHECKED_CAST")
    fun createViewHolder(parent: ViewGroup, type: Int): BaseViewHolder<Any, *> =
        factories.get(type).create(parent, callback) as BaseViewHolder<Any, *>
}
