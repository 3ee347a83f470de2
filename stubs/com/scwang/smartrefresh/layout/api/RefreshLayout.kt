// Stand-in for SmartRefreshLayout 1.x's RefreshLayout, which no reachable registry serves.
package com.scwang.smartrefresh.layout.api

interface RefreshLayout
