/*
 * Flattens lists of section lines into one list of rows for a multi-type list, where each row
 * carries a type code and its section's metadata. Both companion methods walk the lines in order.
 * They expand a line of type 1005 or 10002 into one row per live item, keep any other line as a
 * single row, and insert bare type-108 rows between lines. convert reads the main model package,
 * and mpConvert reads the base package with MPLiveInfoData items.
 */
package com.yy.mobile.data.mainbean

import com.yy.mobile.data.main.HomepageData
import com.yy.mobile.data.main.LineData
import com.yy.mobile.data.main.LiveInfoData
import com.yy.mobile.data.meipai.MPLiveInfoData

class LineDataMultiType {
    /**
     * Holds either a whole line's data collection or one live item split out of such a line.
     */
    var data: Any? = null
    /**
     * A -1 or empty default stays on rows built only from a type.
     */
    var limitNum = -1
    var biz = ""
    var subbiz = ""
    var code = -1
    var sort = -1
    var name = ""
    var id = -1
    var status = -1
    var type = -1
    var isLastPage = -1

    constructor(type: Int) {
        this.type = type
    }

    constructor(type: Int, data: Any) {
        this.type = type;
        this.data = data;
    }

    constructor(lineData: LineData<HomepageData>) {
        this.data = lineData.data
        limitNum = lineData.limitNum
        biz = lineData.biz
        code = lineData.code
        sort = lineData.sort
        name = lineData.name
        id = lineData.id
        status = lineData.status
        type = lineData.type
        isLastPage = lineData.isLastPage
    }

    /**
     * The row's type is taken from the live item, not from the line.
     */
    constructor(lineData: LineData<HomepageData>, liveInfoData: LiveInfoData) {
        this.data = liveInfoData
        type = liveInfoData.type
        limitNum = lineData.limitNum
        biz = lineData.biz
        code = lineData.code
        sort = lineData.sort
        name = lineData.name
        id = lineData.id
        status = lineData.status
        isLastPage = lineData.isLastPage
    }

    constructor(lineData: com.yy.mobile.data.base.LineData<com.yy.mobile.data.base.HomepageData>) {
        this.data = lineData.data
        limitNum = lineData.limitNum
        biz = lineData.biz
        // subbiz is set only by the two base-package constructors; the others leave it empty.
        subbiz = lineData.subbiz
        code = lineData.code
        sort = lineData.sort
        name = lineData.name
        id = lineData.id
        status = lineData.status
        // a missing type falls back to 4
        type = if (lineData.type <= 0) 4 else lineData.type
        isLastPage = lineData.isLastPage
    }

    constructor(
        lineData: com.yy.mobile.data.base.LineData<com.yy.mobile.data.base.HomepageData>,
        liveInfoData: MPLiveInfoData
    ) {
        // Here the type stays the line's type, with no fallback to 4.
        this.data = liveInfoData
        type = lineData.type
        limitNum = lineData.limitNum
        biz = lineData.biz
        subbiz = lineData.subbiz
        code = lineData.code
        sort = lineData.sort
        name = lineData.name
        id = lineData.id
        status = lineData.status
        isLastPage = lineData.isLastPage
    }

    override fun toString(): String {
        return "LineDataMultiType(data=$data, limitNum=$limitNum, biz='$biz', code=$code, sort=$sort, name='$name', id=$id, status=$status, type=$type, isLastPage=$isLastPage)"
    }

    companion object {

        fun convert(linedatas: List<LineData<HomepageData>>): List<LineDataMultiType> {
            val datas = arrayListOf<LineDataMultiType>()
            linedatas.forEachIndexed { index, lineData ->
                if (index % 2 > 0)
                    datas.add(LineDataMultiType(108))

                if (lineData.type == 1005 || lineData.type == 10002) {
                    lineData.data.forEach {
                        // Any item that is not a LiveInfoData makes this cast throw.
                        datas.add(LineDataMultiType(lineData, it as LiveInfoData))
                    }
                } else {
                    datas.add(LineDataMultiType(lineData))
                }
            }
            return datas
        }

        fun mpConvert(
            lineDataList: List<com.yy.mobile.data.base.LineData<com.yy.mobile.data.base.HomepageData>>
        ): List<LineDataMultiType> {
            val datas = arrayListOf<LineDataMultiType>()
            // A line right after a 10002 line gets no 108 row before it.
            var previousType = -1
            lineDataList.forEachIndexed { index, lineData ->
                if (index > 0 && (previousType != 10002))
                    datas.add(LineDataMultiType(108))

                // This must run after the check so that the check sees the earlier line's type.
                previousType = lineData.type

                if (lineData.type == 1005 || lineData.type == 10002) {
                    lineData.data.forEach {
                        datas.add(LineDataMultiType(lineData, it as MPLiveInfoData))
                    }
                } else {
                    datas.add(LineDataMultiType(lineData))
                }
            }
            return datas
        }
    }

}
