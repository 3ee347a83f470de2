/*
 * Main-package line shape without subbiz; the test feeds it to LineDataMultiType.convert.
 */
package com.yy.mobile.data.main

class LineData<T>(
    val data: List<T> = emptyList(),
    val limitNum: Int = -1,
    val biz: String = "",
    val code: Int = -1,
    val sort: Int = -1,
    val name: String = "",
    val id: Int = -1,
    val status: Int = -1,
    val type: Int = -1,
    val isLastPage: Int = -1
)
