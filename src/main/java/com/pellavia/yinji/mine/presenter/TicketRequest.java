/*
 * Two calls share one callback type. submitTicket posts params as JSON through
 * createAdmissionTicket, and queryTicket PUTs a JSON body through putEntity to a path built from
 * the ticket id. Both leave errors to ApiSubscriber.
 */
package com.pellavia.yinji.mine.presenter;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.JsonRequestBodies;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.SuccessCheckTransformer;

import api2.ApiService;

import java.util.HashMap;

import okhttp3.RequestBody;
import rx.Subscription;

public class TicketRequest {

    public interface TicketCallback {
        void onResult(BaseEntity<Object> entity);
    }

    public static void submitTicket(BaseActivity activity, HashMap params, TicketCallback callback) {
        RequestBody b = JsonRequestBodies.jsonBodyFromMap(params);
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).createAdmissionTicket(b)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override public void onNext(BaseEntity<Object> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }

    public static void queryTicket(BaseActivity activity, String ticketId, HashMap params, TicketCallback callback) {
        // The id forms a path segment rather than a query parameter, under /api/admissionTickets
        // instead of the /api/v2 paths used elsewhere. It is not encoded, so a slash in the id
        // adds another segment.
        String url = "/api/admissionTickets/" + ticketId;
        RequestBody b = JsonRequestBodies.jsonBodyFromMap(params);
        Subscription s = RetrofitClient.getInstance().createService(ApiService.class).putEntity(url, b)
                .compose(SuccessCheckTransformer.create())
                .subscribe(new ApiSubscriber<BaseEntity<Object>>(activity, true) {
                    @Override public void onNext(BaseEntity<Object> entity) { callback.onResult(entity); }
                });
        activity.addSubscription(s);
    }
}
