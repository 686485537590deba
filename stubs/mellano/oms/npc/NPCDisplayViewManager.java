// Stand-in for the host platform's NPCDisplayViewManager; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.pc.DisplayPropertiesParams;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.Relation;

public class NPCDisplayViewManager {
    public NPCAttributeDisplayView getOrCreateAttributeDisplayViewWithoutClone(NPCDisplayViewManager.AttributeRelationKey arg0, DisplayPropertiesParams arg1) {
        return null;
    }

    public NPCComponentDisplayView getOrCreateComponentDisplayView(Relation arg0, DisplayPropertiesParams arg1) {
        return null;
    }

    public static class AttributeRelationKey {
        public AttributeRelationKey(Relation arg0, PcItemProperty arg1) {
        }
    }
}
