/*
 * Holds the reply envelope the server returns; RetrofitHandler checks its code after an Observable
 * call and turns any code but the two success codes into a RetrofitException.
 */
package com.zg.android_net.bean;

/**
 * 服务器返回的统一结构 {code, msg, data, ctime}
 * code "M0000" 成功, "M0001" 部分成功; ctime 为服务器时间(毫秒)
 */
public class JsonObjectResult<T> {

    /**
     * A null code counts as success in that check, since isErrorCode returns false for null.
     */
    private String code;
    private String msg;
    private T data;
    private Long ctime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Long getCtime() {
        return ctime;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }
}
