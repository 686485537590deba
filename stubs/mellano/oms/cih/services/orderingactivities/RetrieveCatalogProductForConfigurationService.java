// Stand-in for the host platform's RetrieveCatalogProductForConfigurationService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails;
import com.mellano.cih.services.orderingactivities.lib.RetrieveCatalogProductForConfigurationInput;
import mellano.oms.infra.ErrorCode;

public class RetrieveCatalogProductForConfigurationService extends CihStatelessServiceBase {
    public UpdateOffer updateOffer;

    public RetrieveCatalogProductForConfigurationService() {
    }

    private RetrieveCatalogProductForConfigurationInput retrieveCatalogProductForConfigurationInput;

    public RetrieveCatalogProductForConfigurationInput getRetrieveCatalogProductForConfigurationInput() {
        return retrieveCatalogProductForConfigurationInput;
    }

    public void setRetrieveCatalogProductForConfigurationInput(RetrieveCatalogProductForConfigurationInput arg0) {
        retrieveCatalogProductForConfigurationInput = arg0;
    }

    protected void preUpdateImplementedOffersHook() {
    }

    private com.mellano.svcparams.RetrieveCatalogProductForConfigurationOutput retrieveCatalogProductForConfigurationOutput;

    /**
     * The products of the catalog item of that id: for each catalog relation below it to a product or component (not a
     * price plan), its implemented product (code: its caption; its service type; an attribute per property with its
     * default value; its catalog id; a top-level product its top-level details) with its own products below it.
     */
    private static ImplementedProduct[] children(String cid, ImplementedProduct parent) {
        java.util.List<ImplementedProduct> products = new java.util.ArrayList<>();
        for (mellano.oms.pc.Relation relation : mellano.epi.host.Store.<mellano.oms.pc.Relation>where(mellano.oms.pc.Relation.class, cid, "getparentId")) {
            mellano.oms.pc.PcComponentDefinition item = relation.getCHILDVal() != null ? relation.getCHILDVal() : mellano.epi.host.Store.first(mellano.oms.pc.PcComponentDefinition.class, relation.getchildId(), "getCIdVal");
            if (item == null || item.getitemType() == mellano.oms.infra.domains.CatalogItemTypeTP.PP) continue;
            ImplementedProduct product = new ImplementedProduct();
            mellano.epi.host.Fields.set(product, "availableProduct.catalogProduct.catalogProductID.omsMasterId", item.getCIdVal());
            String details = "availableProduct.catalogProduct.catalogProductDetails.";
            mellano.epi.host.Fields.set(product, details + "catalogProductCode", item.getCaptionVal());
            mellano.epi.host.Fields.set(product, details + "serviceTypeX1", item.getServiceType() == null ? null : item.getServiceType().getCode());
            java.util.List<ImplementedAttribute> attributes = new java.util.ArrayList<>();
            if (item.getAllItemPropertys() != null)
                for (Object each : item.getAllItemPropertys()) {
                    mellano.oms.pc.PcItemProperty property = (mellano.oms.pc.PcItemProperty) each;
                    ImplementedAttribute attribute = new ImplementedAttribute();
                    mellano.epi.host.Fields.set(attribute, "catalogAttribute.catalogAttributeDetails.propertyNameX1", property.getPropertyName());
                    mellano.epi.host.Fields.set(attribute, "catalogAttribute.catalogAttributeDetails.name.valueAsString", property.getpropertyId());
                    attribute.setSelectedValue(property.getDefaultValueVal());
                    attributes.add(attribute);
                }
            product.setImplementedAttributes(attributes.toArray(new ImplementedAttribute[0]));
            mellano.epi.host.Fields.set(product, "parentImplementedProduct", parent);
            // a product right below the offer is a top-level product, with its top-level details
            if (parent == null) product.setImplementedTopLevelProductDetails(new ImplementedTopLevelProductDetails());
            product.setChildImplementedProducts(children(item.getCIdVal(), product));
            products.add(product);
        }
        return products.toArray(new ImplementedProduct[0]);
    }

    public com.mellano.svcparams.RetrieveCatalogProductForConfigurationOutput getRetrieveCatalogProductForConfigurationOutput() {
        return retrieveCatalogProductForConfigurationOutput;
    }

    /**
     * The offer to update for the catalog product; the hook prepares it before the implemented offers are updated. Each
     * catalog product of the input is a new product for configuration, its implemented offer as given.
     */
    protected ErrorCode executeImpl() {
        if (updateOffer == null) updateOffer = new UpdateOffer();
        preUpdateImplementedOffersHook();
        ImplementedOffer[] offers = retrieveCatalogProductForConfigurationInput == null ? null : retrieveCatalogProductForConfigurationInput.getCatalogProducts();
        ImplementedTopLevelProductDetails[] products = new ImplementedTopLevelProductDetails[offers == null ? 0 : offers.length];
        for (int i = 0; i < products.length; i++) {
            products[i] = new ImplementedTopLevelProductDetails();
            products[i].setImplementedOffer(offers[i]);
            String offer = offers[i].getAvailableOffer() == null ? null
                    : offers[i].getAvailableOffer().getCatalogOffer().getCatalogOfferID().getSourceId().getMasterId().getMasterIdentifier().get("id");
            offers[i].setChildImplementedProducts(children(offer, null));
        }
        retrieveCatalogProductForConfigurationOutput = new com.mellano.svcparams.RetrieveCatalogProductForConfigurationOutput();
        retrieveCatalogProductForConfigurationOutput.setNewProductsForConfiguration(products);
        return ErrorCode.successCN;
    }
}
