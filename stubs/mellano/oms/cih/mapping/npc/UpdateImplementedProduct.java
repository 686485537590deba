// Stand-in for the host platform's UpdateImplementedProduct; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import com.mellano.cih.services.orderingactivities.lib.ChargeOverrideInformation;
import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import java.util.Map;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.omsinterface.ChargeInfo;

/** The host's update of a negotiation tree from the implemented product the CRM sends back. */
public class UpdateImplementedProduct {
    public ExistingPPsPerRelationsIDs existingPPsPerRelationsIDs;
    public NPCMainNode mainNode;
    public boolean retrieveInvisible;

    public UpdateImplementedProduct() {
    }

    protected void addComponent2Parent(NPCComponentNode arg0, ImplementedProduct arg1) {
    }

    public Map createPricePlanMap(NPCComponentNode arg0) {
        return null;
    }

    public boolean doesOverrideDataExistAndAllowed(ChargeOverrideInformation arg0) {
        return false;
    }

    /** The price plan node (of the map by relation id) of the pricing's catalog relation, taken out of the map; null for a new pricing. */
    public NPCPricePlanNode getPricePlanAndRemoveFromMap(ImplementedPricingReference arg0, Map arg1) {
        if (arg0.getCatalogPricing() == null || arg0.getAssignedPricingID() == null) return null;
        return (NPCPricePlanNode) arg1.remove(com.mellano.cih.services.orderingproductcatalog.lib.OPCEntityIDBaseAssist.getOPCRelationID(arg0.getCatalogPricing().getCatalogPricingID()));
    }

    public void updateChargeInfoWithOverrideInformation(ChargeInfo arg0, ChargeOverrideInformation arg1, boolean arg2) {
    }

    private ImplementedProduct implementedProduct;

    public void setImplementedProduct(ImplementedProduct arg0) {
        implementedProduct = arg0;
    }

    /** The main node takes the implemented product (updateComponentRec). */
    public void execute() {
        updateComponentRec(mainNode, implementedProduct);
    }

    /**
     * The node takes the selected values of the implemented product's attributes (by their catalog attribute, the
     * property id); each component of the same AP id is updated the same way, one the node lacks is added
     * (addComponent2Parent).
     */
    protected void updateComponentRec(NPCComponentNode arg0, ImplementedProduct arg1) {
        if (arg1.getImplementedAttributes() != null)
            for (com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute attribute : arg1.getImplementedAttributes())
                if (attribute.getCatalogAttribute() != null && arg0.getSortedAttributes() != null)
                    for (mellano.oms.npc.NPCAttribute each : arg0.getSortedAttributes())
                        if (attribute.getCatalogAttribute().getCatalogAttributeID() != null && attribute.getCatalogAttribute().getCatalogAttributeID().equals(each.getPcItemProperty().getPropertyIdVal()))
                            arg0.setAttribute(each.getPcItemProperty().getPropertyName(), attribute.getSelectedValue());
        if (arg1.getChildImplementedProducts() != null)
            for (ImplementedProduct child : arg1.getChildImplementedProducts()) {
                String apId = com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist.getAPID(child.getAssignedProductID());
                NPCComponentNode node = null;
                if (arg0.getChildren() != null)
                    for (mellano.oms.npc.NPCNode each : arg0.getChildren())
                        if (each instanceof NPCComponentNode && apId != null && apId.equals(each.getAPIdVal())) node = (NPCComponentNode) each;
                if (node != null) updateComponentRec(node, child);
                else addComponent2Parent(arg0, child);
            }
    }

    protected void updatePricePlanCharges(NPCPricePlanNode arg0, ImplementedPricingReference arg1) {
    }
}
