// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.NegotiateMoveAttributes.getMoverAttributes(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.oem.OmOrderAction;

public class MoverAttributes {
    public <T extends OmOrderAction> T getCeasePartOfMoveOA() {
        return null;
    }

    public OmOrderAction getProvidePartOfMoveOA() {
        return null;
    }
}
