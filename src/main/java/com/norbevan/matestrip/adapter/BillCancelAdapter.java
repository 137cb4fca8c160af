/*
 * Shows each Contact as a row of labelled order, name, phone, address and identity-number fields
 * with two buttons. Clicks on the buttons are sent, with the row's Contact, to onCancel or onPass
 * of the BillCancelListener given to the constructor. Views and click listeners are created once
 * per inflated row and kept in a CancelViewHolder as the view tag. Each bind rewrites all texts
 * and retargets both listeners at the current Contact.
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

public class BillCancelAdapter extends ListDataAdapter<Contact> {

    /**
     * Callback for both buttons; a null value makes the click handlers skip the call.
     */
    private BillCancelListener listener;

    public BillCancelAdapter(Context context, BillCancelListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup viewGroup) {
        CancelViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.view_bill_cancel_item, viewGroup, false);
            holder = new CancelViewHolder();
            holder.billId = (TextView) convertView.findViewById(R.id.bill_id);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.cardId = (TextView) convertView.findViewById(R.id.card_id);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.apply_cancel);
            holder.passButton = (TextView) convertView.findViewById(R.id.apply_pass);
            // The cancel and pass buttons reuse the apply_cancel and apply_pass ids, so the
            // inflated layout must contain views with those ids.
            holder.cancelButton.setOnClickListener(holder.cancelListener = new CancelClickListener());
            holder.passButton.setOnClickListener(holder.passListener = new PassClickListener());
            convertView.setTag(holder);
        } else {
            holder = (CancelViewHolder) convertView.getTag();
        }
        final Contact item = getItem(position);
        // A null value shows only the label, which also clears text left over from a recycled row.
        holder.billId.setText(item.getOrderId() != null ? "订单号：" + item.getOrderId() : "订单号：");
        holder.name.setText(item.getQualifiedName() != null ? "姓名：" + item.getQualifiedName()
                : "姓名：");
        holder.phone.setText(item.getTel() != null ? "电话：" + item.getTel() : "电话：");
        holder.address
                .setText(item.getContactAddr() != null ? "地址：" + item.getContactAddr() : "地址：");
        holder.cardId.setText(item.getIdentityId() != null ? "身份证号：" + item.getIdentityId()
                : "身份证号：");
        // Repeated on every bind so a recycled row's buttons report the Contact now shown, not the
        // one bound before.
        holder.cancelListener.setContact(item);
        holder.passListener.setContact(item);
        return convertView;
    }

    private class CancelViewHolder {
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

    public interface BillCancelListener {

        void onCancel(Contact contact);

        void onPass(Contact contact);
    }

    public class CancelClickListener implements View.OnClickListener {
        /**
         * Set by each bind; stays null until the row is bound for the first time.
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
