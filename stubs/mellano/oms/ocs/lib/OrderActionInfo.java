// Stand-in for the host platform's OrderActionInfo; derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.Date;
import java.util.List;
import mellano.oms.infra.domains.ActionTypeTP;

public class OrderActionInfo {
    public OrderActionInfo() {
    }

    public List getOrderActionReasonList() {
        return null;
    }

    public ActionTypeTP.ActionType getOrderActionType() {
        return null;
    }

    public List getRelatedMainNodes() {
        return null;
    }

    public ReplaceOfferData getReplaceOfferData() {
        return null;
    }

    public Object getRequestLineId() {
        return null;
    }

    public String getSalesChannel() {
        return null;
    }

    public Date getServiceRequiredDate() {
        return null;
    }

    public static class ReplaceOfferInternalData {
        public SourceOfferNodes getSourceOfferNodes() {
            return null;
        }

        public TargetOfferNodes getTargetOfferNodes() {
            return null;
        }
    }
}
