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

    public void setOrderActionReasonList(List arg0) {
        orderActionReasonList = arg0;
    }

    private ActionTypeTP.ActionType orderActionType;

    public ActionTypeTP.ActionType getOrderActionType() {
        return orderActionType;
    }

    public void setOrderActionType(ActionTypeTP.ActionType arg0) {
        orderActionType = arg0;
    }

    private List relatedMainNodes;

    public List getRelatedMainNodes() {
        return relatedMainNodes;
    }

    public void setRelatedMainNodes(List arg0) {
        relatedMainNodes = arg0;
    }

    private ReplaceOfferData replaceOfferData;

    public ReplaceOfferData getReplaceOfferData() {
        return replaceOfferData;
    }

    public void setReplaceOfferData(ReplaceOfferData arg0) {
        replaceOfferData = arg0;
    }

    private Object requestLineId;

    public Object getRequestLineId() {
        return requestLineId;
    }

    public void setRequestLineId(Object arg0) {
        requestLineId = arg0;
    }

    private String salesChannel;

    public String getSalesChannel() {
        return salesChannel;
    }

    public void setSalesChannel(String arg0) {
        salesChannel = arg0;
    }

    private com.mellano.cih.common.datatypes.DynamicAttribute[] dynamicAttributes;

    /** The dynamic attributes requested for the order action. */
    public com.mellano.cih.common.datatypes.DynamicAttribute[] getDynamicAttributes() {
        return dynamicAttributes;
    }

    public void setDynamicAttributes(com.mellano.cih.common.datatypes.DynamicAttribute[] arg0) {
        dynamicAttributes = arg0;
    }

    private Date serviceRequiredDate;

    public Date getServiceRequiredDate() {
        return serviceRequiredDate;
    }

    public void setServiceRequiredDate(Date arg0) {
        serviceRequiredDate = arg0;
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

        /** The replace offer's source offers (their products to cease) and target offers (their new products). */
        public ReplaceOfferInternalData(SourceOfferNodes arg0, TargetOfferNodes arg1) {
            sourceOfferNodes = arg0;
            targetOfferNodes = arg1;
        }
    }
}
