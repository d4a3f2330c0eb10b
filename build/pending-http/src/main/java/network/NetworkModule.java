package network;

import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.new_ui.mine.message_center.MessageApi;
import com.pellavia.yinji.new_ui.order.OrderApi;
import com.pellavia.yinji.new_ui.recent_live.RecentlyLiveApi;

import api.ApiService;
import app.questionbank.api.QuestionApi;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * The Retrofit services that the repositories are injected with, all made by RetrofitClient (so
 * they share its base URL setting, interceptors and re-login handling); one of each per app.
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
}
