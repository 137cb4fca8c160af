/*
 * Renders each enrolment contact as a bill row. Its enrolment and payment status codes become a
 * status label and a set of visible cancel, pay and rebill buttons. Each inflated row gets one
 * click listener object per button, kept in its ViewHolder. Every bind points those listeners at
 * the row's current Contact, and a click forwards that Contact to the OnBillActionListener given
 * at construction. The process value passed in decides whether rebill is enabled for enrolment
 * status 2, by comparison with the ordinal of Trip.PROCESS.ENROLLING.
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
import com.norbevan.matestrip.bean.Trip;

public class BillAdapter extends ListDataAdapter<Contact> {

    /**
     * Receives every button action; when it is null, the inner listeners check for that and drop
     * the click.
     */
    private OnBillActionListener listener;
    /**
     * Trip process ordinal fixed for the adapter's lifetime; it is read only for rows whose
     * enrolment status is 2.
     */
    private int process;

    public BillAdapter(Context context, int process, OnBillActionListener listener) {
        super(context);
        this.listener = listener;
        this.process = process;
    }

    /**
     * Caches the row's views and its three listener objects. These are created once at inflation
     * and reused by every later bind of the recycled row.
     */
    private class ViewHolder {
        private TextView billIdView;
        private TextView stateView;
        private TextView nameView;
        private TextView phoneView;
        private TextView addressView;
        private TextView cardIdView;
        private TextView cancelView;
        private TextView payView;
        private TextView rebillView;
        private CancelListener cancelListener;
        private PayListener payListener;
        private RebillListener rebillListener;
    }

    /**
     * Receives the cancel, pay and rebill actions of a bill item.
     */
    public interface OnBillActionListener {
        public void onPay(Contact contact);

        public void onRebill(Contact contact);

        public void cancel(Contact contact);
    }

    /**
     * Holds the Contact set by the most recent bind that showed this button. A hidden button's
     * listener can still point at an earlier contact, but a GONE view receives no clicks.
     */
    public class CancelListener implements View.OnClickListener {
        private Contact contact;

        public void setContact(Contact contact) {
            this.contact = contact;
        }

        @Override
        public void onClick(View v) {
            if (BillAdapter.this.listener != null) {
                BillAdapter.this.listener.cancel(contact);
            }
        }
    }

    private class PayListener implements View.OnClickListener {
        private Contact contact;

        public void setContact(Contact contact) {
            this.contact = contact;
        }

        @Override
        public void onClick(View v) {
            if (BillAdapter.this.listener != null) {
                BillAdapter.this.listener.onPay(contact);
            }
        }
    }

    private class RebillListener implements View.OnClickListener {
        private Contact contact;

        public void setContact(Contact contact) {
            this.contact = contact;
        }

        @Override
        public void onClick(View v) {
            if (BillAdapter.this.listener != null) {
                BillAdapter.this.listener.onRebill(contact);
            }
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the layout's parameters resolve
            // against the list while leaving it to the list to add the row.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_persion_bill_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.billIdView = (TextView) convertView.findViewById(R.id.bill_id);
            viewHolder.stateView = (TextView) convertView.findViewById(R.id.state);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.phone);
            viewHolder.addressView = (TextView) convertView.findViewById(R.id.address);
            viewHolder.cardIdView = (TextView) convertView.findViewById(R.id.card_id);
            viewHolder.cancelView = (TextView) convertView.findViewById(R.id.bill_cancel);
            viewHolder.payView = (TextView) convertView.findViewById(R.id.pay);
            viewHolder.rebillView = (TextView) convertView.findViewById(R.id.rebill);
            // The assignment inside the call both stores the listener in the holder and registers
            // it, so later binds update the very object that receives clicks.
            viewHolder.cancelView.setOnClickListener(viewHolder.cancelListener = new CancelListener());
            viewHolder.payView.setOnClickListener(viewHolder.payListener = new PayListener());
            viewHolder.rebillView.setOnClickListener(viewHolder.rebillListener = new RebillListener());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Contact data = getItem(position);

        // Each line keeps its label prefix even when the value is null, so a recycled row never
        // shows the previous contact's value.
        viewHolder.billIdView.setText(data.getOrderId() != null ? "订单号：" + data.getOrderId() : "订单号：");
        viewHolder.nameView.setText(data.getQualifiedName() != null ? "姓名：" + data.getQualifiedName() : "姓名：");
        viewHolder.phoneView.setText(data.getTel() != null ? "电话：" + data.getTel() : "电话：");
        viewHolder.addressView.setText(data.getContactAddr() != null ? "地址：" + data.getContactAddr() : "地址：");
        viewHolder.cardIdView.setText(data.getIdentityId() != null ? "身份证号：" + data.getIdentityId() : "身份证号：");

        // All actions start hidden and the state empty so a recycled row shows only its current
        // status. A null enrolment status leaves them so.
        viewHolder.cancelView.setVisibility(View.GONE);
        viewHolder.payView.setVisibility(View.GONE);
        viewHolder.rebillView.setVisibility(View.GONE);
        viewHolder.stateView.setText("");
        // Enrolment 0 shows cancel and 1 defers to the payment status. Statuses 2, 3 and 4 show
        // rebill: enabled for 2 only while process matches ENROLLING, never for 3, always for 4.
        // Other codes, or null, leave every button hidden and the label empty.
        if (data.getEnrollStatus() != null) {
            //报名状态
            switch (data.getEnrollStatus()) {
                case 0:
                    viewHolder.stateView.setText("待审核");

                    viewHolder.cancelView.setVisibility(View.VISIBLE);
                    viewHolder.cancelListener.setContact(data);
                    break;
                case 1:
                    // With a null payment status, an enrolment-1 row keeps the empty label and no
                    // buttons.
                    if (data.getPayStatus() != null) {
                        //支付状态
                        switch (data.getPayStatus()) {
                            // Payment codes 0, 1, 3 and 4 all show cancel and pay and bind both
                            // listeners, and 1, 3 and 4 share one label. Code 2 shows only its
                            // label, and codes outside 0–4 leave the row blank.
                            case 0:
                                viewHolder.stateView.setText("待支付");
                                viewHolder.cancelView.setVisibility(View.VISIBLE);
                                viewHolder.payView.setVisibility(View.VISIBLE);

                                viewHolder.cancelListener.setContact(data);
                                viewHolder.payListener.setContact(data);
                                break;
                            case 1:
                                viewHolder.stateView.setText("支付失败");
                                viewHolder.cancelView.setVisibility(View.VISIBLE);
                                viewHolder.payView.setVisibility(View.VISIBLE);

                                viewHolder.cancelListener.setContact(data);
                                viewHolder.payListener.setContact(data);
                                break;
                            case 2:
                                viewHolder.stateView.setText("支付成功");
                                break;
                            case 3:
                                viewHolder.stateView.setText("支付失败");
                                viewHolder.cancelView.setVisibility(View.VISIBLE);
                                viewHolder.payView.setVisibility(View.VISIBLE);

                                viewHolder.cancelListener.setContact(data);
                                viewHolder.payListener.setContact(data);
                                break;
                            case 4:
                                viewHolder.stateView.setText("支付失败");
                                viewHolder.cancelView.setVisibility(View.VISIBLE);
                                viewHolder.payView.setVisibility(View.VISIBLE);

                                viewHolder.cancelListener.setContact(data);
                                viewHolder.payListener.setContact(data);
                                break;
                        }
                    }

                    break;
                case 2:
                    viewHolder.stateView.setText("被拒绝");
                    viewHolder.rebillView.setVisibility(View.VISIBLE);
                    // Only in this branch is the rebill listener given the contact. The enabled
                    // state is written in both branches because a recycled row keeps whatever the
                    // previous bind set.
                    if (Trip.PROCESS.ENROLLING.ordinal() == process) {
                        viewHolder.rebillView.setEnabled(true);
                        viewHolder.rebillListener.setContact(data);
                    } else {
                        viewHolder.rebillView.setEnabled(false);
                    }
                    break;
                case 3:
                    viewHolder.stateView.setText("待审核");
                    viewHolder.rebillView.setVisibility(View.VISIBLE);
                    // Uses the same label as status 0 but shows a rebill button that is disabled
                    // and has no contact bound.
                    viewHolder.rebillView.setEnabled(false);
                    break;
                case 4:
                    viewHolder.stateView.setText("取消报名");
                    viewHolder.rebillView.setVisibility(View.VISIBLE);
                    // a recycled row may have left the button disabled
                    viewHolder.rebillView.setEnabled(true);
                    viewHolder.rebillListener.setContact(data);
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }
}
