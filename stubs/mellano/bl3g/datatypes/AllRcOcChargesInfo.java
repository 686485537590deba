// Stand-in for the host platform's AllRcOcChargesInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

import java.util.List;

public class AllRcOcChargesInfo {
    public List<ChargeDetailRcOcInfo> getChargeDetailsInfo() {
        return null;
    }

    public long getSubscriberNo() {
        return 0;
    }
}
