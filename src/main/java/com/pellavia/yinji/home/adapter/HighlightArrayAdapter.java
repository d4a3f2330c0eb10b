/*
 * An ArrayAdapter of plain strings that colours the first match of a search term in each row red.
 * Callers set the term with setHighlightText and then refresh the list so getView paints the rows
 * again.
 */
package com.pellavia.yinji.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class HighlightArrayAdapter extends ArrayAdapter<String> {
    private String highlightText;

    private int layoutResId;

    public HighlightArrayAdapter(Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        // The layout id is kept because getView inflates rows itself instead of using the parent's
        // row creation. That layout must contain a TextView with the id android.R.id.text1.
        layoutResId = resource;
    }

    public void setHighlightText(String text) {
        this.highlightText = text;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        }

        TextView textView = convertView.findViewById(android.R.id.text1);

        String currentText = getItem(position);
        // An empty or null term shows the row unchanged. The match is case-sensitive and covers
        // only the first occurrence: for "abcab" with the term "ab", only characters 0 to 2 are
        // coloured.
        if (!TextUtils.isEmpty(highlightText) && currentText.contains(highlightText)) {
            int start = currentText.indexOf(highlightText);
            int end = start + highlightText.length();

            SpannableString spannableString = new SpannableString(currentText);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F34A3B")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            textView.setText(spannableString);
        } else {
            textView.setText(currentText);
        }

        return convertView;
    }
}
