// Stand-in for the host platform's RetrieveOrderActionHelper; derived from this project's calls.
package mellano.oms.cih.services.orderaction;

import mellano.oms.oem.OmOrderAction;

public class RetrieveOrderActionHelper {
    private OmOrderAction omOrderAction;

    public RetrieveOrderActionHelper(OmOrderAction arg0) {
        omOrderAction = arg0;
    }

    public OmOrderAction getOmOrderAction() {
        return omOrderAction;
    }
}
