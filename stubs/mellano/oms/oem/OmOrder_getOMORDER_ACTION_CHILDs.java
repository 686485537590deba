// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrder.getOMORDER_ACTION_CHILDs(...); derived from this project's calls.
package mellano.oms.oem;

import mellano.epi.util.ListSet;

public class OmOrder_getOMORDER_ACTION_CHILDs extends ListSet {
    @Override
    public OmOrderAction get(int arg0) {
        return (OmOrderAction) super.get(arg0);
    }
}
