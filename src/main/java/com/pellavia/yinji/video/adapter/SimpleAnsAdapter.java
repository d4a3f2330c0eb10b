/*
 * Renders answer items, one TextView per row, from the list passed to the constructor. bind
 * concatenates each item's paragraphs into a single SpannableStringBuilder. CONTENT paragraphs are
 * added as plain text, while HYPERLINK paragraphs are added and then covered with a LinkSpan. A
 * movement method is set so the links respond to taps.
 */
package com.pellavia.yinji.video.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pellavia.yinji.R;
import com.pellavia.yinji.global.BaseRecyclerAdapter;
import com.pellavia.yinji.utils.LinkSpan;
import com.pellavia.yinji.video.moudle.AnsEntity;

import java.util.List;

public class SimpleAnsAdapter extends BaseRecyclerAdapter<AnsEntity.ListBean> {
    private LayoutInflater inflater;

    public SimpleAnsAdapter(Context context, List<AnsEntity.ListBean> items) {
        super(context, items);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_simple_ans, parent, false);
        return new SimpleAnsAdapter.ViewHolder(view);
    }



    final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_root)
        LinearLayout llRoot;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position) {
            // Unlike the other adapters, the list itself is not null-checked here, so the list
            // handed to the constructor must be non-null.
            if (items.get(position) == null) {
                return;
            }
            AnsEntity.ListBean dataBean = items.get(position);
            if (dataBean != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                List<AnsEntity.ListBean.ParagraphsBean> paragraphsBeans = dataBean.getParagraphs();
                // A null paragraph list leaves the TextView showing whatever the recycled row
                // held.
                if (paragraphsBeans != null) {
                    for (int i = 0; i < paragraphsBeans.size(); i++) {
                        AnsEntity.ListBean.ParagraphsBean bean = paragraphsBeans.get(i);
                        if (bean != null){
                            String type = bean.getType();
                            // Only CONTENT and HYPERLINK are rendered; any other type, or a null
                            // type, is skipped.
                            if ("CONTENT".equals(type)){
                                builder.append(""+ bean.getContent());
                            }else if ("HYPERLINK".equals(type)) {
                                String content = "" + bean.getContent();
                                String attribute = "" + bean.getAttribute();
                                builder.append("" + bean.getContent());
                                // The span covers just the text appended, measured back from the
                                // end, e.g. 10 existing chars plus "abc" spans 10 to 13.
                                // INCLUSIVE_EXCLUSIVE extends the span over text inserted at its
                                // start but not at its end.
                                builder.setSpan(new LinkSpan(context, attribute), builder.length() - content.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }

                    }
                    // LinkMovementMethod makes the TextView route taps on clickable spans to those
                    // spans.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setText(builder);
                }
            }
        }
    }

}
