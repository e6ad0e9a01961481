/*
 * RSA helpers that generate a 1024-bit key pair as Base64 strings, encrypt text with an X.509
 * public key into one Base64 PKCS#1 block, and decrypt Base64 ciphertext with a PKCS#8 private
 * key. getKey emits encoded keys in the forms that getPublicKeyFromX509 and getPrivateKey(String)
 * parse. The one-argument encryptByPublic uses the key from publicStringKey. Key generation
 * encodes with BASE64Encoder, while encryption and decryption go through Base64Util.
 */
package util;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class RSAUtil {

    /**
     * 加密算法RSA
     */
    public static final String KEY_ALGORITHM = "RSA";

    /**
     * 私钥
     */
    private static final String PRIVATE_KEY = "RSAPrivateKey";

    /**
     * 公钥
     */
    private static final String PUBLIC_KEY = "RSAPublicKey";

    /**
     * Reads the ciphertext in 128-byte chunks, one RSA block each for a 1024-bit key. It appends
     * each block's plaintext in order, then decodes the result with charset. For example, 256
     * bytes of ciphertext take two doFinal calls.
     */
    public static String decrypt(String enStr,String privateStringKey,String charset) throws Exception {
            PrivateKey privateKey = getPrivateKey(privateStringKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            InputStream in = new ByteArrayInputStream(Base64Util.decode(enStr));
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] sourceEnSecret = new byte[128];
            int length;
            while ((length = in.read(sourceEnSecret)) != -1) {
                byte[] enSecret;
                // Only the final chunk can be shorter than 128 bytes. It is copied into an array
                // of exact length so leftover bytes from the previous block never reach doFinal.
                if (128 == length) {
                    enSecret = sourceEnSecret;
                } else {
                    enSecret = new byte[length];
                    for (int i = 0; i < length; i++) {
                        enSecret[i] = sourceEnSecret[i];
                    }
                }
                bos.write(cipher.doFinal(enSecret));
            }
            return new String(bos.toByteArray(),charset);
    }

    /**
     * Expects Base64 of a PKCS#8-encoded RSA private key, the form getKey produces under
     * privateStringKey.
     */
    public static PrivateKey getPrivateKey(String privateKey) throws Exception {
        byte[] keyBytes = Base64Util.decode(privateKey);
        PKCS8EncodedKeySpec pKCS8EncodedKeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PrivateKey privateKey1 = keyFactory.generatePrivate(pKCS8EncodedKeySpec);
        return privateKey1;
    }

    public static PublicKey getPublicKeyFromX509(String publicKeyStr) throws NoSuchAlgorithmException, Exception {
        byte[] keyBytes = Base64Util.decode(publicKeyStr);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        return publicKey;
    }

    public static String encryptByPublic(String content){
        // Input that StringUtils.isEmpty accepts returns "" without encrypting.
        if(StringUtils.isEmpty(content)){
            return "";
        }
        return encryptByPublic(content,publicStringKey());
    }

    public static String encryptByPublic(String content, String publicKey) {
        try {
            PublicKey pubKey = getPublicKeyFromX509(publicKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // Uses a single doFinal call, so the UTF-8 bytes must fit in one PKCS#1 v1.5 block: at
            // most 117 bytes with a 1024-bit key (128 minus 11 bytes of padding).
            byte[] encryptedData = cipher.doFinal(content.getBytes("UTF-8"));
            return new String(Base64Util.encode(encryptedData));
        } catch (Exception e) {
            return null;
        }
    }



    /**
     * Returns a new pair under the keys publicStringKey and privateStringKey. If generation fails,
     * it logs the error and returns an empty map.
     */
    public static Map<String,String> getKey(){
        Map<String,String> map = new HashMap<>();
        try {
            Map<String,Object> stringObjectMap = initKey();
            //公钥
            String publicKey = getPublicKey(stringObjectMap);
            //私钥
            String privateKey = getPrivateKey(stringObjectMap);
            map.put("publicStringKey",publicKey);
            map.put("privateStringKey",privateKey);
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.e("getKey",e.getMessage());
        }
        return map;
    }



    /**
     * 取得公钥
     */
    private static String getPublicKey(Map<String, Object> keyMap) throws Exception {
        Key key = (Key) keyMap.get(PUBLIC_KEY);
        // For an RSA public key, getEncoded gives the X.509 form that getPublicKeyFromX509 parses.
        return encryptBASE64(key.getEncoded());
    }

    /**
     * 取得私钥
     *
     */
    private static String getPrivateKey(Map<String, Object> keyMap) throws Exception {
        Key key = (Key) keyMap.get(PRIVATE_KEY);
        return encryptBASE64(key.getEncoded());
    }

    /**
     * BASE64编码
     */
    private static String encryptBASE64(byte[] key) throws Exception {
        return (new BASE64Encoder()).encodeBuffer(key);
    }

    @SuppressWarnings("all")
    public static byte[] decryptBASE64(String key) throws Exception {
        return new BASE64Decoder().decodeBuffer(key);
    }

    /**
     * 初始化密钥
     *
     */
    private static Map<String, Object> initKey() throws Exception {
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        // A 1024-bit key gives 128-byte ciphertext blocks, the chunk size decrypt relies on.
        keyPairGen.initialize(1024);

        KeyPair keyPair = keyPairGen.generateKeyPair();

        // 公钥
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();

        // 私钥
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();

        Map<String, Object> keyMap = new HashMap<>(4);

        keyMap.put(PUBLIC_KEY, publicKey);
        keyMap.put(PRIVATE_KEY, privateKey);
        return keyMap;
    }

    /**
     * Fixed Base64 X.509 public key, with line breaks inside the literal. Text encrypted with it
     * can be decrypted only by the matching private key, which this class does not contain.
     */
    public static String publicStringKey(){
        String PUBLICKEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDb5Q459hiI8Z3JjxzRHRbB2V5I4TYzNZXGNTfV\ngQsJ42+93h1y0YXjEvsY+mSh5pQffsUI05bfnEnZk1gHWSUAZ5J1Fe08ggl78JISzeYayuux5KFz\nMcpDCReFy5LGWfYR3UQPQ7b0coSl5uhKPqosvwclVVFgB0+IKtdCj+WBowIDAQAB\n";
        return PUBLICKEY;
    }
}
