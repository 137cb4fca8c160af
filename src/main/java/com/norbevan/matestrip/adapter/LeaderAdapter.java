/*
 * Shows each leader as a row with an avatar, nickname, authentication label, mood line and trip
 * count, followed by a strip of history-trip thumbnails. The strip's slot count is fixed per
 * inflated row from the screen width. Each bind fills as many slots as there are history trips, up
 * to that count, and clears the rest. Tapping a filled slot passes that trip's id to the
 * OnLeaderClickListener given at construction. Images load through the application's shared
 * Picasso instance with rounded transformations held in the ViewHolder.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbAppUtil;
import com.squareup.picasso.Transformation;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.HistoryTrip;
import com.norbevan.matestrip.bean.Leader;
import com.norbevan.matestrip.view.RoundedTransformationBuilder;

import java.util.List;

public class LeaderAdapter extends ListDataAdapter<Leader<HistoryTrip>> {
    private OnLeaderClickListener listener;

    public LeaderAdapter(Context context, OnLeaderClickListener listener) {
        super(context);
        this.listener = listener;
    }

    private class ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView levelView;
        private TextView moodView;
        private TextView lineNumView;
        private LinearLayout lineLayout;
        /**
         * Number of thumbnail slots created at inflation; later binds never add or remove slots.
         */
        private int lineCount;
        public Transformation avatarTransform;
        public Transformation historyTransform;
    }

    public interface OnLeaderClickListener {
        public void onLeaderClick(long trip);
    }

    private class LeaderClickListener implements View.OnClickListener {
        private long tripId;

        public LeaderClickListener(long tripId) {
            this.tripId = tripId;
        }

        @Override
        public void onClick(View v) {
            if (LeaderAdapter.this.listener != null) {
                LeaderAdapter.this.listener.onLeaderClick(tripId);
            }
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        DisplayMetrics display;
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_leader_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.leader_icon);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.leader_name);
            viewHolder.levelView = (TextView) convertView.findViewById(R.id.leader_level);
            viewHolder.moodView = (TextView) convertView.findViewById(R.id.leader_mood);
            viewHolder.lineNumView = (TextView) convertView.findViewById(R.id.leader_line_num);
            viewHolder.lineLayout = (LinearLayout) convertView.findViewById(R.id.leader_line);
            display = AbAppUtil.getDisplayMetrics(parent.getContext());
            // Integer division by 200, e.g. 1080 px wide gives 5 slots, 719 gives 3, and under 200
            // gives none.
            viewHolder.lineCount = display.widthPixels / (100 + 100);

            for (int i = 0; i < viewHolder.lineCount; i++) {
                ImageView imageView = new ImageView(parent.getContext());
                // Screens at least 720 px wide get 170 px square slots with 20 px right padding,
                // narrower ones 60 px with 10. For example, 1080 px gives 5 × 170 = 850 px of
                // slots.
                int actualWidth = (display.widthPixels >= 720) ? 170 : 60;
                imageView.setPadding(10, 10, (display.widthPixels >= 720) ? 20 : 10, 10);
                viewHolder.lineLayout.addView(imageView, new ViewGroup.LayoutParams(
                        actualWidth,
                        actualWidth
                ));
            }

            // Both transformations are built once per row and reused for every load into that row.
            viewHolder.avatarTransform = new RoundedTransformationBuilder()
                    .borderColor(Color.WHITE)
                    .borderWidthDp(5)
                    .cornerRadiusDp(65)
                    .oval(false)
                    .build();

            viewHolder.historyTransform = new RoundedTransformationBuilder()
                    .borderColor(Color.WHITE)
                    .borderWidthDp(0.5f)
                    .cornerRadiusDp(40)
                    .oval(false)
                    .build();

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Leader data = getItem(position);

        WApplication application = (WApplication) context.getApplicationContext();
        // The leader's avatar path is appended to the fixed server prefix. The placeholder and the
        // error image are both the default user drawable, and the load is resized to 200 × 200 and
        // center-cropped before rounding.
        application.picasso.load("https://api.tripservice.example:443" + data.getAvatar())
                .placeholder(R.drawable.user)
                .error(R.drawable.user)
                .resize(200, 200)
                .centerCrop()
                .transform(viewHolder.avatarTransform)
                .into(viewHolder.iconView);

        viewHolder.nameView.setText(data.getNickName() != null ? data.getNickName() : "");
        // Auth value 2 gets one label; any other value gets the other.
        if (data.getAuth() == 2) {
            viewHolder.levelView.setText("认证领队");
        } else {
            viewHolder.levelView.setText("未认证领队");
        }
        viewHolder.moodView.setText(data.getTalk() != null ? data.getTalk() : "此人很懒，没有写心情");
        // The count shown comes from getTripNumber(), apart from how many history trips are listed
        // in the strip.
        viewHolder.lineNumView.setText("历史线路 " + data.getTripNumber());

        if (data.getHistoryTrips().size() > 0) {
            List<HistoryTrip> historyTrips = data.getHistoryTrips();
            // For example, 5 slots and 3 trips load slots 0–2, and the loop below clears 3–4. With
            // 7 trips, only the first 5 are shown and the clearing loop does not run.
            int actuaLineCount = viewHolder.lineCount > historyTrips.size() ?
                    historyTrips.size() : viewHolder.lineCount;
            for (int i = 0; i < actuaLineCount; i++) {
                HistoryTrip historyTrip = historyTrips.get(i);
                ImageView imageView = (ImageView) viewHolder.lineLayout.getChildAt(i);
                application.picasso.load("https://api.tripservice.example:443" + historyTrip.getAvatar())
                        .centerCrop()
                        .resize(100, 100)
                        .transform(viewHolder.historyTransform)
                        .into(imageView);
                // A fresh click listener carrying this trip's id replaces the slot's previous one
                // on every bind.
                viewHolder.lineLayout.getChildAt(i).setOnClickListener(
                        new LeaderClickListener(historyTrip.getId())
                );
            }
        }
        // Slots beyond this leader's history trips are emptied, so a recycled row keeps no earlier
        // leader's image or trip.
        for (int i = data.getHistoryTrips().size(); i < viewHolder.lineCount; i++) {
            ImageView imageView = (ImageView) viewHolder.lineLayout.getChildAt(i);
            // Cancelling stops a load still in flight from an earlier bind from landing in a slot
            // that is being emptied.
            application.picasso.cancelRequest(imageView);
            imageView.setImageDrawable(null);
            imageView.setOnClickListener(null);
        }

        return convertView;
    }
}
