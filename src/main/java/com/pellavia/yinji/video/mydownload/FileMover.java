/*
 * Moves a finished download to a new location and then runs a follow-up action, renaming the file
 * back if that action returns false or throws. DownloadTasksManager uses it so a moved file and
 * its rewritten database record change together.
 */
package com.pellavia.yinji.video.mydownload;

import java.io.File;

final class FileMover {
    interface MoveAction {
        boolean execute();
    }

    static boolean moveWithRollback(File sourceFile, File targetFile, MoveAction action) {
        boolean moved = false;
        // A ".temp" sibling marks an unfinished download, so nothing is moved.
        if (new File(sourceFile.getPath() + ".temp").exists()) {
            return false;
        }

        File targetParent = targetFile.getParentFile();
        if (targetParent == null || (!targetParent.isDirectory() && !targetParent.mkdirs())) {
            return false;
        }

        // A missing source still lets the action run, so the record can be rewritten; with moved
        // left false, no rollback happens.
        if (sourceFile.exists()) {
            if (!sourceFile.isFile() || targetFile.exists() || !sourceFile.renameTo(targetFile)) {
                return false;
            }
            moved = true;
        }

        boolean executed = false;
        try {
            executed = action.execute();
            return executed;
        } finally {
            // The rollback also runs when execute throws, and the exception then continues to the
            // caller.
            if (!executed && moved) {
                // Keep the downloaded file and its database record reachable together.
                targetFile.renameTo(sourceFile);
            }
        }
    }
}
