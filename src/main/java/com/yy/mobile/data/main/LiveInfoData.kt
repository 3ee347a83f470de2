/*
 * Main-package item; the test expects convert to use its type as the row type.
 */
package com.yy.mobile.data.main

class LiveInfoData(val type: Int) : HomepageData
