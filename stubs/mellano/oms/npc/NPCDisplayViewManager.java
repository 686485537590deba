// Stand-in for the host platform's NPCDisplayViewManager; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.pc.DisplayPropertiesParams;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.Relation;

/**
 * The display views of a sales channel's negotiation. No screen design is kept in this host: a component is shown and
 * enabled, mandatory when its relation asks for at least one; an attribute is shown and enabled in the order of its
 * catalog item's properties.
 */
public class NPCDisplayViewManager {
    public NPCAttributeDisplayView getOrCreateAttributeDisplayViewWithoutClone(NPCDisplayViewManager.AttributeRelationKey arg0, DisplayPropertiesParams arg1) {
        NPCAttributeDisplayView view = new NPCAttributeDisplayView();
        view.setVisible(true);
        view.setEnabled(true);
        java.util.List properties = arg0.relation == null || arg0.relation.getCHILDVal() == null || arg0.relation.getCHILDVal().getAllItemPropertys() == null
                ? java.util.Collections.emptyList() : arg0.relation.getCHILDVal().getAllItemPropertys();
        view.setDisplayOrder(properties.indexOf(arg0.property));
        if (arg0.property != null) view.setCatalogAttributeID(arg0.property.getPropertyIdVal());
        return view;
    }

    public NPCComponentDisplayView getOrCreateComponentDisplayView(Relation arg0, DisplayPropertiesParams arg1) {
        NPCComponentDisplayView view = new NPCComponentDisplayView();
        view.setVisible(true);
        view.setEnabled(true);
        view.setMandatory(arg0 != null && arg0.getMinimumQuantityVal() > 0);
        return view;
    }

    public static class AttributeRelationKey {
        private final Relation relation;
        private final PcItemProperty property;

        public AttributeRelationKey(Relation arg0, PcItemProperty arg1) {
            relation = arg0;
            property = arg1;
        }
    }
}
