// Stand-in for the host platform's ARBIRCreditServices1CreateInvoiceLevelCreditInputs; derived from this project's calls.
package mellano.ar.sessions.interfaces.api;

import mellano.ar.datalayer.datatypes.AccountIdInfoDt;
import mellano.ar.datalayer.datatypes.InvoiceIdInfoDt;
import mellano.ar.datalayer.datatypes.InvoiceLevelCreditDetailsScreenDt;
import mellano.ar.datalayer.datatypes.LockInfoDt;

public class ARBIRCreditServices1CreateInvoiceLevelCreditInputs {
    public ARBIRCreditServices1CreateInvoiceLevelCreditInputs() {
    }

    public void setArg0(InvoiceIdInfoDt arg0) {
    }

    public void setArg1(AccountIdInfoDt arg0) {
    }

    public void setArg2(InvoiceIdInfoDt arg0) {
    }

    public void setArg3(InvoiceLevelCreditDetailsScreenDt arg0) {
    }

    public void setArg4(Object arg0) {
    }

    public void setArg5(LockInfoDt arg0) {
    }
}
