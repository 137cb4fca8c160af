/*
 * Shows each Avatar as a round-cornered picture, loaded with the application's Picasso instance,
 * above the Avatar's nickname. Each inflated row builds its views and one Picasso Transformation
 * and keeps them in a GroupUserViewHolder stored as the view tag. Each bind starts a new image
 * load into the cached ImageView and resets the name text.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Transformation;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Avatar;
import com.norbevan.matestrip.view.RoundedTransformationBuilder;

public class GroupUserAdapter extends ListDataAdapter<Avatar> {

    public GroupUserAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        GroupUserViewHolder holder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.view_group_user, parent, false);
            holder = new GroupUserViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.group_user_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.group_user_name);
            // Built once per inflated row and reused on every bind of that row, rather than
            // building a new transformation for each image load.
            holder.transformation = new RoundedTransformationBuilder()
            .borderColor(Color.WHITE)
            .borderWidthDp(0.5f)
            .cornerRadiusDp(40f)
            .oval(false)
            .build();
            convertView.setTag(holder);
                
        } else {
            holder = (GroupUserViewHolder) convertView.getTag();
        }
        
        // The avatar path is appended to a fixed host prefix and resized to 100 by 100 pixels
        // before the transformation is applied. The user drawable is shown both while loading and
        // when the load fails.
        Avatar user = getItem(position);
        ((WApplication) context.getApplicationContext()).picasso
        .load("https://api.journeys.example:443" + user.getAvatar())
        .placeholder(R.drawable.user)
        .error(R.drawable.user)
        .resize(100, 100)
        .transform(holder.transformation)
        .into(holder.icon);
        // A null nickname clears the text, so a recycled row does not show the previous user's
        // name.
        holder.nameText.setText(user.getNickname() != null ? user.getNickname() : "");
        
        return convertView;
    }
    
    private class GroupUserViewHolder {
        public ImageView icon;
        public TextView nameText;
        public Transformation transformation;
    }

}
