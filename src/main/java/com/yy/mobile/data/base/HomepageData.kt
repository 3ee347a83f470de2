/*
 * Marker for base-package line items; HomePageApi picks their concrete class.
 */
package com.yy.mobile.data.base

interface HomepageData
