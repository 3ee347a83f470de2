/*
 * Gets the default SharedPreferences for a context through PreferenceManager.
 */
package com.yy.mobile.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object SharedPreferencesUtils {
    fun getDefaultPrf(context: Context?): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
