/*
 * Builds the search bar in code: a one-line field with a suggestion drop-down, followed by a
 * search button. Each edit is reported through onQueryTextChange unless the silent flag is set.
 * The keyboard's search or Enter key, the button and a picked suggestion all submit with an empty
 * type, while startSearch submits with the type it is given. Every submit closes the drop-down and
 * passes on the trimmed text, even when that text is empty.
 */
package com.pellavia.yinji.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The search bar of the search page: a text field with suggestions and a search button. Typing
 * reports each new text; the keyboard's search key, the button or a picked suggestion submit the
 * query. {@link #startSearch} fills in and submits a query of a given search type.
 */
public class MySearchView extends LinearLayout {

    public interface SearchViewListener {
        void onQueryTextChange(String newText);

        /**
         * type is "" for a query the user submitted in this view, and the caller's value for
         * startSearch.
         */
        void onQuerySubmit(String type, String queryText);
    }

    private final AutoCompleteTextView input;
    private SearchViewListener listener;
    /**
     * Set only while startSearch writes the field, so that writing the text is not reported as
     * typing.
     */
    private boolean silent;

    public MySearchView(Context context) {
        this(context, null);
    }

    public MySearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        input = new AutoCompleteTextView(context);
        input.setSingleLine();
        input.setHint("搜索课程");
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Width 0 with weight 1 lets the field take all the width the button leaves.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView search = new TextView(context);
        search.setText("搜索");
        // 12 dp in pixels; at density 3.0 that is 36 px on each side.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        search.setPadding(padding, padding, padding, padding);
        addView(search, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!silent && listener != null) listener.onQueryTextChange(s.toString());
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            // Matches either the soft keyboard's search action or a hardware Enter key.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // A hardware Enter sends both a key-down and a key-up, so only the key-down, or an
                // action with no event, submits; returning true consumes the key-up too.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) submit("");
                return true;
            }
            return false;
        });
        // By the time this listener runs, AutoCompleteTextView has already put the picked
        // suggestion in the field, so that text is the one submitted.
        input.setOnItemClickListener((parent, view, position, id) -> submit(""));
        search.setOnClickListener(v -> submit(""));
    }

    public void setSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }

    public void setAutoCompleteAdapter(ArrayAdapter<String> adapter) {
        input.setAdapter(adapter);
    }

    /** Puts the keyword in the field, without asking for suggestions, and submits it as that type. */
    public void startSearch(String type, String keyword) {
        // setText calls afterTextChanged at once, while the flag is still set, so the listener
        // gets no text change.
        silent = true;
        input.setText(keyword);
        // Moves the cursor behind the keyword.
        input.setSelection(input.getText().length());
        // Setting the text can make the field filter and open its suggestions, so they are closed
        // before the submit.
        input.dismissDropDown();
        silent = false;
        submit(type);
    }

    private void submit(String type) {
        input.dismissDropDown();
        // Trims surrounding blanks; a query that is all blanks is submitted as "".
        if (listener != null) listener.onQuerySubmit(type, input.getText().toString().trim());
    }
}
