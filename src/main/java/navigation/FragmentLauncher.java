/*
 * Adapts a platform android.app.Fragment to IntentLauncher. Starts go through the fragment, so
 * results return to the fragment itself.
 */
package navigation;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class FragmentLauncher implements IntentLauncher {

    private Fragment fragment;

    public FragmentLauncher(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext() {
        // getActivity returns null while the fragment is not attached, so this can return null.
        return fragment.getActivity();
    }

    @Override
    public void startActivity(Intent intent) {
        fragment.startActivity(intent);
    }
}
