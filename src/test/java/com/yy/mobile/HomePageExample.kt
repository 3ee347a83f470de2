/*
 * Points HomePageApi at a local HomePageServer and adds HomeFragment to a Robolectric
 * FragmentActivity. It waits until the first content page's list has rows, then prints the tab
 * titles and each shown row's holder class with its texts.
 */
package com.yy.mobile

import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yy.mobile.api.HomePageApi
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.stub.HomePageServer
import com.yy.mobile.ui.homepage.HomeFragment
import com.yy.mobile.ui.widget.hppager.SelectedViewPager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start: does the host's part (the server stand-in, HomeFragment in a FragmentActivity) and
 * prints the tabs and the rows that the first tab shows.
 */
@RunWith(RobolectricTestRunner::class)
class HomePageExample {
    /**
     * Collects texts depth-first; a view that isn't VISIBLE hides its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString().trim())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun run() {
        val server = HomePageServer().start()
        HomePageApi.baseUrl = server.url
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        var list: RecyclerView? = null
        // Responses come back through the main looper, so each pass sleeps real time for the io
        // thread and then runs queued main-thread work.
        while (list?.childCount ?: 0 == 0) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The child fragment may not exist yet, hence the null-safe chain.
            list = home.childFragmentManager.fragments.firstOrNull()?.view?.findViewById(R.id.rv_home_content_recyclerview)
        }
        val pager = home.view!!.findViewById<SelectedViewPager>(R.id.pager)
        println("tabs: " + (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        (0 until list!!.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.forEach {
            println("${it.javaClass.simpleName}: ${texts(it.itemView)}")
        }
        server.stop()
    }
}
