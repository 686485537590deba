// Stand-in for the host platform's AllRcOcChargesInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.List;

public class AllRcOcChargesInfo {
    private List<ChargeDetailRcOcInfo> chargeDetailsInfo;

    public List<ChargeDetailRcOcInfo> getChargeDetailsInfo() {
        return chargeDetailsInfo;
    }

    private long subscriberNo;

    public long getSubscriberNo() {
        return subscriberNo;
    }
}
