// Stand-in for the host platform's CABPDistributionInfoExt; derived from this project's calls.
package mellano.oms.simulator;

import mellano.crossabp.datatypes.CABPChargeDistributionDetailsInfo;
import mellano.crossabp.datatypes.CABPDistributionInfo;
import mellano.crossabp.datatypes.CABPEventDistributionDetailsInfo;
import mellano.crossabp.datatypes.CABPPayChannelDetailsInfo;
import mellano.csm3g.datatypes.EntityIdInfo;

/** The distribution's setters set its own (the base's) fields. */
public class CABPDistributionInfoExt extends CABPDistributionInfo {
    public CABPDistributionInfoExt() {
    }

    public void setCABPChargeDistributionDetailsInfoArray(CABPChargeDistributionDetailsInfo[] arg0) {
        cabpChargeDistributionDetailsInfoArray = arg0;
    }

    public void setCABPEventDistributionDetailsInfoArray(CABPEventDistributionDetailsInfo[] arg0) {
        cabpEventDistributionDetailsInfoArray = arg0;
    }

    public void setDefaultOCPayChannelDetailsInfo(CABPPayChannelDetailsInfo arg0) {
        defaultOCPayChannelDetailsInfo = arg0;
    }

    public void setDefaultRCPayChannelDetailsInfo(CABPPayChannelDetailsInfo arg0) {
        defaultRCPayChannelDetailsInfo = arg0;
    }

    public void setEntityIdInfo(EntityIdInfo arg0) {
        entityIdInfo = arg0;
    }

    public void setPrimaryPayChannelDetailsInfo(CABPPayChannelDetailsInfo arg0) {
        primaryPayChannelDetailsInfo = arg0;
    }

    public void setUnAssignedAll() {
    }
}
