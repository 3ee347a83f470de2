/*
 * A home tab with its sub-navs, written to and rebuilt from a Parcel.
 */
package com.yy.mobile.data.nav

import android.os.Parcel
import android.os.Parcelable

/**
 * One home tab; selected = 1 marks the tab that opens first.
 */
data class LiveNavInfo(
    val biz: String = "",
    val name: String = "",
    val selected: Int = 0,
    val navs: List<SubLiveNavItem> = emptyList()
) : Parcelable {

    /**
     * Write order must match the reads in createFromParcel: biz, name, selected, then the sub-nav
     * list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(biz)
        dest.writeString(name)
        dest.writeInt(selected)
        dest.writeTypedList(navs)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LiveNavInfo> {
            override fun createFromParcel(source: Parcel) = LiveNavInfo(
                source.readString()!!, source.readString()!!, source.readInt(),
                source.createTypedArrayList(SubLiveNavItem.CREATOR)!!
            )
            override fun newArray(size: Int) = arrayOfNulls<LiveNavInfo>(size)
        }
    }
}
