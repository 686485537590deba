// Stand-in for the host platform's ChangeSubscriberOffersWithRelatedOffersInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ChangeSubscriberOffersWithRelatedOffersInputInfo {
    private SrvAgrInfo[] offersToAdd;

    public ChangeSubscriberOffersWithRelatedOffersInputInfo() {
    }

    public SrvAgrInfo[] getOffersToAdd() {
        return offersToAdd;
    }

    public void setActivityInfo(Object arg0) {
    }

    public void setChargeDistributionDetailsInfo(Object arg0) {
    }

    public void setEventDistributionDetailsInfo(Object arg0) {
    }

    public void setGuidingResourceInfo(Object arg0) {
    }

    public void setOffersLogicalResourceInfo(Object arg0) {
    }

    public void setOffersParameterInfo(Object arg0) {
    }

    public void setOffersPhysicalResourceInfo(Object arg0) {
    }

    public void setOffersToAdd(SrvAgrInfo[] arg0) {
        offersToAdd = arg0;
    }

    public void setOffersToRemove(Object arg0) {
    }

    public void setOffersToUpdateEffDate(Object arg0) {
    }

    public void setOffersToUpdateExpDate(Object arg0) {
    }

    public void setResourceRangeList(Object arg0) {
    }

    public void setSubscriberIdInfo(SubscriberIdInfo arg0) {
    }

    public void setUnAssignedAll() {
    }

    public void setUserGroupResourceInfo(Object arg0) {
    }
}
