/*
 * Shows a day's list as single-line white text rows built in code. An item is either a title row
 * showing its title name, or an entry showing the title of the Food, Scenic, Hotel, ActionOther or
 * Traffic object it holds. The object's getObjectType() value is compared with MatestripType
 * ordinals to choose the class to cast to. Any value matching none of the first four is cast to
 * Traffic.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.ActionOther;
import com.norbevan.matestrip.bean.DayListItem;
import com.norbevan.matestrip.bean.Food;
import com.norbevan.matestrip.bean.Hotel;
import com.norbevan.matestrip.bean.MatestripType;
import com.norbevan.matestrip.bean.Scenic;
import com.norbevan.matestrip.bean.Traffic;

public class DayListAdapter extends ListDataAdapter<DayListItem> {
    public DayListAdapter(Context context) {
        super(context);
    }

    private class ViewHolder {
        public TextView textView;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // No layout resource is used: each recycled row is a LinearLayout holding one
            // TextView, built once and reused.
            convertView = new LinearLayout(parent.getContext());
            viewHolder.textView = new TextView(parent.getContext());
            ((LinearLayout) convertView).addView(viewHolder.textView);
            viewHolder.textView.setTextColor(Color.WHITE);
            // The single-argument setTextSize takes scaled-pixel (sp) units.
            viewHolder.textView.setTextSize(15);
            viewHolder.textView.setSingleLine(true);
            viewHolder.textView.setEllipsize(TextUtils.TruncateAt.END);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        DayListItem data = getItem(position);

        if (!data.isTitle()) {
            // Entries are indented by 50 px against 20 px for titles. Padding is set in both
            // branches because a recycled row may come from the other kind.
            viewHolder.textView.setPadding(50, 20, 10, 20);
            if (data.getDayBase() != null) {
                // The cast is chosen by the type code alone, so the held object's class has to
                // match the type it reports.
                if (data.getDayBase().getObjectType() == MatestripType.FOOD.ordinal()) {
                    Food dayFood = (Food) data.getDayBase();
                    viewHolder.textView.setText(dayFood.getTitle());
                } else if (data.getDayBase().getObjectType() == MatestripType.SCENIC.ordinal()) {
                    Scenic dayScenic = (Scenic) data.getDayBase();
                    viewHolder.textView.setText(dayScenic.getTitle());
                } else if (data.getDayBase().getObjectType() == MatestripType.HOTEL.ordinal()) {
                    Hotel dayHotel = (Hotel) data.getDayBase();
                    viewHolder.textView.setText(dayHotel.getTitle());
                } else if (data.getDayBase().getObjectType() == MatestripType.ACTION_OTHER.ordinal()) {
                    ActionOther dayActionOther = (ActionOther) data.getDayBase();
                    viewHolder.textView.setText(dayActionOther.getTitle());
                } else {
                    Traffic dayTraffic = (Traffic) data.getDayBase();
                    viewHolder.textView.setText(dayTraffic.getTitle());
                }
            } else {
                // A missing object gives blank text so no earlier entry's title remains on a
                // recycled row.
                viewHolder.textView.setText("");
            }
        } else {
            viewHolder.textView.setPadding(20, 20, 10, 20);
            viewHolder.textView.setText(data.getTitle_name());
        }
        return convertView;
    }
}
