/*
 * Checks the recommendation dialog that is showing once the home screen has loaded. The tests
 * cover its texts and countdown, entering the room when the countdown ends or on a tap, closing
 * without entering, the daily show limit, the background case, and a tap into another room before
 * the answer arrives. The dialog is looked up by tag in the activity's framework fragment manager,
 * and switching tabs shows it again.
 */
package com.yy.mobile.ui.widget

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParser
import com.yy.mobile.data.meipai.MPRecommendDialogData
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.ui.homepage.HomeContentFragment
import com.yy.mobile.ui.homepage.HomeTestBase
import com.yy.mobile.ui.widget.hppager.SelectedViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class RecommendAuthorDialogTest : HomeTestBase() {
    /**
     * Null when no dialog with that tag is attached.
     */
    private fun dialog() = activity.fragmentManager.findFragmentByTag("RecommendAuthorDialog") as RecommendAuthorDialog?

    private fun text(id: Int) = dialog()!!.view!!.findViewById<TextView>(id).text.toString()

    private fun showTab(position: Int) {
        home.view!!.findViewById<SelectedViewPager>(R.id.pager).currentItem = position
        idle()
    }

    @Test
    fun showsTheRoomCountsDownAndEntersItAtTheEnd() {
        // The server picks a room at random, so the test finds that room in the same data file by
        // matching its desc to the shown title.
        val room = JsonParser.parseString(File("stubs/homepage.json").readText()).asJsonObject.getAsJsonArray("rooms")
            .map { it.asJsonObject }.first { it["desc"].asString == text(R.id.tv_live_title) }
        val users = room["users"].asLong
        assertEquals("为你推荐", text(R.id.tv_recommend_title))
        // For 12345 users this expects "1.2 "; for 876 it expects "876 ".
        assertEquals(if (users < 10000) "$users " else String.format("%.1f ", users / 10000.0), text(R.id.tv_online_number))
        assertEquals(room["tagStyle"].asInt != 0 && room["tag"].asString.isNotEmpty(),
            dialog()!!.view!!.findViewById<View>(R.id.tv_live_tag).visibility == View.VISIBLE)
        assertEquals("去看看 3s", text(R.id.tv_go_watching))
        idle(1000)
        assertEquals("去看看 2s", text(R.id.tv_go_watching))

        // Twenty seconds outlasts the countdown; the sid extra is compared as a string, so its
        // stored type does not matter.
        idle(20000)
        assertNull(dialog())
        assertEquals(room["sid"].asString, shadowOf(activity).nextStartedActivity.extras!!.get("sid").toString())
    }

    @Test
    fun closeLeavesAButtonTapEntersAtOnceAndItShowsAtMostPopupTimesADay() {
        dialog()!!.view!!.findViewById<View>(R.id.iv_close).performClick()
        // Waiting past the countdown shows that closing stopped it, since no activity starts.
        idle(10000)
        assertNull(dialog())
        assertNull(shadowOf(activity).nextStartedActivity)

        showTab(1)
        dialog()!!.view!!.findViewById<View>(R.id.tv_go_watching).performClick()
        assertNotNull(shadowOf(activity).nextStartedActivity)
        idle()
        assertNull(dialog())

        showTab(2)
        // A third tab switch shows no dialog once it has already shown twice.
        assertNull(dialog())

        (home.childFragmentManager.fragments[0] as HomeContentFragment).showRecommendAuthorDialog(MPRecommendDialogData("", 3, 9, null))
        idle()
        dialog()!!.view!!.findViewById<View>(R.id.iv_close).performClick()
        idle()
        assertNull(dialog())
    }

    @Test
    fun countdownEndingInTheBackgroundStillEntersAndCloses() {
        // Pauses, saves state and stops the activity while the countdown runs.
        controller.pause().saveInstanceState(Bundle()).stop()
        idle(20000)
        assertNull(dialog())
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun tapIntoARoomBeforeTheAnswerCancelsTheRequest() {
        dialog()!!.view!!.findViewById<View>(R.id.iv_close).performClick()
        idle()
        home.view!!.findViewById<SelectedViewPager>(R.id.pager).currentItem = 1
        // Switching pages without idling leaves any answer for tab 1 queued on the main looper
        // when the cell at position 4 is tapped, so after idle the dialog must stay away.
        list(0).findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        idle()
        assertNull(dialog())
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }
}
