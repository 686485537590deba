// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.PcItemProperty.getPROPERTYVal(...); derived from this project's calls.
package mellano.oms.pc;

import java.util.List;

public class PROPERTYVal {
    private List dynBillPropsVal;

    public List getDynBillPropsVal() {
        return dynBillPropsVal;
    }
}
