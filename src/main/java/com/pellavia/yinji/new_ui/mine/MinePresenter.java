package com.pellavia.yinji.new_ui.mine;

import com.pellavia.yinji.global.BaseActivity;
import com.pellavia.yinji.global.moudle.BaseEntity;
import com.pellavia.yinji.http.ApiSubscriber;
import com.pellavia.yinji.http.RetrofitClient;
import com.pellavia.yinji.http.RxSchedulers;
import com.pellavia.yinji.mine.moudle.UserEntity;
import com.pellavia.yinji.mine.presenter.CurrentUserApi;
import com.pellavia.yinji.new_base.presenter.BasePresenter;
import com.pellavia.yinji.new_beans.mine.message.UnreadMsgEntity;
import com.pellavia.yinji.new_ui.mine.message_center.MessageApi;

/**
 * Presenter of the mine tab: loads the user for the header and the unread-message state.
 */
public class MinePresenter extends BasePresenter<MineView> {

    /**
     * Asks for the unread message count; the tab shows its dot when it is above zero.
     */
    public void init(BaseActivity activity) {
        activity.addSubscription(RetrofitClient.getInstance().createService(MessageApi.class)
                .getUnreadCountObservable()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseEntity<UnreadMsgEntity>>(activity, false) {
                    @Override
                    public void onNext(BaseEntity<UnreadMsgEntity> entity) {
                        UnreadMsgEntity unread = entity == null ? null : entity.getObjectData(UnreadMsgEntity.class);
                        if (unread != null && getView() != null) {
                            getView().showUnreadDot(unread.getNumber() > 0);
                        }
                    }
                }));
    }

    /**
     * Loads the user for the header; a failed request (a null entity) only ends the refresh.
     */
    public void loadUser(BaseActivity activity) {
        CurrentUserApi.loadCurrentUser(activity, new CurrentUserApi.CurrentUserCallback() {
            @Override
            public void onResult(BaseEntity<UserEntity> entity) {
                if (getView() == null) {
                    return;
                }
                getView().dismissLoading();
                UserEntity user = entity == null ? null : entity.getObjectData(UserEntity.class);
                if (user != null) {
                    getView().showUser(user);
                }
            }
        });
    }
}
