package com.brivirix.wa5.sdk;

/**
 * 应用自己的支付回调
 */
public interface IThirdCallback {
}
