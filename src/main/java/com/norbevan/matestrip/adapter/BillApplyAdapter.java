/*
 * Shows each Contact as a row of labelled order, name, phone, address and identity-number fields
 * with cancel and pass buttons. Button clicks are forwarded, with the row's Contact, to the
 * BillApplyListener given to the constructor. A row's views and its two click listeners are
 * created once when the row is inflated and kept in an ApplyViewHolder as the view tag. Each bind
 * only refreshes the texts and points both listeners at the current Contact.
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

public class BillApplyAdapter extends ListDataAdapter<Contact> {

    /**
     * Receives the cancel and pass clicks; when it is null, clicks on either button do nothing.
     */
    private BillApplyListener listener;

    public BillApplyAdapter(Context context, BillApplyListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup viewGroup) {
        ApplyViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.view_bill_apply_item, viewGroup, false);
            holder = new ApplyViewHolder();
            holder.billId = (TextView) convertView.findViewById(R.id.bill_id);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.cardId = (TextView) convertView.findViewById(R.id.card_id);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.apply_cancel);
            holder.passButton = (TextView) convertView.findViewById(R.id.apply_pass);
            // Each listener object is assigned to the holder and set on its button in one
            // expression, so later binds can change the Contact without setting a new listener.
            holder.cancelButton.setOnClickListener(holder.cancelListener = new CancelClickListener());
            holder.passButton.setOnClickListener(holder.passListener = new PassClickListener());
            convertView.setTag(holder);
        } else {
            holder = (ApplyViewHolder) convertView.getTag();
        }
        final Contact item = getItem(position);
        // Every field falls back to its bare label when the value is null, so a recycled row never
        // keeps the previous Contact's text.
        holder.billId.setText(item.getOrderId() != null ? "订单号：" + item.getOrderId() : "订单号：");
        holder.name.setText(item.getQualifiedName() != null ? "姓名：" + item.getQualifiedName()
                : "姓名：");
        holder.phone.setText(item.getTel() != null ? "电话：" + item.getTel() : "电话：");
        holder.address
                .setText(item.getContactAddr() != null ? "地址：" + item.getContactAddr() : "地址：");
        holder.cardId.setText(item.getIdentityId() != null ? "身份证号：" + item.getIdentityId()
                : "身份证号：");
        // Needed on every bind, recycled rows included; without it, a click would report the
        // Contact the row showed earlier.
        holder.cancelListener.setContact(item);
        holder.passListener.setContact(item);
        return convertView;
    }

    private class ApplyViewHolder {
        private TextView billId;
        private TextView name;
        private TextView phone;
        private TextView address;
        private TextView cardId;
        private TextView cancelButton;
        private TextView passButton;
        private CancelClickListener cancelListener;
        private PassClickListener passListener;
        
    }

    public interface BillApplyListener {

        void onCancel(Contact contact);

        void onPass(Contact contact);
    }

    public class CancelClickListener implements View.OnClickListener {
        /**
         * Stays null until the first bind of the row sets it.
         */
        private Contact contact;
        
        public void setContact(Contact contact) {
            this.contact = contact;
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {
                listener.onCancel(contact);
            }
        }
    }

    public class PassClickListener implements View.OnClickListener {
        private Contact contact;
        
        public void setContact(Contact contact) {
            this.contact = contact;
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {
                listener.onPass(contact);
            }
        }
    }
}
