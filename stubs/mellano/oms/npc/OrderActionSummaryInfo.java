// Stand-in for the host platform's OrderActionSummaryInfo; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.oem.OmOrderAction;

public class OrderActionSummaryInfo {
    public NPCMainNode currentMainNode;
    public LoadConfiguration loadConfiguration;
    public OmOrderAction orderAction;

    public OrderActionSummaryInfo() {
    }

    public NPCMainNode getCurrentMainNode() {
        return currentMainNode;
    }

    public <T extends OmOrderAction> T getOrderAction() {
        return (T) orderAction;
    }
}
