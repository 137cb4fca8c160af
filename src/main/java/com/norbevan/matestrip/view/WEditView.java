/*
 * Builds a horizontal row with a grey label followed by a single-line edit field, entirely in the
 * constructor. Callers read the trimmed text through getText, or reach the field itself through
 * getEditView.
 */
package com.norbevan.matestrip.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WEditView extends LinearLayout {
	private TextView mTextView;
	private EditText mEditText;

	public WEditView(Context context, String title, boolean allowSelectAll) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);

		mTextView = new TextView(context);
		mTextView.setTextColor(Color.rgb(87, 87, 87));
		mTextView.setTextSize(16);
		mTextView.setText(title);
		mTextView.setPadding(0, 0, 20, 0);
		addView(mTextView);

		mEditText = new EditText(context);
		mEditText.setBackgroundColor(Color.rgb(242, 242, 242));
		mEditText.setTextColor(Color.rgb(87, 87, 87));
		mEditText.setTextSize(16);
		mEditText.setSingleLine();
		// When true, focusing the field selects all of its text, so typing replaces the old value.
		mEditText.setSelectAllOnFocus(allowSelectAll);
		mEditText.setGravity(Gravity.CENTER_VERTICAL);
		// MATCH_PARENT width lets the field fill whatever horizontal space the label leaves.
		addView(mEditText, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		setPadding(0, 0, 0, 10);
	}

	public EditText getEditView() {
		return mEditText;
	}

	public String getText() {
		// The returned text is trimmed, so input of only spaces yields an empty string.
		return mEditText != null ? mEditText.getText().toString().trim() : null;
	}

	public void setText(CharSequence text) {
		if (mEditText != null) {
			mEditText.setText(text);
		}
	}
}
