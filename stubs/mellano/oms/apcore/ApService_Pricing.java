// Stand-in for the host platform's ApService_Pricing; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChargeInfo;

public class ApService_Pricing {
    public ApService_Pricing() {
    }

    /** A new charge for the order action: its prices and type from the charge info. */
    public ApChargeInfo createNewChargeInfo(ChargeInfo arg0, OmOrderAction arg1, ErrorCodeHolder arg2) {
        ApChargeInfo charge = (ApChargeInfo) mellano.oms.infra.Factory.CreateAnon(ApChargeInfo.class);
        charge.setActualPriceVal(arg0.getactualPriceAsDouble());
        charge.setOriginalPriceVal((double) arg0.getoriginalPriceAsDouble());
        charge.setChargeTypeVal(mellano.oms.infra.domains.ChargeCodeTypeTP.findByCode(mellano.oms.infra.domains.ChargeCodeTypeTP.ChargeCodeType.class, arg0.getchargeCodeType()));
        if (arg2 != null) arg2.value = mellano.oms.infra.ErrorCode.successCN;
        return charge;
    }
}
