/*
 * Builds a new activity, HomePageServer and HomeFragment for each test and offers helpers that
 * find a tab's views and rows, advance the main looper and fake a drag. startHome sets the
 * scheduler hook, the base URL and hasClick before it adds the fragment, so the fragment's loads
 * see them.
 */
package com.yy.mobile.ui.homepage

import android.arch.lifecycle.MutableLiveData
import android.os.Looper
import android.os.SystemClock
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.api.HomePageApi
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.stub.HomePageServer
import com.yy.mobile.ui.viewholder.HomeContentAdapter
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Hosts HomeFragment in a FragmentActivity against the server stand-in. Requests run on the calling
 * thread, so each idle() hands every answer to the UI.
 */
@RunWith(RobolectricTestRunner::class)
abstract class HomeTestBase {
    /**
     * Field initialisers run once per test instance, so every test gets its own server on a new
     * free port.
     */
    val server = HomePageServer().start()
    val controller = Robolectric.buildActivity(FragmentActivity::class.java)
    lateinit var activity: FragmentActivity
    lateinit var home: HomeFragment

    @Before
    fun startHome() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        HPBasicActionHandler.hasClick = MutableLiveData()
        HomePageApi.baseUrl = server.url
        activity = controller.setup().get()
        home = HomeFragment()
        // commitNow attaches the fragment synchronously, so home.view exists when the following
        // idle() delivers the first answers.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        idle()
    }

    @After
    fun stopServer() {
        // Removes the trampoline hook so it does not carry over into other tests.
        RxJavaPlugins.reset()
        server.stop()
    }

    /**
     * Advances the main looper's clock by millis and runs every task due by then; longer waits
     * cover posted delays.
     */
    fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /**
     * Throws if no child fragment has that position yet, or if a child has no arguments.
     */
    fun tab(position: Int) = home.childFragmentManager.fragments
        .first { it.arguments!!.getInt(HomeContentFragment.KEY_POSITION_IN_PARENT) == position }.view!!

    fun list(position: Int) = tab(position).findViewById<RecyclerView>(R.id.rv_home_content_recyclerview)

    fun rows(position: Int) = (list(position).adapter as HomeContentAdapter).items

    /** A finger drag on the tab's refresh layout, down for dy > 0. */
    fun pull(position: Int, dy: Float) {
        val layout = tab(position).findViewById<View>(R.id.srl_home_refresh)
        val time = SystemClock.uptimeMillis()
        // For dy = 300 the finger goes down at y 200, then moves and lifts at 500, all with one
        // timestamp.
        listOf(MotionEvent.ACTION_DOWN to 200F, MotionEvent.ACTION_MOVE to 200F + dy, MotionEvent.ACTION_UP to 200F + dy)
            .forEach { (action, y) -> layout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100F, y, 0)) }
        idle()
    }
}
