/*
 * Renders a timeline of CostItem rows in three shapes chosen by getShowType: a date header, a cost
 * entry, or an end marker. Every shape sets the visibility of the title area, line, content area,
 * end dot and dot icon, so a recycled row fully switches shape. Views are looked up once per
 * inflated row and kept in a CostViewHolder as the view tag. Cost entries show a category icon and
 * name, the amount converted from hundredths, the creator unless it is the current user, a
 * description and the names the cost is shared with.
 */
package com.norbevan.matestrip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbDateUtil;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.CostItem;

import java.text.DecimalFormat;

public class CostItemAdapter extends ListDataAdapter<CostItem> {

    public CostItemAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        CostViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_cost_item, parent, false);
            holder = new CostViewHolder();
            // titleArea and titleText are both looked up by cost_item_title, so they refer to the
            // same view: one field toggles its visibility and the other sets its text.
            holder.titleArea = convertView.findViewById(R.id.cost_item_title);
            holder.contentArea = convertView.findViewById(R.id.cost_item_content_content);
            holder.endDot = convertView.findViewById(R.id.cost_item_end_dot);
            holder.line = convertView.findViewById(R.id.cost_item_line);
            holder.titleText = (TextView) convertView.findViewById(R.id.cost_item_title);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.cost_item_type);
            holder.dotIcon = (ImageView) convertView.findViewById(R.id.cost_dot);
            holder.typeName = (TextView) convertView.findViewById(R.id.cost_item_type_name);
            holder.money = (TextView) convertView.findViewById(R.id.cost_item_money);
            holder.createName = (TextView) convertView.findViewById(R.id.cost_item_create_name);
            holder.description = (TextView) convertView.findViewById(R.id.cost_item_description);
            holder.aaText = (TextView) convertView.findViewById(R.id.cost_item_aa);
            convertView.setTag(holder);
        } else {
            holder = (CostViewHolder) convertView.getTag();
        }

        CostItem item = getItem(position);
        // Any show type other than the three listed changes nothing, so the row keeps whatever a
        // previous bind left in it.
        switch (item.getShowType()) {
            case CostItem.COST_TITLE: // date header
                holder.titleArea.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                holder.contentArea.setVisibility(View.GONE);
                holder.endDot.setVisibility(View.GONE);
                holder.dotIcon.setVisibility(View.VISIBLE);
                // The bill time is formatted as month and day; a null time clears the header text.
                holder.titleText.setText(item.getBillTime() != null ? AbDateUtil.getStringByFormat(item.getBillTime(), "MM月dd日") : "");
                break;
            case CostItem.COST_CONTENT: // cost entry
                holder.titleArea.setVisibility(View.GONE);
                holder.line.setVisibility(View.VISIBLE);
                holder.contentArea.setVisibility(View.VISIBLE);
                holder.endDot.setVisibility(View.GONE);
                holder.dotIcon.setVisibility(View.GONE);
                // Only item types 1 to 6 set the icon and category name. A null or other value
                // leaves both as the previous bind set them.
                if(item.getItemType() != null) {
                    switch (item.getItemType()) {
                        case 1:
                            holder.typeIcon.setImageResource(R.drawable.cost_create_small_1);
                            holder.typeName.setText("交通");
                            break;
                        case 2:
                            holder.typeIcon.setImageResource(R.drawable.cost_create_small_2);
                            holder.typeName.setText("购物");
                            break;
                        case 3:
                            holder.typeIcon.setImageResource(R.drawable.cost_create_small_3);
                            holder.typeName.setText("用餐");
                            break;
                        case 4:
                            holder.typeIcon.setImageResource(R.drawable.cost_create_small_4);
                            holder.typeName.setText("住宿");
                            break;
                        case 5:
                            holder.typeIcon.setImageResource(R.drawable.cost_create_small_5);
                            holder.typeName.setText("娱乐");
                            break;
                        case 6:
                            holder.typeIcon.setImageResource(R.drawable.cost_create_small_6);
                            holder.typeName.setText("其他");
                            break;
                        default:
                            break;
                    }
                }

                // The fee is stored in hundredths and divided by 100 before formatting with two
                // decimals; for example, 1234 becomes "12.34". A null fee shows "0.00".
                holder.money.setText(item.getFeeTotal() != null ? new DecimalFormat("#.00").format(item.getFeeTotal() / 100.0) : "0.00");

                // Entries whose account id equals the current user's id hide the creator line. All
                // others show "by " followed by the nickname, or an empty line when the nickname
                // is null.
                if (item.getAccountId() != null && WApplication.getInstance().getUser().getId() == item.getAccountId()) {
                    holder.createName.setVisibility(View.GONE);
                } else {
                    holder.createName.setText(item.getNickName() != null ? "by " + item.getNickName() : "");
                    holder.createName.setVisibility(View.VISIBLE);
                }

                if (item.getDescription() != null) {
                    holder.description.setText(item.getDescription() != null ? item.getDescription() : "");
                    holder.description.setVisibility(View.VISIBLE);
                } else {
                    holder.description.setVisibility(View.GONE);
                }

                // Names are joined, each followed by a comma, and then the last character is
                // dropped. For example, users A and B give the label then "A，B", with no trailing
                // comma. An empty or null list hides the line.
                if (item.getCostSharedUser() != null && item.getCostSharedUser().size() > 0) {
                    String str = "A帐小伙伴：";
                    for (CostItem.CostSharedUser user : item.getCostSharedUser()) {
                        str += user.getDisplayName() + "，";
                    }
                    holder.aaText.setText(str.subSequence(0, str.length() - 1));
                    holder.aaText.setVisibility(View.VISIBLE);
                } else {
                    holder.aaText.setVisibility(View.GONE);
                }
                break;
            // The end marker shows only the end dot and hides the line, so the timeline stops at
            // this row.
            case CostItem.COST_END: // end of the timeline
                holder.titleArea.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                holder.contentArea.setVisibility(View.GONE);
                holder.endDot.setVisibility(View.VISIBLE);
                holder.dotIcon.setVisibility(View.GONE);
                break;

            default:
                break;
        }
        
        return convertView;
    }

    private class CostViewHolder {
        private View titleArea;
        private View contentArea;
        private View endDot;
        private View line;

        private TextView titleText;

        private ImageView typeIcon;
        private ImageView dotIcon;
        private TextView typeName;
        private TextView money;
        private TextView createName;
        private TextView description;
        private TextView aaText;
        
    }
}
