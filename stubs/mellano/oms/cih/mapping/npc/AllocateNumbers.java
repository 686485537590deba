// Stand-in for the host platform's AllocateNumbers; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import mellano.oms.npc.NPCMainNode;

public class AllocateNumbers {
    public Object execute() {
        return null;
    }

    private NPCMainNode mainNode;

    public void setMainNode(NPCMainNode arg0) {
        mainNode = arg0;
    }
}
