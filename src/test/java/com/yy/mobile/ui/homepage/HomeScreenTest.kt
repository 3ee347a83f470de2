/*
 * Drives the home screen through its first load, pull-to-refresh, paged load-more and empty or
 * failed loads. It checks tab titles, row view types, span sizes, panel visibility and the
 * requests the server logged. Each test starts from the state HomeTestBase builds, in which tab 0
 * holds rows and tab 1 shows its no-data panel.
 */
package com.yy.mobile.ui.homepage

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.widget.hppager.SelectedViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeScreenTest : HomeTestBase() {
    /**
     * Visibility constant of the view with this id inside the given tab's root view.
     */
    private fun visibility(position: Int, id: Int) = tab(position).findViewById<View>(id).visibility

    @Test
    fun showsTabsAndTheSelectedTabsRows() {
        val pager = home.view!!.findViewById<SelectedViewPager>(R.id.pager)
        assertEquals(View.GONE, home.view!!.findViewById<View>(R.id.home_loading_progress).visibility)
        assertEquals(listOf("推荐", "游戏", "音乐"), (0..2).map { pager.adapter!!.getPageTitle(it) })
        assertEquals(0, pager.currentItem)
        assertEquals(listOf(101, 108, 10001, 108, 10002, 10002, 10002, 1005, 108, 1006), rows(0).map { it.type })
        assertEquals(View.GONE, visibility(0, R.id.loading_progress))
        assertEquals(View.VISIBLE, visibility(0, R.id.srl_home_refresh))
        val spans = (list(0).layoutManager as GridLayoutManager).spanSizeLookup
        // Positions 0, 4 and 7 hold types 101, 10002 and 1005, so these cells span 2, 1 and 2 grid
        // columns.
        assertEquals(listOf(2, 1, 2), listOf(0, 4, 7).map { spans.getSpanSize(it) })
    }

    @Test
    fun pullDownReplacesTheRows() {
        val first = rows(0)
        pull(0, 300F)
        // A refresh swaps in a new list object even though the server answers with the same row
        // types.
        assertNotSame(first, rows(0))
        assertEquals(first.map { it.type }, rows(0).map { it.type })
    }

    @Test
    fun pullUpAtTheEndAppendsPagesUntilTheNoMoreRow() {
        var inserted = 0
        // Sums only the counts passed to onItemRangeInserted, so rows that are changed or rebound
        // are not counted.
        list(0).adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += itemCount }
        })
        val sizes = (1..3).map {
            // At the last row the child cannot scroll further down, which the refresh layout
            // requires before it treats an upward drag as load-more.
            list(0).scrollToPosition(rows(0).size - 1)
            idle()
            pull(0, -300F)
            idle(1000)
            rows(0).size
        }
        // Ten rows grow to 19 and then 25, nine and six inserted; the third pull adds nothing once
        // the last row is type 109.
        assertEquals(listOf(19, 25, 25), sizes)
        assertEquals(15, inserted)
        assertEquals(109, rows(0).last().type)
        assertEquals(3, server.requests.count { it.contains("biz=idx") })
    }

    @Test
    fun noDataPanelTapLoadsAgainAndAFailedLoadShowsIt() {
        assertEquals(View.VISIBLE, visibility(1, R.id.rl_no_data))
        assertEquals(View.INVISIBLE, visibility(1, R.id.srl_home_refresh))
        tab(1).findViewById<View>(R.id.rl_no_data).performClick()
        assertEquals(View.VISIBLE, visibility(1, R.id.loading_progress))
        idle()
        assertTrue(server.requests.last().endsWith("loadType=3"))
        assertEquals(View.GONE, visibility(1, R.id.loading_progress))
        assertEquals(View.VISIBLE, visibility(1, R.id.rl_no_data))

        server.stop()
        // With the server stopped, the refresh request fails and tab 0 swaps its list for the
        // no-data panel.
        pull(0, 300F)
        assertEquals(View.VISIBLE, visibility(0, R.id.rl_no_data))
        assertEquals(View.INVISIBLE, visibility(0, R.id.srl_home_refresh))
    }
}
