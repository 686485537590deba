// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.ReestablishProductResources.mainNode; derived from this project's calls.
package mellano.oms.npc;

public class MainNodeResult {
    public void setAttribute(String arg0, Object arg1) {
    }
}
