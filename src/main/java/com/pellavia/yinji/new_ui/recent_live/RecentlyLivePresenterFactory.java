package com.pellavia.yinji.new_ui.recent_live;

import dagger.internal.e_2;
import dagger.internal.r_2;
import dagger.internal.s_2;

import javax.inject.Provider;

@e_2
@r_2
@s_2
public final class RecentlyLivePresenterFactory implements dagger.internal.h_2<RecentlyLivePresenter> {
    private final Provider<RecentlyLiveModel> presenterProvider;

    public RecentlyLivePresenterFactory(Provider<RecentlyLiveModel> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public RecentlyLivePresenter get() {
        return newInstance(presenterProvider.get());
    }

    public static RecentlyLivePresenterFactory create(Provider<RecentlyLiveModel> presenterProvider) {
        return new RecentlyLivePresenterFactory(presenterProvider);
    }

    /**
     * Static entry for callers that already hold a model. get() also goes through here.
     */
    public static RecentlyLivePresenter newInstance(RecentlyLiveModel model) {
        return new RecentlyLivePresenter(model);
    }
}
