// Stand-in for the host platform's ApDeposit; derived from this project's calls.
package mellano.oms.apbiz;

import mellano.epi.util.ListSet;
import mellano.oms.infra.domains.PayingPurposeTP;

public class ApDeposit {
    private Object aPIdVal;

    public Object getAPIdVal() {
        return aPIdVal;
    }

    public Object getAssignedPayer(PayingPurposeTP.PayingPurpose arg0) {
        return null;
    }

    private mellano.oms.infra.domains.APStatusTP.APStatus itemStatusVal;

    public mellano.oms.infra.domains.APStatusTP.APStatus getItemStatusVal() {
        return itemStatusVal;
    }

    private ListSet chargeInfos;

    public ListSet getChargeInfos() {
        return chargeInfos;
    }

    private Object orderActionIdVal;

    public Object getOrderActionIdVal() {
        return orderActionIdVal;
    }
}
