// Stand-in for the host platform's CABPDistributionInfoExt; derived from this project's calls.
package mellano.oms.simulator;

import mellano.crossabp.datatypes.CABPChargeDistributionDetailsInfo;
import mellano.crossabp.datatypes.CABPDistributionInfo;
import mellano.crossabp.datatypes.CABPEventDistributionDetailsInfo;
import mellano.crossabp.datatypes.CABPPayChannelDetailsInfo;
import mellano.csm3g.datatypes.EntityIdInfo;

public class CABPDistributionInfoExt extends CABPDistributionInfo {
    public CABPDistributionInfoExt() {
    }

    private CABPChargeDistributionDetailsInfo[] cABPChargeDistributionDetailsInfoArray;

    public void setCABPChargeDistributionDetailsInfoArray(CABPChargeDistributionDetailsInfo[] arg0) {
        cABPChargeDistributionDetailsInfoArray = arg0;
    }

    private CABPEventDistributionDetailsInfo[] cABPEventDistributionDetailsInfoArray;

    public void setCABPEventDistributionDetailsInfoArray(CABPEventDistributionDetailsInfo[] arg0) {
        cABPEventDistributionDetailsInfoArray = arg0;
    }

    private CABPPayChannelDetailsInfo defaultOCPayChannelDetailsInfo;

    public void setDefaultOCPayChannelDetailsInfo(CABPPayChannelDetailsInfo arg0) {
        defaultOCPayChannelDetailsInfo = arg0;
    }

    private CABPPayChannelDetailsInfo defaultRCPayChannelDetailsInfo;

    public void setDefaultRCPayChannelDetailsInfo(CABPPayChannelDetailsInfo arg0) {
        defaultRCPayChannelDetailsInfo = arg0;
    }

    private EntityIdInfo entityIdInfo;

    public void setEntityIdInfo(EntityIdInfo arg0) {
        entityIdInfo = arg0;
    }

    private CABPPayChannelDetailsInfo primaryPayChannelDetailsInfo;

    public void setPrimaryPayChannelDetailsInfo(CABPPayChannelDetailsInfo arg0) {
        primaryPayChannelDetailsInfo = arg0;
    }

    public void setUnAssignedAll() {
    }
}
