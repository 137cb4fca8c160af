/*
 * Provides a dialog with several show variants, each of which inflates or receives its own layout
 * and installs it as the content before calling show(). show, showAsk and showNoTitleAsk store a
 * WDialogClickListener in mListener and route their buttons through onClick by view id. The bill
 * and pay variants instead capture their listener in anonymous click handlers. Confirm-style
 * callbacks receive the dialog itself, because only some click paths call dismiss().
 */
package com.norbevan.matestrip.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.norbevan.matestrip.R;

public class WDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private TextView mTitle;
	private FrameLayout mContent;
	private TextView mAskContent;
	private ImageView mPay_wx;
	private ImageView mPay_zfb;
	private View mButton_content;
	EditText mEd;
	/**
	 * Each show, showAsk or showNoTitleAsk call replaces this listener, and onClick reads it at
	 * click time.
	 */
	private WDialogClickListener mListener;

	public interface WDialogClickListener {

		public void doCancel();

		/**
		 * onClick does not dismiss after this call, so the implementation closes the dialog
		 * through the passed reference.
		 */
		public void doConfirm(WDialog dialog);
	}

	public interface WDialogWithContentClickListener {

		public void doCancel();

		/**
		 * content is the EditText text with surrounding whitespace trimmed.
		 */
		public void doConfirm(WDialog dialog, String content);
	}

	public interface WDialogWithPayClickListener {

		public void doWX(WDialog dialog);

		public void doZFB(WDialog dialog);
	}

	public WDialog(Context context) {
		super(context, R.style.w_dialog);
		mContext = context;
	}

	public WDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	/**
	 * Runs at the start of show and showAsk, so every call inflates fresh views and replaces the
	 * dialog's previous content view.
	 */
	private void init() {
		View dialogView = getLayoutInflater().inflate(R.layout.view_dialog_ok_cancel, null);
		mTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
		mContent = (FrameLayout) dialogView.findViewById(R.id.dialog_content);
		View cancelBtn = dialogView.findViewById(R.id.dialog_bt_cancel);
		View okBtn = dialogView.findViewById(R.id.dialog_bt_ok);
		cancelBtn.setOnClickListener(this);
		okBtn.setOnClickListener(this);
		mButton_content = dialogView.findViewById(R.id.button_content);
		setContentView(dialogView);
	}

	@Override
	public void onClick(View view) {
		// The layouts from init and showNoTitleAsk use the same button ids, so this one switch
		// serves both.
		switch (view.getId()) {
		case R.id.dialog_bt_cancel:
			if (mListener != null) {
				mListener.doCancel();
				// dismiss sits inside the null check, so with no listener set a cancel click
				// leaves the dialog open.
				dismiss();
			}
			break;
		case R.id.dialog_bt_ok:
			if (mListener != null) {
				mListener.doConfirm(this);
			}
			break;
		default:
			break;
		}
	}

	public void show(String title, View content, WDialogClickListener listener) {
		init();
		mListener = listener;
		// An empty title keeps whatever text the inflated layout already holds.
		if (mTitle != null && !AbStrUtil.isEmpty(title)) {
			mTitle.setText(title);
		}
		if (mContent != null && content != null) {
			// A container without layout params gets the content stretched to fill it. Otherwise
			// addView applies the content's own or default params.
			if (mContent.getLayoutParams() == null) {
				mContent.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			} else {
				mContent.addView(content);
			}
		}
		show();
	}

	public WDialog showAndNoButton(String title, View content, WDialogClickListener listener) {
		show(title, content, listener);
		// The buttons are hidden after show() has already displayed the dialog. The listener is
		// still stored but has no buttons left to fire it.
		if (mButton_content != null) {
			mButton_content.setVisibility(View.GONE);
		}
		return this;
	}

	public void showAsk(String title, String content, WDialogClickListener listener) {
		init();
		mListener = listener;
		if (mTitle != null && !AbStrUtil.isEmpty(title)) {
			mTitle.setText(title);
		}
		TextView textView = new TextView(mContext);
		textView.setText(content);
		textView.setPadding(20, 20, 20, 20);
		// The message becomes a TextView with 20px padding inside the same container that show
		// uses.
		mContent.addView(textView);
		show();
	}

	public void showDIY(View content) {
		setContentView(content);
		// The back key can close this dialog, but a touch outside it cannot.
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		show();
		// Window attributes are changed after show(), once the window exists. The result is full
		// width, wrap-content height, anchored to the bottom, with the decor padding removed.
		Window window = getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
	}

	/**
	 * Uses a title-less layout without calling init, so mTitle and mContent keep whatever an
	 * earlier init set.
	 */
	public void showNoTitleAsk(String content, WDialogClickListener listener) {
		mListener = listener;
		View view = getLayoutInflater().inflate(R.layout.view_dialog_no_title_ok_cancel, null);
		mAskContent = (TextView) view.findViewById(R.id.dialog_content);
		View cancelBtn = view.findViewById(R.id.dialog_bt_cancel);
		View okBtn = view.findViewById(R.id.dialog_bt_ok);
		cancelBtn.setOnClickListener(this);
		okBtn.setOnClickListener(this);
		setContentView(view);
		mAskContent.setText(content);
		show();
	}

	public void showNoTitleWithBill(String content, final WDialogWithContentClickListener listener) {
		View view = getLayoutInflater().inflate(R.layout.view_dialog_bill_cancel, null);
		mAskContent = (TextView) view.findViewById(R.id.dialog_content);
		mEd = (EditText) view.findViewById(R.id.ed);
		View cancelBtn = view.findViewById(R.id.dialog_bt_cancel);
		View okBtn = view.findViewById(R.id.dialog_bt_ok);
		// Cancel dismisses only when a listener exists, while confirm never dismisses here.
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.doCancel();
					dismiss();
				}
			}
		});
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.doConfirm(WDialog.this, mEd.getText().toString().trim());
				}
			}
		});
		setContentView(view);
		mAskContent.setText(content);
		show();
	}

	public void showPay(String content, final WDialogWithPayClickListener listener) {
		View view = getLayoutInflater().inflate(R.layout.view_dialog_pay, null);
		mAskContent = (TextView) view.findViewById(R.id.dialog_content);
		mPay_wx = (ImageView) view.findViewById(R.id.pay_wx);
		mPay_zfb = (ImageView) view.findViewById(R.id.pay_zfb);
		// The mPay_wx click dismisses after doWX. The mPay_zfb click leaves closing to the doZFB
		// implementation.
		mPay_wx.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.doWX(WDialog.this);
					dismiss();
				}
			}
		});
		mPay_zfb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.doZFB(WDialog.this);
				}
			}
		});
		setContentView(view);
		mAskContent.setText(content);
		show();
	}
}
