// Stand-in for the host platform's ValidateImplementedOffers; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import java.util.List;
import mellano.ofc.process.Activity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.osmediation.MlCustomer;

public class ValidateImplementedOffers {
    public Activity activity;
    public MlCustomer mlCustomer;

    public ValidateImplementedOffers() {
    }

    public ErrorCode execute() {
        return null;
    }

    protected ErrorCode executeImpl() {
        return null;
    }

    private List offerNodes;

    public List getOfferNodes() {
        return offerNodes;
    }

    private boolean missingInput;

    public boolean isMissingInput() {
        return missingInput;
    }

    private boolean eligibilityCheckRequired;

    public void setEligibilityCheckRequired(boolean arg0) {
        eligibilityCheckRequired = arg0;
    }

    private ImplementedOffer[] implOfferArr;

    public void setImplOfferArr(ImplementedOffer[] arg0) {
        implOfferArr = arg0;
    }

    public void setMlCustomer(MlCustomer arg0) {
        this.mlCustomer = arg0;
    }

    private ActionTypeTP.ActionType oaType;

    public void setOaType(ActionTypeTP.ActionType arg0) {
        oaType = arg0;
    }
}
