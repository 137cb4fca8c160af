/*
 * Shows each Contact as a row of labelled order, name, phone, address and identity-number fields
 * with cancel and pay buttons. The buttons appear only for Contacts the current user created, with
 * enroll status 1 and a pay status of 0, 1, 3 or 4. Clicks go, with the row's Contact, to the
 * PayListener given to the constructor. Views and the two click listeners are created once per
 * inflated row and kept in a PayViewHolder as the view tag.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.Contact;

public class BillPayAdapter extends ListDataAdapter<Contact> {

    /**
     * Target of cancel and pay clicks; when null, the click handlers do nothing.
     */
    private PayListener listener;
    private int mode;

    public BillPayAdapter(Context context, int mode, PayListener listener) {
        super(context);
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup viewGroup) {
        PayViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.view_bill_pay_item, viewGroup, false);
            holder = new PayViewHolder();
            holder.billId = (TextView) convertView.findViewById(R.id.bill_id);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.cardId = (TextView) convertView.findViewById(R.id.card_id);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.bill_cancel);
            holder.payButton = (TextView) convertView.findViewById(R.id.pay);
            // One listener object per button per inflated row; binds change only the Contact it
            // carries.
            holder.cancelButton.setOnClickListener(holder.cancelListener = new CancelClickListener());
            holder.payButton.setOnClickListener(holder.payListener = new PayClickListener());
            convertView.setTag(holder);
        } else {
            holder = (PayViewHolder) convertView.getTag();
        }
        final Contact item = getItem(position);
        // Null fields leave just the label, so a recycled row does not keep old text.
        holder.billId.setText(item.getOrderId() != null ? "订单号：" + item.getOrderId() : "订单号：");
        holder.name.setText(item.getQualifiedName() != null ? "姓名：" + item.getQualifiedName()
                : "姓名：");
        holder.phone.setText(item.getTel() != null ? "电话：" + item.getTel() : "电话：");
        holder.address
                .setText(item.getContactAddr() != null ? "地址：" + item.getContactAddr() : "地址：");
        holder.cardId.setText(item.getIdentityId() != null ? "身份证号：" + item.getIdentityId()
                : "身份证号：");
        // Both buttons are hidden first on every bind, because a recycled row may still show them
        // from an earlier Contact. They only become visible again through the matching switch case
        // below.
        holder.cancelButton.setVisibility(View.GONE);
        holder.payButton.setVisibility(View.GONE);
        // The buttons are offered only when the Contact's creator id matches the id of the user
        // held by WApplication. For any other Contact, the row stays without buttons.
        if (item.getCreatedById() == WApplication.getInstance().getUser().getId()) {
            // A null enroll status leaves the buttons hidden, and so does any status other than 1.
            if (item.getEnrollStatus() != null) {
                switch (item.getEnrollStatus()) {
                    case 1:

                        // For example, enroll status 1 with pay status 2, or with a null pay
                        // status, leaves both buttons hidden. Pay statuses 0, 1, 3 and 4 all show
                        // both buttons.
                        if (item.getPayStatus() != null) {
                            switch (item.getPayStatus()) {
                                case 0:
                                    holder.cancelButton.setVisibility(View.VISIBLE);
                                    holder.payButton.setVisibility(View.VISIBLE);
                                    // The listeners are retargeted only in the cases that show the
                                    // buttons, so a hidden button's listener can still hold an
                                    // earlier Contact.
                                    holder.cancelListener.setContact(item);
                                    holder.payListener.setContact(item);
                                    break;
                                case 1:
                                    holder.cancelButton.setVisibility(View.VISIBLE);
                                    holder.payButton.setVisibility(View.VISIBLE);
                                    holder.cancelListener.setContact(item);
                                    holder.payListener.setContact(item);
                                    break;
                                case 3:
                                    holder.cancelButton.setVisibility(View.VISIBLE);
                                    holder.payButton.setVisibility(View.VISIBLE);
                                    holder.cancelListener.setContact(item);
                                    holder.payListener.setContact(item);
                                    break;
                                case 4:
                                    holder.cancelButton.setVisibility(View.VISIBLE);
                                    holder.payButton.setVisibility(View.VISIBLE);
                                    holder.cancelListener.setContact(item);
                                    holder.payListener.setContact(item);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        return convertView;
    }

    public interface PayListener {

        void cancel(Contact contact);

        void onPay(Contact contact);
    }

    private class PayViewHolder {
        private TextView billId;
        private TextView name;
        private TextView phone;
        private TextView address;
        private TextView cardId;
        private TextView cancelButton;
        private TextView payButton;
        private CancelClickListener cancelListener;
        private PayClickListener payListener;
        
    }

    public class CancelClickListener implements View.OnClickListener {
        /**
         * Supplied by getItemView when the buttons are shown; null until then.
         */
        private Contact contact;
        
        public void setContact(Contact contact) {
            this.contact = contact;
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {
                listener.cancel(contact);
            }
        }
    }

    /**
     * Calls onPay, not cancel, with the Contact set by the latest bind that showed the buttons.
     */
    private class PayClickListener implements View.OnClickListener {
        private Contact contact;
        
        public void setContact(Contact contact) {
            this.contact = contact;
        }

        @Override
        public void onClick(View v) {
            if(listener != null) {
                listener.onPay(contact);
            }
        }
    }
}
