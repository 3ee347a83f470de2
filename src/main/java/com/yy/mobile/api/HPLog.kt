/*
 * Sends info and error lines to Android's Log under the caller's tag.
 */
package com.yy.mobile.api

import android.util.Log

object HPLog {
    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun error(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }
}
