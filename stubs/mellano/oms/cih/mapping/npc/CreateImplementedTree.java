// Stand-in for the host platform's CreateImplementedTree; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.ChargeOverrideInformation;
import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails;
import com.mellano.cih.services.orderingactivities.lib.TotalPrices;
import java.util.List;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.omsinterface.ChargeInfo;

public class CreateImplementedTree {
    public InnerServiceBase createAvailableTree;
    public boolean createPricingInformation;
    public NPCMainNode mainNode;
    public NPCMainNode prevMainNode;
    public mellano.oms.infra.IlSession session = mellano.oms.infra.IlSession.getSession();

    public CreateImplementedTree() {
    }

    /** Adds the charge to the totals: a recurring charge to the recurring ones, any other to the one-time ones. */
    protected void addSingleChargeInfoAmountToTotals(ChargeInfo arg0, TotalPrices arg1) {
        double tax = 0;
        if (arg0.getTaxInfo() != null)
            for (Object each : arg0.getTaxInfo()) tax += ((mellano.oms.omsinterface.TaxInfo) each).gettaxAmountAsDouble();
        if ("Recurring".equals(arg0.getchargeCodeType())) {
            arg1.setTotalRC(arg1.getTotalRC() + arg0.getactualPriceAsDouble());
            arg1.setOriginalTotalRC(arg1.getOriginalTotalRC() + arg0.getoriginalPriceAsDouble());
            arg1.setTaxTotalRC(arg1.getTaxTotalRC() + tax);
        } else {
            arg1.setTotalOC(arg1.getTotalOC() + arg0.getactualPriceAsDouble());
            arg1.setTaxTotalOC(arg1.getTaxTotalOC() + tax);
        }
    }

    /** The charge's override: the amount it was lowered by. */
    public ChargeOverrideInformation createChargeOverrideInformation(ChargeInfo arg0) {
        ChargeOverrideInformation info = new ChargeOverrideInformation();
        info.setOverrideAmount(arg0.getoverrideAmountAsDouble() != null ? arg0.getoverrideAmountAsDouble() : arg0.getoriginalPriceAsDouble() - arg0.getactualPriceAsDouble());
        return info;
    }

    /** The price plan node as an implemented pricing: its action and the totals of its charges. */
    protected ImplementedPricingReference createImplementedPricePlan(NPCPricePlanNode arg0, ImplementedProduct arg1, NPCPricePlanNode arg2) {
        ImplementedPricingReference pricing = new ImplementedPricingReference();
        if (arg0.getRelationToParent() != null) {
            com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricing catalog = new com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogPricing();
            mellano.epi.mapping.DataMapper.map(session, arg0.getRelationToParent(), catalog);
            pricing.setCatalogPricing(catalog);
        }
        if (arg0.getAPIdVal() != null) {
            com.mellano.cih.services.assignedproduct.lib.AssignedPricingReferenceID id = new com.mellano.cih.services.assignedproduct.lib.AssignedPricingReferenceID();
            com.mellano.cih.common.core.EntityIDBaseAssist.setOMSMasterId(id, arg0.getAPIdVal());
            mellano.epi.host.Fields.set(pricing, "assignedPricingID", id);
        }
        pricing.setTotalPrices(new TotalPrices());
        if (arg0.getChargeInfos() != null)
            for (ChargeInfo charge : arg0.getChargeInfos()) addSingleChargeInfoAmountToTotals(charge, pricing.getTotalPrices());
        return pricing;
    }

    /**
     * The component node as an implemented product, under its parent: its status, its price plans and their totals, its
     * components (each through this hook), its restricted actions.
     */
    protected ImplementedProduct createImplementedProductRec(NPCComponentNode arg0, ImplementedProduct arg1, NPCComponentNode arg2) {
        ImplementedProduct product = new ImplementedProduct();
        product.setParentImplementedProduct(arg1);
        product.setTemporaryID(arg0.getTemporaryID());
        if (arg0.getAPIdVal() != null) {
            com.mellano.cih.services.assignedproduct.lib.AssignedProductID id = new com.mellano.cih.services.assignedproduct.lib.AssignedProductID();
            com.mellano.cih.common.core.EntityIDBaseAssist.setOMSMasterId(id, arg0.getAPIdVal());
            product.setAssignedProductID(id);
        }
        product.setAvailableProduct(arg1 == null ? availableTree : available(arg1.getAvailableProduct(), arg0));
        if (mapAttributes && product.getAvailableProduct() != null && arg0.getSortedAttributes() != null) {
            List<com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute> attributes = new java.util.ArrayList<>();
            for (mellano.oms.npc.NPCAttribute attribute : arg0.getSortedAttributes()) attributes.add(createImplementedAttribute(attribute, product));
            product.setImplementedAttributes(attributes.toArray(new com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute[0]));
        }
        product.setTotalPrices(new TotalPrices());
        product.setTotalDepositAmount(new com.mellano.cih.services.orderingactivities.lib.TotalDepositAmount());
        if (arg0.getItemStatus() != null) product.setProductStatus(new com.mellano.cih.services.oms.rvt.domain.AssignedProductStatusRVT(arg0.getItemStatus().getCode()));
        List<ImplementedPricingReference> pricings = new java.util.ArrayList<>();
        List<ImplementedProduct> components = new java.util.ArrayList<>();
        if (arg0.getChildren() != null)
            for (Object child : arg0.getChildren()) {
                if (child instanceof NPCPricePlanNode) {
                    ImplementedPricingReference pricing = createImplementedPricePlan((NPCPricePlanNode) child, product, null);
                    pricings.add(pricing);
                    if (createPricingInformation && ((NPCPricePlanNode) child).getChargeInfos() != null)
                        for (ChargeInfo charge : ((NPCPricePlanNode) child).getChargeInfos()) addSingleChargeInfoAmountToTotals(charge, product.getTotalPrices());
                } else if (child instanceof NPCComponentNode && ((NPCComponentNode) child).isComponent()) {
                    ImplementedProduct component = createImplementedProductRec((NPCComponentNode) child, product, null);
                    if (component != null) components.add(component);
                }
            }
        product.setImplementedPricings(pricings.toArray(new ImplementedPricingReference[0]));
        product.setChildImplementedProducts(components.toArray(new ImplementedProduct[0]));
        updateRestrictedActions(arg0, product);
        return product;
    }

    protected void updateRestrictedActions(NPCComponentNode arg0, ImplementedProduct arg1) {
    }

    /** The top level of the main node: its offer, its totals, its order action type. */
    protected ImplementedTopLevelProductDetails createTopLevel() {
        ImplementedTopLevelProductDetails top = new ImplementedTopLevelProductDetails();
        com.mellano.cih.services.orderingactivities.lib.ImplementedOffer offer = new com.mellano.cih.services.orderingactivities.lib.ImplementedOffer();
        offer.setAvailableOffer(new com.mellano.cih.services.orderingactivities.lib.AvailableOffer());
        offer.getAvailableOffer().setCatalogOffer(new com.mellano.cih.services.orderingactivities.lib.CatalogOffer());
        top.setImplementedOffer(offer);
        top.setTotalPrices(mainImpl != null && mainImpl.getTotalPrices() != null ? mainImpl.getTotalPrices() : new TotalPrices());
        top.setTotalDepositAmount(new com.mellano.cih.services.orderingactivities.lib.TotalDepositAmount());
        if (mainNode.getOaType() != null)
            top.setOrderActionType(new com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT(mainNode.getOaType().getCode()));
        return top;
    }

    private com.mellano.cih.services.orderingactivities.lib.AvailableProduct availableTree;

    /**
     * The main node as an implemented product: the available products of its product (the available tree builder the
     * factory names, after the project's preCreateAvailableTreeHook), then the main node and its components
     * (createImplementedProductRec, each with the available product of its relation) and the top level (createTopLevel).
     */
    public void execute() {
        CreateAvailableTree available = mellano.epi.host.Instances.create(CreateAvailableTree.class);
        createAvailableTree = available;
        available.setRelationToOffer(mainNode.getRelationToOffer());
        available.setRelationToAvail(mainNode.getRelationToOffer());
        available.setMapAttributes(mapAttributes);
        preCreateAvailableTreeHook();
        if (mainNode.getRelationToOffer() != null) {
            available.execute();
            availableTree = available.getOutputAvailProd();
        }
        mainImpl = createImplementedProductRec(mainNode, null, prevMainNode);
        mainImpl.setImplementedTopLevelProductDetails(createTopLevel());
    }

    /** Of the parent's available products, the one of the node's relation. */
    private static com.mellano.cih.services.orderingactivities.lib.AvailableProduct available(com.mellano.cih.services.orderingactivities.lib.AvailableProduct parent, NPCComponentNode node) {
        if (parent == null || parent.getChildAvailableProducts() == null || node.getRelationToParent() == null) return null;
        for (com.mellano.cih.services.orderingactivities.lib.AvailableProduct child : parent.getChildAvailableProducts())
            if (node.getRelationToParent().getRelationIdVal() != null && node.getRelationToParent().getRelationIdVal().equals(child.getAvailableProductID())) return child;
        return null;
    }

    /** The node's attribute as implemented: the available product's catalog attribute of its property, its value. */
    protected com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute createImplementedAttribute(mellano.oms.npc.NPCAttribute arg0, ImplementedProduct arg1) {
        com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute attribute = new com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute();
        for (com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute each : arg1.getAvailableProduct().getCatalogProduct().getCatalogProductDetails().getCatalogAttributes())
            if (each.getCatalogAttributeID() != null && each.getCatalogAttributeID().equals(arg0.getPcItemProperty().getPropertyIdVal())) attribute.setCatalogAttribute(each);
        attribute.setSelectedValue(arg0.getSelectedValue());
        return attribute;
    }

    private ImplementedProduct mainImpl;

    public ImplementedProduct getMainImpl() {
        return mainImpl;
    }

    public void preCreateAvailableTreeHook() {
    }

    public void setMainNode(NPCMainNode arg0) {
        this.mainNode = arg0;
    }

    private boolean mapAttributes;

    public void setMapAttributes(boolean arg0) {
        mapAttributes = arg0;
    }

    private boolean mapChargeInfos;

    public void setMapChargeInfos(boolean arg0) {
        mapChargeInfos = arg0;
    }

    private OrderingContext ordContext;

    public void setOrdContext(OrderingContext arg0) {
        ordContext = arg0;
    }

    public void updateRestrictedAction(Object arg0, List arg1) {
    }

    public void updateRestrictedActionsRecursively(NPCComponentNode arg0, ImplementedProduct arg1) {
    }

    public static class DiscountTaxForChargeInfo {
        public DiscountTaxForChargeInfo(ChargeInfo arg0) {
        }

        public void calculateDiscountAndTaxForChargeInfo() {
        }

        private int discountTotal;

        public int getDiscountTotal() {
            return discountTotal;
        }

        private int taxTotal;

        public int getTaxTotal() {
            return taxTotal;
        }
    }
}
