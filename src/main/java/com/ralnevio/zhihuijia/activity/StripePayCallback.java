/*
 * Handles the Stripe card-token result: on success the token id goes to topay unless the activity
 * is finishing, when only the dialog closes.
 */
package com.ralnevio.zhihuijia.activity;

import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;

class StripePayCallback extends TokenCallback {

	final StripePayActivity activity;

	StripePayCallback(StripePayActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Token token) {
		if (activity.isfinish) {
			activity.cancelProgressDialog();
		} else {
			activity.topay(token.getId());
		}
	}
	
	@Override
	public void onError(Exception error) {
		// On failure the localized message is passed to handleError before the dialog is
		// dismissed.
		activity.handleError(error.getLocalizedMessage());
		activity.cancelProgressDialog();
	}
}
