/*
 * Bridges the BillCancelAdapter row buttons to LeaveRequestFragment: onCancel rejects the
 * contact's leave request and onPass agrees to it, and each sends its own HTTP request.
 */
package com.norbevan.matestrip.fragment;

import com.norbevan.matestrip.adapter.BillCancelAdapter;
import com.norbevan.matestrip.bean.Contact;

class LeaveRequestActionListener implements
		BillCancelAdapter.BillCancelListener {
	final LeaveRequestFragment owner;

	LeaveRequestActionListener(LeaveRequestFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCancel(Contact cc) {
		owner.rejectLeave(cc);
	}

	@Override
	public void onPass(Contact cc) {
		owner.agreeLeave(cc);
	}
}
