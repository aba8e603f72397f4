/*
 * An event carrying a payment outcome: result code and message, uid, gid, price, pay type, order
 * number, goods name and description, and a result string. setInfo replaces every field in one
 * call and marks the event as type 1. Before that call the getters return zeros and empty strings.
 */
package com.telmenia.utils;

public class EventPay extends EventBase {

    private int code = 0;

    private String msg = "";

    private int uid = 0;

    private int gid = 0;

    /**
     * Kept as the int that was given, with no unit conversion here.
     */
    private int price = 0;

    private int payType = 0;

    private String orderNum = "";

    private String goodsName = "";

    private String goodsDesc = "";

    private String result = "";

    public EventPay()
    {

    }

    public void setInfo(int code, String msg, int uid, int gid, int price, int payType, String orderNum,
                        String goodsName, String goodsDesc, String result)
    {
        this.code = code;
        this.msg = msg;
        this.uid = uid;
        this.gid = gid;
        this.price = price;
        this.payType = payType;
        this.orderNum = orderNum;
        this.goodsName = goodsName;
        this.goodsDesc = goodsDesc;
        this.result = result;
        // Type 1 sets payment events apart from EventItem, which marks its events as type 0 on the
        // same base class.
        setEventType(1);
    }

    public int getCode()
    {
        return this.code;
    }

    public String getMsg()
    {
        return this.msg;
    }

    public int getUid()
    {
        return this.uid;
    }

    public int getGid()
    {
        return this.gid;
    }

    public int getPrice()
    {
        return this.price;
    }

    public int getPayType()
    {
        return this.payType;
    }

    public String getOrderNum()
    {
        return this.orderNum;
    }

    public String getGoodsName()
    {
        return this.goodsName;
    }

    public String getGoodsDesc()
    {
        return this.goodsDesc;
    }

    public String getResult()
    {
        return this.result;
    }
}
