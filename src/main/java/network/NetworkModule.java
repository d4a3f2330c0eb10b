/*
 * Hilt module installed in the singleton component that provides six Retrofit service interfaces.
 * Each one is built by RetrofitClient.getInstance().createService with its interface class.
 * @Singleton makes the component call each method at most once and share the result. The factory
 * classes in this package call these methods and reject a null return.
 */
package network;

import api.ApiService;
import app.questionbank.api.QuestionApi;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.new_ui.mine.message_center.MessageApi;
import com.pellavia.yinji.new_ui.order.OrderApi;
import com.pellavia.yinji.new_ui.recent_live.RecentlyLiveApi;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * App-wide Retrofit services, each created once from RetrofitClient.
 */
@Module
@InstallIn(SingletonComponent.class)
public class NetworkModule {
    @Provides
    @Singleton
    public ApiService provideApiService() {
        return RetrofitClient.getInstance().createService(ApiService.class);
    }

    @Provides
    @Singleton
    public OrderApi provideOrderApi() {
        return RetrofitClient.getInstance().createService(OrderApi.class);
    }

    @Provides
    @Singleton
    public MessageApi provideMessageApi() {
        return RetrofitClient.getInstance().createService(MessageApi.class);
    }

    @Provides
    @Singleton
    public QuestionApi provideQuestionApi() {
        return RetrofitClient.getInstance().createService(QuestionApi.class);
    }

    @Provides
    @Singleton
    public RecentlyLiveApi provideRecentlyLiveApi() {
        return RetrofitClient.getInstance().createService(RecentlyLiveApi.class);
    }

    /**
     * Written fully qualified because the imported ApiService is api.ApiService. The two are
     * distinct types, so each gets its own binding.
     */
    @Provides
    @Singleton
    public app.api.ApiService provideAppApiService() {
        return RetrofitClient.getInstance().createService(app.api.ApiService.class);
    }
}
