// Stand-in for SmartRefreshLayout 1.x, which no reachable registry serves: a layout around one
// scrolling child that calls onRefresh when the child is pulled down at its top and onLoadmore when
// it is pulled up at its end; finishRefresh / finishLoadmore end that state after a delay in ms.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

class SmartRefreshLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), RefreshLayout {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var listener: OnRefreshLoadmoreListener? = null
    private var refreshing = false
    private var loading = false
    private var downY = 0F

    fun setOnRefreshLoadmoreListener(listener: OnRefreshLoadmoreListener) {
        this.listener = listener
    }

    fun finishRefresh(delayed: Int) {
        postDelayed({ refreshing = false }, delayed.toLong())
    }

    fun finishLoadmore(delayed: Int) {
        postDelayed({ loading = false }, delayed.toLong())
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downY = ev.y
        return ev.actionMasked == MotionEvent.ACTION_MOVE && pull(ev.y - downY) != 0
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_UP) {
            when (pull(ev.y - downY)) {
                1 -> {
                    refreshing = true
                    listener?.onRefresh(this)
                }
                -1 -> {
                    loading = true
                    listener?.onLoadmore(this)
                }
            }
        }
        return true
    }

    /** 1 for a pull down at the top, -1 for a pull up at the end, 0 otherwise or while busy. */
    private fun pull(dy: Float): Int {
        val child = getChildAt(0)
        return when {
            refreshing || loading -> 0
            dy > touchSlop && !child.canScrollVertically(-1) -> 1
            dy < -touchSlop && !child.canScrollVertically(1) -> -1
            else -> 0
        }
    }
}
