/*
 * Lists contacts with name and phone. Each contact whose joinAble flag is true gets a check box,
 * and every other contact gets a joined marker instead. Toggling a box reports the row position
 * and the new state to the OnCheckChangeListener passed in. The adapter itself never writes the
 * selection back to the Contact, and each bind sets the box from getSelect().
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
import com.norbevan.matestrip.base.EmptyAwareAdapter;
import com.norbevan.matestrip.bean.Contact;

public class ContactAdapter extends EmptyAwareAdapter<Contact> {

    /**
     * May be null, in which case toggles are dropped.
     */
    private OnCheckChangeListener listener;

    public ContactAdapter(Context context, OnCheckChangeListener listener) {
        super(context);
        this.listener = listener;
    }

    private class ViewHolder {
        private TextView nameView;
        private TextView phoneView;
        private TextView joinedView;
        private CheckBox checkBox;
        private CheckListener listener;
    }

    private class CheckListener implements CompoundButton.OnCheckedChangeListener {
        /**
         * A position rather than a Contact, so the receiver resolves it against the current list.
         * It is rewritten on every bind.
         */
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (ContactAdapter.this.listener != null) {
                ContactAdapter.this.listener.onItemChecked(position, isChecked);
            }
        }
    }

    /**
     * Notified when the check box of an item changes.
     */
    public interface OnCheckChangeListener {
        public void onItemChecked(int position, boolean isChecked);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_join_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.join_item_name);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.join_item_phone);
            viewHolder.joinedView = (TextView) convertView.findViewById(R.id.join_item_joined);
            viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.join_item_check);
            // Made once per inflated row and kept in the holder, so a rebind only has to move its
            // position.
            viewHolder.checkBox.setOnCheckedChangeListener(viewHolder.listener = new CheckListener());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Contact data = getItem(position);
        viewHolder.nameView.setText(data.getQualifiedName() != null ? data.getQualifiedName() : "");
        viewHolder.phoneView.setText(data.getTel() != null ? data.getTel() : "");

        // A null joinAble counts as false, so the row shows the joined marker.
        if (data.getJoinAble() != null && data.getJoinAble()) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            viewHolder.joinedView.setVisibility(View.GONE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
            viewHolder.joinedView.setVisibility(View.VISIBLE);
        }
        // Set before the listener is re-attached below, so a user toggle reports this row's
        // position and not one the recycled row held before.
        viewHolder.listener.setPosition(position);
        // The box shows this contact's own selection; the listener is off meanwhile, so a rebind
        // reports no toggle.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(data.getSelect());
        viewHolder.checkBox.setOnCheckedChangeListener(viewHolder.listener);
        return convertView;
    }
}
