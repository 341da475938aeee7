package com.a;

import android.content.Context;
import android.view.View;

import com.androidquery.AbstractAQuery;

/**
 * Thin adapter: the short name under which the app calls AQuery (android-query). Each method hands
 * on to the real library.
 */
public class a_2 extends AbstractAQuery<a_2> {

	public a_2(View root) {
		super(root);
	}

	public a_2(Context context) {
		super(context);
	}

	/** AQuery's id(int). */
	public a_2 a(int id) {
		return id(id);
	}

	/** AQuery's image(url, memCache, fileCache). */
	public a_2 a(String url, boolean memCache, boolean fileCache) {
		return image(url, memCache, fileCache);
	}

	/** AQuery's ajax(url, type, callback). */
	public <K> a_2 a(String url, Class<K> type, com.a.b.b<K> callback) {
		return ajax(url, type, callback);
	}
}
