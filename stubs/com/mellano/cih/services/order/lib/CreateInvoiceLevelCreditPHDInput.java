// Stand-in for the host platform's CreateInvoiceLevelCreditPHDInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class CreateInvoiceLevelCreditPHDInput {
    public CreateInvoiceLevelCreditPHD[] getCreateInvoiceLevelCreditsX1() {
        return null;
    }
}
