/*
 * A fragment that forwards each of its lifecycle callbacks and activity results to the
 * LifecycleDispatcher set on it, always after calling the superclass method. Events that arrive
 * before setDispatcher is called, or after onDestroy clears the dispatcher, are not forwarded. Its
 * two request helpers wait for the fragment to be attached by retrying once after a delay.
 */
package com.pellavia.yinji.new_lifecycle;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SupportActLifeListenerFragment extends Fragment {

    private LifecycleDispatcher dispatcher;

    public void requestPermissionsSafely(String[] permissions,
                                         int requestCode) {
        // When the fragment is not yet added, the request is retried exactly once after 500 ms on
        // a Handler bound to the calling thread's Looper; if the fragment is still not added then,
        // the request is dropped without notice.
        if (!isAdded()){
            // Fragment尚未添加时延迟500ms再请求权限
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded())
                        SupportActLifeListenerFragment.this.requestPermissions(permissions, requestCode);
                }
            },500);
            return;
        }
        if (isAdded()) {
            SupportActLifeListenerFragment.this.requestPermissions(permissions, requestCode);
        }
    }

    public void startActivityForResultSafely(final Intent intent, final int requestCode){
        // Uses the same single 500 ms retry as requestPermissionsSafely; the result later comes
        // back through onActivityResult and reaches listeners via dispatchActivityResult.
        if (!isAdded()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded())
                        SupportActLifeListenerFragment.this.startActivityForResult(intent,requestCode);
                }
            },500);
            return;
        }
        if (isAdded())
            SupportActLifeListenerFragment.this.startActivityForResult(intent,requestCode);
    }

    public LifecycleDispatcher getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(LifecycleDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDispatcher()!=null) getDispatcher().dispatchActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getDispatcher()!=null) getDispatcher().dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getDispatcher()!=null) getDispatcher().dispatchDestroy();
        // Cleared after dispatchDestroy has already removed the non-null listeners, so the
        // fragment no longer holds the dispatcher.
        setDispatcher(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getDispatcher()!=null) getDispatcher().dispatchPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDispatcher()!=null) getDispatcher().dispatchResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDispatcher()!=null) getDispatcher().dispatchStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getDispatcher()!=null) getDispatcher().dispatchStop();
    }

}
