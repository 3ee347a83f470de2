/*
 * Marker for main-package line items such as LiveInfoData.
 */
package com.yy.mobile.data.main

interface HomepageData
