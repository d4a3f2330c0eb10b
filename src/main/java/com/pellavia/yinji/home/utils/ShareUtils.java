/*
 * Static helpers that wrap text or web content into ShareContent and pass it to the SocialManager
 * singleton, with null as the last argument. The SharePlatform2 overload maps onto SocialPlatform
 * by constant name.
 */
package com.pellavia.yinji.home.utils;

import android.app.Activity;

import com.pellavia.yinji.social.SocialManager;

import share.ShareContent;
import share.ShareImage;
import share.SharePlatform2;
import share.SocialPlatform;

/**
 * Shares a card image with its text, a text, or a web page to a social platform through
 * SocialManager.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    public static void share(Activity activity, String text, ShareImage image, SharePlatform2 platform) {
        // valueOf needs a SocialPlatform constant with exactly the same name; otherwise it throws
        // IllegalArgumentException.
        shareText(activity, text, image, SocialPlatform.valueOf(platform.name()));
    }

    public static void shareText(Activity activity, String text, ShareImage image, SocialPlatform platform) {
        // The text and image are packed as ShareContent.ofLink, not as a plain text share.
        SocialManager.getInstance().share(activity, platform, ShareContent.ofLink(text, image), null);
    }

    public static void shareWeb(Activity activity, String url, String title, String description,
                                ShareImage image, SocialPlatform platform) {
        SocialManager.getInstance().share(activity, platform,
                ShareContent.ofWebPage(title, description, url, image), null);
    }
}
