/*
 * Builds CustomDialog through its Builder on a Robolectric activity. The checks are that each
 * button dismisses the dialog and reports which button was pressed, and that a dialog with only a
 * positive button hides the negative one and still dismisses when no listener is given.
 */
package com.pellavia.yinji.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.pellavia.yinji.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

    @Test
    public void eachButtonDismissesThenReportsWhichButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        // One listener serves both buttons and records only the which argument.
        DialogInterface.OnClickListener record = (d, which) -> clicks.add(which);
        CustomDialog dialog = new CustomDialog.Builder(activity).setMessage("m")
                .setPositiveButton("ok", record).setNegativeButton("no", record).create();
        dialog.show();
        dialog.findViewById(R.id.positiveButton).performClick();
        // The click dismissed the dialog, so it is shown again before the second button is
        // clicked.
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.negativeButton).performClick();
        // The list holds Android's button constants in the order of the clicks.
        assertEquals(List.of(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks);
    }

    @Test
    public void singleButtonWithoutListenerOnlyDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialog dialog = new CustomDialog.Builder(activity).setMessage("m")
                .setPositiveButton("ok", null).create();
        dialog.show();
        View positive = dialog.findViewById(R.id.positiveButton);
        assertNotNull(positive);
        assertEquals(View.VISIBLE, positive.getVisibility());
        // No negative button was set, so its view is GONE rather than merely invisible.
        assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());
        positive.performClick();
        assertFalse(dialog.isShowing());
    }
}
