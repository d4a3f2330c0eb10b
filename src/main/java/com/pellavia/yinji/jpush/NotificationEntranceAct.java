/*
 * Activity with no screen of its own: onCreate runs the base setup and then calls finish, so it
 * closes as soon as it starts.
 */
package com.pellavia.yinji.jpush;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

//通知跳转入口
public class NotificationEntranceAct extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();//关闭
    }
}
