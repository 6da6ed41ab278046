/* Stand-in for the Stripe SDK (com.stripe.android): a plain stand-in written for this app. There is no Stripe
 * service: createToken() reports an error to the callback, so nothing is paid. Card validation is done locally.
 * Only a test may make the next createToken() succeed, through Stripe.setTokenId. */
package com.stripe.android;

import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

/**
 * Stripe 支付入口：不能创建令牌，稍后回调错误
 */
public class Stripe {

    private static String sNextTokenId;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public Stripe() {
    }

    /** 仅供测试：让下一次 createToken 以该令牌成功（只用一次） */
    public static synchronized void setTokenId(String tokenId) {
        sNextTokenId = tokenId;
    }

    private static synchronized String takeTokenId() {
        String id = sNextTokenId;
        sNextTokenId = null;
        return id;
    }

    /** 创建银行卡令牌：没有 Stripe 服务，回调错误 */
    public void createToken(Card card, String publishableKey, final TokenCallback callback) {
        final String tokenId = takeTokenId();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (tokenId != null) {
                    callback.onSuccess(new Token(tokenId));
                } else {
                    callback.onError(new Exception("Stripe is not available"));
                }
            }
        });
    }
}
