/*
 * Checks the cells HomeContentAdapter builds for tab 0: the texts and tap action of live cells,
 * the nested navigation row, the mapping from view type to holder, and the exposure reports logged
 * under HiidoReportHelper.TAG.
 */
package com.yy.mobile.ui.viewholder

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.MultiLinePresenter
import com.yy.mobile.statistic.HiidoReportHelper
import com.yy.mobile.ui.homepage.HomeTestBase
import com.yy.mobile.utils.ScreenUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class RowsTest : HomeTestBase() {
    /**
     * Item view bound at that adapter position; fails if the position is not laid out.
     */
    private fun cell(position: Int) = list(0).findViewHolderForAdapterPosition(position)!!.itemView

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun liveCellShowsItsRoomAndATapEntersItAndReportsTheClick() {
        // Scrolling to 6 lays out positions 4 to 6, the three type 10002 rows.
        list(0).scrollToPosition(6)
        idle()
        val shown = (4..6).map { cell(it) }.map {
            listOf(text(it, R.id.tv_live_title), text(it, R.id.tv_online_number), text(it, R.id.tv_live_status),
                it.findViewById<View>(R.id.tv_unit_wan).visibility == View.VISIBLE)
        }
        // Counts below ten thousand show as they are, such as 876 with the unit hidden; larger
        // ones show one decimal, like 1.2, with tv_unit_wan visible.
        assertEquals(listOf(listOf("晚间歌会", "1.2 ", "直播中", true), listOf("一起连麦", "876 ", "连麦中", false),
            listOf("PK之夜", "4.5 ", "PK中", true)), shown)

        cell(4).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(HPBasicActionHandler.ACTION_ENTER_LIVE_ROOM, intent.action)
        // getLongExtra falls back to 0, so a missing sid or ssid also fails here.
        assertEquals(listOf(1001L, 2001L), listOf(intent.getLongExtra("sid", 0), intent.getLongExtra("ssid", 0)))
        val report = ShadowLog.getLogsForTag(HiidoReportHelper.TAG).last().msg
        // Passing the report as the message prints it when the check fails.
        assertTrue(report, report.contains("fromType=HomeContentFragment") && report.contains("sid=1001"))
    }

    @Test
    fun navigationRowShowsEachEntryAtAFifthOfTheScreen() {
        // Position 2 is the type 10001 row, whose item view is itself a RecyclerView of entries.
        val entries = cell(2) as RecyclerView
        assertEquals(6, entries.adapter!!.itemCount)
        assertEquals("音乐", text(entries.getChildAt(0), R.id.tv_nav_title))
        // Integer division of the screen width, so on a 1080-pixel screen each entry is 216 pixels
        // wide.
        assertEquals(ScreenUtil.getScreenWidth(activity) / 5, entries.getChildAt(0).width)
    }

    @Test
    fun eachRegisteredTypeGetsItsHolder() {
        // Built without a fragment, so onCreateViewHolder is checked on its own with a plain
        // FrameLayout parent.
        val adapter = HomeContentAdapter(MultiLinePresenter(), "")
        val holders = mapOf(
            109 to NoMoreViewHolder::class, 101 to TitleViewHolder::class, 108 to MarginViewHolder::class,
            10001 to NavigationViewHolder::class, 1011 to NavigationViewHolder::class
        ) + listOf(1006, 10000, 10010).associateWith { BannerViewHolder::class } +
            listOf(1005, 1007, 1008, 2019, 2026, 20251).associateWith { DoubleLiveViewHolder::class } +
            listOf(1, 2, 4, 8, 10002).associateWith { LiveModuleViewHolder::class }
        holders.forEach { (type, holder) ->
            assertEquals("type $type", holder, adapter.onCreateViewHolder(FrameLayout(activity), type)::class)
        }
    }

    @Test
    fun cellLeavingTheWindowReportsExposureOnlyWhileHomeIsVisible() {
        // Logs pile up across both rounds. The hidden round scrolls to the end and must log
        // nothing, so any count in the visible round, which scrolls back to the top, comes from
        // that round alone.
        val exposures = listOf(false, true).map { visible ->
            home.userVisibleHint = visible
            list(0).scrollToPosition(if (visible) 0 else rows(0).size - 1)
            idle()
            ShadowLog.getLogsForTag(HiidoReportHelper.TAG).count { it.msg == "exposure" }
        }
        assertEquals(0, exposures[0])
        assertTrue(exposures[1] > 0)
    }
}
