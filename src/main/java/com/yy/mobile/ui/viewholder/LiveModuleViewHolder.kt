/*
 * Binds one live-room entry of the multi-line home list. On bind it reads the row as
 * MPLiveInfoData, sizes the thumbnail from the screen width, fills in the title, viewer count,
 * tags and status, and loads images through Glide. It also attaches a container click listener
 * that enters a room by platType and then sends a click statistic chosen by the presenter's
 * fromType. Detaching from the window sends an exposure report, so binding has to happen before
 * attach and detach.
 */
package com.yy.mobile.ui.viewholder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.duowan.mobile.plugin.homepage.multiline.MultiLineType
import com.yy.mobile.api.HPBasicActionHandler
import com.yy.mobile.api.HPLog
import com.yy.mobile.constant.LivingCoreConstant
import com.yy.mobile.data.mainbean.LineDataMultiType
import com.yy.mobile.data.meipai.MPLiveInfoData
import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolder
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.presenter.MultiLinePresenter
import com.yy.mobile.statistic.HiidoReportHelper
import com.yy.mobile.statistic.VHolderHiidoInfo
import com.yy.mobile.utils.DensityUtil
import com.yy.mobile.utils.ScreenUtil

/**
 * Registers this holder for each listed type value, together with the layout it inflates and the
 * content class its rows carry.
 */
@MultiLineType(type = [1, 2, 4, 8, 10002
],xml = R.layout.hp_view_holder_live_module, contentClass = LineDataMultiType::class)
class LiveModuleViewHolder(val view: View, val callback: IMultiLinePresenter) :
        BaseViewHolder<LineDataMultiType, IMultiLinePresenter>(view, callback) {
    /**
     * Each view is looked up once, when the holder is built. Because the types are non-null, a
     * missing id in the layout fails right here rather than later during a bind.
     */
    private val clContainer: View = view.findViewById(R.id.cl_live_container)
    private val piLiveThumb: ImageView = view.findViewById(R.id.pi_live_thumb)
    private val ivOperatingTag: ImageView = view.findViewById(R.id.iv_operating_tag)
    private val tvLiveStatus: TextView = view.findViewById(R.id.tv_live_status)
    private val tvLiveTitle: TextView = view.findViewById(R.id.tv_live_title)
    private val tvLiveTag: TextView = view.findViewById(R.id.tv_live_tag)
    private val tvOnlineNumber: TextView = view.findViewById(R.id.tv_online_number)
    private val tvUnitWan: TextView = view.findViewById(R.id.tv_unit_wan)

    override fun onBindViewHolder(lineDataMultiType: LineDataMultiType) {
        HPLog.info("LiveModuleViewHolder", "onBindViewHolder: lineDataMultiType = $lineDataMultiType")
        // The cast throws ClassCastException for any row whose data is not MPLiveInfoData, even if
        // its type is one of the registered ones.
        val liveInfoData = lineDataMultiType.data as MPLiveInfoData
        // The thumbnail height is two thirds of the screen width less 2dp. With a 1080px screen and
        // 2dp = 6px, that is (1080 - 6) * 2 / 3 = 716. Multiplying before dividing keeps the integer
        // result from losing more precision.
        val thumbHeight = (ScreenUtil.getScreenWidth(view.context) - DensityUtil.dp2px(2F)) * 2 / 3
        // New params are set on every bind: width fills the parent and height is thumbHeight.
        piLiveThumb.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, thumbHeight)
        tvLiveTitle.text = liveInfoData.desc
        // The unit label is a separate view shown by the next line, and the trailing space
        // separates the number from it.
        tvOnlineNumber.text = "${LivingCoreConstant.formatCountNoUnit(liveInfoData.users)} "
        // 看人数 >= 10000 单位"万"
        tvUnitWan.visibility = if (liveInfoData.users >= 10000) View.VISIBLE else View.GONE
        tvLiveTag.text = liveInfoData.biz
        // The text is still assigned when biz is empty; only the visibility changes.
        tvLiveTag.visibility = if (liveInfoData.biz.isEmpty()) View.GONE else View.VISIBLE
        if (liveInfoData.tag.isEmpty()) {
            ivOperatingTag.visibility = View.GONE
        } else {
            ivOperatingTag.visibility = View.VISIBLE
            // Here tag holds an image address, not text, and it is loaded into the operating-tag
            // view only when it is non-empty.
            Glide.with(ivOperatingTag).load(liveInfoData.tag).into(ivOperatingTag)
        }
        // Calling into() on a view replaces any earlier Glide request for that view, so a reused
        // holder does not end up showing the previous row's cover. The flat colour fills the view
        // until the image arrives.
        Glide
                .with(piLiveThumb)
                .load(liveInfoData.coverPic)
                .apply(
                        RequestOptions()
                                .placeholder(ColorDrawable(Color.parseColor("#d7d7d7"))))
                .into(piLiveThumb)

        // Holders are reused, so every case but 3 clears the background that case 3 may have set.
        // Any other liveType also clears the text.
        when (liveInfoData.liveType) {
            1 -> {
                tvLiveStatus.text = tvLiveStatus.context.getText(R.string.hp_living)
                tvLiveStatus.background = null
            }
            2 -> {
                tvLiveStatus.text = tvLiveStatus.context.getText(R.string.hp_call)
                tvLiveStatus.background = null
            }
            3 -> {
                tvLiveStatus.text = tvLiveStatus.context.getText(R.string.hp_in_pk)
                tvLiveStatus.background = tvLiveStatus.context.resources.getDrawable(R.drawable.hp_shape_in_pk)
            }
            else -> {
                tvLiveStatus.text = ""
                tvLiveStatus.background = null
            }
        }

        // The listener is rebuilt on every bind so that it captures this row's data rather than
        // the data of whichever row the holder showed before.
        setContainerOnclick(liveInfoData)
    }

    override fun onViewAttachedToWindow() {
        super.onViewAttachedToWindow()
        HPLog.info("exposure", "LiveModule onViewAttachedToWindow abc: text = ${tvLiveTitle.text}, number = ${tvOnlineNumber.text}");
    }

    override fun onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow()
        HPLog.info("exposure", "LiveModule onViewDetachedFromWindow abc: text = ${tvLiveTitle.text}, number = ${tvOnlineNumber.text}");
        // The exposure report runs after the base class has handled the detach and after the log
        // line, once per detach.
        HiidoReportHelper.exposure()
    }

    /**
     * A platType of 1 passes only sid, as a string, while 2 passes sid and ssid. Any other value
     * enters no room but still goes on to send the click statistic.
     */
    private fun setContainerOnclick(data: MPLiveInfoData) {
        clContainer.setOnClickListener {
            when (data.platType) {
                // 进入美拍直播间
                1 -> {
                    HPBasicActionHandler.handleEnterMPLiveRoom(data.sid.toString(), view.context)
                }
                // 进入直播间
                2 -> {
                    HPBasicActionHandler.handleEnterLiveRoom(data.sid, data.ssid, view.context)
                }
            }
            // 从多段的哪个入口点击，发送点击埋点
            val multiLinePresenter = multiLinePresenter as MultiLinePresenter
            // The cast above throws if the presenter is not a MultiLinePresenter. A fromType other
            // than these two names sends no click event.
            when (multiLinePresenter.fromType) {
                // 首页点击
                "HomeContentFragment" -> {
                    // The click info combines the presenter's navigation fields and fromType with
                    // the fixed code 103093 and this room's sid, ssid and uid.
                    val hpHiidoInfo = VHolderHiidoInfo.Builder(
                            multiLinePresenter.navInfo,
                            multiLinePresenter.subNavBiz,
                            multiLinePresenter.fromType,
                            103093
                    )
                            .sid(data.sid)
                            .ssid(data.ssid)
                            .uid(data.uid)
                            .create()
                    HiidoReportHelper.sendHPVHolderClick(hpHiidoInfo)
                }
                //更多点击
                "SubNavContentFragment" -> {
                    // The page id comes from navInfo's biz, which is null when navInfo is null,
                    // together with subNavBiz.
                    HiidoReportHelper.sendMoreVHolderClick(
                            HiidoReportHelper.getPageId(multiLinePresenter.navInfo?.biz, multiLinePresenter.subNavBiz),
                            data.sid,
                            data.uid
                    )
                }
            }
        }
    }

}
