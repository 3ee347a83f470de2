/*
 * Image tile item; JSON objects without a sid key deserialize to it.
 */
package com.yy.mobile.data.meipai

import com.yy.mobile.data.base.HomepageData

data class MPNavigationData(val title: String = "", val image: String = "") : HomepageData
