/*
 * Helpers for reading a six-digit verification code from recent text messages, plus a countdown
 * timer with abstract callbacks. SmsObserver saves its context in a static field when constructed
 * and calls onSmsChanged on each content change. readVerificationCode uses that saved context, so
 * an observer must exist before it is called.
 */
package com.pellavia.yinji.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsUtils {
    private static Uri smsUri = Uri.parse("content://sms/");
    private static Context appContext;

    public static abstract class SmsObserver extends ContentObserver {
        public SmsObserver(Context context, Handler handler) {
            super(handler);
            appContext = context;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            onSmsChanged();
        }

        public abstract void onSmsChanged();
    }


    public static String readVerificationCode() {
        ContentResolver cr = appContext.getContentResolver();
        String[] projection = new String[]{"body", "address", "person"};
        // Keeps messages from the last ten minutes (10 * 60 * 1000 = 600000 ms), and the query
        // sorts them newest first.
        String searchBody = " date >  " + (System.currentTimeMillis() - 10 * 60 * 1000);
        Cursor cur = cr.query(smsUri, projection, searchBody, null, "date desc");
        if (null == cur) {
            return "";
        }
        String number = "";
        // Only the newest message is examined. The result is "" when the cursor is null, no
        // message matches, or its body has no run of six digits.
        if (cur.moveToNext()) {
            String body = cur.getString(cur.getColumnIndex("body"));
            // Takes the first run of six digits, so words of the text are passed over; a longer
            // run such as 12345678 gives 123456.
            Pattern pattern = Pattern.compile("[0-9]{6}");//正则表达式，用于从短信内容中提取6位数字验证码
            Matcher matcher = pattern.matcher(body);
            if (matcher.find()) {
                number = matcher.group().substring(0, 6);
            }
        }
        cur.close();
        return number;
    }

    public static abstract class SmsCountdownTimer extends CountDownTimer {
        public SmsCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Both overrides just forward to the abstract methods, so subclasses implement
            // onCountdownFinish and onCountdownTick.
            onCountdownFinish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            onCountdownTick(millisUntilFinished);
        }

        public abstract void onCountdownFinish();
        public abstract void onCountdownTick(long tick);
    }
}
