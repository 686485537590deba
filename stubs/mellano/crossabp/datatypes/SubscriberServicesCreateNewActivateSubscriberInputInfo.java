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
}
