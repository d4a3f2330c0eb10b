package network;

import api.ApiService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory of NetworkModule.provideApiService (the binding of ApiService).
 */
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class ApiServiceProvider implements Factory<ApiService> {
   private final NetworkModule module;

   public ApiServiceProvider(NetworkModule module) {
      this.module = module;
   }

   @Override
   public ApiService get() {
      return provide(module);
   }

   public static ApiServiceProvider create(NetworkModule module) {
      return new ApiServiceProvider(module);
   }

   public static ApiService provide(NetworkModule instance) {
      return Preconditions.checkNotNullFromProvides(instance.provideApiService());
   }
}
