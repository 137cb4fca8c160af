/*
 * Lists memo items, each row showing its update time and its event text, with empty text for
 * either when it is null.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ab.util.AbDateUtil;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.MemoItem;

public class MemoAdapter extends ListDataAdapter<MemoItem> {
    public MemoAdapter(Context context) {
        super(context);
    }

    private class ViewHolder {
        public TextView dateView;
        public TextView contentView;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_memo_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.memo_date);
            viewHolder.contentView = (TextView) convertView.findViewById(R.id.memo_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MemoItem data = getItem(position);
        // The pattern gives date then 24-hour time to the minute, so five past two in the
        // afternoon shows as 14:05 after the date.
        viewHolder.dateView.setText(data.getUpdatedAt() != null ?
                AbDateUtil.getStringByFormat(data.getUpdatedAt(), "yyyy-MM-dd HH:mm") : "");
        viewHolder.contentView.setText(data.getEvent() != null ? data.getEvent() : "");
        return convertView;
    }
}
