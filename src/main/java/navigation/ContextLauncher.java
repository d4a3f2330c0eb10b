/*
 * Adapts any Context to IntentLauncher, forwarding each start to that Context.
 */
package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ContextLauncher implements IntentLauncher {

    private Context context;

    public ContextLauncher(Context context) {
        this.context = context;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only an Activity can deliver a result. Any other Context starts the intent plainly, so
        // requestCode is dropped and no result comes back.
        if (context instanceof Activity) {
            ((Activity)context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startActivity(Intent intent) {
        context.startActivity(intent);
    }
}
