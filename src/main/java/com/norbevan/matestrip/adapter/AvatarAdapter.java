/*
 * Renders each Avatar as a name next to a check box, and writes check box changes back into that
 * Avatar's checked flag. Each inflated row keeps its views and one AvatarCheckListener in an
 * AvatarViewHolder stored as the view tag. Each bind points that listener at the current item
 * before setting the box, so the box and the item's flag stay in step when rows are recycled.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Avatar;

public class AvatarAdapter extends ListDataAdapter<Avatar> {

	public AvatarAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		Avatar item = getItem(position);
		AvatarViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.view_aa_list_item, parent, false);
			holder = new AvatarViewHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.cost_aa_item_name);
			holder.stateCheck = (CheckBox) convertView
					.findViewById(R.id.cost_aa_item_state);
			// Created once per inflated row; later binds only retarget it through setAvatar
			// instead of attaching a new listener.
			holder.checkListener = new AvatarCheckListener(item);
			holder.stateCheck
					.setOnCheckedChangeListener(holder.checkListener);
			convertView.setTag(holder);
		} else {
			holder = (AvatarViewHolder) convertView.getTag();
		}

		holder.nameView.setText(item.getNickname() != null ? item.getNickname()
				: "");
		// a recycled row must update this row's avatar, not the one it was created for
		holder.checkListener.setAvatar(item);
		// This runs after the listener has been retargeted. If the recycled box changes state
		// here, the listener fires and writes the value into this item, which already holds it,
		// not into the item the row showed before.
		holder.stateCheck.setChecked(item.isChecked());
		return convertView;
	}

	private class AvatarViewHolder {
		private TextView nameView;
		private CheckBox stateCheck;
		private AvatarCheckListener checkListener;
	}

	class AvatarCheckListener implements CompoundButton.OnCheckedChangeListener {
		private Avatar avatar;

		AvatarCheckListener(Avatar avatar) {
			this.avatar = avatar;
		}

		void setAvatar(Avatar avatar) {
			this.avatar = avatar;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Mutates the shared Avatar object directly, so the checked state lives in the
			// adapter's data rather than in the row view.
			avatar.setChecked(isChecked);
		}
	}
}
