/*
 * ViewHolderFactory fixed to BannerViewHolder, built from its annotated layout.
 */
package com.yy.mobile.ui.viewholder.factory

import com.yy.mobile.plugin.homeapi.ui.multiline.ViewHolderFactory
import com.yy.mobile.ui.viewholder.BannerViewHolder

class BannerViewHolderFactory : ViewHolderFactory(BannerViewHolder::class.java)
