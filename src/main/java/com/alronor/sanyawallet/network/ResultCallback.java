/*
 * Callback pair reporting an asynchronous result or an error message.
 */
package com.alronor.sanyawallet.network;

public interface ResultCallback<T> {
	void onSuccess(T result);
	void onError(String msg);
}
