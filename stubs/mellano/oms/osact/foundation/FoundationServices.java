// Stand-in for the host platform's FoundationServices; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.Date;
import mellano.epi.util.TypedList;
import mellano.oms.infra.domains.MarketSegmentTP;
import mellano.oms.oem.OmOrderActionHolder;

public class FoundationServices {
    public FoundationServices() {
    }

    public static FoundationServices getInstance() {
        return mellano.epi.host.Instances.single(FoundationServices.class);
    }

    /** The months by which a service may be required at the latest: the host's setting (the same for every segment and project). */
    public Object getMaxDelayPeriod(MarketSegmentTP.MarketSegment arg0, String arg1) {
        return mellano.oms.osact.Initializer.getMaxDelayPeriod();
    }

    public void handleError(int arg0, int arg1, TypedList arg2) {
    }

    public void scheduleOAMilestones(Date arg0, Object arg1, OmOrderActionHolder arg2) {
    }
}
