// Stand-in for the host platform's ApDeposit; derived from this project's calls.
package mellano.oms.apbiz;

import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.PayingPurposeTP;

public class ApDeposit {
    public Object getAPIdVal() {
        return null;
    }

    public Object getAssignedPayer(PayingPurposeTP.PayingPurpose arg0) {
        return null;
    }

    public ListSet getChargeInfos() {
        return null;
    }

    public Object getOrderActionIdVal() {
        return null;
    }
}
