// Stand-in for the host platform's CM7CreateSubInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7CreateSubInputInfo {
    private Object hostSubscriberTypeInfo;

    private SubscriberGeneralInfo subscriberGeneralInfo;
    public SubscriberGeneralInfo getSubscriberGeneralInfo() {
        return subscriberGeneralInfo;
    }

    public SubscriberTypeInfo getSubscriberTypeInfo() {
        return (SubscriberTypeInfo) (Object) hostSubscriberTypeInfo;
    }

    public void setAdditionalServices(SrvAgrInfo[] arg0) {
    }

    public void setAddressInfo(Object arg0) {
    }

    public void setChargeDistributionDetailsInfo(ChargeDistributionDetailsInfo[] arg0) {
    }

    public void setDefaultOCPayChannelInfo(PayChannelIdInfo arg0) {
    }

    public void setDefaultRCPayChannelInfo(PayChannelIdInfo arg0) {
    }

    public void setEventDistributionDetailsInfo(EventDistributionDetailsInfo[] arg0) {
    }

    public void setLogicalResourceInfo(LogicalResourceInfo[] arg0) {
    }

    public void setNameInfo(NameInfo[] arg0) {
    }

    public void setParameters(ParameterInfo[] arg0) {
    }

    public void setPhysicalResourceInfo(PhysicalResourceInfo[] arg0) {
    }

    public void setPricePlan(SrvAgrInfo arg0) {
    }

    public void setPrimaryEventDistribution(PayChannelIdInfo arg0) {
    }

    public void setSubscriberGeneralInfo(SubscriberGeneralInfo arg0) {
        subscriberGeneralInfo = arg0;
    }

    public void setUserGroupResourceInfo(UserGroupResourceInfo[] arg0) {
    }

    public void setActivityDateInfo(Object arg0) {
    }

    public void setActivityInfo(Object arg0) {
    }

    public void setBusinessEntityIdInfo(Object arg0) {
    }

    public void setCustomerIdInfo(Object arg0) {
    }

    public void setExternalIdInfo(Object arg0) {
    }

    public void setNiceResource(Object arg0) {
    }

    public void setSubscriberTypeInfo(Object arg0) {
        hostSubscriberTypeInfo = arg0;
    }

    public void setUnitIdInfo(Object arg0) {
    }
}
