// Stand-in for the host platform's CABPEventDistributionDetailsInfoExt; derived from this project's calls.
package mellano.oms.simulator;

import mellano.crossabp.datatypes.CABPEventDistributionDetailsInfo;
import mellano.crossabp.datatypes.CABPPayChannelDetailsInfo;

public class CABPEventDistributionDetailsInfoExt extends CABPEventDistributionDetailsInfo {
    public CABPEventDistributionDetailsInfoExt() {
    }

    private String eventGroupItem;

    public void setEventGroupItem(String arg0) {
        eventGroupItem = arg0;
    }

    private int offerInstanceId;

    public void setOfferInstanceId(int arg0) {
        offerInstanceId = arg0;
    }

    private CABPPayChannelDetailsInfo targetPayChannelDetailsInfo;

    public void setTargetPayChannelDetailsInfo(CABPPayChannelDetailsInfo arg0) {
        targetPayChannelDetailsInfo = arg0;
    }

    public void setUnAssignedAll() {
    }
}
