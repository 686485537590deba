// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.ItemCategory.getCATEGORYVal(...); derived from this project's calls.
package mellano.oms.pc;

import java.util.List;

public class CATEGORYVal {
    public List getSUB_CATEGORIESVal(String arg0) {
        return null;
    }
}
