// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.NPCComponentNode.getAttributesMap(...); derived from this project's calls.
package mellano.oms.npc;

import java.util.List;
import java.util.Set;

public class AttributesMap {
    public boolean containsKey(Object arg0) {
        return false;
    }

    public List get(Object arg0) {
        return null;
    }

    public Set keySet() {
        return null;
    }
}
