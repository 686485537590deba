// Stand-in for the host platform's ARBIRCreditServices1CreateInvoiceLevelCreditInputs; derived from this project's calls.
package mellano.ar.sessions.interfaces.api;

import mellano.ar.datalayer.datatypes.AccountIdInfoDt;
import mellano.ar.datalayer.datatypes.InvoiceIdInfoDt;
import mellano.ar.datalayer.datatypes.InvoiceLevelCreditDetailsScreenDt;
import mellano.ar.datalayer.datatypes.LockInfoDt;

public class ARBIRCreditServices1CreateInvoiceLevelCreditInputs {
    public ARBIRCreditServices1CreateInvoiceLevelCreditInputs() {
    }

    private InvoiceIdInfoDt arg0;

    public void setArg0(InvoiceIdInfoDt arg0) {
        this.arg0 = arg0;
    }

    private AccountIdInfoDt arg1;

    public void setArg1(AccountIdInfoDt arg0) {
        arg1 = arg0;
    }

    private InvoiceIdInfoDt arg2;

    public void setArg2(InvoiceIdInfoDt arg0) {
        arg2 = arg0;
    }

    private InvoiceLevelCreditDetailsScreenDt arg3;

    public void setArg3(InvoiceLevelCreditDetailsScreenDt arg0) {
        arg3 = arg0;
    }

    private Object arg4;

    public void setArg4(Object arg0) {
        arg4 = arg0;
    }

    private LockInfoDt arg5;

    public void setArg5(LockInfoDt arg0) {
        arg5 = arg0;
    }
}
