/*
 * Shows each Contact as a read-only row of labelled order, name, phone, address and
 * identity-number fields. The five text views are looked up once per inflated row and cached in a
 * JoinViewHolder stored as the view tag. Each bind only rewrites their text from the current item.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Contact;

public class BillJoinAdapter extends ListDataAdapter<Contact> {

    public BillJoinAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup viewGroup) {
        JoinViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.view_bill_join_item, viewGroup, false);
            holder = new JoinViewHolder();
            holder.billId = (TextView) convertView.findViewById(R.id.bill_id);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.cardId = (TextView) convertView.findViewById(R.id.card_id);
            // Recycled rows reach the else branch and skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (JoinViewHolder) convertView.getTag();
        }
        final Contact item = getItem(position);
        // A null field shows its label with nothing after it, so text from a recycled row never
        // remains.
        holder.billId.setText(item.getOrderId() != null ? "订单号：" + item.getOrderId() : "订单号：");
        holder.name.setText(item.getQualifiedName() != null ? "姓名：" + item.getQualifiedName()
                : "姓名：");
        holder.phone.setText(item.getTel() != null ? "电话：" + item.getTel() : "电话：");
        holder.address
                .setText(item.getContactAddr() != null ? "地址：" + item.getContactAddr() : "地址：");
        holder.cardId.setText(item.getIdentityId() != null ? "身份证号：" + item.getIdentityId()
                : "身份证号：");
        return convertView;
    }

    private class JoinViewHolder {
        private TextView billId;
        private TextView name;
        private TextView phone;
        private TextView address;
        private TextView cardId;
    }
}
