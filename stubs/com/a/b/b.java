package com.a.b;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

/**
 * Thin adapter: the short name under which the app subclasses AQuery's AjaxCallback. AQuery's
 * callback(url, object, status) is handed on to a(url, object, status).
 */
public class b<T> extends AjaxCallback<T> {

	public void a(String url, T object, c status) {
	}

	@Override
	public void callback(String url, T object, AjaxStatus status) {
		a(url, object, new c(status));
	}
}
