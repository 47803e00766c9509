package com.brinetec.android.plugin.crypto;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class DesCipher {
	public static byte[] desEncrypt(byte[] srcKey, byte[] srcData) {
		try {
			SecretKeySpec localSecretKeySpec = new SecretKeySpec(srcKey, "DESede");
			Cipher localCipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			localCipher.init(1, localSecretKeySpec);
			return localCipher.doFinal(srcData);
		} catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
			ThrowableExtension.printStackTrace(localNoSuchAlgorithmException);
		} catch (NoSuchPaddingException localNoSuchPaddingException) {
			ThrowableExtension.printStackTrace(localNoSuchPaddingException);
		} catch (Exception localException) {
			ThrowableExtension.printStackTrace(localException);
		}
		return null;
	}

	public static byte[] desDecrypt(byte[] srcKeyStr, byte[] destData) {
		try {
			SecretKeySpec localSecretKeySpec = new SecretKeySpec(srcKeyStr, "DESede");
			Cipher localCipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			localCipher.init(2, localSecretKeySpec);
			return localCipher.doFinal(destData);
		} catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
			ThrowableExtension.printStackTrace(localNoSuchAlgorithmException);
		} catch (NoSuchPaddingException localNoSuchPaddingException) {
			ThrowableExtension.printStackTrace(localNoSuchPaddingException);
		} catch (Exception localException) {
			ThrowableExtension.printStackTrace(localException);
		}
		return null;
	}
}
