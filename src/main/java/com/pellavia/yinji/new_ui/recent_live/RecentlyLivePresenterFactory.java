/*
 * Dagger factory that builds a RecentlyLivePresenter from a RecentlyLiveModel supplied by an
 * injected Provider. get() pulls a model from that provider and passes it to newInstance, so each
 * call builds a new presenter. create and newInstance let component code either keep the factory
 * or construct the presenter directly.
 */
package com.pellavia.yinji.new_ui.recent_live;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RecentlyLivePresenterFactory implements dagger.internal.Factory<RecentlyLivePresenter> {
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

    public static RecentlyLivePresenter newInstance(RecentlyLiveModel model) {
        return new RecentlyLivePresenter(model);
    }
}
