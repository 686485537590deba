// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.IlMessage.getMessageAdditionalRefs(...); derived from this project's calls.
package mellano.oms.infra;

import mellano.oms.oem.OmOrderAction;

public class MessageAdditionalRefs {
    public void put(String arg0, OmOrderAction arg1) {
    }
}
