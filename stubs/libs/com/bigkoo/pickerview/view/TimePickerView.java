// Stand-in for Android-PickerView TimePickerView: a date picker dialog that reports the picked date.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The date the picker opens on. */
    public void setDate(Calendar date) {
        this.date = date;
    }

    public void show() {
        // Uses the platform DatePickerDialog, not the library's wheel picker, so only a day is
        // picked and its Date is local midnight.
        final DatePickerDialog dialog = new DatePickerDialog(context, null,
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, dayOfMonth);
                date = picked;
                if (listener != null) listener.onTimeSelect(picked.getTime(), view);
            }
        });
        dialog.show();
    }
}
