/*
 * Screen width in pixels from the context's display metrics.
 */
package com.yy.mobile.utils

import android.content.Context

object ScreenUtil {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
