package com.a.b;

import com.androidquery.callback.AjaxStatus;

/**
 * Thin adapter: the short name under which the app receives AQuery's AjaxStatus.
 */
public class c {

	public final AjaxStatus status;

	public c(AjaxStatus status) {
		this.status = status;
	}
}
