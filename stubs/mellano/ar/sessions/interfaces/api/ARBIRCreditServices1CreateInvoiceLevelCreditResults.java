// Stand-in for the host platform's ARBIRCreditServices1CreateInvoiceLevelCreditResults; derived from this project's calls.
package mellano.ar.sessions.interfaces.api;

import mellano.ar.datalayer.datatypes.InvoiceLevelCreditDetailsScreenDt;

public class ARBIRCreditServices1CreateInvoiceLevelCreditResults {
    private InvoiceLevelCreditDetailsScreenDt invoiceLevelCreditDetailsScreenDt;

    public InvoiceLevelCreditDetailsScreenDt getInvoiceLevelCreditDetailsScreenDt() {
        return invoiceLevelCreditDetailsScreenDt;
    }
}
