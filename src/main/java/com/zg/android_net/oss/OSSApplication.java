/*
 * Supplies a single shared Alibaba OSS client and the HTTP calls behind it. getOSS builds the
 * client lazily through initOSS. Whenever the SDK needs credentials, initOSS's provider either
 * reuses the STS token cached in PrefManager or fetches a new one with getSTSToken, which signs a
 * POST and saves the result back. usedCacheToken is shared across provider calls so that a token
 * just handed out is not returned again. getFileEncryptKey separately fetches the encryption key
 * list into a field that getFileEncryptKeyList reads.
 */
package com.zg.android_net.oss;

import android.content.Context;

import cache.PrefManager;
import cache.bean.STSBean;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.facebook.common.internal.ByteStreams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zg.android_net.HttpClientUtil.HttpURLTokenGet;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.util.BaseUtil;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import util.LogUtil;
import util.StringUtils;

public class OSSApplication {

    /**
     * Created on the first getInstance call; because getInstance is synchronized, concurrent first
     * calls still build only one instance.
     */
    private static OSSApplication instance;
    private static Context context = BaseUtil.getContext();
    /**
     * Null until getOSS first runs initOSS; every later call returns this same client.
     */
    private OSS oss;

    /**
     * 最近一次使用的token，再次遇到相同token时重新获取
     */
    private String usedCacheToken;

    /**
     * Used only by getSTSToken as its connect timeout, 5 * 1000 = 5000 ms; getFileEncryptKey sets
     * its own 5000 ms values inline.
     */
    private int timeOverLimit = 5 * 1000;//默认超时时间
    private int timeGetDataLimit = 5 * 1000;//默认获取数据超时时间
    /**
     * Assigned only when getFileEncryptKey gets a 200 response that parses to a non-null body, and
     * then it takes that body's data, which may itself be null. Otherwise it keeps its previous
     * value.
     */
    private List<FileEncryptKey> fileEncryptKeyList;

    public static synchronized OSSApplication getInstance() {
        if (instance == null) {
            instance = new OSSApplication();
        }
        return instance;
    }

    /**
     * Wires a federation credential provider into the client. The SDK calls the provider whenever
     * it needs credentials, and the provider can block on getSTSToken's synchronous HTTP request.
     */
    private void initOSS() {

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(10); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {

                STSBean stsBean;
                // The cached value is read back with Gson as STSBean JSON; an empty value means
                // nothing is cached, so a token is fetched.
                String cacheToken = PrefManager.getOSSToken();
                if (StringUtils.isEmpty(cacheToken)) {
                    //当前无缓存，重新获取
                    stsBean = getSTSToken();
                } else {
                    stsBean = new Gson().fromJson(cacheToken, STSBean.class);
                    // A cache that parses to null or has no expiration string cannot be tested for
                    // freshness, so it is replaced.
                    if (stsBean == null || StringUtils.isEmpty(stsBean.getExpiration())) {
                        //当前无缓存，重新获取
                        stsBean = getSTSToken();
                    } else {
                        // usedCacheToken holds the security token this provider last returned. For
                        // example, call one returns cached token T and records T; call two reads T
                        // from the cache again, finds a match, and goes to getSTSToken instead.
                        if (!StringUtils.isEmpty(usedCacheToken) && usedCacheToken.equals(stsBean.getSecurityToken())) {
                            //避免重试时重复使用此token,重新获取
                            stsBean = getSTSToken();
                        } else {
                            // The pattern expects a literal T and Z around the time. A new
                            // SimpleDateFormat is built on each call, so no instance is shared
                            // between threads.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
                            sdf.setTimeZone(TimeZone.getTimeZone("UTC")); //过期时间为UTC时间
                            long tokenExpirationTime = 0;
                            try {
                                // If parsing fails, tokenExpirationTime stays 0, the freshness
                                // test below fails, and a new token is fetched.
                                tokenExpirationTime = sdf.parse(stsBean.getExpiration()).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            long currentTime = System.currentTimeMillis();
                            long allowTime = 5 * 60 * 1000; //提前5分钟过期
                            // The token is reused only while more than 5 minutes remain. With
                            // expiry 60 minutes away the cutoff is 55 minutes ahead, so the token
                            // is reused; with 4 minutes left the cutoff has already passed, so
                            // getSTSToken runs.
                            if (currentTime < tokenExpirationTime - allowTime) {
                                usedCacheToken = stsBean.getSecurityToken();
                                return new OSSFederationToken(stsBean.getAccessKeyId(), stsBean.getAccessKeySecret(), stsBean.getSecurityToken(), stsBean.getExpiration());//缓存，直接返回
                            } else {
                                stsBean = getSTSToken();
                            }
                        }
                    }
                }
                // getSTSToken returns null on any failure, and that null is handed to the SDK as
                // is.
                if (stsBean == null) {
                    return null;
                }

                // Recording the fresh token here means the next provider call finds it in the
                // cache and fetches again rather than reusing it.
                usedCacheToken = stsBean.getSecurityToken();
                return new OSSFederationToken(stsBean.getAccessKeyId(), stsBean.getAccessKeySecret(), stsBean.getSecurityToken(), stsBean.getExpiration());

            }
        };
        oss = new OSSClient(context, "https://" + OSSConfig.OSS_ENDPOINT, credentialProvider, conf);
    }

    /**
     * Returns the parsed bean, and saves it through PrefManager, only when the status is 200, the
     * body code is M0000, and none of the three token-error markers appears in the body. Every
     * other outcome, including any exception, returns null.
     */
    private STSBean getSTSToken() {
        HttpURLConnection connection = null;
        String result;
        long timestamp;
        STSBean stsBean;
        int responseCode;
        Type type;
        JsonObjectResult<STSBean> resp = null;
        try {
            URL url = new URL("https://app.example/" + "api/oss/v1/oss/securityToken");
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(timeOverLimit);
            connection.setRequestMethod("POST");
            connection.setReadTimeout(timeGetDataLimit);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setRequestProperty("Authorization", "Bearer " + PrefManager.getToken());//token
            connection.setRequestProperty("clientType", "app");
            // 产生时间戳
            timestamp = System.currentTimeMillis();
            // 调用md5加密的方法
            String key = "YOUR_SIGN_KEY";
            // Signs the MD5 of the key, then _timestamp= and the millisecond time, then the key
            // again; the same timestamp is sent in its own header.
            String sign = md5(key + "_timestamp=" + timestamp + key);
            connection.setRequestProperty("sign", sign);//验签MD5
            connection.setRequestProperty("timestamp", String.valueOf(timestamp));//时间戳
            responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                InputStream inputStream = connection.getInputStream();
                // new String(byte[]) without a charset decodes the body with the platform default
                // charset.
                result = new String(ByteStreams.toByteArray(inputStream));
                inputStream.close();
                connection.disconnect();
                type = new TypeToken<JsonObjectResult<STSBean>>() {
                }.getType();
                resp = new Gson().fromJson(result, type);
                // If the parsed body or its code is null, this line throws, and the catch below
                // logs the error before null is returned.
                if (resp.getCode().equals("M0000")) {
                    // The markers are matched anywhere in the raw body text. Any of them makes
                    // HttpURLTokenGet renew the app token, passing true only for O_T_003, and this
                    // call still ends by returning null.
                    if (result.contains("O_T_001") || result.contains("O_T_002") || result.contains("O_T_003")) {//token出错 刷新Token
                        HttpURLTokenGet.getInstance().getNewToken(result.contains("O_T_003"));//重新获取Token
                    } else {
                        stsBean = resp.getData();
                        PrefManager.saveOSSToken(stsBean);
                        return stsBean;
                    }
                }
            }
        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            // Logs the exception text through LogUtil under the method's name before the method
            // falls through to return null.
            LogUtil.e("getSTSToken", e.toString(), true);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Returns the MD5 of string.getBytes() in the default charset as uppercase hex, two digits per
     * byte; values below 0x10 get a leading 0, so byte 0x0a becomes 0A. Returns an empty string if
     * MD5 is unavailable.
     */
    public String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                if ((b & 0xFF) < 0x10)
                    hex.append("0");
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The client is built on the first call, and every later call returns the same instance.
     */
    public OSS getOSS() {
        if (oss == null) {
            initOSS();
        }
        return oss;
    }

    /**
     * Sends a GET with the same Authorization and clientType headers as getSTSToken and returns
     * the fileEncryptKeyList field. On a non-200 status, a null body or an exception, the field
     * keeps whatever it already held.
     */
    public List<FileEncryptKey> getFileEncryptKey() {
        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        header.put("Authorization", "Bearer " + PrefManager.getToken());//token
        header.put("clientType", "app");
        HttpURLConnection connection = null;
        String result;
        JsonObjectResult<List<FileEncryptKey>> object;
        try {
            URL url = new URL("https://app.example/" + "api/" + "oss/v1/" + "secret");
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5 * 1000);
            connection.setRequestMethod("GET");
            connection.setReadTimeout(5 * 1000);
            Set<String> keySet = header.keySet();
            for (String key : keySet) {
                connection.setRequestProperty(key, header.get(key));
            }
            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                InputStream inputStream = connection.getInputStream();
                result = new String(ByteStreams.toByteArray(inputStream));
                inputStream.close();
                connection.disconnect();
                Type type = new TypeToken<JsonObjectResult<List<FileEncryptKey>>>() {
                }.getType();
                object = new Gson().fromJson(result, type);
                if (object != null) {
                    fileEncryptKeyList = object.getData();
                }
            }
        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            LogUtil.e("getFileEncryptKey", e.toString(), true);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return fileEncryptKeyList;
    }

    public interface OssListener {
        void getOSS(OSS oss);
    }

    public interface UrlWithTokenListener {
        void urlWithTokenResult(String fullUrl, String url);
    }

    public interface DownLoadMediaListener {
        void success(String fullUrl, int code, String url, String desc);

        void error(String fullUrl, int code, String e, String desc);

        /**
         * Byte counts are passed as int, so they top out at Integer.MAX_VALUE bytes.
         */
        void progress(String fullUrl, int currentByte, String e, int totalByte);
    }

    public interface DownLoadImageWithScaleListener {
        void result(String objectKey, String localPath, boolean scale, long size);

    }

    public interface MediaLengthListener {
        void lengthResult(String localPath, long size, long duration);
    }

    /**
     * Returns the list last stored by getFileEncryptKey without any network call; it is null
     * before a successful fetch.
     */
    public List<FileEncryptKey> getFileEncryptKeyList() {
        return fileEncryptKeyList;
    }
}
