/*
 * Dagger members injector that wires a CommonAction into an ScApplication after construction. The
 * constructor or create captures the provider, and injectMembers passes the provider's value to
 * the static setter, so other generated code can call that setter with a value it already holds.
 */
package com.pellavia.yinji.global;

import dagger.internal.InjectedFieldSignature;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import dagger.MembersInjector;
import com.pellavia.yinji.new_ui.CommonAction;

import javax.inject.Provider;

/**
 * Members injector for ScApplication: each injectMembers call takes a value from the provider and
 * writes it straight into the repository field.
 */
@DaggerGenerated
@QualifierMetadata
public final class ScApplicationMembersInjector implements MembersInjector<ScApplication> {
    /**
     * Queried anew on every injectMembers call; the provider's scope decides whether each call
     * yields a fresh or a shared instance.
     */
    private final Provider<CommonAction> commonActionProvider;

    public ScApplicationMembersInjector(Provider<CommonAction> commonActionProvider) {
        this.commonActionProvider = commonActionProvider;
    }

    public static MembersInjector<ScApplication> create(Provider<CommonAction> repositoryProvider) {
        return new ScApplicationMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(ScApplication instance) {
        injectCommonAction(instance, commonActionProvider.get());
    }

    @InjectedFieldSignature("com.pellavia.yinji.global.ScApplication.repository")
    public static void injectCommonAction(ScApplication instance, CommonAction repository) {
        instance.repository = repository;
    }
}
