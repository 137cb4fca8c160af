/*
 * Confirm callback for removing one picked image in TrendCreateActivity: it removes the item at
 * the stored position, refreshes the image adapter, lowers the image count and closes the dialog.
 */
package com.norbevan.matestrip.activity;

import com.norbevan.matestrip.view.WDialog;

class TrendDeleteConfirmListener implements WDialog.WDialogClickListener {
	
	/**
	 * Index into activity.items, taken when the dialog was opened.
	 */
	private final int position;

	final TrendItemClickListener listener;

	TrendDeleteConfirmListener(TrendItemClickListener trendItemClickListener,
			int position) {
		this.listener = trendItemClickListener;
		this.position = position;
	}

	@Override
	public void doCancel() {
	}

	@Override
	public void doConfirm(WDialog dialog) {
		listener.activity.items.remove(position);
		listener.activity.imageAdapter.notifyDataSetChanged();
		listener.activity.imageCount--;
		dialog.dismiss();
	}
}
