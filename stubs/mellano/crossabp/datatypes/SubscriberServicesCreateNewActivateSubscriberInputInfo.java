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

    public SrvAgrInfo[] getAdditionaloffers() {
        return null;
    }

    public ChargeDistributionDetailsInfo[] getChargeDistributionDetailsInfo() {
        return null;
    }

    public PayChannelIdInfo getDefaultOCPayChannelInfo() {
        return null;
    }

    public PayChannelIdInfo getDefaultRCPayChannelInfo() {
        return null;
    }

    public EventDistributionDetailsInfo[] getEventDistributionDetailsInfo() {
        return null;
    }

    public LogicalResourceInfo[] getLogicalResourceInfo() {
        return null;
    }

    public ParameterInfo[] getParameters() {
        return null;
    }

    public PhysicalResourceInfo[] getPhysicalResourceInfo() {
        return null;
    }

    public SrvAgrInfo getPricePlan() {
        return null;
    }

    public PayChannelIdInfo getPrimaryEventDistribution() {
        return null;
    }

    public Object getActivityDateInfo() {
        return null;
    }

    public Object getActivityInfo() {
        return null;
    }

    public Object getAddressInfo() {
        return null;
    }

    public Object getBusinessEntityIdInfo() {
        return null;
    }

    public Object getCustomerIdInfo() {
        return null;
    }

    public Object getExternalIdInfo() {
        return null;
    }

    public Object getNiceResource() {
        return null;
    }

    public void getPredefinedSubscriberIdInfo() {
    }

    public void getPredefinedSubscriberUnitIdInfo() {
    }

    public Object getSubscriberTypeInfo() {
        return null;
    }

    public Object getUnitIdInfo() {
        return null;
    }
}
