/*
 * Shows one stored bill by fetching it by id. It offers edit and delete only to the user whose id
 * matches the `accountId` extra. `initData()` reads the extras and starts the request.
 * `bindData()` then fills type, date, amount, description and AA members from `costItem`, which
 * must already be set when it is called. Edit hands the bill id to the create screen in edit mode
 * and closes this one. Delete first asks for confirmation.
 */
package com.norbevan.matestrip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbDateUtil;
import com.norbevan.WApplication;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseActivity;
import com.norbevan.matestrip.bean.CostItem;
import com.norbevan.matestrip.view.WDialog;

import java.text.DecimalFormat;

/**
 * 
 * 账单详情
 */
public class CostDetailActivity extends WBaseActivity implements View.OnClickListener {

	/**
	 * 加载详情
	 */
	final void loadDetail() {
		// Fetches the bill by path id; the load listener is responsible for providing `costItem`
		// and calling `bindData()`.
		String url = "https://api.costbook.example:443/api/personal/financial/" + costId;
		getHttp().get(url, new CostDetailLoadResponseListener(this));
	}

	/**
	 * 删除
	 */
	final void deleteCost() {
		// Deletion sends the id as a query parameter, unlike the load URL, which puts it in the
		// path.
		String url = "https://api.costbook.example:443/api/personal/financial?id=" + costId;
		getHttp().delete(url, new CostDetailDeleteResponseListener(this));
	}

	/**
	 * 账单类型
	 */
	private ImageView typeImage;
	/**
	 * 账单类型名称
	 */
	private TextView typeNameView;
	/**
	 * 费用
	 */
	private TextView moneyView;
	/**
	 * 标题
	 */
	private TextView titleView;
	/**
	 * AA情况
	 */
	private TextView sharedView;
	/**
	 * 描述
	 */
	private TextView descriptionView;
	private TextView editButton;
	private TextView deleteButton;
	CostItem costItem;
	private long accountId;
	/**
	 * 账单id
	 */
	private long costId;
	// AA情况开关
	private boolean showAA;

	private long groupId;

	@Override
	protected void initView() {
		setWContentView(R.layout.activity_cost_detail);
		getWTitle().setTextTitle("账单详情");
		getWTitle().addLeftImageButton(R.drawable.bt_back, new CostDetailBackClickListener(this));

		initErrView(new CostDetailRefreshClickListener(CostDetailActivity.this));

		typeImage = (ImageView) findViewById(R.id.cost_detail_type);
		typeNameView = (TextView) findViewById(R.id.cost_detail_type_name);
		moneyView = (TextView) findViewById(R.id.cost_detail_money);
		titleView = (TextView) findViewById(R.id.cost_detail_title);
		descriptionView = (TextView) findViewById(R.id.cost_detail_description);
		sharedView = (TextView) findViewById(R.id.cost_detail_aa);
		editButton = (TextView) findViewById(R.id.cost_detail_edit);
		deleteButton = (TextView) findViewById(R.id.cost_detail_delete);
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		// Stay hidden until bindData decides whether the current user may edit or delete.
		editButton.setVisibility(View.GONE);
		deleteButton.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		// `costId` must be read before `loadDetail()`, which builds its URL from it; without the
		// extra the id is -1.
		costId = getIntent().getLongExtra("id", -1);

		// `isshowAA` and `groupId` are only forwarded to the edit screen.
		showAA = getIntent().getBooleanExtra("isshowAA", true);
		groupId = getIntent().getLongExtra("groupId", -1);
		loadDetail();
	}

	protected void bindData() {
		accountId = getIntent().getLongExtra("accountId", -1);

		// Edit and delete appear only when WApplication.getInstance().getUser().getId() equals the accountId
		// extra, which defaults to -1.
		if (WApplication.getInstance().getUser().getId() == accountId) {
			editButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		}

		// Empty values are shown as blank text rather than placeholders; the date uses a
		// year-month-day Chinese pattern.
		titleView.setText(costItem.getBillTime() != null ? AbDateUtil.getStringByFormat(costItem.getBillTime(),
				"yyyy年MM月dd日") : "");
		descriptionView.setText(costItem.getDescription() != null ? costItem.getDescription() : "");
		// Same type codes 1–6 as the create screen, here with large icons and fixed labels; other
		// codes leave the defaults.
		if (costItem.getItemType() != null) {
			switch (costItem.getItemType()) {
			case 1:
				typeImage.setImageResource(R.drawable.cost_create_big_1);
				typeNameView.setText("交通");
				break;
			case 2:
				typeImage.setImageResource(R.drawable.cost_create_big_2);
				typeNameView.setText("购物");
				break;
			case 3:
				typeImage.setImageResource(R.drawable.cost_create_big_3);
				typeNameView.setText("用餐");
				break;
			case 4:
				typeImage.setImageResource(R.drawable.cost_create_big_4);
				typeNameView.setText("住宿");
				break;
			case 5:
				typeImage.setImageResource(R.drawable.cost_create_big_5);
				typeNameView.setText("娱乐");
				break;
			case 6:
				typeImage.setImageResource(R.drawable.cost_create_big_6);
				typeNameView.setText("其他");
				break;
			}

		}
		// Amount is in hundredths, e.g. 1999 is shown as "19.99", without the currency prefix used
		// when editing.
		moneyView.setText(costItem.getFeeTotal() != null ? new DecimalFormat("#.00").format(((double) costItem
				.getFeeTotal().longValue()) / 100) : "0.00");

		// Each name is followed by a full-width comma and the last one is cut off, e.g. two users
		// give "A帐小伙伴：Li，Wang". With no shared users the line is hidden.
		if (costItem.getCostSharedUser() != null && costItem.getCostSharedUser().size() > 0) {
			String shared = "A帐小伙伴：";
			for (CostItem.CostSharedUser user : costItem.getCostSharedUser()) {
				shared += user.getDisplayName() + "，";
			}
			sharedView.setText(shared.subSequence(0, shared.length() - 1));
			sharedView.setVisibility(View.VISIBLE);
		} else {
			sharedView.setVisibility(View.GONE);
		}
		showMainView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cost_detail_edit:
			startActivity(new Intent(CostDetailActivity.this, CostCreateActivity.class).putExtra("id", costId)
					.putExtra("modify", true).putExtra("isshowAA", showAA).putExtra("groupId", groupId));
			// This screen closes so that returning from the edit screen does not show the old
			// details.
			finish();
			break;
		case R.id.cost_detail_delete:
			// Nothing is deleted until the user confirms; the confirm listener is expected to call
			// `deleteCost()`.
			new WDialog(CostDetailActivity.this).showAsk("删除确认", "确认要删除吗？", new CostDetailDeleteConfirmListener(this));
			break;

		default:
			break;
		}
	}

}
