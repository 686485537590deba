// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osproduct.ItemDiff.getm_comparingItem(...); derived from this project's calls.
package mellano.oms.osproduct;

import java.util.Collection;

public class Getm_comparingItemResult {
    private Collection allAttributes;

    public Collection getAllAttributes() {
        return allAttributes;
    }

    public Object getAtrValue(String arg0) {
        return null;
    }

    public String getAttribute(String arg0) {
        return null;
    }

    private Collection itemAttributeList;

    public Collection getItemAttributeList() {
        return itemAttributeList;
    }

    public void setAttribute(String arg0, String arg1) {
    }
}
