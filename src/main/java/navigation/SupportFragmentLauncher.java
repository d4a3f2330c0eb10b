/*
 * Same adapter for androidx fragments. Starts and result requests go through the fragment, so
 * results come back to it.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class SupportFragmentLauncher implements IntentLauncher {

    private Fragment fragment;

    public SupportFragmentLauncher(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment is not attached to a host.
        return fragment.getContext();
    }

    @Override
    public void startActivity(Intent intent) {
        fragment.startActivity(intent);
    }
}
