package com.yy.mobile.constant

import java.util.Locale

object LivingCoreConstant {
    /**
     * The count shown before the 万 label, which callers show from 10000 up: 12345 gives "1.2".
     */
    fun formatCountNoUnit(count: Long): String =
        if (count < 10000) count.toString() else String.format(Locale.US, "%.1f", count / 10000.0)
}
