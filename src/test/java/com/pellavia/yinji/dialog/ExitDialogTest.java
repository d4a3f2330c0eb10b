/*
 * Shows ExitDialog over a plain activity and checks that confirm calls the exit callback once
 * without closing the dialog, while cancel closes it and does not call it again.
 */
package com.pellavia.yinji.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pellavia.yinji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    @Test
    public void confirmReportsExitAndCancelOnlyCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger exits = new AtomicInteger();
        ExitDialog dialog = new ExitDialog(activity, exits::incrementAndGet);
        dialog.show();
        dialog.findViewById(R.id.confirm_exit).performClick();
        assertEquals(1, exits.get());
        // The dialog is still showing after confirm; the callback here only counts, so nothing
        // else closes it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel_exit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, exits.get());
    }
}
