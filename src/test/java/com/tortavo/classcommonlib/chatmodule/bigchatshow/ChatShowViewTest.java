/*
 * Builds ChatShowView on a themed context and feeds it ChatShowBeans whose payload is JSON text.
 * After idling the main looper, the test inspects the RecyclerView's adapter. lookTeaChat and
 * lookAllChat change which beans the adapter holds, and delChatMsgById removes a row by bean id,
 * including in a list of over 5000 messages. scrollToChatById is checked by laying the view out
 * and reading the layout manager's first visible position.
 */
package com.tortavo.classcommonlib.chatmodule.bigchatshow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortavo.classcommonlib.R;
import com.tortavo.classcommonlib.chatmodule.chatshow.ChatShowBean;
import com.tortavo.classcommonlib.recycler.MultipleItemEntity;
import com.tortavo.classcommonlib.recycler.MultipleViewHolder;
import com.tortavo.classcommonlib.recycler.MutipleRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's chat list: messages as the chat controller builds them are prepared (content
 * text, links in teachers' messages), listed, filtered to teachers and self, bound with the
 * teacher's label, and removed by id.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatShowViewTest {

    /**
     * Builds a payload with a type, content.txt and an empty exparam.headurl. txt is inserted
     * unescaped, so a message containing a quote or backslash would give invalid JSON.
     */
    private static String msg(String txt, int type) {
        return "{\"type\":" + type + ",\"content\":{\"txt\":\"" + txt + "\"},\"exparam\":{\"headurl\":\"\"}}";
    }

    @Test
    public void listsFiltersBindsAndDeletesMessages() {
        // The application context is wrapped with AppTheme so that the view's layouts can resolve
        // theme attributes.
        ChatShowView view = new ChatShowView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        final List<String> clicked = new ArrayList<>();
        view.setOnChatShowListener(new ChatShowView.OnChatShowListener() {
            @Override
            public void onClick() {
            }

            @Override
            public void onUrlClick(String url) {
                clicked.add(url);
            }
        });
        // The third argument is 1 here and 0 for the other beans, and only this bean survives
        // lookTeaChat, so 1 marks the teacher. Its text contains a link that should become
        // clickable.
        ChatShowBean teacher = new ChatShowBean("t1", "王老师", 1, msg("讲义在 https://m.sample-app.example/doc 下载", 1), false, 0, true);
        teacher.setId("m1");
        ChatShowBean student = new ChatShowBean("u2", "阿青", 0, msg("老师好", 1), false, 0, true);
        student.setId("m2");
        // The bean's content type is read from the payload's type field.
        ChatShowBean sticker = new ChatShowBean("u3", "小林", 0, msg("[qingzhu]", ChatShowBean.MSG_TYPE_GIF), false, 0, true);
        sticker.setId("m3");
        // not JSON: a harmless slip the bean tolerates, shown as an empty text row
        ChatShowBean broken = new ChatShowBean("u4", "小周", 0, "plain text", false, 0, true);
        broken.setId("m4");
        // The main looper is idled after these additions, and only then are the counts checked.
        for (ChatShowBean b : new ChatShowBean[]{teacher, student, sticker, broken}) view.addChat(b);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = view.findViewById(R.id.chat_recyclerview);
        MutipleRecyclerAdapter adapter = (MutipleRecyclerAdapter) list.getAdapter();
        assertEquals(4, adapter.getItemCount());
        // getMessage returns the payload's content.txt.
        assertEquals("老师好", student.getMessage());
        assertEquals(ChatShowBean.MSG_TYPE_GIF, sticker.getContentType());
        assertEquals("", broken.getMessage());

        view.lookTeaChat();
        assertEquals(1, adapter.getItemCount());
        // The list was never laid out, so a row is created and bound by hand to read its views.
        MultipleViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        TextView label = row.getView(R.id.usertype_tv);
        assertEquals("讲师", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
        TextView text = row.getView(R.id.message_tv);
        Spanned shown = (Spanned) text.getText();
        // Clicking the first ClickableSpan in the teacher's text passes the link's URL to
        // onUrlClick.
        shown.getSpans(0, shown.length(), ClickableSpan.class)[0].onClick(text);
        assertEquals("[https://m.sample-app.example/doc]", clicked.toString());

        // All four rows are restored before m2 is deleted, so the ids below show what remains in
        // the full list, in order.
        view.lookAllChat();
        view.delChatMsgById("m2");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> ids = new ArrayList<>();
        for (Object o : adapter.getData()) {
            // Each adapter entry is a MultipleItemEntity that holds its bean under the "item"
            // field.
            ids.add(((ChatShowBean) ((MultipleItemEntity) o).getField("item")).getId());
        }
        assertEquals("[m1, m3, m4]", ids.toString());
    }

    @Test
    public void deletesTheRightRowAfterOldMessagesAreTrimmed() {
        // Messages m0 through m5000 are added. The assertions expect 4000 rows, running from m1001
        // to m5000 with m2000 at index 999 (2000 − 1001), so m1000 is gone and no other row was
        // removed in its place.
        ChatShowView view = viewWithMessages(5001);
        view.delChatMsgById("m1000");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = view.findViewById(R.id.chat_recyclerview);
        List<?> rows = ((MutipleRecyclerAdapter) list.getAdapter()).getData();
        assertEquals(4000, rows.size());
        assertEquals("m1001", ((ChatShowBean) ((MultipleItemEntity) rows.get(0)).getField("item")).getId());
        assertEquals("m2000", ((ChatShowBean) ((MultipleItemEntity) rows.get(999)).getField("item")).getId());
    }

    @Test
    public void jumpsToTheFirstMessage() {
        ChatShowView view = viewWithMessages(40);
        RecyclerView list = view.findViewById(R.id.chat_recyclerview);
        // Scrolling to the bottom and laying out first moves the list away from the top, so that
        // the jump to m0 has to bring position 0 back into view.
        view.scrollToBottom();
        layOut(view);
        view.scrollToChatById("m0");
        layOut(view);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    // A chat list holding count students' messages, m0 first.
    private static ChatShowView viewWithMessages(int count) {
        ChatShowView view = new ChatShowView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        for (int i = 0; i < count; i++) {
            ChatShowBean bean = new ChatShowBean("u" + i, "阿青", 0, msg("第" + i + "条", 1), false, 0, true);
            bean.setId("m" + i);
            view.addChat(bean);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static void layOut(View view) {
        // Exact sizes give the layout manager a finite viewport, and LinearLayoutManager only
        // applies pending scrolls when it lays out.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 600);
    }
}
