/*
 * Verifies a Base64 signature over raw bytes against a public key that PublicKeyParser builds from
 * an embedded decoded string, with the Signature algorithm also taken from a decoded string.
 * readFile is separate and loads a whole file into memory.
 */
package com.vivo.adloadsdk.security;

import app.crypto.StringDecoderA;
import app.crypto.StringDecryptor;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;

/********************************************************************
 * 通用安全性获取及检查类
 * ******************************************************************/
public class SecurityChecker {
	/*********************************************************
	 * 数据签名校验
	 * @param data 原始数据值
	 * @param sign Base64编码的签名值
	 * @throws SignatureException 
	 * @throws NoSuchAlgorithmException 
	 * @throws InvalidKeyException 
	 * @throws InvalidKeySpecException 
	 ********************************************************/
	static public boolean verifySignature(byte[] data,String sign) throws InvalidKeyException,NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
		// The key is rebuilt on every call, so each verification repeats the Base64 and
		// key-factory work.
		PublicKey pub = PublicKeyParser.parsePublicKey(StringDecoderA.decode(new byte[]{}, 198));
		Signature sig = Signature.getInstance(StringDecryptor.decryptString(new byte[]{}, 90));
		sig.initVerify(pub);
		sig.update(data);

		// The text is turned into bytes with the platform default charset before Base64 decoding;
		// false means the signature does not match data under this key.
		byte[] signature = sign.getBytes();
		signature = Base64.decode(signature,Base64.DEFAULT);
		return sig.verify(signature);
	}

	/*******************************************************
	 * 读文件方法
	 * @param file 文件
	 * @throws IOException 
	 ***********************************************************/
	static public byte[] readFile(File file) throws IOException {
		try (InputStream inputStream = new FileInputStream(file)){
			try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()){
				byte[] buff = new byte[1024];
				int   rc = 0;
				while ((rc = inputStream.read(buff)) != -1) {
					// Writing only rc bytes keeps a short final read from adding stale buffer
					// bytes; a 2500-byte file arrives as 1024, 1024 and 452.
					outputStream.write(buff,0,rc);
				}
				return outputStream.toByteArray();
			} catch (IOException e) {
				throw e;
			}
		} catch (IOException e) {
			throw e;
		}
	}
}
