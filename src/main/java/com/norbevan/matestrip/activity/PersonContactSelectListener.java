/*
 * Tracks traveler selection in PersonTravelerSelectActivity. Each check change marks the contact
 * and moves selectCount, which stays between 0 and the adapter's item count.
 */
package com.norbevan.matestrip.activity;

import com.norbevan.matestrip.adapter.ContactAdapter;
import com.norbevan.matestrip.bean.Contact;

class PersonContactSelectListener implements ContactAdapter.OnCheckChangeListener {
	private final PersonTravelerSelectActivity activity;
	PersonContactSelectListener(PersonTravelerSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemChecked(int position, boolean check) {
		Contact contact = activity.travelerAdapter.getItem(position);
		contact.setSelect(check);

		if(check) {
			if (activity.selectCount < activity.travelerAdapter.getCount())
				activity.selectCount++;
		}
		else{
			if(activity.selectCount>0)
				activity.selectCount--;
		}
		// The submit button follows the count. Three selections give "提交(3)" with the button
		// enabled, while zero gives plain "提交" with the button disabled.
		if(activity.selectCount>0){
			activity.submitButton.setText("提交("+activity.selectCount+")");
			activity.submitButton.setEnabled(true);
		}else{
			activity.submitButton.setText("提交");
			activity.submitButton.setEnabled(false);
		}
	}
}
