/*
 * Marker type for the presenter every row holder is built with.
 */
package com.yy.mobile.plugin.homeapi.ui.multiline

interface IMultiLinePresenter
