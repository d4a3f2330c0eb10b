/*
 * Callbacks the sign-in presenter uses to push loaded data and the sign-in result back to the
 * screen.
 */
package com.pellavia.yinji.new_ui.sign_in;

import com.pellavia.yinji.new_beans.ShareEntity;
import com.pellavia.yinji.video.moudle.SignDatesEntity;
import com.pellavia.yinji.video.moudle.SignInfoEntity;

import java.util.List;

import mvp.BaseView;

public interface SignInView extends BaseView {
    void showSignInfo(SignInfoEntity signInfo);

    /**
     * Called when a sign-in request returns; SignInAct reloads its data in response.
     */
    void onSignSuccess();

    void showSignDates(List<SignDatesEntity> signDates);

    void showShareInfo(ShareEntity shareInfo);
}
