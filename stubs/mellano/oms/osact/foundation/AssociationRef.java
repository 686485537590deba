// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.DisplayDependingComponent.getAssociationRef(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.apcore.ApItem;

public class AssociationRef {
    private Object aPId;

    public Object getAPId() {
        return aPId;
    }

    private ApItem subordinateItem;

    public ApItem getSubordinateItem() {
        return subordinateItem;
    }
}
