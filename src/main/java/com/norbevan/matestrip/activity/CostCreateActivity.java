/*
 * Lets the user create or edit a single bill, held in the shared `costItem` object that every
 * handler here reads and writes. `run()` picks the path. For a new bill it stamps the trip id and
 * fills the views at once. For an edit it requests the stored bill, and the load listener takes
 * over from there. The amount is typed on an on-screen number pad into a field that always starts
 * with a two-character currency prefix. The expense type, description, date and AA members are
 * chosen through tap targets, dialogs and a child activity. `postCost()` sends the whole bill as
 * JSON.
 */
package com.norbevan.matestrip.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.AbDateUtil;
import com.ab.util.AbStrUtil;
import com.alibaba.fastjson.JSON;
import com.norbevan.matestrip.R;
import com.norbevan.matestrip.base.WBaseFragmentActivity;
import com.norbevan.matestrip.bean.CostItem;
import com.norbevan.matestrip.bean.MessageCostItem;
import com.norbevan.matestrip.bean.MessageCostSharedUser;
import com.norbevan.matestrip.view.WDialog;
import com.norbevan.matestrip.view.wheel.ScreenInfo;
import com.norbevan.matestrip.view.wheel.WheelMain;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 
 * 新建/编辑账单
 */
public class CostCreateActivity extends WBaseFragmentActivity implements View.OnClickListener {

	/**
	 * 已选分帐成员
	 */
	private String chooseResult;
	// 已选分帐成员
	List<MessageCostSharedUser> sharedUsers;
	private TextView sharedCountView;
	private View memberButton;
	private View descriptionButton;
	private View dateButton;
	/**
	 * 描述
	 */
	TextView descriptionView;
	/**
	 * 日期
	 */
	TextView dateView;
	/**
	 * 费用
	 */
	EditText moneyEdit;
	// 费用类型选择器
	private TextView costType1View;
	private TextView costType2View;
	private TextView costType3View;
	private TextView costType4View;
	private TextView costType5View;
	private TextView costType6View;
	private TextView typeView;
	private TextView num0View;
	private TextView num1View;
	private TextView num2View;
	private TextView num3View;
	private TextView num4View;
	private TextView num5View;
	private TextView num6View;
	private TextView num7View;
	private TextView num8View;
	private TextView num9View;
	private TextView clearView;
	private TextView dotView;
	private TextView okView;
	/**
	 * 行程id
	 */
	Long tripId;
	/**
	 * 标识是修改账单
	 */
	boolean modify;
	/**
	 * 账单Id
	 */
	long costId;
	private long groupId;

	/**
	 * Single model for the screen: type, date, description, amount and consumers are all
	 * accumulated here and serialized as-is by `postCost()`.
	 */
	CostItem costItem = new CostItem();

	private boolean showAA = true;// 是否显示AA

	/**
	 * All thirteen keys share one listener bound to `moneyEdit`, so `moneyEdit` must already be
	 * looked up when this runs.
	 */
	private void bindNumberPad() {
		/*
		 * 数字输入部分
		 */
		num1View = (TextView) findViewById(R.id.num_1);
		num2View = (TextView) findViewById(R.id.num_2);
		num3View = (TextView) findViewById(R.id.num_3);
		num4View = (TextView) findViewById(R.id.num_4);
		num5View = (TextView) findViewById(R.id.num_5);
		num6View = (TextView) findViewById(R.id.num_6);
		num7View = (TextView) findViewById(R.id.num_7);
		num8View = (TextView) findViewById(R.id.num_8);
		num9View = (TextView) findViewById(R.id.num_9);
		num0View = (TextView) findViewById(R.id.num_0);
		clearView = (TextView) findViewById(R.id.num_c);
		dotView = (TextView) findViewById(R.id.num_dot);
		okView = (TextView) findViewById(R.id.num_ok);

		// The listener keeps the `EditText` reference passed here; if this ran before `moneyEdit`
		// was assigned, every key press would act on null.
		NumberPadListener listener = new NumberPadListener(moneyEdit);
		num1View.setOnClickListener(listener);
		num2View.setOnClickListener(listener);
		num3View.setOnClickListener(listener);
		num4View.setOnClickListener(listener);
		num5View.setOnClickListener(listener);
		num6View.setOnClickListener(listener);
		num7View.setOnClickListener(listener);
		num8View.setOnClickListener(listener);
		num9View.setOnClickListener(listener);
		num0View.setOnClickListener(listener);
		clearView.setOnClickListener(listener);
		dotView.setOnClickListener(listener);
		okView.setOnClickListener(listener);
	}

	/**
	 * Shows the chosen type in the header `typeView` (small icon plus the label copied from the
	 * tapped type button) and records the numeric type code on the bill.
	 */
	private void setCostType(int resId, TextView costTypeView, int type) {
		/*
		 * 设置费用类型
		 */
		Drawable drawable = getResources().getDrawable(resId);
		// `setCompoundDrawables` draws nothing for a drawable without bounds, so its intrinsic
		// minimum size is applied first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		typeView.setCompoundDrawables(drawable, null, null, null);
		typeView.setText(costTypeView.getText().toString());
		costItem.setItemType(type);
	}

	/**
	 * Type buttons 1–6 map one-to-one onto item type codes 1–6. A new bill starts as type 1
	 * without updating the header view.
	 */
	private void bindCostTypes() {
		/*
		 * 费用类型选择部分
		 */
		costType1View = (TextView) findViewById(R.id.cost_type_1);
		costType2View = (TextView) findViewById(R.id.cost_type_2);
		costType3View = (TextView) findViewById(R.id.cost_type_3);
		costType4View = (TextView) findViewById(R.id.cost_type_4);
		costType5View = (TextView) findViewById(R.id.cost_type_5);
		costType6View = (TextView) findViewById(R.id.cost_type_6);

		CostTypeListener listener = new CostTypeListener();
		costType1View.setOnClickListener(listener);
		costType2View.setOnClickListener(listener);
		costType3View.setOnClickListener(listener);
		costType4View.setOnClickListener(listener);
		costType5View.setOnClickListener(listener);
		costType6View.setOnClickListener(listener);

		// 默认为交通
		costItem.setItemType(1);
	}

	/*
	 * 弹出日期选择器
	 */
	private void showDatePicker() {
		// Builds the wheel date picker inside a generic `WDialog`; the chosen date is applied by
		// `CostCreateDateConfirmListener`, not here.
		View picker = LayoutInflater.from(this).inflate(R.layout.view_timepicker, null);
		ScreenInfo screenInfo = new ScreenInfo(this);
		WheelMain wheelMain = new WheelMain(picker, false);
		wheelMain.screenheight = screenInfo.getHeight();
		// Seeds the wheels from the bill's existing time, falling back to now. Note
		// `Calendar.MONTH` is zero-based, so March is passed as 2.
		Calendar calendar = Calendar.getInstance();
		if (costItem.getBillTime() != null) {
			calendar.setTime(costItem.getBillTime());
		} else {
			calendar.setTime(new Date(System.currentTimeMillis()));
		}

		wheelMain.initDateTimePicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));

		new WDialog(this).show("设置日期", picker, new CostCreateDateConfirmListener(this, wheelMain));
	}

	private void showMemoDialog() {
		// The memo dialog is pre-filled with the current description so editing keeps the old
		// text; the confirm listener reads the same `EditText` back.
		EditText editText = (EditText) getLayoutInflater().inflate(R.layout.view_memo, null);
		editText.setBackgroundResource(R.drawable.feedback);
		if (costItem.getDescription() != null) {
			editText.setText(costItem.getDescription());
		} else {
			editText.setText("");
		}

		new WDialog(CostCreateActivity.this).show("添加描述", editText,
				new CostCreateDescriptionConfirmListener(this, editText));
	}

	/**
	 * 提交账单
	 */
	final void postCost() {
		// The whole bill, including type, consumers and share flag, is serialized with fastjson
		// and posted as the request body.
		String data = JSON.toJSONString(costItem);
		getHttp().stringPost("https://api.costbook.example:443/api/personal/financial", data,
				new CostCreateSubmitResponseListener(this));
	}

	/**
	 * 
	 * 编辑
	 */
	final void loadCost() {
		// The bill id from the intent is appended as a path segment; the load listener receives
		// the response.
		String url = "https://api.costbook.example:443/api/personal/financial/" + costId;
		getHttp().get(url, new CostCreateLoadResponseListener(this));
	}

	@Override
	protected void initData() {
		// On the edit path `run()` never sets `tripId`, so it is taken from the bill here; it is
		// later passed to the AA member list.
		if (tripId == null) {
			tripId = costItem.getTripId();
		}
		// Re-applies the stored type to the header; codes outside 1–6 leave the header untouched.
		if (costItem.getItemType() != null) {
			switch (costItem.getItemType()) {
			case 1:
				setCostType(R.drawable.cost_create_small_1, costType1View, 1);
				break;
			case 2:
				setCostType(R.drawable.cost_create_small_2, costType2View, 2);
				break;
			case 3:
				setCostType(R.drawable.cost_create_small_3, costType3View, 3);
				break;
			case 4:
				setCostType(R.drawable.cost_create_small_4, costType4View, 4);
				break;
			case 5:
				setCostType(R.drawable.cost_create_small_5, costType5View, 5);
				break;
			case 6:
				setCostType(R.drawable.cost_create_small_6, costType6View, 6);
				break;
			default:
				break;
			}
		}

		// `feeTotal` is held in hundredths, e.g. 1234 becomes "¥ 12.34". The "¥ " prefix is two
		// characters, matching what the number pad strips with `substring(2)`.
		moneyEdit.setText(costItem.getFeeTotal() != null ? "¥ "
				+ new DecimalFormat("#.00").format(((double) costItem.getFeeTotal().longValue()) / 100) : "¥ 0.00");
		descriptionView.setText(costItem.getDescription() != null ? costItem.getDescription() : "无");
		dateView.setText(costItem.getBillTime() != null ? AbDateUtil.getStringByFormat(costItem.getBillTime(),
				"yyyy-MM-dd") : AbDateUtil
				.getStringByFormat(new Date(System.currentTimeMillis()), "yyyy-MM-dd"));
		// Rebuilds the member-picker model from the loaded shared users and mirrors their account
		// ids into `commonConsumers`, so reopening the picker shows them selected.
		if (costItem.getCostSharedUser() != null) {
			if (costItem.getCostSharedUser() != null && costItem.getCostSharedUser().size() > 0) {
				List<MessageCostSharedUser> tmp = new ArrayList<MessageCostSharedUser>();
				for (CostItem.CostSharedUser user : costItem.getCostSharedUser()) {
					MessageCostSharedUser u = new MessageCostSharedUser();
					u.setAccountId(user.getAccountId());
					u.setDisplayName(user.getDisplayName());
					u.setMobile(user.getMobile());
					tmp.add(u);
				}
				sharedUsers = tmp;
			}

			// `commonConsumers` is only overwritten when at least one id exists; an empty
			// shared-user list keeps whatever value was already there.
			List<Long> commons = new ArrayList<Long>();
			for (CostItem.CostSharedUser user : costItem.getCostSharedUser()) {
				commons.add(user.getAccountId());
			}
			if (commons.size() > 0) {
				costItem.setCommonConsumers(commons);
			}
			sharedCountView
					.setText((costItem.getCostSharedUser() != null ? costItem.getCostSharedUser().size() : 0) + "人");
		}
		// Switches from the loading/error state to the filled form once every view has its value.
		showMainView();
	}

	@Override
	protected void initView() {
		setWContentView(R.layout.activity_cost_create);
		// `modify` is also read again in `run()`; here it only decides the title text.
		modify = getIntent().getBooleanExtra("modify", false);
		// 设置标题
		if (modify) {
			getWTitle().setTextTitle("编辑账单");
		} else {
			getWTitle().setTextTitle("创建账单");
		}
		getWTitle().addLeftImageButton(R.drawable.login_cancel, new CostCreateBackClickListener(this));
		getWTitle().addRightTextButton("提交", new CostCreateSaveClickListener(this));

		// The retry button on the error view is wired to its own listener, which handles reloading
		// after a failed request.
		initErrView(new CostCreateRetryClickListener(CostCreateActivity.this));

		// Must precede `bindNumberPad()`, whose listener captures this field.
		moneyEdit = (EditText) findViewById(R.id.cost_money);
		bindNumberPad();
		// `typeView` is looked up before `bindCostTypes()` because `setCostType` writes to it
		// whenever a type is tapped.
		typeView = (TextView) findViewById(R.id.cost_type);
		bindCostTypes();
		memberButton = findViewById(R.id.bt_user_member);
		descriptionButton = findViewById(R.id.bt_user_des);
		dateButton = findViewById(R.id.bt_user_date);
		memberButton.setOnClickListener(this);
		descriptionButton.setOnClickListener(this);
		dateButton.setOnClickListener(this);
		sharedCountView = (TextView) findViewById(R.id.cost_create_1_state);
		descriptionView = (TextView) findViewById(R.id.cost_create_2_state);
		dateView = (TextView) findViewById(R.id.cost_create_3_state);

		// The AA member row is hidden when the caller passes `isshowAA=false`; the extra defaults
		// to showing it.
		showAA = getIntent().getBooleanExtra("isshowAA", true);
		if (showAA) {
			memberButton.setVisibility(View.VISIBLE);
		} else {
			memberButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		int sharedCount = 0;
		// Only results from the member picker started with request code 3005 in `onClick` are
		// handled; cancelled results change nothing.
		if (resultCode == Activity.RESULT_OK && 3005 == requestCode) {
			// `choose_result` is a JSON array of `MessageCostSharedUser`. An empty string skips
			// parsing, leaves `commonConsumers` as it was and shows "0人".
			chooseResult = data.getStringExtra("choose_result");
			if (!AbStrUtil.isEmpty(chooseResult)) {
				sharedUsers = JSON.parseArray(chooseResult, MessageCostSharedUser.class);
				// Selections replace, never merge: consumers are cleared and sharing is switched
				// on before the new list is applied.
				costItem.setCommonConsumers(null);
				costItem.setShare(true);
				// If parsing yields null, the method returns early, so neither the count label nor
				// the `isShare` extra is applied.
				if (sharedUsers == null) {
					return;
				}

				// Three users picked gives `commonConsumers` of three account ids and the label
				// "3人".
				if (sharedUsers != null && sharedUsers.size() > 0) {
					List<Long> accounts = new ArrayList<Long>();
					for (int i = 0; i < sharedUsers.size(); i++) {
						accounts.add(sharedUsers.get(i).getAccountId());
					}
					costItem.setCommonConsumers(accounts);
					sharedCount = accounts.size();
				}

			}
			sharedCountView.setText(sharedCount + "人");
			// The picker's `isShare` flag, default true, has the final say over the
			// `setShare(true)` above.
			boolean isShare = data.getBooleanExtra("isShare", true);
			costItem.setShare(isShare);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_user_member:
			String result = "";// 已选的分帐成员
			// Each selected account id is placed in `setShareAmount` of a `MessageCostItem` and
			// the list is sent as `choose_result`. With no consumers, an empty string is sent
			// instead.
			if (costItem.getCommonConsumers() != null) {
				List<MessageCostItem> costItems = new ArrayList<MessageCostItem>();
				for (Long accountId : costItem.getCommonConsumers()) {
					MessageCostItem ci = new MessageCostItem();
					ci.setShareAmount(accountId);
					costItems.add(ci);
				}
				result = JSON.toJSONString(costItems);
			}
			// Request code 3005 must match the check in `onActivityResult`.
			startActivityForResult(new Intent(this, CostAAListActivity.class).putExtra("tripId", tripId).putExtra(
					"choose_result", result), 3005);
			break;
		case R.id.bt_user_des:
			showMemoDialog();
			break;
		case R.id.bt_user_date:
			showDatePicker();
			break;
		}
	}

	@Override
	protected void run() {
		// Entry point that chooses between a new bill and an edit from the `modify` extra;
		// `groupId` is read on both paths.
		modify = getIntent().getBooleanExtra("modify", false);
		groupId = getIntent().getLongExtra("groupId", -1);
		// A new bill has no server data, so the views are filled straight away from the blank
		// `costItem`.
		if (!modify) {
			tripId = getIntent().getLongExtra("tripId", -1);
			costItem.setTripId(tripId);
			initData();
		} else {
			// Editing fetches bill `id` first; the views are filled only after the response
			// arrives.
			costId = getIntent().getLongExtra("id", -1);
			loadCost();
		}
	}

	/**
	 * Maps each tapped type button to its small icon and type code, using the same 1–6 table as
	 * `initData`.
	 */
	private class CostTypeListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cost_type_1:
				setCostType(R.drawable.cost_create_small_1, costType1View, 1);
				break;
			case R.id.cost_type_2:
				setCostType(R.drawable.cost_create_small_2, costType2View, 2);
				break;
			case R.id.cost_type_3:
				setCostType(R.drawable.cost_create_small_3, costType3View, 3);
				break;
			case R.id.cost_type_4:
				setCostType(R.drawable.cost_create_small_4, costType4View, 4);
				break;
			case R.id.cost_type_5:
				setCostType(R.drawable.cost_create_small_5, costType5View, 5);
				break;
			case R.id.cost_type_6:
				setCostType(R.drawable.cost_create_small_6, costType6View, 6);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Edits the amount as text after the two-character currency prefix, one key at a time.
	 */
	private class NumberPadListener implements View.OnClickListener {

		private EditText moneyInput;

		public NumberPadListener(EditText moneyInput) {
			this.moneyInput = moneyInput;
		}

		@Override
		public void onClick(View v) {
			String currentNum = "";
			// The reset value "0.00" is treated as empty, so the first digit replaces it:
			// "¥\t0.00" then 5 gives "¥\t5".
			if (moneyInput.getText().toString().substring(2).equals("0.00")) {
				currentNum = "";
			} else {
				currentNum = moneyInput.getText().toString().substring(2);
			}
			// `split` drops trailing empty parts, so "5." yields one part and digits are still
			// accepted after a bare dot.
			String[] tmp = currentNum.split("\\.");

			// 已有两位小数时只响应清除和确定
			if (v.getId() != R.id.num_c && v.getId() != R.id.num_ok && 2 == tmp.length && tmp[1].length() == 2) {
				// For example "5.25" splits into "5" and "25", so a further digit or dot is
				// ignored here.
				return;
			}

			// `num_ok` has no branch, so pressing it leaves the text as it is.
			switch (v.getId()) {
			case R.id.num_1:
				moneyInput.setText("¥\t" + currentNum + "1");
				break;
			case R.id.num_2:
				moneyInput.setText("¥\t" + currentNum + "2");
				break;
			case R.id.num_3:
				moneyInput.setText("¥\t" + currentNum + "3");
				break;
			case R.id.num_4:
				moneyInput.setText("¥\t" + currentNum + "4");
				break;
			case R.id.num_5:
				moneyInput.setText("¥\t" + currentNum + "5");
				break;
			case R.id.num_6:
				moneyInput.setText("¥\t" + currentNum + "6");
				break;
			case R.id.num_7:
				moneyInput.setText("¥\t" + currentNum + "7");
				break;
			case R.id.num_8:
				moneyInput.setText("¥\t" + currentNum + "8");
				break;
			case R.id.num_9:
				moneyInput.setText("¥\t" + currentNum + "9");
				break;
			// Clear removes the last character, e.g. "5.2" becomes "5."; clearing a single
			// character, or an empty value, resets the field to "¥\t0.00".
			case R.id.num_c:
				if (currentNum.length() > 1) {
					moneyInput.setText("¥\t" + currentNum.substring(0, currentNum.length() - 1));
				} else {
					moneyInput.setText("¥\t0.00");
				}
				break;
			case R.id.num_0:
				moneyInput.setText("¥\t" + currentNum + "0");
				break;
			// At most one decimal point: the dot key is ignored once the value contains one.
			case R.id.num_dot:
				if (!currentNum.contains(".")) {
					moneyInput.setText("¥\t" + currentNum + ".");
				}
				break;
			}
		}
	}

}
