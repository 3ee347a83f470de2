/*
 * Builds the table a multi-line list uses to pick a view holder factory from an integer view type
 * id: the presenter goes to the base mapping, and init fills the table through register calls.
 */
package com.yy.mobile.ui.viewholder.factory;

import com.yy.mobile.plugin.homeapi.ui.multiline.BaseViewHolderMapping;
import com.yy.mobile.plugin.homeapi.ui.multiline.IMultiLinePresenter;

/**
 * @Description 项目相关指定的viewholder创建者映射
 */
public class ViewBinderMappingEx extends BaseViewHolderMapping {
    /**
     * The presenter goes straight to the base mapping; this class keeps no state of its own.
     */
    public ViewBinderMappingEx(IMultiLinePresenter callback) {
        super(callback);
    }

    // Maps each view type id to the factory that creates its view holder
    @Override
    protected void init() {
        register(109, new NoMoreViewHolderFactory());
        register(1011, new SubNavViewHolderFactory());
        // Ids 1006, 10000 and 10010 all give banner holders, but each register call gets its own
        // new factory instance.
        register(1006, new BannerViewHolderFactory());
        register(10000, new BannerViewHolderFactory());
        register(10010, new BannerViewHolderFactory());
        register(10001, new NavigationViewHolderFactory());
        // Five ids share the double-live factory; adding another id means adding another register
        // line here.
        register(1005, new DoubleLiveViewHolderFactory());
        register(1007, new DoubleLiveViewHolderFactory());
        register(1008, new DoubleLiveViewHolderFactory());
        register(2019, new DoubleLiveViewHolderFactory());
        register(2026, new DoubleLiveViewHolderFactory());
        // Ids 1, 2, 4, 8 and 10002 all build live-module holders.
        register(1, new LiveModuleViewHolderFactory());
        register(2, new LiveModuleViewHolderFactory());
        register(4, new LiveModuleViewHolderFactory());
        register(8, new LiveModuleViewHolderFactory());
        register(10002, new LiveModuleViewHolderFactory());
        register(101, new TitleViewHolderFactory());
        register(108, new MarginViewHolderFactory());
        register(20251, new FollowLivingViewHolderFactory());
    }
}
