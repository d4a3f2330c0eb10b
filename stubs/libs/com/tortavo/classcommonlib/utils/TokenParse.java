// Stand-in for the live SDK's TokenParse (com.tortavo.classcommonlib.utils, not in the tree), which
// reads the user and live ids out of the vendor's room token. The vendor's token format is not in
// the tree; the tokens here are the replacement server's, "qx-<live id>-<user id>"
// (LearningEndpoints), and those are read. Any other token gives "".
package com.tortavo.classcommonlib.utils;

public class TokenParse {
    private static final String PREFIX = "qx-";

    public static String getUserId(String token) {
        int last = lastDash(token);
        return last < 0 ? "" : token.substring(last + 1);
    }

    public static String getLiveId(String token) {
        int last = lastDash(token);
        return last < 0 ? "" : token.substring(PREFIX.length(), last);
    }

    private static int lastDash(String token) {
        if (token == null || !token.startsWith(PREFIX)) {
            return -1;
        }
        int last = token.lastIndexOf('-');
        return last < PREFIX.length() ? -1 : last;
    }
}
