package com.brinetec.android.plugin.crypto;

import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaCipher {
	public static String rsaEncrypt(byte[] encrySourceData, String desPublicKey) {
		try {
			X509EncodedKeySpec localX509EncodedKeySpec = new X509EncodedKeySpec(Codec.decode(desPublicKey));
			RSAPublicKey localRSAPublicKey = (RSAPublicKey)KeyFactory.getInstance("RSA").generatePublic(localX509EncodedKeySpec);
			Cipher localCipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
			localCipher.init(1, localRSAPublicKey);
			return Codec.encode(localCipher.doFinal(encrySourceData));
		} catch (Exception localException) {
			ThrowableExtension.printStackTrace(localException);
			throw new IllegalStateException("RSA encryption failed", localException);
		}
	}

	public static String rsaEncryptText(String desPublicKey, String encrySourceText) {
		String str = "";
		try {
			// strip the PEM armour before decoding the key
			desPublicKey = desPublicKey.replace("-----BEGIN PUBLIC KEY-----", "");
			desPublicKey = desPublicKey.replace("-----END PUBLIC KEY-----", "");
			byte[] arrayOfByte = Base64.decode(desPublicKey, Base64.DEFAULT);
			X509EncodedKeySpec localX509EncodedKeySpec = new X509EncodedKeySpec(arrayOfByte);
			PublicKey localPublicKey = KeyFactory.getInstance("RSA").generatePublic(localX509EncodedKeySpec);
			Cipher localCipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
			localCipher.init(1, localPublicKey);
			byte[] arrayOfDestByte = localCipher.doFinal(encrySourceText.getBytes());
			return Codec.encode(arrayOfDestByte).replaceAll("\t|\r|\n", "");
		} catch (Exception localException) {
			ThrowableExtension.printStackTrace(localException);
		}
		return str;
	}
}
