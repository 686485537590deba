// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.NegotiateMoveAttributes.getMoverAttributes(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.oem.OmOrderAction;

public class MoverAttributes {
    private OmOrderAction ceasePartOfMoveOA;

    public <T extends OmOrderAction> T getCeasePartOfMoveOA() {
        return (T) ceasePartOfMoveOA;
    }

    private OmOrderAction providePartOfMoveOA;

    public OmOrderAction getProvidePartOfMoveOA() {
        return providePartOfMoveOA;
    }
}
