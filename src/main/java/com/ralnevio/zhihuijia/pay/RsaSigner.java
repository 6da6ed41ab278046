/*
 * Decodes a Base64 PKCS#8 RSA private key, signs the UTF-8 bytes of the content with SHA1WithRSA
 * and returns the signature Base64-encoded. If any step throws, the exception is printed and null
 * is returned.
 */
package com.ralnevio.zhihuijia.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {
	public static String sign(String content, String privateKey) {
		String singnContent = null;
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base642
					.decode(privateKey));
			KeyFactory keyf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			java.security.Signature signature = java.security.Signature
					.getInstance("SHA1WithRSA");

			signature.initSign(priKey);
			signature.update(content.getBytes("UTF-8"));

			singnContent = Base642.encode(signature.sign());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return singnContent;
	}

}
