// Stand-in for the live SDK's ToolUtils (com.tortavo.classcommonlib.utils, not in the tree): the folder
// that downloaded playbacks are kept in, one sub-folder per play id (ends with a separator).
package com.tortavo.classcommonlib.utils;

import android.content.Context;

import java.io.File;

public class ToolUtils {

    public static String getDownPlayPath(Context context) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(root, "qxcplay").getPath() + File.separator;
    }
}
