// Stand-in for the com.ab utility library (outside library): small working replacement written from the app's callers.
package com.ab.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ab.fragment.AbAlertDialogFragment.AbDialogOnClickListener;

import java.util.Map;
import java.util.WeakHashMap;

/** Shows plain dialogs and remembers the last one per Context, so removeDialog can close it. */
public class AbDialogUtil {

	private static final Map<Context, Dialog> shown = new WeakHashMap<Context, Dialog>();

	/** Shows the view in a full-width dialog placed by gravity (a bottom sheet for Gravity.BOTTOM). */
	public static Dialog showDialog(View view, int gravity) {
		Context context = view.getContext();
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(gravity);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		return show(context, dialog);
	}

	/** A spinner with the message; indeterminateDrawable 0 keeps the default spinner. */
	public static Dialog showProgressDialog(Context context, int indeterminateDrawable, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setIndeterminate(true);
		if (indeterminateDrawable != 0) {
			dialog.setIndeterminateDrawable(context.getResources().getDrawable(indeterminateDrawable));
		}
		dialog.setMessage(message);
		return show(context, dialog);
	}

	/** OK calls onPositiveClick, Cancel calls onNegativeClick. */
	public static Dialog showAlertDialog(Context context, String title, String message,
			final AbDialogOnClickListener listener) {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (listener != null) {
							listener.onPositiveClick();
						}
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						if (listener != null) {
							listener.onNegativeClick();
						}
					}
				})
				.create();
		return show(context, dialog);
	}

	/** Dismisses the dialog last shown for this context, if any. */
	public static void removeDialog(Context context) {
		Dialog dialog = shown.remove(context);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	private static Dialog show(Context context, Dialog dialog) {
		removeDialog(context);
		shown.put(context, dialog);
		dialog.show();
		return dialog;
	}
}
