/*
 * ViewHolderFactory fixed to TitleViewHolder, the type 101 title row.
 */
package com.yy.mobile.ui.viewholder.factory

import com.yy.mobile.plugin.homeapi.ui.multiline.ViewHolderFactory
import com.yy.mobile.ui.viewholder.TitleViewHolder

class TitleViewHolderFactory : ViewHolderFactory(TitleViewHolder::class.java)
