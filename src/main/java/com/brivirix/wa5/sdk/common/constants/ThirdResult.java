/*
 * String result codes shared by the payment SDK. The short-reply branch of PayRequestTask checks
 * the four-digit codes from "1002" to "1009", passes each through unchanged, and maps any other
 * short reply to TYPE_EXCEPTION_OTHER.
 */
package com.brivirix.wa5.sdk.common.constants;

/**
 * 结果码定义
 */
public class ThirdResult {
    public static final String FLAG_FINISH = "0000";
    public static final String FLAG_FINISH_WAP = "0001";
    public static final String FLAG_PAECO_RESULT = "1031";
    public static final String PA_EXCEPTION_PARAM = "1004";
    public static final String PA_FAIL = "failure";
    public static final String PA_NO = "no";
    /**
     * PayRequestTask splits replies by length, so a reply of "success" or "failure" (seven
     * characters) would take the URL branch, while "no" would be mapped to "1010".
     */
    public static final String PA_SUCC = "success";
    public static final String TYPE_ALI_ERR = "1023";
    public static final String TYPE_ALI_EXCEPTION = "1025";
    public static final String TYPE_ALI_NO = "1022";
    public static final String TYPE_CHANNEL_UNCONFIG = "1005";
    public static final String TYPE_DEALING = "2";
    public static final String TYPE_ECO_ERR = "1033";
    public static final String TYPE_ECO_EXCEPTION = "1035";
    public static final String TYPE_ECO_NO = "1032";
    public static final String TYPE_ECO_PLUGIN_EXCEPTION = "1036";
    public static final String TYPE_ECO_RETURN_DATA_ERR = "1034";  //返回数据错误
    /**
     * Also stored by QueryResponseListener when the create-order HTTP call fails.
     */
    public static final String TYPE_EXCEPTION_CHANNEL_NET = "1007";
    public static final String TYPE_EXCEPTION_CHANNEL_REQUEST = "1008";
    public static final String TYPE_EXCEPTION_OTHER = "1010";
    public static final String TYPE_EXCEPTION_ZONE_UNSUPPORT = "1009";
    /**
     * Single-digit codes like these, if returned by the create-order request, are not among the
     * checked codes and become "1010".
     */
    public static final String TYPE_FAIL = "1";
    public static final String TYPE_INVOICE_EXCEPTION = "1006";
    /**
     * Reported both when the Alipay package is missing after a delayed check and when an alipays
     * link cannot be launched.
     */
    public static final String TYPE_NO_ALI = "1021";
    public static final String TYPE_NO_ORDER = "3";
    public static final String TYPE_NO_QQ = "1041";
    public static final String TYPE_NO_WX = "1011";//微信--是否安装
    public static final String TYPE_PA_CANCEL = "1001";  // 支付取消
    public static final String TYPE_PA_NO_SIGN = "1002";
    public static final String TYPE_PA_NULL = "1000";
    public static final String TYPE_PA_SIGN_ERROR = "1003";
    public static final String TYPE_TIME_OUT = "4";
    public static final String TYPE_WX_CLOSE = "1014";
    public static final String TYPE_WX_ERR = "1013";
    public static final String TYPE_WX_EXCEPTION = "1015";
    public static final String TYPE_WX_NO = "1012";
    public static final String TYPE_WX_PREURL_NULL = "1016"; //微信预订单为空


}
