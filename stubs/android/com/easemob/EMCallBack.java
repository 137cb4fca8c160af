// Stand-in for the com.easemob chat SDK (outside library): callback of the chat login and logout, written from the app's callers.
package com.easemob;

public interface EMCallBack
{
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
