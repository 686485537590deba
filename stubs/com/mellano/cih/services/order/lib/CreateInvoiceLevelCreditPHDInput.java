// Stand-in for the host platform's CreateInvoiceLevelCreditPHDInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class CreateInvoiceLevelCreditPHDInput {
    private CreateInvoiceLevelCreditPHD[] createInvoiceLevelCreditsX1;

    public CreateInvoiceLevelCreditPHD[] getCreateInvoiceLevelCreditsX1() {
        return createInvoiceLevelCreditsX1;
    }
}
