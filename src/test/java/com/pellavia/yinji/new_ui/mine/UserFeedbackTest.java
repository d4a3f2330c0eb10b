/*
 * Walks the feedback screen end to end against the in-process server, opening it from the Mine
 * tab. Sending without a problem type is refused; a type is then picked from the dialog list and a
 * picture supplied through a faked album result. After sending, the test reads the newest feedback
 * from the shared store. ServerSession.awaitMain holds each step until the server reply or upload
 * it depends on has landed. Native graphics mode lets the test draw and encode a real PNG for the
 * upload.
 */
package com.pellavia.yinji.new_ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.mine.user_feedback.UserFeedbackAct;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import yinjiserver.Store;

/**
 * Mine → 反馈: a problem type is required, a picture from the album is uploaded, and the feedback
 * reaches the store with its tag, text and picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class UserFeedbackTest {

    @Test
    public void sendsFeedbackWithATagAndAPicture() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000010");
        // Granted before the feedback screen opens, so no permission request stands between
        // tapping the album entry and the pick Intent the test reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = MineTab.openMine();
        // tapText yields what MineTab.build turns into the started UserFeedbackAct. The wait then
        // holds until the type label's placeholder text shows.
        UserFeedbackAct feedback = MineTab.build(MineTab.tapText(main, "反馈"));
        ServerSession.awaitMain(() -> MineTab.shows(feedback, "点击选择问题类型"));

        ((EditText) feedback.findViewById(R.id.etCommitTask)).setText("播放页偶尔黑屏");
        // Text alone is not enough: with no type chosen, sending stops with the toast checked
        // next.
        MineTab.tap(feedback.findViewById(R.id.tvCommitQuestion));
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());

        MineTab.tap(feedback.findViewById(R.id.tvQuesLabel));
        ListView tags = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item index 1 is the second entry of the dialog list. Its label 课程内容 shows on the screen,
        // and the store later records its id as ft2.
        shadowOf(tags).performItemClick(1);
        assertTrue(MineTab.shows(feedback, "课程内容"));

        MineTab.tap(feedback.findViewById(R.id.ivAddPic));
        View album = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album);
        assertEquals(PixelFormat.OPAQUE, ((View) album.getParent()).getBackground().getOpacity()); // its card hides 提交 below
        MineTab.tap(album);
        // The album entry starts an ACTION_PICK for a result, and the test answers that same
        // request below.
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(feedback.getCacheDir(), "screen.png");
        // A 40 by 30 solid blue bitmap is written as PNG into the screen's cache dir, and its file
        // Uri is returned as the picked picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // ivDelete exists only once the picture has been added to the form, so its presence shows
        // the result was handled.
        ServerSession.awaitMain(() -> feedback.findViewById(R.id.ivDelete) != null);

        MineTab.tap(feedback.findViewById(R.id.tvCommitQuestion));
        ServerSession.awaitMain(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest feedback is the last in the list. An image URL that is also a key in
        // ossObjects shows the sent picture points at an uploaded object.
        Store.Feedback sent = store.feedbacks.get(store.feedbacks.size() - 1);
        assertEquals(user.id, sent.userId);
        assertEquals("ft2", sent.tagId);
        assertEquals("播放页偶尔黑屏", sent.content);
        assertEquals(1, sent.imgUrls.size());
        assertTrue(store.ossObjects.containsKey(sent.imgUrls.get(0)));
    }
}
