// Stand-in for the host platform's DispApProduct; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.apcore.ApItem;

public class DispApProduct {
    private String aPIdVal;

    public String getAPIdVal() {
        return aPIdVal;
    }

    private ApItem aSSOCIATED_ITEMVal;

    public ApItem getASSOCIATED_ITEMVal() {
        return aSSOCIATED_ITEMVal;
    }

    private ApItem associatedItem;

    public ApItem getAssociatedItem() {
        return associatedItem;
    }

    private String componentAPIdVal;

    public String getComponentAPIdVal() {
        return componentAPIdVal;
    }

    private Object finalStatusVal;

    public Object getFinalStatusVal() {
        return finalStatusVal;
    }

    private ApItem productVal;

    public ApItem getProductVal() {
        return productVal;
    }
}
