// Stand-in for Alibaba real-person verification: receives the outcome of RPVerify.start.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult auditResult, String code, String msg);
}
