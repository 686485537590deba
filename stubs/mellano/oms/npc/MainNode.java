// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.QuoteProductForAllModes.mainNode; derived from this project's calls.
package mellano.oms.npc;

public class MainNode {
    public Object getActivityName() {
        return null;
    }
}
