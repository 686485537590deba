// Stand-in for the host platform's CABPEventDistributionDetailsInfoExt; derived from this project's calls.
package mellano.oms.simulator;

import mellano.crossabp.datatypes.CABPEventDistributionDetailsInfo;
import mellano.crossabp.datatypes.CABPPayChannelDetailsInfo;

public class CABPEventDistributionDetailsInfoExt extends CABPEventDistributionDetailsInfo {
    public CABPEventDistributionDetailsInfoExt() {
    }

    public void setEventGroupItem(String arg0) {
    }

    public void setOfferInstanceId(int arg0) {
    }

    public void setTargetPayChannelDetailsInfo(CABPPayChannelDetailsInfo arg0) {
    }

    public void setUnAssignedAll() {
    }
}
