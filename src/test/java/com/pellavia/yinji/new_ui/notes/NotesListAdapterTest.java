/*
 * Binds one note row of NotesListAdapter off-screen and checks what the list type and the counts
 * make it show. The bind helper builds an adapter holding a single note. It then creates the
 * holder for position 0 inside a bare FrameLayout parent, binds it and returns the row view for
 * the assertions.
 */
package com.pellavia.yinji.new_ui.notes;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pellavia.yinji.R;
import com.pellavia.yinji.new_beans.NoteDetailData;
import com.pellavia.yinji.new_enum.NoteListType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesListAdapterTest {

    private View bind(int noteListType, int likeNumber, int favoritesNumber) {
        Context context = RuntimeEnvironment.getApplication();
        // The item layout is inflated from the application context, so the app theme is set on it
        // first.
        context.setTheme(R.style.AppTheme);
        NotesListAdapter adapter = new NotesListAdapter(context, noteListType);
        List<NoteDetailData> notes = new ArrayList<>();
        // Only the list type and the like and favourite counts vary between tests; every other
        // field of the note is fixed.
        notes.add(new NoteDetailData("1", "u", "name", null, null, 1L, null, null, 1L, 1L, "note",
                favoritesNumber, likeNumber, 0L, false, true, false));
        adapter.setNewData(notes);
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView;
    }

    @Test
    public void otherNotesHideDetailsAndCapCountsAt999() {
        // 1200 likes is over 999 and shows as 999+, while 998 favourites is under the cap and
        // shows unchanged.
        View row = bind(NoteListType.OTHER.getType(), 1200, 998);
        assertEquals(View.GONE, row.findViewById(R.id.detail_lay).getVisibility());
        assertEquals("999+", ((TextView) row.findViewById(R.id.zan)).getText().toString());
        assertEquals("998", ((TextView) row.findViewById(R.id.collect_num)).getText().toString());
    }

    @Test
    public void myNotesShowDetails() {
        View row = bind(NoteListType.MINE.getType(), 1, 1);
        // With the MINE type the detail_lay area is visible, the reverse of the OTHER case above.
        assertEquals(View.VISIBLE, row.findViewById(R.id.detail_lay).getVisibility());
    }
}
