// Stand-in for the host platform's SuspendResumeComponentUtil; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.npc.NPCNode;

public class SuspendResumeComponentUtil {
    public SuspendResumeComponentUtil() {
    }

    protected boolean isUpdateResumeSubCompAllowedNew(NPCNode arg0) {
        return false;
    }

    protected void updateItemNew(NPCNode arg0, APStatusTP.APStatus arg1) {
    }
}
