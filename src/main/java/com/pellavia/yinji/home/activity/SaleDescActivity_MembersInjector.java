package com.pellavia.yinji.home.activity;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;

import com.pellavia.yinji.new_ui.order.order.action.OrderApiActionImpl;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SaleDescActivity_MembersInjector implements MembersInjector<SaleDescActivity> {
    /**
     * Supplies the value for SaleDescActivity.orderAction.
     */
    private final Provider<OrderApiActionImpl> jointExpandActionProvider;

    public SaleDescActivity_MembersInjector(
            Provider<OrderApiActionImpl> jointExpandActionProvider) {
        this.jointExpandActionProvider = jointExpandActionProvider;
    }

    public static MembersInjector<SaleDescActivity> create(
            Provider<OrderApiActionImpl> jointExpandActionProvider) {
        return new SaleDescActivity_MembersInjector(jointExpandActionProvider);
    }

    @Override
    public void injectMembers(SaleDescActivity instance) {
        // The provider is asked on every call. Whether that returns a new object depends on how
        // OrderApiActionImpl is bound.
        injectJointExpandAction(instance, jointExpandActionProvider.get());
    }

    @InjectedFieldSignature("com.pellavia.yinji.home.activity.SaleDescActivity.orderAction")
    public static void injectJointExpandAction(SaleDescActivity instance,
                                               OrderApiActionImpl jointExpandAction) {
        // Assigns the field directly, so orderAction must not be private in
        // SaleDescActivity.
        instance.orderAction = jointExpandAction;
    }
}
