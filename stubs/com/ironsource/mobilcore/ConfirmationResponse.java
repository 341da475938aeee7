package com.ironsource.mobilcore;

/**
 * Plain stand-in for MobileCore's offer-wall confirmation callback.
 */
public interface ConfirmationResponse {

	enum TYPE {
		AGREED
	}

	void onConfirmation(TYPE response);
}
