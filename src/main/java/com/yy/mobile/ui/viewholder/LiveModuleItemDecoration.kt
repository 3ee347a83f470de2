/*
 * Spaces the grid's single-span cells evenly.
 */
package com.yy.mobile.ui.viewholder

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Puts space px between and around the half-width live cells.
 */
class LiveModuleItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Needs a GridLayoutManager. Span-size-1 cells get half of space on each side, so space 20
        // gives 10 each and 20 between; wider rows get no offset.
        val params = view.layoutParams as GridLayoutManager.LayoutParams
        if (params.spanSize == 1) {
            val half = space / 2
            outRect.set(half, half, half, half)
        }
    }
}
