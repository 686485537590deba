// Stand-in for the host platform's ARBIRCreditServices1ReverseCreditInputs; derived from this project's calls.
package mellano.ar.sessions.interfaces.api;

import mellano.ar.datalayer.datatypes.AccountIdInfoDt;
import mellano.ar.datalayer.datatypes.CreditIdInfoDt;
import mellano.ar.datalayer.datatypes.CreditReversalDetailsScreenDt;
import mellano.ar.datalayer.datatypes.LockInfoDt;

public class ARBIRCreditServices1ReverseCreditInputs {
    public ARBIRCreditServices1ReverseCreditInputs() {
    }

    private AccountIdInfoDt arg0;

    public void setArg0(AccountIdInfoDt arg0) {
        this.arg0 = arg0;
    }

    private CreditIdInfoDt arg1;

    public void setArg1(CreditIdInfoDt arg0) {
        arg1 = arg0;
    }

    private CreditReversalDetailsScreenDt arg2;

    public void setArg2(CreditReversalDetailsScreenDt arg0) {
        arg2 = arg0;
    }

    private LockInfoDt arg3;

    public void setArg3(LockInfoDt arg0) {
        arg3 = arg0;
    }
}
