// Stand-in for the host platform's ApService_Pricing; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChargeInfo;

public class ApService_Pricing {
    public ApService_Pricing() {
    }

    public ApChargeInfo createNewChargeInfo(ChargeInfo arg0, OmOrderAction arg1, ErrorCodeHolder arg2) {
        return null;
    }
}
