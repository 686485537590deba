// Stand-in for the host platform's DispApProduct; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.apcore.ApItem;

public class DispApProduct {
    public String getAPIdVal() {
        return null;
    }

    public ApItem getASSOCIATED_ITEMVal() {
        return null;
    }

    public ApItem getAssociatedItem() {
        return null;
    }

    public String getComponentAPIdVal() {
        return null;
    }

    public Object getFinalStatusVal() {
        return null;
    }

    public ApItem getProductVal() {
        return null;
    }
}
