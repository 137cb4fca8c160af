/*
 * Shows one trip's bills in a paged list, under a header that holds the title and an add button.
 * Each request fetches page pageIndex of the financial list for tripId through CostItemListener.
 * initListView then reads the response from costs and builds the display rows: a date heading
 * before each new day, and an end row after the last item of the last page. Tapping a real bill
 * opens CostDetailActivity with the ids it needs.
 */
package com.norbevan.matestrip.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbDateUtil;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.activity.CostDetailActivity;
import com.norbevan.matestrip.adapter.CostItemAdapter;
import com.norbevan.matestrip.base.BaseListFragment;
import com.norbevan.matestrip.base.ListDataAdapter;
import com.norbevan.matestrip.bean.CostItem;
import com.norbevan.matestrip.bean.res.ResList;

import java.util.ArrayList;
import java.util.List;

public class CostListFragment extends BaseListFragment<CostItem> {

    /**
     * Shown as the text of the header built by createHeaderView.
     */
    private String title;

    /**
     * Passed to CostDetailActivity as the extra isshowAA; the constructor always overwrites the
     * initial true.
     */
    boolean showAA = true;

    long tripId;

    long groupId;

    /**
     * Null until a response is stored; initListView dereferences it without a check.
     */
    ResList<CostItem> costs = null;

    public CostListFragment(String title, long tripId, long groupId, boolean showAA) {
        this.title = title;
        this.tripId = tripId;
        this.groupId = groupId;
        this.showAA = showAA;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void setListeners() {

    }

    /**
     * Reloads from page 1 on every resume, so returning from the detail or add screen shows current
     * bills. Together with initViews, this means the first display requests twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resetting pageIndex to 1 drops any load-more position, so the reload starts from the
        // first page.
        pageIndex = 1;
        initRefreshView();
    }

    @Override
    protected void onViewReady() {
        getTitleBar().setTextTitle("我的账单");
        getTitleBar().addLeftImageButton(R.drawable.bt_back, new CostListBackListener(this));
    }

    @Override
    protected void initViews() {
        initRefreshView();
    }

    @Override
    protected ListDataAdapter<CostItem> createAdapter() {
        return new CostItemAdapter(getActivity());
    }

    @Override
    protected LinearLayout createHeaderView() {
        // The header is inflated with a null parent, so the inflater does not apply the layout
        // params of the layout's root.
        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.view_cost_header, null);
        TextView tv = (TextView) v.findViewById(R.id.cost_title);
        tv.setText(title);
        ImageView bt = (ImageView) v.findViewById(R.id.bt_cost_add);
        bt.setOnClickListener(new CreateCostClickListener(this));
        return v;
    }

    @Override
    protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 skips the header view from createHeaderView. Synthetic date and AA rows can
        // arrive here too; they carry only showType and billTime, so they open no bill.
        CostItem cost = adapter.getItem(position - 1);
        if (cost.getShowType() != CostItem.COST_CONTENT) {
            return;
        }
        Intent intent = new Intent(getActivity(), CostDetailActivity.class);
        // id and accountId come from the tapped bill, while tripId, groupId and showAA come from
        // this fragment's constructor.
        intent.putExtra("id", cost.getId());
        intent.putExtra("tripId", tripId);
        intent.putExtra("isshowAA", showAA);
        intent.putExtra("groupId", groupId);
        intent.putExtra("accountId", cost.getAccountId());
        startActivity(intent);
    }

    @Override
    protected void loadNextPage() {
        initRefreshView();
    }

    private void initRefreshView() {
        // pageIndex is read only when the URL is built, which is why onResume sets it before
        // calling this method.
        String apiurl = "https://api.journey.example:443/api/personal/financial?tripId=" + tripId + "&page=" + pageIndex;
        getHttpUtil().get(apiurl, new CostItemListener(this));
    }

    protected void initListView() {
        // pageCount is taken from total; the end row below is added only when pageIndex equals it.
        pageCount = costs.getTotal();
        // 例如 1 11月20日 2 11月19日 3 11月18日 4 11月18日 5 11月17日 6 11月16日
        List<CostItem> datas = costs.getItems();
        List<CostItem> showItems = new ArrayList<CostItem>();

        // Because the starting value is empty, the first item gets a heading whenever its
        // formatted day is non-empty.
        String lastDay = "";
        for (int i = 0; i < datas.size(); i++) {
            CostItem item = datas.get(i);
            // Only neighbouring items are grouped, so the server's order decides the headings; for
            // example, items dated 11月18日, 11月18日, 11月17日 become the rows heading 18, item, item,
            // heading 17, item.
            String presentDay = AbDateUtil.getStringByFormat(item.getBillTime(), "MM月dd日");
            if (presentDay.compareTo(lastDay) != 0) {
                CostItem itemD = new CostItem();
                // 日期分组标题
                itemD.setShowType(CostItem.COST_TITLE);
                itemD.setBillTime(item.getBillTime());
                showItems.add(itemD);
                lastDay = presentDay;
            }
            showItems.add(item);
            // The end row follows the final item only on the last page: with pageIndex 2 and
            // pageCount 3 nothing is added, and on page 3 one row is added after index
            // datas.size()-1. An empty page adds no end row because the loop never runs.
            if (pageIndex == pageCount && (datas.size() - 1 == i)) {
                CostItem aItem = new CostItem();
                // 最后一页末尾的AA项
                aItem.setShowType(CostItem.COST_END);
                showItems.add(aItem);
            }
        }

        // Adapter positions include the heading and end rows, which is why onListItemClick checks
        // showType before opening a bill.
        showData(showItems, "还没有添加账单");
        showContent();
    }
}
