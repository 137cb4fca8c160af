/*
 * Shows each TripType's name in a row with a single text view and marks the row selected when the
 * item's isChoose is true. The holder caches that text view through the view tag, so reused rows
 * skip the lookup.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.TripType;

public class TripTypeListAdapter extends ListDataAdapter<TripType> {

	public TripTypeListAdapter(Context context) {
		super(context);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		TripTypeViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.view_trip_type_item, parent, false);
			holder = new TripTypeViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.trip_type_name);
			convertView.setTag(holder);
		} else {
			holder = (TripTypeViewHolder) convertView.getTag();
		}

		TripType item = getItem(position);

		// A null name shows as empty text.
		holder.nameView.setText(item.getName() != null ? item.getName() : "");
		// Selection is set on every bind, so a reused row drops the selected state of the item it
		// showed before.
		holder.nameView.setSelected(item.isChoose());
		return convertView;
	}

	private class TripTypeViewHolder {
		private TextView nameView;
	}
}
