/*
 * Dagger factory that supplies the view-model key string from JointSaleViewModelKeyModule.key() to
 * the key set. It holds no state, so create() always returns the one instance held lazily in
 * InstanceHolder.
 */
package com.pellavia.yinji.new_ui.order.joint_sale;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static ViewModelKeySetProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    // Throws if key() returns null.
    return Preconditions.checkNotNullFromProvides(JointSaleViewModelModule.JointSaleViewModelKeyModule.key());
  }

  private static final class InstanceHolder {
    private static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();
  }
}
