// Stand-in for the host platform's CM7CreateSubInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7CreateSubInputInfo {
    private Object subscriberTypeInfo;

    private SubscriberGeneralInfo subscriberGeneralInfo;
    public SubscriberGeneralInfo getSubscriberGeneralInfo() {
        return subscriberGeneralInfo;
    }

    public SubscriberTypeInfo getSubscriberTypeInfo() {
        return (SubscriberTypeInfo) subscriberTypeInfo;
    }

    private SrvAgrInfo[] additionalServices;

    public void setAdditionalServices(SrvAgrInfo[] arg0) {
        additionalServices = arg0;
    }

    private Object addressInfo;

    public void setAddressInfo(Object arg0) {
        addressInfo = arg0;
    }

    private ChargeDistributionDetailsInfo[] chargeDistributionDetailsInfo;

    public void setChargeDistributionDetailsInfo(ChargeDistributionDetailsInfo[] arg0) {
        chargeDistributionDetailsInfo = arg0;
    }

    private PayChannelIdInfo defaultOCPayChannelInfo;

    public void setDefaultOCPayChannelInfo(PayChannelIdInfo arg0) {
        defaultOCPayChannelInfo = arg0;
    }

    private PayChannelIdInfo defaultRCPayChannelInfo;

    public void setDefaultRCPayChannelInfo(PayChannelIdInfo arg0) {
        defaultRCPayChannelInfo = arg0;
    }

    private EventDistributionDetailsInfo[] eventDistributionDetailsInfo;

    public void setEventDistributionDetailsInfo(EventDistributionDetailsInfo[] arg0) {
        eventDistributionDetailsInfo = arg0;
    }

    private LogicalResourceInfo[] logicalResourceInfo;

    public void setLogicalResourceInfo(LogicalResourceInfo[] arg0) {
        logicalResourceInfo = arg0;
    }

    private NameInfo[] nameInfo;

    public void setNameInfo(NameInfo[] arg0) {
        nameInfo = arg0;
    }

    private ParameterInfo[] parameters;

    public void setParameters(ParameterInfo[] arg0) {
        parameters = arg0;
    }

    private PhysicalResourceInfo[] physicalResourceInfo;

    public void setPhysicalResourceInfo(PhysicalResourceInfo[] arg0) {
        physicalResourceInfo = arg0;
    }

    private SrvAgrInfo pricePlan;

    public void setPricePlan(SrvAgrInfo arg0) {
        pricePlan = arg0;
    }

    private PayChannelIdInfo primaryEventDistribution;

    public void setPrimaryEventDistribution(PayChannelIdInfo arg0) {
        primaryEventDistribution = arg0;
    }

    public void setSubscriberGeneralInfo(SubscriberGeneralInfo arg0) {
        subscriberGeneralInfo = arg0;
    }

    private UserGroupResourceInfo[] userGroupResourceInfo;

    public void setUserGroupResourceInfo(UserGroupResourceInfo[] arg0) {
        userGroupResourceInfo = arg0;
    }

    private Object activityDateInfo;

    public void setActivityDateInfo(Object arg0) {
        activityDateInfo = arg0;
    }

    private Object activityInfo;

    public void setActivityInfo(Object arg0) {
        activityInfo = arg0;
    }

    private Object businessEntityIdInfo;

    public void setBusinessEntityIdInfo(Object arg0) {
        businessEntityIdInfo = arg0;
    }

    private Object customerIdInfo;

    public void setCustomerIdInfo(Object arg0) {
        customerIdInfo = arg0;
    }

    private Object externalIdInfo;

    public void setExternalIdInfo(Object arg0) {
        externalIdInfo = arg0;
    }

    private Object niceResource;

    public void setNiceResource(Object arg0) {
        niceResource = arg0;
    }

    public void setSubscriberTypeInfo(Object arg0) {
        subscriberTypeInfo = arg0;
    }

    private Object unitIdInfo;

    public void setUnitIdInfo(Object arg0) {
        unitIdInfo = arg0;
    }
}
