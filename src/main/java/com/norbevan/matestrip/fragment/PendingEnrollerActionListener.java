/*
 * Bridges the BillApplyAdapter row buttons to PendingEnrollerFragment: onCancel refuses the
 * contact's enrollment and onPass permits it, and each sends a PUT request.
 */
package com.norbevan.matestrip.fragment;

import com.norbevan.matestrip.adapter.BillApplyAdapter;
import com.norbevan.matestrip.bean.Contact;

class PendingEnrollerActionListener implements
		BillApplyAdapter.BillApplyListener {
	final PendingEnrollerFragment owner;

	PendingEnrollerActionListener(PendingEnrollerFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onCancel(Contact cc) {
		owner.refuseContact(cc);
	}

	@Override
	public void onPass(Contact cc) {
		owner.permitContact(cc);
	}
}
