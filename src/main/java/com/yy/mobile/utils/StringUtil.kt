/*
 * Today's date as yyyy-MM-dd in the device's default time zone.
 */
package com.yy.mobile.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object StringUtil {
    fun getDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
}
