/*
 * Presenter for the sign-in screen that wraps the static request helpers of the video package's
 * SignInPresenter. Each load method passes the calling activity and a callback. When a result
 * arrives, the callback unpacks the payload and pushes it to the attached SignInView. Loads that
 * return no payload are dropped silently, so the view keeps whatever it showed before.
 */
package com.pellavia.yinji.new_ui.sign_in;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.new_base.presenter.BasePresenter2;
import com.pellavia.yinji.new_beans.ShareEntity;
import com.pellavia.yinji.video.moudle.SignDatesEntity;
import com.pellavia.yinji.video.moudle.SignInfoEntity;

import java.util.List;

public class SignInPresenter extends BasePresenter2<SignInView> {

    public void loadSignDates(BaseActivity act) {
        com.pellavia.yinji.video.presenter.SignInPresenter.getSignDates(act, new com.pellavia.yinji.video.presenter.SignInPresenter.SignDatesCallback() {
            @Override
            public void onResult(BaseEntity<SignDatesEntity> entity) {
                // Null or empty responses stop here without touching the view; getArrayData is
                // called again below to get the list itself.
                if (entity == null || entity.getArrayData(SignDatesEntity.class) == null) {
                    return;
                }
                List<SignDatesEntity> data = entity.getArrayData(SignDatesEntity.class);
                getView().showSignDates(data);
            }
        });
    }

    public void loadSignInfo(BaseActivity act) {
        com.pellavia.yinji.video.presenter.SignInPresenter.getSignInfo(act, new com.pellavia.yinji.video.presenter.SignInPresenter.SignInCallback() {
            @Override
            public void onResult(BaseEntity<SignInfoEntity> entity) {
                // The payload is read as a single object; a null entity or a missing object leaves
                // the current screen unchanged.
                if (entity == null || entity.getObjectData(SignInfoEntity.class) == null) {
                    return;
                }
                SignInfoEntity signInfo = entity.getObjectData(SignInfoEntity.class);
                getView().showSignInfo(signInfo);
            }
        });
    }

    public void loadShareInfo(BaseActivity act) {
        com.pellavia.yinji.video.presenter.SignInPresenter.getShareInfo(act, new com.pellavia.yinji.video.presenter.SignInPresenter.ShareDataCallback() {
            @Override
            public void onResult(BaseEntity<ShareEntity> shareEntityBaseEntity) {
                // Same guard as the other loads; only a present ShareEntity reaches the view and
                // opens the share panel.
                if (shareEntityBaseEntity == null || shareEntityBaseEntity.getObjectData(ShareEntity.class) == null) {
                    return;
                }
                ShareEntity shareInfo = shareEntityBaseEntity.getObjectData(ShareEntity.class);
                getView().showShareInfo(shareInfo);
            }
        });
    }

    public void signIn(BaseActivity act) {
        com.pellavia.yinji.video.presenter.SignInPresenter.signIn(act, new com.pellavia.yinji.video.presenter.SignInPresenter.SignInCallback2() {
            @Override
            public void onResult(BaseEntity<Object> entity) {
                // The entity is not inspected, so the view is told the sign-in succeeded whenever
                // this callback runs.
                getView().onSignSuccess();
            }
        });
    }
}
