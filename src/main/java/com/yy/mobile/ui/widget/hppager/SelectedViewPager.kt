/*
 * A ViewPager usable from XML layouts; it adds no behaviour of its own.
 */
package com.yy.mobile.ui.widget.hppager

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

class SelectedViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
