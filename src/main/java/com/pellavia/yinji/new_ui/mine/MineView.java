package com.pellavia.yinji.new_ui.mine;

import com.pellavia.yinji.mine.moudle.UserEntity;

/**
 * What MinePresenter hands back to the mine tab (NMineFragment): the user's detail, whether
 * unread messages wait, and the end of a load so the pull-to-refresh can stop.
 */
public interface MineView {
    void showUser(UserEntity entity);

    void showUnreadDot(boolean isUnRead);

    void dismissLoading();
}
