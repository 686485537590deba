// Stand-in for the host platform's OrderActionInfo; derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.Date;
import java.util.List;
import mellano.oms.infra.domains.ActionTypeTP;

public class OrderActionInfo {
    public OrderActionInfo() {
    }

    private List orderActionReasonList;

    public List getOrderActionReasonList() {
        return orderActionReasonList;
    }

    private ActionTypeTP.ActionType orderActionType;

    public ActionTypeTP.ActionType getOrderActionType() {
        return orderActionType;
    }

    private List relatedMainNodes;

    public List getRelatedMainNodes() {
        return relatedMainNodes;
    }

    private ReplaceOfferData replaceOfferData;

    public ReplaceOfferData getReplaceOfferData() {
        return replaceOfferData;
    }

    private Object requestLineId;

    public Object getRequestLineId() {
        return requestLineId;
    }

    private String salesChannel;

    public String getSalesChannel() {
        return salesChannel;
    }

    private Date serviceRequiredDate;

    public Date getServiceRequiredDate() {
        return serviceRequiredDate;
    }

    public static class ReplaceOfferInternalData {
        private SourceOfferNodes sourceOfferNodes;

        public SourceOfferNodes getSourceOfferNodes() {
            return sourceOfferNodes;
        }

        private TargetOfferNodes targetOfferNodes;

        public TargetOfferNodes getTargetOfferNodes() {
            return targetOfferNodes;
        }
    }
}
