/* Stand-in for the Stripe SDK (com.stripe.android): a plain stand-in written for this app. There is no Stripe
 * service: createToken() reports an error to the callback, so nothing is paid. Card validation is done locally.
 * Only a test may make the next createToken() succeed, through Stripe.setTokenId. */
package com.stripe.android;

import com.stripe.android.model.Token;

/**
 * 创建银行卡令牌的回调
 */
public abstract class TokenCallback {

    public abstract void onSuccess(Token token);

    public abstract void onError(Exception error);
}
