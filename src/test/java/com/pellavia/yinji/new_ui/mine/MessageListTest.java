package com.pellavia.yinji.new_ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.mine.message_center.detail.MessageDetailListActivity;
import com.pellavia.yinji.new_ui.mine.message_center.msg_detail.txt.TxtMsgDetailAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import yinjiserver.Store;

/**
 * The message list (nothing in the program opens it: started by its own start) lists a type's
 * messages; a tapped one is routed by its app link (JumpUtils) to the text message, which shows
 * it and marks it read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class MessageListTest {

    @Test
    public void opensATextMessageFromTheList() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000008");
        Store.Message first, second;
        synchronized (store) {
            first = MineTab.message(store, user, "m-list-1", false);
            first.scUrl = "wyinside://bridge2.native?type=text&params=%7B%22messageId%22%3A%22m-list-1%22%7D";
            second = MineTab.message(store, user, "m-list-2", true);
            second.scUrl = "wyinside://bridge2.native?type=course_detail&params=%7B%22courseId%22%3A%22c1%22%7D";
            second.created -= 60_000;
        }
        MainActivity main = MineTab.openMine();
        MessageDetailListActivity.start(main, 1, "系统通知");
        MessageDetailListActivity list = MineTab.build(shadowOf(main).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.messageList);
        ServerSession.awaitMain(() -> MineTab.find(rows, "通知m-list-2") != null);
        assertTrue(MineTab.shows(list, "通知m-list-1"));
        assertTrue(MineTab.find(rows, "查看详情") != null); // the reply count hides only its own view, not 查看详情

        Intent opened = MineTab.tapText(list, "通知m-list-1");
        assertEquals(TxtMsgDetailAct.class.getName(), opened.getComponent().getClassName());
        TxtMsgDetailAct text = MineTab.build(opened);
        ServerSession.awaitMain(() -> MineTab.shows(text, "内容m-list-1"));
        assertTrue(first.read);
    }
}
