// Stand-in for the host platform's OrderActionSummaryInfo; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.oem.OmOrderAction;

public class OrderActionSummaryInfo {
    public CurrentMainNode currentMainNode;
    public LoadConfiguration loadConfiguration;
    public OrderActionSummaryInfo_orderAction orderAction;

    public OrderActionSummaryInfo() {
    }

    public NPCMainNode getCurrentMainNode() {
        return null;
    }

    public <T extends OmOrderAction> T getOrderAction() {
        return null;
    }
}
