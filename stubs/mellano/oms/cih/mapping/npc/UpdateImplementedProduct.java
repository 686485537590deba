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
    public java.util.Map<String, java.util.Set> existingPPsPerRelationsIDs;
    public NPCMainNode mainNode;
    public boolean retrieveInvisible;

    public UpdateImplementedProduct() {
    }

    /**
     * A component of the implemented product that the node lacks: a new node below it, of a new item (the product's
     * catalog item and relation, its attributes' values) among the node's item's sub-items.
     */
    protected void addComponent2Parent(NPCComponentNode arg0, ImplementedProduct arg1) {
        mellano.oms.apcore.ApItem item = mellano.oms.cih.mapping.OrderActionMapper.newItem(arg1, arg0.getItem() != null ? arg0.getItem().getMainItem() : null);
        if (arg0.getItem() != null) {
            if (arg0.getItem().getSubItems() == null) mellano.epi.host.Fields.set(arg0.getItem(), "subItems", new mellano.epi.util.ListSet());
            arg0.getItem().getSubItems().add(item);
        }
        NPCComponentNode node = mellano.epi.host.Instances.create(NPCComponentNode.class);
        node.setItem(item);
        mellano.epi.host.Fields.set(node, "component", true);
        arg0.addChild(node);
        node.init();
        node.setTemporaryID(arg1.getTemporaryID());
    }

    public Map createPricePlanMap(NPCComponentNode arg0) {
        return null;
    }

    /** An override is given and its allowed type is one other than None. */
    public boolean doesOverrideDataExistAndAllowed(ChargeOverrideInformation arg0) {
        return arg0 != null && arg0.getAllowedOverrideType() != null && arg0.getAllowedOverrideType().getValueAsString() != null
                && !mellano.oms.infra.domains.AllowedOverrideTypeTP.None.getCode().equals(arg0.getAllowedOverrideType().getValueAsString());
    }

    /** The price plan node (of the map by relation id) of the pricing's catalog relation, taken out of the map; null for a new pricing. */
    public NPCPricePlanNode getPricePlanAndRemoveFromMap(ImplementedPricingReference arg0, Map arg1) {
        if (arg0.getCatalogPricing() == null || arg0.getAssignedPricingID() == null) return null;
        return (NPCPricePlanNode) arg1.remove(com.mellano.cih.services.orderingproductcatalog.lib.OPCEntityIDBaseAssist.getOPCRelationID(arg0.getCatalogPricing().getCatalogPricingID()));
    }

    /** The charge takes the override's type, reason and amount (the whole amount on the first charge, none on the others). */
    public void updateChargeInfoWithOverrideInformation(ChargeInfo arg0, ChargeOverrideInformation arg1, boolean arg2) {
        arg0.setallowedOverrideType(arg1.getAllowedOverrideType().getValueAsString());
        arg0.setoverrideAmountAsDouble(arg2 ? arg1.getOverrideAmount() : 0);
        if (arg1.getOverrideAmountType() != null) arg0.setoverrideAmountType(String.valueOf(arg1.getOverrideAmountType()));
        if (arg1.getOverrideReason() != null) arg0.setoverrideReason(String.valueOf(arg1.getOverrideReason()));
        arg0.setoverrideReasonFreeText(arg1.getOverrideReasonFreeText());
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
     * (addComponent2Parent), a component of the node that the product no longer lists is removed.
     */
    protected void updateComponentRec(NPCComponentNode arg0, ImplementedProduct arg1) {
        if (arg1.getImplementedAttributes() != null)
            for (com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute attribute : arg1.getImplementedAttributes())
                if (attribute.getCatalogAttribute() != null && arg0.getSortedAttributes() != null)
                    for (mellano.oms.npc.NPCAttribute each : arg0.getSortedAttributes())
                        if (attribute.getCatalogAttribute().getCatalogAttributeID() != null && attribute.getCatalogAttribute().getCatalogAttributeID().equals(each.getPcItemProperty().getPropertyIdVal()))
                            arg0.setAttribute(each.getPcItemProperty().getPropertyName(), attribute.getSelectedValue());
        if (arg1.getChildImplementedProducts() != null) {
            // a component the implemented product no longer lists is removed
            java.util.Set<String> listed = new java.util.HashSet<>();
            for (ImplementedProduct child : arg1.getChildImplementedProducts())
                listed.add(com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist.getAPID(child.getAssignedProductID()));
            for (Object each : arg0.getChildrenComponents())
                if (!listed.contains(((mellano.oms.npc.NPCNode) each).getAPIdVal())) arg0.removeChild((mellano.oms.npc.NPCNode) each);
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
    }

    protected void updatePricePlanCharges(NPCPricePlanNode arg0, ImplementedPricingReference arg1) {
    }
}
