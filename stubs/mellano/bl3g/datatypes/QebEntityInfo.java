// Stand-in for the host platform's QebEntityInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QebEntityInfo {
    private Object entityId;

    public Object getEntityId() {
        return entityId;
    }

    private Object entityType;

    public Object getEntityType() {
        return entityType;
    }

    public void setActivityId(String arg0) {
    }

    public void setCustDynaAttr(Object arg0) {
    }

    public void setCustomerGlobalParams(QCustomerGlobalParamsInfo arg0) {
    }

    public void setEntityId(long arg0) {
        entityId = arg0;
    }

    public void setEntityType(byte arg0) {
        entityType = arg0;
    }

    public void setUnAssignedAll() {
    }

    public void setActivityDate(Object arg0) {
    }

    public void setCustomerActivityList(QCustomerActivitiesInfo arg0) {
    }

    public void setOfferList(QOfferInfo[] arg0) {
    }

    public void setTaxExemptInfoList(QTaxExemptionInfo[] arg0) {
    }
}
