/*
 * Checks that LoadingDialogController counts its calls: after two show calls the dialog stays up
 * through the first release and goes only after the second.
 */
package com.pellavia.yinji.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogControllerTest {

    @Test
    public void dialogStaysUntilEveryShowIsReleased() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogController controller = LoadingDialogController.create(activity);
        controller.show();
        controller.show();
        assertTrue(controller.isDialogShowing());
        controller.release();
        // One release against two shows leaves one pending, so the dialog is still showing.
        assertTrue(controller.isDialogShowing());
        controller.release();
        assertFalse(controller.isDialogShowing());
    }
}
