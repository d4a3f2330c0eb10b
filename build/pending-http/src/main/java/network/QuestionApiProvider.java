package network;

import app.questionbank.api.QuestionApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory of NetworkModule.provideQuestionApi (the binding of QuestionApi).
 */
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
public final class QuestionApiProvider implements Factory<QuestionApi> {
   private final NetworkModule module;

   public QuestionApiProvider(NetworkModule module) {
      this.module = module;
   }

   @Override
   public QuestionApi get() {
      return provide(module);
   }

   public static QuestionApiProvider create(NetworkModule module) {
      return new QuestionApiProvider(module);
   }

   public static QuestionApi provide(NetworkModule instance) {
      return Preconditions.checkNotNullFromProvides(instance.provideQuestionApi());
   }
}
