// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.ReleaseAndReserveProposedResources.mainNode; derived from this project's calls.
package mellano.oms.npc;

public class ReleaseAndReserveProposedResources_mainNode {
    private Object oaType;

    public Object getOaType() {
        return oaType;
    }
}
