/*
 * Serializable holder for the string fields of one payment order. Callers fill it through its
 * setters, and the request and query code read it when building signed URLs. Nothing is validated,
 * so a null field is concatenated into a URL as the text "null".
 */
package com.brivirix.wa5.sdk.common;

import java.io.Serializable;

public class ThirdInfo implements Serializable {
    private String partnerId;
    private String appFeeId;
    private String appId;
    private String appName;
    /**
     * Reached only through getQd and setQd, and sent as the qn parameter.
     */
    private String channel;// 渠道标识
    /**
     * Sent as out_trade_no in both the create-order and the query request, which links the query
     * to its order.
     */
    private String cpparam;// 订单
    /**
     * Kept as text and concatenated unchanged into the money parameter.
     */
    private String money;// 支付金额
    private String paType;// 支付方式
    private String packageName;
    private String priciePointDec;// 计费点说明
    /**
     * Sent as the subject parameter of the create-order request.
     */
    private String priciePointName;// 服务名称
    private String returnUrl;// 回调地址
    /**
     * Passed as the second argument of Third_MD5_Sign. Only the computed signature, never this
     * value, is appended to URLs.
     */
    private String sign;// 签名密钥
    private String times;// 次数

    public String getAppFeeId() {
        return appFeeId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getCpparam() {
        return cpparam;
    }

    public String getMoney() {
        return money;
    }

    public String getPaType() {
        return paType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPriciePointDec() {
        return priciePointDec;
    }

    public String getPriciePointName() {
        return priciePointName;
    }

    public String getQd() {
        return channel;
    }

    public String getReturn_url() {
        return returnUrl;
    }

    public String getSign() {
        return sign;
    }

    public String getTimes() {
        return times;
    }

    public void setAppFeeId(String appFeeId) {
        this.appFeeId = appFeeId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCpparam(String cpparam) {
        this.cpparam = cpparam;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPaType(String paType) {
        this.paType = paType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPriciePointDec(String priciePointDec) {
        this.priciePointDec = priciePointDec;
    }

    public void setPriciePointName(String priciePointName) {
        this.priciePointName = priciePointName;
    }

    public void setQd(String qd) {
        this.channel = qd;
    }

    public void setReturn_url(String return_url) {
        this.returnUrl = return_url;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimes(String times) {
        this.times = times;
    }

}
