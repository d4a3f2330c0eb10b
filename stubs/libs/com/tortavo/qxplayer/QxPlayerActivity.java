// Stand-in for the QX (千学) live/playback SDK's player screens (its live room, playback and record
// players and its offline player of a downloaded lesson), whole engines that are not in this tree.
// It decodes and joins nothing: it shows what it was asked to play (entry type, section, name, the
// room token or the local file) so that the app's own code runs to its end and the request can be
// seen. Started by the app's QxPlayLauncher, QxPlayHelper and DownloadPlayerLauncher.
package com.tortavo.qxplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class QxPlayerActivity extends Activity {
    public static final String EXTRA_ENTRY_TYPE = "entryType";
    public static final String EXTRA_SECTION_ID = "sectionId";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_FILE_PATH = "filePath";
    public static final String EXTRA_USER_NAME = "userName";
    public static final String EXTRA_USER_ID = "userId";

    /** An online lesson: entryType live, playback or record, with the room token. */
    public static Intent online(Context context, String sectionId, String entryType, String token,
                                String userName, String userId) {
        return new Intent(context, QxPlayerActivity.class)
                .putExtra(EXTRA_ENTRY_TYPE, entryType)
                .putExtra(EXTRA_SECTION_ID, sectionId)
                .putExtra(EXTRA_TOKEN, token)
                .putExtra(EXTRA_USER_NAME, userName)
                .putExtra(EXTRA_USER_ID, userId);
    }

    /** A downloaded lesson played from its local file. */
    public static Intent offline(Context context, String sectionId, String filePath, String name, String userId) {
        return new Intent(context, QxPlayerActivity.class)
                .putExtra(EXTRA_ENTRY_TYPE, "downloaded")
                .putExtra(EXTRA_SECTION_ID, sectionId)
                .putExtra(EXTRA_FILE_PATH, filePath)
                .putExtra(EXTRA_NAME, name)
                .putExtra(EXTRA_USER_ID, userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String source = in.getStringExtra(EXTRA_FILE_PATH) != null
                ? "文件：" + in.getStringExtra(EXTRA_FILE_PATH)
                : "令牌：" + in.getStringExtra(EXTRA_TOKEN);
        TextView text = new TextView(this);
        text.setId(android.R.id.text1);
        text.setText("播放 " + in.getStringExtra(EXTRA_ENTRY_TYPE) + "\n课节：" + in.getStringExtra(EXTRA_SECTION_ID)
                + (in.getStringExtra(EXTRA_NAME) != null ? "\n" + in.getStringExtra(EXTRA_NAME) : "")
                + "\n" + source);
        setContentView(text);
    }
}
