// Stand-in for the live SDK's StuBigLivePresenterView (com.tortavo.classcommonlib.interview, not in the
// tree): the answers to the ranking requests of a student's big live room.
package com.tortavo.classcommonlib.interview;

import com.tortavo.classcommonlib.ui.update.RankingUserTopBean;
import com.tortavo.classcommonlib.ui.update.RulesDialogBean;

public interface StuBigLivePresenterView {
    void RankingSortConfigError(int code, String msg);

    void RankingSortConfigSuccess(RulesDialogBean bean);

    void UserTopUrlError(int code, String msg);

    void UserTopUrlSuccess(RankingUserTopBean bean);
}
