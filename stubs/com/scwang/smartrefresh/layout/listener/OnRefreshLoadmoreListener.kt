// Stand-in for SmartRefreshLayout 1.x's listener, which no reachable registry serves.
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

interface OnRefreshLoadmoreListener {
    fun onRefresh(refreshlayout: RefreshLayout?)

    fun onLoadmore(refreshlayout: RefreshLayout?)
}
