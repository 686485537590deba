// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.LoadConfiguration.mainItem; derived from this project's calls.
package mellano.oms.npc;

import mellano.ofc.async.ExternalMessage;

public class MainItem extends ExternalMessage {
    private int effectivePCVerVal;

    public int getEffectivePCVerVal() {
        return effectivePCVerVal;
    }

    private boolean fictitious;

    public boolean isFictitious() {
        return fictitious;
    }
}
