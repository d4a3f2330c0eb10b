/*
 * Signs a user in, grants the storage and media permissions and goes Mine header →
 * PersonCentActivity → ic_photo → album. The test answers the album pick with a 120×80 red PNG
 * written to the cache directory, builds the UCropActivity the app starts next and feeds its
 * result back. It then waits until the store's user has an avatar URL under /oss/ with a stored
 * object. Last, it waits until both the profile head and the Mine tab's photo show red at their
 * centre. Native graphics mode is used so that bitmaps hold real pixels for that check.
 */
package com.pellavia.yinji.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.pellavia.yinji.AppStartTest;
import com.pellavia.yinji.MainActivity;
import com.pellavia.yinji.R;
import com.pellavia.yinji.http.ServerSession;
import com.pellavia.yinji.new_ui.mine.MineTab;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import yinjiserver.Store;

/**
 * Mine header → personal info → photo: an album picture is cropped, uploaded through a presigned
 * URL and becomes the user's avatar in the store, shown (served back) on the profile and the Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppStartTest.RealTabHost.class, AppStartTest.RealTabSpec.class})
public class AvatarTest {

    @Test
    public void uploadsTheCroppedAlbumPictureAsTheAvatar() throws Exception {
        Store store = ServerSession.server().store();
        Store.User user = MineTab.signIn("13916000014");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = MineTab.openMine();
        // Waits until the Mine tab shows the user's profile; the same tab's photo is checked for
        // the new avatar at the end.
        ServerSession.awaitMain(() -> MineTab.shows(main, user.nickname));
        PersonCentActivity person = MineTab.build(MineTab.tapId(main, R.id.rlHeaderContainer));

        MineTab.tap(person.findViewById(R.id.ic_photo));
        View album = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album);
        assertEquals(PixelFormat.OPAQUE, ((View) album.getParent()).getBackground().getOpacity()); // its card hides 退出登录 below
        MineTab.tap(album);
        // The album request is started for a result, so its intent is kept to answer it below.
        Intent pick = shadowOf(person).getNextStartedActivityForResult().intent;
        File photo = new File(person.getCacheDir(), "album.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the red file back as the album's result, after which the app starts the cropper.
        shadowOf(person).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = shadowOf(person).getNextStartedActivityForResult();
        UCropActivity cropper = MineTab.build(crop.intent);
        // The cropper built from the app's intent sets its own result code and intent, and these
        // go back to the profile screen as the crop request's answer.
        shadowOf(person).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The URL on the store's user must start with /oss/, and the next line checks an object
        // was stored under that same key.
        ServerSession.awaitMain(() -> user.avatarUrl != null && user.avatarUrl.startsWith("/oss/"));
        assertTrue(store.ossObjects.containsKey(user.avatarUrl));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        ServerSession.awaitMain(() -> red(person.ivHead) && red(main.findViewById(R.id.iv_photo)));
    }

    /** Whether the image shown has the album picture's red at its centre. */
    private static boolean red(ImageView view) {
        // Returns false for any other drawable or none, so the wait keeps looping until a bitmap
        // is shown.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Samples the centre pixel, e.g. (60, 40) for a 120×80 bitmap. The thresholds accept
        // near-red so that small shifts from cropping and scaling still pass.
        int centre = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60;
    }
}
