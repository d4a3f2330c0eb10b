/*
 * Parent of BaseAppCompatActivity that meets LoadingListener with empty onShow and onHide, so
 * subclasses override only the ones they need; onCreate only delegates to its parent.
 */
package com.pellavia.yinji.global;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import loading.LoadingListener;

public abstract class BaseLoadingActivity extends AppCompatActivity implements LoadingListener {

    @Override
    public void onShow() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHide() {

    }
}
