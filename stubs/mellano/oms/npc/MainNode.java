// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.QuoteProductForAllModes.mainNode; derived from this project's calls.
package mellano.oms.npc;

public class MainNode {
    private Object activityName;

    public Object getActivityName() {
        return activityName;
    }
}
