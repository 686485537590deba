// Stand-in for the host platform's CreateInvoiceLevelCreditPHD; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class CreateInvoiceLevelCreditPHD {
    private Object amountX1;
    private Object invoiceIDX1;

    public CreateInvoiceLevelCreditPHD() {
    }

    public String getAccountIDX1() {
        return null;
    }

    public Object getAmountX1() {
        return amountX1;
    }

    public Object getInvoiceIDX1() {
        return invoiceIDX1;
    }

    public void setAccountIDX1(Object arg0) {
    }

    public void setAmountX1(Object arg0) {
        amountX1 = arg0;
    }

    public void setInvoiceIDX1(Object arg0) {
        invoiceIDX1 = arg0;
    }
}
