// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.ChangeOrderMode.getOrder(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.epi.util.params.ListSetHolder;

public class ChangeOrderMode_getOrder {
    public void getAllChildren(ListSetHolder arg0, boolean arg1) {
    }
}
