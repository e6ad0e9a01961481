/*
 * Sends HTTP requests for login tokens and for button operations over HttpURLConnection, running
 * each one in an AsyncTask and reporting back through AsyncCallback on the main thread. PostAsync
 * posts a username and password to getToken, which parses the reply as
 * JsonObjectResult<TokenBean>, while postOptionBtn and getOptionBtn return the raw response body.
 * getNewToken renews the session in the background, either with the stored refresh token or by
 * logging in again with the stored account, and saves the new TokenBean through PrefManager. Every
 * request first calls trustAllHosts, and all callers share one instance, its timeouts and the
 * isGettingNewToken flag.
 */
package com.zg.android_net.HttpClientUtil;

import android.os.AsyncTask;
import android.util.Base64;

import cache.PrefManager;
import cache.bean.TokenBean;
import cache.bean.UserMessage;

import com.facebook.common.internal.ByteStreams;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zg.android_net.BuildConfig;
import com.zg.android_net.bean.JsonObjectResult;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import util.LogUtil;
import util.RSAUtil;

/*************************
 * 获取登录token
 * **********************
 */

public class HttpURLTokenGet {
    /**
     * Connect timeout in milliseconds for every connection opened here: 10000 allows 10 seconds to
     * establish the connection.
     */
    private int timeOverLimit = 10000;
    /**
     * Read timeout in milliseconds: each connection waits up to 10 seconds for response data.
     */
    private int timeGetDataLimit = 10000;
    /**
     * Created eagerly, so getInstance returns this object unless the field has been set to null.
     */
    private static HttpURLTokenGet instance = new HttpURLTokenGet();


    /**
     * Callers share one instance, which means they also share the isGettingNewToken guard.
     */
    public static HttpURLTokenGet getInstance(){
        if( instance == null ){
            instance = new HttpURLTokenGet();
        }
        return instance;
    }

    //异步callback
    public interface AsyncCallback {
        /**
         * Runs on the main thread from onPostExecute. PostAsync passes the parsed token data, and
         * the button requests pass the raw response string.
         */
        void onSuccess(Object data);
        /**
         * errCode is "-1" when no result came back at all. Otherwise it is the code from the
         * server reply.
         */
        void onFail(String errCode, String errMsg);
    }

    //异步任务post请求
    public void PostAsync(String authUrl, final String phoneNum, final String pwd, final Map<String,String> headerMap, final AsyncCallback callback){
        // The four arguments go through execute and are cast back by position (0 url, 1 phone, 2
        // password, 3 headers), so this order must match the execute call.
        new AsyncTask<Object,Void,JsonObjectResult>(){
            @Override
            protected JsonObjectResult doInBackground(Object... objects) {
                String url = (String)objects[0];
                String phoneNum = (String)objects[1];
                String pwd = (String)objects[2];
                Map<String,String> headerMap = (Map<String,String>)objects[3];
                return getToken(url,phoneNum,pwd,headerMap);
            }

            @Override
            protected void onPostExecute(JsonObjectResult result) {
                super.onPostExecute(result);

                // getToken returns null for any exception or any status other than 200, and each
                // of those cases gets the same fixed re-login message.
                if (result == null) {
                    callback.onFail("-1", "认证失败,请重新登录");
                } else {
                    // Only "M0000" counts as success. Any other server code is passed on together
                    // with the server's own message.
                    if (result.getCode().equals("M0000")) {
                        callback.onSuccess(result.getData());
                    } else {
                        callback.onFail(result.getCode(), result.getMsg());
                    }
                }
            }
        }.execute(authUrl,phoneNum,pwd,headerMap);
    }

    /***************************************************************************
     * 获取TOKEN信息
     * @param    authUrl   认证URI
     * @return JsonObjectResult  返回封装token，包括errCode返回码 errMsg返回请求信息
     **************************************************************************/
    private JsonObjectResult getToken(String authUrl, String phoneNum, String pwd, Map<String,String> headerMap) {
        HttpURLConnection conn = null;
        try {

            // trustAllHosts runs before openConnection because an HttpsURLConnection takes the
            // default socket factory when it is created.
            URL url = new URL(authUrl);
            trustAllHosts();
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(timeOverLimit);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(timeGetDataLimit);
            // Headers are optional: a null or empty map sends none, so the caller must supply any
            // Content-Type.
            if( headerMap != null && headerMap.size()>0 ){
                for( String key: headerMap.keySet() ){
                    conn.setRequestProperty(key,headerMap.get(key));
                }
            }

            // Builds a form-encoded body. For example, phone 13800000000 and password "a b" give
            // "username=13800000000&password=a+b". A null phone or password makes encode throw,
            // which ends in a null result.
            StringBuffer storeData = new StringBuffer();
            storeData.append("username").append("=").append(URLEncoder.encode(phoneNum, "UTF-8")).append("&")
            .append("password").append("=").append(URLEncoder.encode(pwd, "UTF-8"));
            byte[] sendData = storeData.toString().getBytes();
            // setDoOutput has to be set before getOutputStream is called, or the body cannot be
            // written.
            conn.setDoOutput(true);
            OutputStream outStream = conn.getOutputStream();
            outStream.write(sendData);
            outStream.close();

            // getResponseCode completes the request. Only 200 is read, and a 401, for example,
            // falls through to the null return.
            int statusCode = conn.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {

                InputStream streamReader = conn.getInputStream();
                //转化数据流
                String inputText = new String(ByteStreams.toByteArray(streamReader));

                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds data
                // as a TokenBean instead of a map.
                return new Gson().fromJson(inputText, new TypeToken<JsonObjectResult<TokenBean>>() {
                }.getType());

            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // The finally block disconnects on every path, including the successful return inside
            // the try.
            if (conn != null) {
                conn.disconnect();
            }
        }

        return null;
    }

    //异步任务post请求
    public void postOptionBtn(String url, final String strParam, final Map<String,String> btnOpMap,
                              final Map<String,String> headerMap, final AsyncCallback callback){
        // Arguments are unpacked by position in the same order as the execute call below.
        new AsyncTask<Object,Void,String>(){
            @Override
            protected String doInBackground(Object... objects) {
                String url = (String)objects[0];
                String strParam = (String)objects[1];
                Map<String,String> btnOpMap = (Map<String,String>)objects[2];
                Map<String,String> headerMap = (Map<String,String>)objects[3];
                return optionBtnHttpPostConnect(url,strParam,btnOpMap,headerMap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                if (result == null) {
                    // Null is the only failure case. A 200 reply goes to onSuccess unparsed, even
                    // if its body holds an error code.
                    callback.onFail("-1", "请求失败");
                } else {
                    callback.onSuccess(result);
                }
            }
        }.execute(url,strParam,btnOpMap,headerMap);
    }

    //异步任务get请求
    public void getOptionBtn(String url, final String phoneNum, final Map<String,String> params,
                             final Map<String,String> headerMap, final AsyncCallback callback){
        // The second argument is forwarded as handleType and becomes the HTTP method of the
        // request, for example "GET".
        new AsyncTask<Object,Void,String>(){
            @Override
            protected String doInBackground(Object... objects) {
                String url = (String)objects[0];
                String phoneNum = (String)objects[1];
                Map<String,String> params = (Map<String,String>)objects[2];
                Map<String,String> headerMap = (Map<String,String>)objects[3];
                return optionBtnHttpGetConnect(url,phoneNum,params,headerMap);
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                if (result == null) {
                    callback.onFail("-1", "请求失败");
                } else {
                    callback.onSuccess(result);
                }
            }
        }.execute(url,phoneNum,params,headerMap);
    }

    /***************************************************************************
     * 按钮操作请求
     * @param    url   urI
     * @param    strParam   请求方式
     * @return String  返回请求结果，失败时为null
     **************************************************************************/
    private String optionBtnHttpPostConnect(String url, String strParam,
                                            Map<String,String> btnOpMap, Map<String,String> headerMap) {

        HttpURLConnection conn = null;
        try {
            URL connectUrl = new URL(url);
            trustAllHosts();
            conn = (HttpURLConnection) connectUrl.openConnection();
            conn.setConnectTimeout(timeOverLimit);
            // strParam is the HTTP method name, such as "POST" or "PUT", and it is applied as
            // given.
            conn.setRequestMethod(strParam);
            conn.setReadTimeout(timeGetDataLimit);
            if( headerMap != null && headerMap.size()>0 ){
                for( String key: headerMap.keySet() ){
                    conn.setRequestProperty(key,headerMap.get(key));
                }
            }

            // Gson writes the map as a JSON object, for example {"id":"7"}. A null map is sent as
            // the text null. The JSON Content-Type is not set here, so it has to come from
            // headerMap.
            String sendMessage = new Gson().toJson(btnOpMap);
            byte[] sendData = sendMessage.getBytes();
            conn.setDoOutput(true);
            OutputStream outStream = conn.getOutputStream();
            outStream.write(sendData);
            outStream.close();

            int statusCode = conn.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {

                InputStream streamReader = conn.getInputStream();
                //转化数据流
                String inputText = new String(ByteStreams.toByteArray(streamReader));

                return inputText;

            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        return null;
    }

    /**
     *********************************
     *  GET请求发送
     * @param url  请求url
     * @param handleType   请求方式
     * @param params  get中请求参数
     * @param headerMap  相关头部信息
     * @return 请求结果，失败时为null
     */
    private String optionBtnHttpGetConnect(String url, String handleType, Map<String,String> params, Map<String,String> headerMap) {

        try {

            StringBuffer requestUrlBuf = new StringBuffer();
            requestUrlBuf.append(url);
            // The first key gets "?" and later keys get "&". For example, url "x/list" with
            // {a=1,b=2} becomes "x/list?a=1&b=2", in the map's iteration order. Only the values
            // are URL-encoded. A null value makes encode throw and the method returns null.
            if( params != null ) {
                int  i = 0;
                for( String key: params.keySet() ){
                    if( i == 0 ){
                        requestUrlBuf.append("?").append(key).append("=").append(URLEncoder.encode(params.get(key), "UTF-8"));
                    }else{
                        requestUrlBuf.append("&").append(key).append("=").append(URLEncoder.encode(params.get(key), "UTF-8"));
                    }
                    i++;
                }
            }

            URL connectUrl = new URL(requestUrlBuf.toString());
            trustAllHosts();
            HttpURLConnection conn = (HttpURLConnection) connectUrl.openConnection();
            conn.setConnectTimeout(timeOverLimit);
            conn.setRequestMethod(handleType);
            conn.setReadTimeout(timeGetDataLimit);
            if( headerMap != null && headerMap.size()>0 ){
                for( String key: headerMap.keySet() ){
                    conn.setRequestProperty(key,headerMap.get(key));
                }
            }

            // No body is written, so getResponseCode alone sends the request.
            int statusCode = conn.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {

                InputStream streamReader = conn.getInputStream();
                //转化数据流
                String inputText = new String(ByteStreams.toByteArray(streamReader));

                return inputText;

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Stops a second background renewal from starting while one is in progress. The flag is set by
     * the caller of getNewToken and cleared in onPostExecute.
     */
    private boolean isGettingNewToken = false;//防止重复获取token

    /**
     * true goes straight to account login. false tries the refresh token first, and that path
     * itself falls back to account login on code "O_T_003". The resulting map is not passed
     * anywhere; the lasting effect is the token saved through PrefManager.saveToken.
     */
    public void getNewToken(final boolean isRefreshTokenExpired) {
        if (isGettingNewToken) return;
        isGettingNewToken = true;
        new AsyncTask<Object, Void, Map<String,String>>() {

            @Override
            protected Map<String,String> doInBackground(Object... objects) {
                Map<String,String> map = null;
                if (isRefreshTokenExpired) {
                    map = getNewTokenByAccount(null);
                } else {
                    map = getTokenByRefreshToken();
                }
                return map;
            }

            @Override
            protected void onPostExecute(Map<String,String> result) {
                super.onPostExecute(result);
                // Cleared whether or not renewal succeeded, so a later call can try again.
                isGettingNewToken = false;
            }
        }.execute();
    }

    /**
     * Returns a map holding "token" on success or "errorMsg" on failure, and never null itself.
     */
    private Map<String,String> getTokenByRefreshToken() {
        Map<String,String> resultMap = new HashMap<>();
        Map<String,String> headerMap = new HashMap<>();
        headerMap.put("Content-Type","application/x-www-form-urlencoded; charset=UTF-8");
        // Basic authorization is the Base64 of a fixed client credential string. trim removes the
        // trailing newline that Base64.DEFAULT adds, which would otherwise corrupt the header
        // value.
        headerMap.put("Authorization", "Basic " + Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(),Base64.DEFAULT).trim());
        HttpURLConnection conn = null;
        try {
            trustAllHosts();

            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(BuildConfig.IS_HTTPS ? "https://" : "http://");
            urlBuilder.append(BuildConfig.SERVER_IP)
                    .append(BuildConfig.NEW_BASE_URL)
                    .append("auth/oauth/token");

            URL url = new URL(urlBuilder.toString());
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(timeOverLimit);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(timeGetDataLimit);
            for( String key: headerMap.keySet() ){
                conn.setRequestProperty(key,headerMap.get(key));
            }

            StringBuffer storeData = new StringBuffer();
            // The stored refresh token is appended without URL encoding, and grant_type is fixed
            // to refresh_token.
            storeData.append("refresh_token").append("=").append(PrefManager.getRefreshToken()).append("&")
                    .append("grant_type").append("=").append("refresh_token");
            byte[] sendData = storeData.toString().getBytes();
            conn.setDoOutput(true);
            OutputStream outStream = conn.getOutputStream();
            outStream.write(sendData);

            int statusCode = conn.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {

                InputStream streamReader = conn.getInputStream();
                //转化数据流
                String inputText = new String(ByteStreams.toByteArray(streamReader));
                // The connection is released before parsing and then nulled, so the catch block
                // does not disconnect it a second time.
                conn.disconnect();
                conn = null;
                JsonObjectResult<TokenBean> mJsonObjectResult = (JsonObjectResult<TokenBean>) new Gson().fromJson(inputText, new TypeToken<JsonObjectResult<TokenBean>>() {
                }.getType());

                // refresh_token 已过期，改用账号重新获取
                if (mJsonObjectResult.getCode().equals("O_T_003")) {
                    return getNewTokenByAccount(headerMap);
                }

                TokenBean tokenBean = mJsonObjectResult.getData();
                // The token is persisted before returning, so that stored state is what later
                // requests see.
                PrefManager.saveToken(tokenBean);

                resultMap.put("token",tokenBean.getAccess_token());
            }else {
                // For a status other than 200, errorMsg is the HTTP reason phrase, for example
                // "Unauthorized" for 401.
                resultMap.put("errorMsg",conn.getResponseMessage());
                conn.disconnect();
                conn = null;
            }
        }catch (Exception e){
            // conn is null here if the failure happened before the connection opened or after it
            // was already released, which is why it is checked.
            if (null != conn) {
                conn.disconnect();
                conn = null;
            }
            LogUtil.e("Token", e.getMessage(), true);
            resultMap.put("errorMsg",e.getMessage());
        }
        return resultMap;
    }

    /**
     * With a null headerMap, this builds the same form and Basic headers that the refresh path
     * uses. A non-null map is the one passed on from getTokenByRefreshToken.
     */
    private Map<String,String> getNewTokenByAccount(Map<String,String> headerMap) {
        if (headerMap == null) {
            headerMap = new HashMap<>();
            headerMap.put("Content-Type","application/x-www-form-urlencoded; charset=UTF-8");
            headerMap.put("Authorization", "Basic " + Base64.encodeToString("CLIENT_ID:CLIENT_SECRET".getBytes(),Base64.DEFAULT).trim());
        }

        HttpURLConnection conn = null;
        Map<String,String> resultMap = new HashMap<>();
        UserMessage mUserMessage = PrefManager.getUserMessage();
        // With no stored user message, no request is made and the method returns null instead of a
        // map.
        if (mUserMessage == null)
            return null;
        try {
            trustAllHosts();

            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(BuildConfig.IS_HTTPS ? "https://" : "http://");
            urlBuilder.append(BuildConfig.SERVER_IP)
                    .append(BuildConfig.NEW_BASE_URL)
                    .append("auth/authentication/form");

            URL url = new URL(urlBuilder.toString());
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(timeOverLimit);
            conn.setRequestMethod("POST");
            conn.setReadTimeout(timeGetDataLimit);
            for( String key: headerMap.keySet() ){
                conn.setRequestProperty(key,headerMap.get(key));
            }

            StringBuffer storeData = new StringBuffer();
            // The mobile number is URL-encoded. The stored password is first encrypted with
            // RSAUtil.encryptByPublic and then URL-encoded before it goes into the form.
            storeData.append("username").append("=").append(URLEncoder.encode(mUserMessage.getMobile(), "UTF-8")).append("&")
                    .append("password").append("=").append(URLEncoder.encode(RSAUtil.encryptByPublic(mUserMessage.getPastWord()), "UTF-8"));
            byte[] sendData = storeData.toString().getBytes();
            conn.setDoOutput(true);
            OutputStream outStream = conn.getOutputStream();
            outStream.write(sendData);

            int statusCode = conn.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {

                InputStream streamReader = conn.getInputStream();
                //转化数据流
                String inputText = new String(ByteStreams.toByteArray(streamReader));
                conn.disconnect();
                conn = null;
                // analysisToken saves the new token and returns its access token string.
                resultMap.put("token",analysisToken(inputText));
            }else {
                resultMap.put("errorMsg",conn.getResponseMessage());
                conn.disconnect();
                conn = null;
            }
        }catch (Exception e){
            if (null != conn) {
                conn.disconnect();
                conn = null;
            }
            LogUtil.e("Token", e.getMessage(), true);
            resultMap.put("errorMsg",e.getMessage());
        }
        return resultMap;
    }

    /**
     * Unlike the refresh path, this method does not check the result code. It saves and returns
     * whatever data the reply carries.
     */
    private String analysisToken(String jsonStr) {
        JsonObjectResult<TokenBean> mJsonObjectResult = (JsonObjectResult<TokenBean>) new Gson().fromJson(jsonStr, new TypeToken<JsonObjectResult<TokenBean>>() {
        }.getType());

        TokenBean tokenBean = mJsonObjectResult.getData();
        PrefManager.saveToken(tokenBean);

        return tokenBean.getAccess_token();
    }

    /**
     * Lets callers tell whether a renewal started by getNewToken is still running.
     */
    public boolean isGettingNewToken() {
        return isGettingNewToken;
    }

    /** 为 https 请求安装使用系统默认证书校验的 SSLSocketFactory */
    private static void trustAllHosts() {
        // Initializing the factory with a null KeyStore loads the platform's default trusted
        // certificates. The resulting TLS socket factory becomes the process-wide default for
        // every HttpsURLConnection created afterwards. A failure is printed and ignored, which
        // leaves the earlier default in place.
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagerFactory.getTrustManagers(),
                    new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc
                    .getSocketFactory());
        } catch (Exception e) {
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Parses with Jackson into the raw JsonObjectResult class, so a JSON object in data comes back
     * as a LinkedHashMap rather than a typed bean. Any IOException, including unknown properties
     * under Jackson's default settings, returns null.
     */
    public static JsonObjectResult parseMessage(String sourceMsg) {
        ObjectMapper objectMapper = new ObjectMapper();

        JsonObjectResult jsonObjectResult ;
        try {
            jsonObjectResult = objectMapper.readValue(sourceMsg, JsonObjectResult.class);
        } catch (IOException e) {
            return null;
        }

        return jsonObjectResult;
    }
}
