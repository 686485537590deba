// Stand-in for the host platform's UpgradeCatalogVersionOnConfiguration; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.infra.ErrorCode;

public class UpgradeCatalogVersionOnConfiguration {
    public ErrorCode execute() {
        return null;
    }

    private NPCMainNode mainNode;

    public void setMainNode(NPCMainNode arg0) {
        mainNode = arg0;
    }
}
