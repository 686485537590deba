// Stand-in for the host platform's HandleSpecialCaseOnProduct; derived from this project's calls.
package mellano.oms.npc;

import java.util.Set;

public class HandleSpecialCaseOnProduct {
    public void execute() {
    }

    private Set rels2DisabledPPs;

    public Set getRels2DisabledPPs() {
        return rels2DisabledPPs;
    }

    private NPCMainNode mainNode;

    public void setMainNode(NPCMainNode arg0) {
        mainNode = arg0;
    }
}
