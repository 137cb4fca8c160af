/*
 * Shows each Contact as a row of name, phone, address and identity-number text, on top of
 * EmptyAwareAdapter. The four text views are looked up once per inflated row and kept in a
 * ContactViewHolder as the view tag. Each bind rewrites all four from the current item.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.EmptyAwareAdapter;
import com.norbevan.matestrip.bean.Contact;

public class ContactManagerAdapter extends EmptyAwareAdapter<Contact> {

    public ContactManagerAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup viewGroup) {
        ContactViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.view_contact_manager_item, viewGroup, false);
            holder = new ContactViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.cardId = (TextView) convertView.findViewById(R.id.card_id);
            // Recycled rows skip inflation and the lookups, and take the cached holder from the
            // tag.
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        Contact item = getItem(position);
        // Name and phone become fully empty when null, while address and identity number below
        // still show their label. Every field is overwritten on each bind, so recycled rows carry
        // no stale text.
        holder.name.setText(item.getQualifiedName() != null ? "姓名：" + item.getQualifiedName() : "");
        holder.phone.setText(item.getTel() != null ? "手机：" + item.getTel() : "");
        holder.address
                .setText(item.getContactAddr() != null ? "地址：" + item.getContactAddr() : "地址：");
        holder.cardId.setText(item.getIdentityId() != null ? "身份证号：" + item.getIdentityId()
                : "身份证号：");
        return convertView;
    }

    private class ContactViewHolder {
        private TextView name;
        private TextView phone;
        private TextView address;
        private TextView cardId;
    }
}
