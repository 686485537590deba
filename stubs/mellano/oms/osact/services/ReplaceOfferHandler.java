// Stand-in for the host platform's ReplaceOfferHandler; derived from this project's calls.
package mellano.oms.osact.services;

import java.util.List;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;

public class ReplaceOfferHandler {
    public LoadConfiguration loadConfiguration;

    public ReplaceOfferHandler() {
    }

    /** The main nodes of the current offer's products, and those of the new offer that replace them (by position). */
    private List<NPCMainNode> currentMainNodes, newMainNodes;

    /** The replace: set up (init), then each current main node's configuration replaced by its new main node's. */
    public ErrorCode executeNew(List<ObjectHolder> arg0) {
        init();
        if (currentMainNodes != null)
            for (int i = 0; i < currentMainNodes.size(); i++) replaceConfiguration(currentMainNodes.get(i), newMainNodes.get(i));
        return ErrorCode.successCN;
    }

    private ReplaceOfferParameters rOParameters;

    public ReplaceOfferParameters getROParameters() {
        return rOParameters;
    }

    protected void init() {
    }

    protected void performActionOnItemDetails(NPCComponentNode arg0, NPCComponentNode arg1) {
    }

    protected void postLoadConfigurationHook() {
    }

    protected void replaceConfiguration(NPCMainNode arg0, NPCMainNode arg1) {
    }

    private Object doQuote;

    public void setDoQuote(Object arg0) {
        doQuote = arg0;
    }
}
