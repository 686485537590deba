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

    private String activityId;

    public void setActivityId(String arg0) {
        activityId = arg0;
    }

    private Object custDynaAttr;

    public void setCustDynaAttr(Object arg0) {
        custDynaAttr = arg0;
    }

    private QCustomerGlobalParamsInfo customerGlobalParams;

    public void setCustomerGlobalParams(QCustomerGlobalParamsInfo arg0) {
        customerGlobalParams = arg0;
    }

    public void setEntityId(long arg0) {
        entityId = arg0;
    }

    public void setEntityType(byte arg0) {
        entityType = arg0;
    }

    public void setUnAssignedAll() {
    }

    private Object activityDate;

    public void setActivityDate(Object arg0) {
        activityDate = arg0;
    }

    private QCustomerActivitiesInfo customerActivityList;

    public void setCustomerActivityList(QCustomerActivitiesInfo arg0) {
        customerActivityList = arg0;
    }

    private QOfferInfo[] offerList;

    public void setOfferList(QOfferInfo[] arg0) {
        offerList = arg0;
    }

    private QTaxExemptionInfo[] taxExemptInfoList;

    public void setTaxExemptInfoList(QTaxExemptionInfo[] arg0) {
        taxExemptInfoList = arg0;
    }
}
