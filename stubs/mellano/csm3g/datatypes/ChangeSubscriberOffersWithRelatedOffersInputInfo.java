// Stand-in for the host platform's ChangeSubscriberOffersWithRelatedOffersInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ChangeSubscriberOffersWithRelatedOffersInputInfo {
    private SrvAgrInfo[] offersToAdd;

    public ChangeSubscriberOffersWithRelatedOffersInputInfo() {
    }

    public SrvAgrInfo[] getOffersToAdd() {
        return offersToAdd;
    }

    private Object activityInfo;

    public void setActivityInfo(Object arg0) {
        activityInfo = arg0;
    }

    private Object chargeDistributionDetailsInfo;

    public void setChargeDistributionDetailsInfo(Object arg0) {
        chargeDistributionDetailsInfo = arg0;
    }

    private Object eventDistributionDetailsInfo;

    public void setEventDistributionDetailsInfo(Object arg0) {
        eventDistributionDetailsInfo = arg0;
    }

    private Object guidingResourceInfo;

    public void setGuidingResourceInfo(Object arg0) {
        guidingResourceInfo = arg0;
    }

    private Object offersLogicalResourceInfo;

    public void setOffersLogicalResourceInfo(Object arg0) {
        offersLogicalResourceInfo = arg0;
    }

    private Object offersParameterInfo;

    public void setOffersParameterInfo(Object arg0) {
        offersParameterInfo = arg0;
    }

    private Object offersPhysicalResourceInfo;

    public void setOffersPhysicalResourceInfo(Object arg0) {
        offersPhysicalResourceInfo = arg0;
    }

    public void setOffersToAdd(SrvAgrInfo[] arg0) {
        offersToAdd = arg0;
    }

    private Object offersToRemove;

    public void setOffersToRemove(Object arg0) {
        offersToRemove = arg0;
    }

    private Object offersToUpdateEffDate;

    public void setOffersToUpdateEffDate(Object arg0) {
        offersToUpdateEffDate = arg0;
    }

    private Object offersToUpdateExpDate;

    public void setOffersToUpdateExpDate(Object arg0) {
        offersToUpdateExpDate = arg0;
    }

    private Object resourceRangeList;

    public void setResourceRangeList(Object arg0) {
        resourceRangeList = arg0;
    }

    private SubscriberIdInfo subscriberIdInfo;

    public void setSubscriberIdInfo(SubscriberIdInfo arg0) {
        subscriberIdInfo = arg0;
    }

    public void setUnAssignedAll() {
    }

    private Object userGroupResourceInfo;

    public void setUserGroupResourceInfo(Object arg0) {
        userGroupResourceInfo = arg0;
    }
}
