// Stand-in for the host platform's ProductConfigurationMapper; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.AvailableProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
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

    protected AvailableProduct createAvailableProductTree(Component arg0, ProductConfigurationActivity arg1, boolean arg2) {
        return null;
    }

    public ImplementedProduct createExternalProductConfigurationTree(NegotiatedProduct arg0, ProductConfigurationActivity arg1, OrderingContext arg2) {
        return null;
    }

    protected ImplementedProduct createImplementedProductTree(RuleTreeNode arg0, AvailableProduct arg1, ImplementedProduct arg2, ProductConfigurationActivity arg3) {
        return null;
    }

    protected OrderingCatalogProduct createOrderingCatalogProduct(Component arg0, boolean arg1, boolean arg2, boolean arg3) {
        return null;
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
