// Stand-in for the host platform's SubscriberServicesCreateNewActivateSubscriberInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.ChargeDistributionDetailsInfo;
import mellano.csm3g.datatypes.EventDistributionDetailsInfo;
import mellano.csm3g.datatypes.LogicalResourceInfo;
import mellano.csm3g.datatypes.ParameterInfo;
import mellano.csm3g.datatypes.PayChannelIdInfo;
import mellano.csm3g.datatypes.PhysicalResourceInfo;
import mellano.csm3g.datatypes.SrvAgrInfo;

public class SubscriberServicesCreateNewActivateSubscriberInputInfo {
    public SubscriberServicesCreateNewActivateSubscriberInputInfo() {
    }

    private SrvAgrInfo[] additionaloffers;

    public SrvAgrInfo[] getAdditionaloffers() {
        return additionaloffers;
    }

    private ChargeDistributionDetailsInfo[] chargeDistributionDetailsInfo;

    public ChargeDistributionDetailsInfo[] getChargeDistributionDetailsInfo() {
        return chargeDistributionDetailsInfo;
    }

    private PayChannelIdInfo defaultOCPayChannelInfo;

    public PayChannelIdInfo getDefaultOCPayChannelInfo() {
        return defaultOCPayChannelInfo;
    }

    private PayChannelIdInfo defaultRCPayChannelInfo;

    public PayChannelIdInfo getDefaultRCPayChannelInfo() {
        return defaultRCPayChannelInfo;
    }

    private EventDistributionDetailsInfo[] eventDistributionDetailsInfo;

    public EventDistributionDetailsInfo[] getEventDistributionDetailsInfo() {
        return eventDistributionDetailsInfo;
    }

    private LogicalResourceInfo[] logicalResourceInfo;

    public LogicalResourceInfo[] getLogicalResourceInfo() {
        return logicalResourceInfo;
    }

    private ParameterInfo[] parameters;

    public ParameterInfo[] getParameters() {
        return parameters;
    }

    private PhysicalResourceInfo[] physicalResourceInfo;

    public PhysicalResourceInfo[] getPhysicalResourceInfo() {
        return physicalResourceInfo;
    }

    private SrvAgrInfo pricePlan;

    public SrvAgrInfo getPricePlan() {
        return pricePlan;
    }

    private PayChannelIdInfo primaryEventDistribution;

    public PayChannelIdInfo getPrimaryEventDistribution() {
        return primaryEventDistribution;
    }

    private Object activityDateInfo;

    public Object getActivityDateInfo() {
        return activityDateInfo;
    }

    private Object activityInfo;

    public Object getActivityInfo() {
        return activityInfo;
    }

    private Object addressInfo;

    public Object getAddressInfo() {
        return addressInfo;
    }

    private Object businessEntityIdInfo;

    public Object getBusinessEntityIdInfo() {
        return businessEntityIdInfo;
    }

    private Object customerIdInfo;

    public Object getCustomerIdInfo() {
        return customerIdInfo;
    }

    private Object externalIdInfo;

    public Object getExternalIdInfo() {
        return externalIdInfo;
    }

    private Object niceResource;

    public Object getNiceResource() {
        return niceResource;
    }

    public void getPredefinedSubscriberIdInfo() {
    }

    public void getPredefinedSubscriberUnitIdInfo() {
    }

    private Object subscriberTypeInfo;

    public Object getSubscriberTypeInfo() {
        return subscriberTypeInfo;
    }

    private Object unitIdInfo;

    public Object getUnitIdInfo() {
        return unitIdInfo;
    }
}
