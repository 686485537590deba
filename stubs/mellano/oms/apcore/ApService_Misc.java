// Stand-in for the host platform's ApService_Misc; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;

public class ApService_Misc {
    public ApItem parent;

    public ApService_Misc() {
    }

    public ApVersion changeItemStatus(APStatusTP.APStatus arg0, OmOrderAction arg1, ErrorCodeHolder arg2) {
        return null;
    }
}
