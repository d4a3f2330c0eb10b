package com.pellavia.yinji.home.activity;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import util.g_2;

import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SaleDescActivity_MembersInjector implements g_2<SaleDescActivity> {
    /**
     * Supplies the value for SaleDescActivity.jointExpandAction.
     */
    private final Provider<OrderApiActionImpl> jointExpandActionProvider;

    public SaleDescActivity_MembersInjector(
            Provider<OrderApiActionImpl> jointExpandActionProvider) {
        this.jointExpandActionProvider = jointExpandActionProvider;
    }

    public static g_2<SaleDescActivity> create(
            Provider<OrderApiActionImpl> jointExpandActionProvider) {
        return new SaleDescActivity_MembersInjector(jointExpandActionProvider);
    }

    @Override
    public void d(SaleDescActivity instance) {
        // The provider is asked on every call. Whether that returns a new object depends on how
        // OrderApiActionImpl is bound.
        injectJointExpandAction(instance, jointExpandActionProvider.get());
    }

    @InjectedFieldSignature("com.pellavia.yinji.home.activity.SaleDescActivity.jointExpandAction")
    public static void injectJointExpandAction(SaleDescActivity instance,
                                               OrderApiActionImpl jointExpandAction) {
        // Assigns the field directly, so jointExpandAction must not be private in
        // SaleDescActivity.
        instance.jointExpandAction = jointExpandAction;
    }
}
