// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.LoadConfiguration.mainItem; derived from this project's calls.
package mellano.oms.npc;

import mellano.ofc.async.ExternalMessage;

public class MainItem extends ExternalMessage {
    public int getEffectivePCVerVal() {
        return 0;
    }

    public boolean isFictitious() {
        return false;
    }
}
