/*
 * Shows one recommended live stream in a fixed, non-cancelable dialog and enters that stream's
 * room either when the user taps or when a countdown runs out. setDialogData stores the data and
 * binds the views if they already exist, and onCreateView binds any stored data after inflating,
 * so the data may be supplied before or after the view is created. A one-second timer on the main
 * thread rewrites the button text each tick and enters the room when it completes. Manual taps and
 * onDestroy dispose that timer first.
 */
package com.yy.mobile.ui.widget

import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.api.HPLog
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.meipai.MPLiveInfoData
import com.yy.mobile.data.meipai.MPRecommendDialogData
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.utils.DensityUtil
import com.yy.mobile.utils.ScreenUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class RecommendAuthorDialog : DialogFragment() {

    companion object {
        const val TAG = "RecommendAuthorDialog"
    }

    private var dialogData: MPRecommendDialogData? = null
    /**
     * Holds the countdown subscription; disposing it stops both the text updates and the automatic
     * room entry on completion.
     */
    private var disposable: Disposable? = null

    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before content is set, which DialogFragment does only
        // after onCreateView returns.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        rootView = inflater?.inflate(R.layout.hp_dialog_recommend_author, container, false)
        // Binds data that was passed in before the view existed.
        dialogData?.let { setDialogData(it) }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside touches are ignored, so the dialog closes only through the
        // close icon, the two tap targets or the timer.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog takes three quarters of the screen width, e.g. 810 px on a 1080 px
            // screen, with its height following the content.
            val width = (ScreenUtil.getScreenWidth(dialog.context) * 0.75).toInt()
            it.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setDialogData(dialogData: MPRecommendDialogData) {
        this.dialogData = dialogData
        rootView?.run {
            findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }

            // Without randomLive nothing else is bound.
            val liveInfo = dialogData.randomLive ?: return

            findViewById<TextView>(R.id.tv_recommend_title).run {
                text = dialogData.title
            }
            findViewById<ImageView>(R.id.iv_author_cover).run {
                Glide.with(this).load(liveInfo.coverPic)
                        .apply(RequestOptions().placeholder(ColorDrawable(Color.parseColor("#d7d7d7"))).centerCrop())
                        .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(DensityUtil.dp2px(8F))))
                        .into(this)

                setOnClickListener {
                    disposable?.dispose()
                    jumpToChannel(liveInfo)
                    dismiss()
                }
            }
            findViewById<TextView>(R.id.tv_live_tag).run {
                // The tag shows only when tagStyle is nonzero and the tag text is non-empty.
                if (liveInfo.tagStyle != 0 && liveInfo.tag.isNotEmpty()) {
                    text = liveInfo.tag
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
            findViewById<TextView>(R.id.tv_live_title).run {
                text = liveInfo.desc
            }
            findViewById<TextView>(R.id.tv_online_number).run {
                text = (LivingCoreConstant.formatCountNoUnit(liveInfo.users) + " ")
            }
            findViewById<TextView>(R.id.tv_unit_wan).run {
                // This label is visible only from 10000 users upward, e.g. hidden for 9999 and
                // shown for 10000.
                visibility = if (liveInfo.users >= 10000) View.VISIBLE else View.GONE
            }

            findViewById<TextView>(R.id.tv_go_watching).run {
                text = getGoWatchingText(dialogData.countdown)
                // Counts down once per second and enters the room when the countdown ends
                disposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .take(dialogData.countdown+1)
                        .subscribe({
                            // take(countdown+1) emits 0..countdown, one per second. With countdown
                            // 3, the text starts at 3, and the ticks at 1, 2 and 3 s show 2, 1 and
                            // 0. The fourth tick at 4 s ends the sequence, and the completion
                            // handler enters the room.
                            text = getGoWatchingText(dialogData.countdown - it - 1)
                        }, {
                            // On a timer error the dialog closes without entering the room.
                            dismiss()
                            HPLog.error(TAG, it)
                        }, {
                            jumpToChannel(liveInfo)
                            // The room is entered from a timer callback, which can run after the
                            // host saved its state, where dismiss() would throw.
                            dismissAllowingStateLoss()
                        })

                setOnClickListener {
                    // Disposing first keeps the timer's completion from entering the room a second
                    // time.
                    disposable?.dispose()
                    jumpToChannel(liveInfo)
                    dismiss()
                }
            }
        }
    }

    private fun jumpToChannel(liveInfo: MPLiveInfoData) {
        // Only platType 1 and 2 enter a room; any other value does nothing, though tap handlers
        // still dismiss the dialog.
        when (liveInfo.platType) {
            // 美拍
            1 -> {
                HPBasicActionHandler.handleEnterMPLiveRoom(liveInfo.sid.toString(), activity)
            }
            2 -> {
                HPBasicActionHandler.handleEnterLiveRoom(liveInfo.sid, liveInfo.ssid, activity)
            }
        }
    }

    private fun getGoWatchingText(time: Long): String {
        return String.format(getString(R.string.hp_go_watching_format), time)
    }

    override fun onDestroy() {
        // Stops the timer so no text update or room entry runs after the fragment is destroyed.
        disposable?.dispose()
        super.onDestroy()
    }
}
