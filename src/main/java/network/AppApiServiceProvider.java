/*
 * Dagger factory for app.api.ApiService, a different type from api.ApiService despite the shared
 * simple name. Both get() and the static provide() call provideAppApiService() on the held module.
 * checkNotNullFromProvides throws if that call returns null.
 */
package network;

import app.api.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory of NetworkModule.provideAppApiService().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppApiServiceProvider implements Factory<ApiService> {
  private final NetworkModule module;

  public AppApiServiceProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ApiService get() {
    return provide(module);
  }

  public static AppApiServiceProvider create(NetworkModule module) {
    return new AppApiServiceProvider(module);
  }

  public static ApiService provide(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppApiService());
  }
}
