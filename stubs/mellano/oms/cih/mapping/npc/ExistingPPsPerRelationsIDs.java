// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.mapping.npc.UpdateImplementedProduct.existingPPsPerRelationsIDs; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import java.util.Set;

public class ExistingPPsPerRelationsIDs {
    public Set get(String arg0) {
        return null;
    }

    public void put(String arg0, Set arg1) {
    }
}
