// Stand-in for the host platform's ProductConfigurationMapper; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.AvailableProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.OrderingAttributeDisplayInformation;
import com.mellano.cih.services.orderingactivities.lib.OrderingProductDisplayInformation;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogProduct;
import mellano.oms.apcore.rule_services.om.NegotiatedProduct;
import mellano.oms.apcore.rule_services.rules.RuleTreeNode;
import mellano.oms.omsinterface.Component;
import mellano.oms.osact.foundation.ProductConfigurationActivity;
import mellano.oms.osact.foundation.SelectOffersAndProducts;
import mellano.oms.pc.ProductOfferDefinition;

public class ProductConfigurationMapper {
    public ProductConfigurationMapper() {
    }

    /** The tree node as an implemented product: under its parent, of its available product, with its item's AP id. */
    protected ImplementedProduct basicCreateImplProd(RuleTreeNode arg0, AvailableProduct arg1, ImplementedProduct arg2) {
        ImplementedProduct product = new ImplementedProduct();
        product.setParentImplementedProduct(arg2);
        product.setAvailableProduct(arg1);
        if (arg0.getItemVal() != null && arg0.getItemVal().getAPId() != null) {
            com.mellano.cih.services.assignedproduct.lib.AssignedProductID id = new com.mellano.cih.services.assignedproduct.lib.AssignedProductID();
            com.mellano.cih.common.core.EntityIDBaseAssist.setOMSMasterId(id, arg0.getItemVal().getAPId());
            product.setAssignedProductID(id);
        }
        return product;
    }

    /**
     * The component as an available product under its relation id: its catalog product (createOrderingCatalogProduct,
     * with its attributes) and, below it, the available products of its components (each through this method).
     */
    protected AvailableProduct createAvailableProductTree(Component arg0, ProductConfigurationActivity arg1, boolean arg2) {
        AvailableProduct available = new AvailableProduct();
        available.setAvailableProductID(arg0.getrelationID() == null ? null : arg0.getrelationID().toString());
        available.setCatalogProduct(createOrderingCatalogProduct(arg0, arg2, true, false));
        java.util.List<AvailableProduct> children = new java.util.ArrayList<>();
        for (Object child : arg0.getComponent()) children.add(createAvailableProductTree((Component) child, arg1, arg2));
        available.setChildAvailableProducts(children.toArray(new AvailableProduct[0]));
        return available;
    }

    /** The negotiated product as an implemented product tree: of its root node, over the available product tree of the root's component. */
    public ImplementedProduct createExternalProductConfigurationTree(NegotiatedProduct arg0, ProductConfigurationActivity arg1, OrderingContext arg2) {
        RuleTreeNode root = arg0.getProductRoot();
        if (root == null) return null;
        return createImplementedProductTree(root, createAvailableProductTree(root.getProductNode(), arg1, true), null, arg1);
    }

    /**
     * The tree node as an implemented product (basicCreateImplProd) whose attributes, those of its available product's
     * catalog product, are shown enabled; below it, the implemented products of its component nodes, each over the
     * available product of its component's relation (each through this method).
     */
    protected ImplementedProduct createImplementedProductTree(RuleTreeNode arg0, AvailableProduct arg1, ImplementedProduct arg2, ProductConfigurationActivity arg3) {
        ImplementedProduct product = basicCreateImplProd(arg0, arg1, arg2);
        java.util.List<OrderingAttributeDisplayInformation> shown = new java.util.ArrayList<>();
        if (arg1.getCatalogProduct() != null && arg1.getCatalogProduct().getCatalogProductDetails() != null
                && arg1.getCatalogProduct().getCatalogProductDetails().getCatalogAttributes() != null)
            for (com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute attribute : arg1.getCatalogProduct().getCatalogProductDetails().getCatalogAttributes()) {
                OrderingAttributeDisplayInformation display = new OrderingAttributeDisplayInformation();
                display.setCatalogAttributeID(attribute.getCatalogAttributeID());
                display.setEnabled(true);
                shown.add(display);
            }
        OrderingProductDisplayInformation display = new OrderingProductDisplayInformation();
        display.setAvailableProductID(arg1.getAvailableProductID());
        display.setAttributesDisplayInformation(shown.toArray(new OrderingAttributeDisplayInformation[0]));
        product.setProductDisplayInformation(display);
        java.util.List<ImplementedProduct> children = new java.util.ArrayList<>();
        if (arg0.getChildrenLinks() != null)
            for (Object link : arg0.getChildrenLinks()) {
                RuleTreeNode child = (RuleTreeNode) link;
                if (!child.isComponent() || arg1.getChildAvailableProducts() == null) continue;
                for (AvailableProduct available : arg1.getChildAvailableProducts())
                    if (available.getAvailableProductID() != null && available.getAvailableProductID().equals(String.valueOf(child.getProductNode().getrelationID())))
                        children.add(createImplementedProductTree(child, available, product, arg3));
            }
        product.setChildImplementedProducts(children.toArray(new ImplementedProduct[0]));
        return product;
    }

    /**
     * The component's catalog item (the catalog's item of its catalog id) as an ordering catalog product; with its
     * attributes asked for, each property of the item as a catalog attribute (named by the property's id).
     */
    protected OrderingCatalogProduct createOrderingCatalogProduct(Component arg0, boolean arg1, boolean arg2, boolean arg3) {
        mellano.oms.pc.PcComponentDefinition item = arg0.getCatalogItem() == null ? null
                : mellano.oms.pc.PcComponentDefinition.getCatalogItemByKey(String.valueOf(arg0.getCatalogItem().getcatalogID()));
        OrderingCatalogProduct product = new OrderingCatalogProduct();
        if (item == null) return product;
        mellano.epi.mapping.DataMapper.map(mellano.oms.infra.IlSession.getSession(), item, product);
        if (arg2) {
            java.util.List<com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute> attributes = new java.util.ArrayList<>();
            if (item.getAllItemPropertys() != null)
                for (Object property : item.getAllItemPropertys()) {
                    com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute attribute = new com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute();
                    mellano.epi.mapping.DataMapper.map(mellano.oms.infra.IlSession.getSession(), property, attribute);
                    attributes.add(attribute);
                }
            product.getCatalogProductDetails().setCatalogAttributes(attributes.toArray(new com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute[0]));
        }
        return product;
    }

    public static <T extends ProductConfigurationMapper> T getInstance() {
        return mellano.epi.host.Instances.single(ProductConfigurationMapper.class);
    }

    protected void updateRuleTreeNode(RuleTreeNode arg0, ImplementedProduct arg1, ProductConfigurationActivity arg2, NegotiatedProduct arg3) {
    }

    public boolean validateImplementedOfferArray(ImplementedOffer[] arg0) {
        return false;
    }

    protected boolean validateOfferSellability(ProductOfferDefinition arg0, SelectOffersAndProducts arg1) {
        return false;
    }

    /** Whether the offer is sellable on the order's service-required date. */
    protected boolean validateOfferSellability(ProductOfferDefinition arg0, mellano.oms.oem.OmOrder arg1) {
        return arg0.isSalableOrHasValidTimeLimitedRules(arg1.getServiceRequiredDateVal());
    }
}
