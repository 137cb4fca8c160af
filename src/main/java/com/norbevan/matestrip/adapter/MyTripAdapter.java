/*
 * Lists trips as rows with a cover image, a process label, title, start date, day count, cost and
 * place. An operation flag appears only when the adapter was built with mode 3. Image size is
 * computed once per inflated row from the screen width and cached in its ViewHolder, and every
 * image load is resized to those dimensions. The trip's process value is matched against
 * Trip.PROCESS ordinals to choose the label.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbAppUtil;
import com.ab.util.AbDateUtil;
import com.squareup.picasso.Transformation;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Trip;
import com.norbevan.matestrip.view.RoundedTransformationBuilder;

public class MyTripAdapter extends ListDataAdapter<Trip> {
    /**
     * Only the value 3 has an effect, showing the operation flag; any other value hides it.
     */
    private int mode;

    public MyTripAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    private class ViewHolder {
        public int itemWidth;
        public int itemHeight;
        public ImageView imageView;
        public TextView stateView;
        public TextView titleView;
        public TextView daysView;
        public TextView addressView;
        public TextView costView;
        public TextView startDateView;
        public TextView flagView;
        public Transformation imageTransform;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_my_trip_list_item, parent, false);
            viewHolder = new ViewHolder();
            // A third of the screen width, with height two thirds of that, truncated to int. For
            // example, 1080 px gives 360 × 240.
            viewHolder.itemWidth = AbAppUtil.getDisplayMetrics(parent.getContext()).widthPixels / 3;
            viewHolder.itemHeight = (int) (viewHolder.itemWidth / 3.0F * 2);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.my_trip_list_item_img);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.my_trip_list_item_title);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.my_trip_list_item_info_address);
            viewHolder.daysView = (TextView) convertView.findViewById(R.id.my_trip_list_item_info_days);
            viewHolder.costView = (TextView) convertView.findViewById(R.id.my_trip_list_item_info_money);
            viewHolder.stateView = (TextView) convertView.findViewById(R.id.my_trip_list_item_state);
            viewHolder.startDateView = (TextView) convertView.findViewById(R.id.my_trip_list_item_info_date);
            viewHolder.flagView = (TextView) convertView.findViewById(R.id.my_trip_list_item_info_flag);

            // The params object is edited in place before the row is first laid out, so the image
            // view takes the computed size.
            ViewGroup.LayoutParams params = viewHolder.imageView.getLayoutParams();
            params.width = viewHolder.itemWidth;
            params.height = viewHolder.itemHeight;

            // Each of the four corner indices, 0 to 3, gets a 5 dp radius.
            viewHolder.imageTransform = new RoundedTransformationBuilder()
                    .borderColor(Color.WHITE)
                    .borderWidthDp(0.5f)
                    .cornerRadiusDp(3, 5.0f)
                    .cornerRadiusDp(2, 5.0f)
                    .cornerRadiusDp(0, 5.0f)
                    .cornerRadiusDp(1, 5.0f)
                    .oval(false)
                    .build();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Trip data = getItem(position);

        WApplication application = (WApplication) context.getApplicationContext();
        // The cover path is appended to the fixed server prefix and resized to the cached row
        // dimensions. The same default drawable serves as both placeholder and error image.
        application.picasso.load("https://api.tripservice.example:443" + data.getAvatar())
                .resize(viewHolder.itemWidth, viewHolder.itemHeight)
                .placeholder(R.drawable.img_top_default)
                .error(R.drawable.img_top_default)
                .transform(viewHolder.imageTransform)
                .into(viewHolder.imageView);

        // Cleared first so a recycled row whose trip has a null or unmatched process shows no
        // label.
        viewHolder.stateView.setText("");
        if (data.getProcess() != null) {
            if (data.getProcess() == Trip.PROCESS.DRAFT.ordinal()) {
                viewHolder.stateView.setText("编辑中");
            } else if (data.getProcess() == Trip.PROCESS.SUBMITTED.ordinal()) {
                viewHolder.stateView.setText("审核中");
            } else if (data.getProcess() == Trip.PROCESS.REJECTED.ordinal()) {
                viewHolder.stateView.setText("被驳回");
            } else if (data.getProcess() == Trip.PROCESS.ENROLLING.ordinal()) {
                viewHolder.stateView.setText("报名中");
            } else if (data.getProcess() == Trip.PROCESS.ENROLLINGOVER.ordinal()) {
                viewHolder.stateView.setText("待出发");
            } else if (data.getProcess() == Trip.PROCESS.TRACELLING.ordinal()) {
                viewHolder.stateView.setText("旅行中");
            } else if (data.getProcess() == Trip.PROCESS.RATING.ordinal()) {
                viewHolder.stateView.setText("待评价");
            } else if (data.getProcess() == Trip.PROCESS.COMPLETED.ordinal()) {
                viewHolder.stateView.setText("已结束");
            }
        }

        if (3 == mode) {
            // Operation 2 gets one label; any other value gets the other.
            viewHolder.flagView.setText(2 == data.getOperation() ? "发布线路" : "参加线路");
            viewHolder.flagView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.flagView.setVisibility(View.GONE);
        }

        viewHolder.titleView.setText(data.getTitle() != null ? data.getTitle() : "");
        viewHolder.startDateView.setText(data.getStartTime() != null ?
                AbDateUtil.getStringByFormat(data.getStartTime(), "yyyy年MM月dd日") : "");
        // The day count is AbDateUtil.getOffectDay(end, start) plus one, e.g. an offset of 2 shows
        // 3天. A missing start or end shows 0天.
        viewHolder.daysView.setText(data.getEndTime() != null && data.getStartTime() != null ?
                (AbDateUtil.getOffectDay(data.getEndTime().getTime(), data.getStartTime().getTime()) + 1) + "天" : "0天");
        // A null cost shows 0; otherwise the value's string form is shown.
        viewHolder.costView.setText(data.getCost() != null ? data.getCost() + "" : "0");
        viewHolder.addressView.setText(data.getPlace() != null ? data.getPlace() : "");
        return convertView;
    }
}
