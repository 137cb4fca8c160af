/*
 * Opens a delete confirmation for a tapped image in TrendCreateActivity and passes the tapped
 * position to TrendDeleteConfirmListener.
 */
package com.norbevan.matestrip.activity;

import android.view.View;
import android.widget.AdapterView;

import com.norbevan.matestrip.view.WDialog;

class TrendItemClickListener implements AdapterView.OnItemClickListener {

	final TrendCreateActivity activity;

	TrendItemClickListener(TrendCreateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps are ignored while sending, so the items list that the upload walks by index does
		// not change mid-run.
		if (!activity.sending) {
			WDialog dialog = new WDialog(activity);
			dialog.showAsk("删除确认", "确认要删除吗？",
					new TrendDeleteConfirmListener(this, position));
		}
	}
}
