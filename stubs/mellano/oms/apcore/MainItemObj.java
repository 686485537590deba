// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApVersionHeader.getMainItemObj(...); derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.oem.OmOrderAction;

public class MainItemObj {
    public ApVersionHeader getVersionHeaderByInputOA(OmOrderAction arg0) {
        return null;
    }
}
