// Stand-in for the host platform's CABPDistributionInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.EntityIdInfo;

public class CABPDistributionInfo {
    public CABPChargeDistributionDetailsInfo[] cabpChargeDistributionDetailsInfoArray;
    public CABPEventDistributionDetailsInfo[] cabpEventDistributionDetailsInfoArray;
    public CABPPayChannelDetailsInfo defaultOCPayChannelDetailsInfo;
    public CABPPayChannelDetailsInfo defaultRCPayChannelDetailsInfo;
    public EntityIdInfo entityIdInfo;
    public CABPPayChannelDetailsInfo primaryPayChannelDetailsInfo;

    public CABPDistributionInfo() {
    }

    public void setUnAssignedAll() {
    }
}
