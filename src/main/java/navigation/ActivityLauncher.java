/*
 * Adapts an Activity to IntentLauncher, so navigation code can start screens without knowing its
 * host. Every call forwards to the wrapped Activity, which also serves as the Context.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityLauncher implements IntentLauncher {

    private Activity activity;

    public ActivityLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

}
