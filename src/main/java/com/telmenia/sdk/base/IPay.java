/*
 * Creates an order id for a purchase, then pays that order, returning a boolean result.
 */
package com.telmenia.sdk.base;

public interface IPay {

    String newOrderId(int payType, int uid, int gid, int channelId);

    boolean pay(int payType, int uid, int jfid, int price, String goodsName, String goodsDesc, String orderId);
}
