// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.QuoteMultipleProducts.chargeInfos; derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import mellano.oms.omsinterface.ChargeInfo;

public class ChargeInfosResult {
    public void addAll(List arg0) {
    }

    public void remove(ChargeInfo arg0) {
    }
}
