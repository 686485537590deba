// Stand-in for the host platform's HandleSpecialCaseOnProduct; derived from this project's calls.
package mellano.oms.npc;

import java.util.Set;

public class HandleSpecialCaseOnProduct {
    public void execute() {
    }

    public Set getRels2DisabledPPs() {
        return null;
    }

    public void setMainNode(NPCMainNode arg0) {
    }
}
