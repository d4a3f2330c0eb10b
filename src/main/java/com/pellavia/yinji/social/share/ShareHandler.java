/*
 * Contract for a platform share backend: check availability, start a share with a callback, and
 * pass on activity results, returning true when the handler used them.
 */
package com.pellavia.yinji.social.share;

import android.app.Activity;
import android.content.Intent;

import com.pellavia.yinji.social.ShareCallback;

public interface ShareHandler {

    boolean isAvailable(Activity activity);

    void share(
            Activity activity,
            share.SocialPlatform platform,
            share.ShareContent content,
            ShareCallback listener
    );

    boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
