/*
 * Holds one order row, filled by Gson from JSON keys that match the field names. All three fields,
 * including the amount and the state, are kept as text.
 */
package com.obvazo.datangshop.bean;

/**
 * One order as the order lists show it.
 */
public class GoodsOrderDetailBean {

    private String out_trade_no;
    private String order_amount;
    /**
     * Holds the raw value the server sends; nothing here maps it to a label.
     */
    private String state;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
