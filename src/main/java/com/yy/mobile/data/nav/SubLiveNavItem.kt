/*
 * A sub-nav entry whose biz HomeContentPresenter sends as the subBiz of lines requests.
 */
package com.yy.mobile.data.nav

import android.os.Parcel
import android.os.Parcelable

data class SubLiveNavItem(val biz: String = "", val name: String = "") : Parcelable {

    /**
     * The order is biz then name, which is the order createFromParcel reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(biz)
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubLiveNavItem> {
            override fun createFromParcel(source: Parcel) = SubLiveNavItem(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<SubLiveNavItem>(size)
        }
    }
}
