/*
 * Common start surface that lets navigation code launch activities from an Activity, Fragment or
 * Context alike.
 */
package navigation;

import android.content.Context;
import android.content.Intent;

public interface IntentLauncher {
    void startActivityForResult(Intent intent, int requestCode);

    Context getContext();

    void startActivity(Intent intent);
}
