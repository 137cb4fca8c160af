// Stand-in for the com.ab dialog fragment (outside library): small working replacement written from the app's callers.
package com.ab.fragment;

/** Only holds the click-listener interface the app implements. */
public class AbAlertDialogFragment {

	public interface AbDialogOnClickListener {
		void onPositiveClick();

		void onNegativeClick();
	}
}
