/*
 * Checks how LineDataMultiType flattens lines into rows, with mpConvert for base lines and convert
 * for main ones.
 */
package com.yy.mobile.data.mainbean

import com.yy.mobile.data.base.HomepageData
import com.yy.mobile.data.main.LineData
import com.yy.mobile.data.main.LiveInfoData
import com.yy.mobile.data.meipai.MPLiveInfoData
import com.yy.mobile.data.meipai.MPNavigationData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import com.yy.mobile.data.base.LineData as BaseLineData

class LineDataMultiTypeTest {
    /**
     * Rooms differ only in the value passed; the other arguments are fixed.
     */
    private fun room(sid: Long) = MPLiveInfoData("", "", "", "", "", 1, 0, "", 2, 0, sid, 0, sid, 0, "", 0, sid, 0)

    @Test
    fun mpConvertSplitsLiveLinesAndPutsMarginRowsBetweenLines() {
        val rooms = listOf<HomepageData>(room(1), room(2))
        val lines = listOf(
            BaseLineData(rooms, biz = "live", subbiz = "hot", id = 7, type = 10002),
            BaseLineData(listOf<HomepageData>(room(3)), type = 1005),
            BaseLineData(listOf<HomepageData>(MPNavigationData("nav")), type = 10001),
            BaseLineData(emptyList(), name = "untyped", type = 0)
        )
        val rows = LineDataMultiType.mpConvert(lines)
        // The 10002 line splits into one row per room, margins follow the 1005 and 10001 rows, and
        // the type-0 line comes out as type 4.
        assertEquals(listOf(10002, 10002, 1005, 108, 10001, 108, 4), rows.map { it.type })
        // A split row holds the room itself along with the line's biz, subbiz and id.
        assertSame(rooms[1], rows[1].data)
        assertEquals(listOf("live", "hot", 7), listOf(rows[1].biz, rows[1].subbiz, rows[1].id))
        assertEquals("untyped", rows[6].name)
    }

    @Test
    fun convertPutsMarginBeforeEachOddLine() {
        val lines = listOf(
            LineData(type = 101),
            LineData(listOf<com.yy.mobile.data.main.HomepageData>(LiveInfoData(1), LiveInfoData(2)), type = 1005),
            LineData(type = 101)
        )
        // The 1005 line's items become rows typed by each LiveInfoData, with a margin before that
        // line.
        assertEquals(listOf(101, 108, 1, 2, 101), LineDataMultiType.convert(lines).map { it.type })
    }
}
