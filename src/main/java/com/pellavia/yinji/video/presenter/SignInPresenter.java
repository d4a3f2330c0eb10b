/*
 * Sends the daily sign-in requests through the shared Retrofit service: the sign-in state, the
 * current round's days, today's sign-in and the share card. Each method builds the request, passes
 * it through SuccessCheckTransformer and registers the subscription with the activity through
 * addSubscription. Only responses that reach onNext get to the callback, so a caller never hears
 * of a failed request and must not wait for one.
 */
package com.pellavia.yinji.video.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;
import com.pellavia.yinji.new_beans.ShareEntity;
import com.pellavia.yinji.video.moudle.SignDatesEntity;
import com.pellavia.yinji.video.moudle.SignInfoEntity;

import api3.ApiService;

/**
 * Daily sign-in requests: the user's sign-in state, the days of the current round, signing in
 * today and the share card. Each callback gets the response; a failed request reaches none.
 */
public class SignInPresenter {

    /**
     * One callback type per response type, so each method hands over its result already typed.
     */
    public interface SignInCallback {
        void onResult(BaseEntity<SignInfoEntity> result);
    }

    public interface SignDatesCallback {
        void onResult(BaseEntity<SignDatesEntity> result);
    }

    /**
     * Signing in returns no typed body, so the caller gets only the wrapper with an Object
     * payload.
     */
    public interface SignInCallback2 {
        void onResult(BaseEntity<Object> result);
    }

    public interface ShareDataCallback {
        void onResult(BaseEntity<ShareEntity> result);
    }

    /**
     * Asks RetrofitClient for the service on every request instead of keeping one in a field.
     */
    private static ApiService api() {
        return RetrofitClient.getInstance().createService(ApiService.class);
    }

    /**
     * Passes false to ApiSubscriber, like getSignDates, while signIn and getShareInfo pass true.
     */
    public static void getSignInfo(BaseActivity activity, final SignInCallback callback) {
        activity.addSubscription(api().getSignInfo()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<SignInfoEntity>>(activity, false) {
                    @Override
                    public void onNext(BaseEntity<SignInfoEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    public static void getSignDates(BaseActivity activity, final SignDatesCallback callback) {
        activity.addSubscription(api().getSignDates()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<SignDatesEntity>>(activity, false) {
                    @Override
                    public void onNext(BaseEntity<SignDatesEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }

    /**
     * This is the only method that changes state on the server; the other three only fetch.
     */
    public static void signIn(BaseActivity activity, final SignInCallback2 callback) {
        activity.addSubscription(api().signIn()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<Object> result) {
                        callback.onResult(result);
                    }
                }));
    }

    /**
     * The share card comes from its own sign-in share request and arrives as a ShareEntity.
     */
    public static void getShareInfo(BaseActivity activity, final ShareDataCallback callback) {
        activity.addSubscription(api().getSignShare()
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<ShareEntity>>(activity, true) {
                    @Override
                    public void onNext(BaseEntity<ShareEntity> result) {
                        callback.onResult(result);
                    }
                }));
    }
}
