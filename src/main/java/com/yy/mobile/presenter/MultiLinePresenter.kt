/*
 * Holds the tab, sub-nav biz and fromType that row holders read. Each setter returns the presenter
 * so calls chain, and unset values stay null.
 */
package com.yy.mobile.presenter

import com.yy.mobile.data.nav.LiveNavInfo
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter

class MultiLinePresenter : IMultiLinePresenter {
    var navInfo: LiveNavInfo? = null
    var subNavBiz: String? = null
    var fromType: String? = null

    fun navInfo(navInfo: LiveNavInfo) = apply { this.navInfo = navInfo }

    fun subNavBiz(subNavBiz: String) = apply { this.subNavBiz = subNavBiz }

    fun fromType(fromType: String) = apply { this.fromType = fromType }
}
