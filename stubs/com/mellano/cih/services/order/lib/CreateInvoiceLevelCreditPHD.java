// Stand-in for the host platform's CreateInvoiceLevelCreditPHD; derived from this project's calls.
package com.mellano.cih.services.order.lib;

import com.mellano.cih.services.orderaction.lib.OrderActionID;

public class CreateInvoiceLevelCreditPHD {
    private double amountX1;
    private long invoiceIDX1;
    private String accountIDX1;
    private OrderActionID orderActionIDX1;

    public CreateInvoiceLevelCreditPHD() {
    }

    public String getAccountIDX1() {
        return accountIDX1;
    }

    public double getAmountX1() {
        return amountX1;
    }

    public long getInvoiceIDX1() {
        return invoiceIDX1;
    }

    public void setAccountIDX1(String arg0) {
        accountIDX1 = arg0;
    }

    public OrderActionID getOrderActionIDX1() {
        return orderActionIDX1;
    }

    public void setOrderActionIDX1(OrderActionID arg0) {
        orderActionIDX1 = arg0;
    }

    public void setAmountX1(double arg0) {
        amountX1 = arg0;
    }

    public void setInvoiceIDX1(long arg0) {
        invoiceIDX1 = arg0;
    }
}
