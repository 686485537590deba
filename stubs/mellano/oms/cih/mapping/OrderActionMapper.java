// Stand-in for the host platform's OrderActionMapper; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.orderaction.lib.OrderAction;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionDetails;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import mellano.oms.api.services.lib.ProductConfigurationContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.ocs.lib.OrderActionInfo;

/**
 * Maps a requested order action to the info the order is created from: its type, reasons, service required date,
 * request line and dynamic attributes, and for each modified product the main node of its configuration, loaded (the product in force, the load
 * the factory names) between the pre- and post-load hooks and updated from the implemented product (the update the factory
 * names); a product not assigned is refused.
 */
public class OrderActionMapper {
    public OrderActionMapper() {
    }

    public void mapOrderActionData2OrderActionInfo(OrderActionData arg0, ProductConfigurationContext arg1, OrderActionInfo arg2) {
        OrderAction oa = arg0.getOrderActionInfo();
        OrderActionDetails details = oa != null ? oa.getOrderActionDetails() : null;
        if (details != null) {
            arg2.setOrderActionType(CihOmsIntermediateFilter.orderActionTypeRVT2ActionType(details.getActionType()));
            if (details.getOrderActionReasonList() != null) arg2.setOrderActionReasonList(Arrays.asList(details.getOrderActionReasonList()));
            arg2.setServiceRequiredDate(details.getServiceRequireDate());
        }
        if (oa != null) arg2.setRequestLineId(oa.getMassFileLineReference());
        arg2.setDynamicAttributes(arg0.getDynamicAttributes());
        List<NPCMainNode> nodes = new ArrayList<>();
        for (ImplementedProduct product : arg0.getModifiedProducts() != null ? arg0.getModifiedProducts() : new ImplementedProduct[0])
            nodes.add(loaded(product, arg1, arg2));
        // a replace offer: the configurations of its source products and new products of its target offers, each offer a node
        if (arg0.getReplaceOffersData() != null) {
            mellano.oms.ocs.lib.ReplaceOfferData replace = new mellano.oms.ocs.lib.ReplaceOfferData();
            for (com.mellano.cih.services.orderingactivities.lib.ReplaceOffersData data : arg0.getReplaceOffersData()) {
                mellano.oms.ocs.lib.SourceOfferNodes sources = new mellano.oms.ocs.lib.SourceOfferNodes();
                List<NPCMainNode> sourceProducts = new ArrayList<>();
                for (ImplementedProduct product : data.getSourceProducts() != null ? data.getSourceProducts() : new ImplementedProduct[0])
                    sourceProducts.add(loaded(product, arg1, arg2));
                sources.add(new mellano.oms.npc.OfferNode(sourceProducts.isEmpty() ? null : sourceProducts.get(0).getItemVal().getOffer() == null ? null
                        : sourceProducts.get(0).getItemVal().getOffer().getCatalogItem(), sourceProducts));
                mellano.oms.ocs.lib.TargetOfferNodes targets = new mellano.oms.ocs.lib.TargetOfferNodes();
                for (com.mellano.cih.services.orderingactivities.lib.ImplementedOffer offer : data.getTargetOffers() != null ? data.getTargetOffers()
                        : new com.mellano.cih.services.orderingactivities.lib.ImplementedOffer[0])
                {
                    // a target offer given without its products has the catalog's products below it
                    if (offer.getChildImplementedProducts() == null || offer.getChildImplementedProducts().length == 0)
                        offer.setChildImplementedProducts(mellano.oms.cih.services.orderingactivities.RetrieveCatalogProductForConfigurationService.children(
                                offerOf(offer) == null ? null : offerOf(offer).getCIdVal(), null));
                    targets.add(new mellano.oms.npc.OfferNode(offerOf(offer), newNodes(offer, arg2)));
                }
                replace.add(new OrderActionInfo.ReplaceOfferInternalData(sources, targets));
            }
            arg2.setReplaceOfferData(replace);
        }
        // the products of the offers to provide: a new configuration (main node) of each offer's product
        for (com.mellano.cih.services.orderingactivities.lib.ImplementedOffer offer : arg0.getImplementedOffers() != null ? arg0.getImplementedOffers()
                : new com.mellano.cih.services.orderingactivities.lib.ImplementedOffer[0])
            nodes.addAll(newNodes(offer, arg2));
        arg2.setRelatedMainNodes(nodes);
    }

    /** A new configuration (main node) of each product of the offer. */
    private static List<NPCMainNode> newNodes(com.mellano.cih.services.orderingactivities.lib.ImplementedOffer offer, OrderActionInfo info) {
        List<NPCMainNode> nodes = new ArrayList<>();
        for (ImplementedProduct product : offer.getChildImplementedProducts() != null ? offer.getChildImplementedProducts() : new ImplementedProduct[0]) {
            NPCMainNode node = mellano.epi.host.Instances.create(NPCMainNode.class);
            node.setItem(newItem(product, null));
            node.setOaType(info.getOrderActionType());
            nodes.add(node);
        }
        return nodes;
    }

    /** The catalog offer of an implemented offer. */
    private static mellano.oms.pc.ProductOfferDefinition offerOf(com.mellano.cih.services.orderingactivities.lib.ImplementedOffer offer) {
        String cid = offer.getAvailableOffer() == null ? null
                : offer.getAvailableOffer().getCatalogOffer().getCatalogOfferID().getSourceId().getMasterId().getMasterIdentifier().get("id");
        return cid == null ? null : (mellano.oms.pc.ProductOfferDefinition) mellano.oms.pc.PcCatalogItem.getCatalogItemByKey(cid);
    }

    /** The configuration (main node) of the assigned product an implemented product names, updated from it. */
    private NPCMainNode loaded(ImplementedProduct product, ProductConfigurationContext arg1, OrderActionInfo arg2) {
        String apId = APEnitityIDBaseIDVersionAssist.getAPID(product.getAssignedProductID());
        ApItem item = ApController.getCurrentlyAssignedItem(apId, null);
        if (item == null) throw new com.mellano.cih.exception.EntityKeyNotFoundException("assigned product " + apId);
        LoadConfiguration load = mellano.epi.host.Instances.create(LoadConfiguration.class);
        load.setMainItem(item);
        load.setOaType(arg2.getOrderActionType());
        load.setCustomer(mellano.oms.osmediation.MlCustomer.GetCustomerByCustomerId(item.getCustomerIdVal()));
        load.setProduct2OfferRelaiton(item.getRootRelationVal());
        preLoadConfigurationHook(load, arg1, arg2);
        load.execute();
        postLoadConfigurationHook(load, arg1, arg2);
        mellano.oms.cih.mapping.npc.UpdateImplementedProduct update = mellano.epi.host.Instances.create(mellano.oms.cih.mapping.npc.UpdateImplementedProduct.class);
        update.mainNode = load.getMainNode();
        update.setImplementedProduct(product);
        update.execute();
        return load.getMainNode();
    }

    /**
     * A new product (the class that replaces ApTech) of the implemented product, stored under a new AP id: its catalog
     * item and relation, the attributes' selected values, active, and the products below it as its sub-items.
     */
    public static ApItem newItem(ImplementedProduct product, ApItem main) {
        String cid = product.getAvailableProduct().getCatalogProduct().getCatalogProductID().getCatalogProductID();
        ApItem item = newItem(mellano.oms.osproduct.ApTech.class, cid, mellano.oms.pc.PcCatalogItem.getCatalogItemByKey(cid),
                mellano.epi.host.Store.first(mellano.oms.pc.Relation.class, cid, "getchildId"), main);
        for (com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute attribute : product.getImplementedAttributes() != null
                ? product.getImplementedAttributes() : new com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute[0])
            if (attribute.getSelectedValue() != null)
                item.setAttribute(attribute.getCatalogAttribute().getCatalogAttributeDetails().getPropertyNameX1(), attribute.getSelectedValue());
        mellano.epi.util.ListSet subItems = new mellano.epi.util.ListSet();
        for (ImplementedProduct child : product.getChildImplementedProducts() != null ? product.getChildImplementedProducts() : new ImplementedProduct[0])
            subItems.add(newItem(child, main != null ? main : item));
        mellano.epi.host.Fields.set(item, "subItems", subItems);
        return item;
    }

    /**
     * A new active item of that kind (a product or a price plan), stored under a new AP id: of that catalog item (its id)
     * and relation, below the main item (none: the item is its own main item).
     */
    public static ApItem newItem(Class<?> type, String cid, mellano.oms.pc.PcCatalogItem catalogItem, mellano.oms.pc.Relation relation, ApItem main) {
        String apId = mellano.oms.infra.DatabaseNameService.find("ApId").getNextId();
        ApItem item = (ApItem) mellano.epi.datamanager.DataManagerFactory.get().create(type, apId + "__1");
        mellano.epi.host.Fields.set(item, "aPIdVal", apId);
        mellano.epi.host.Fields.set(item, "catalogItemIdVal", cid);
        if (catalogItem instanceof mellano.oms.pc.ProductOfferDefinition) mellano.epi.host.Fields.set(item, "cATALOG_ITEM", catalogItem);
        mellano.epi.host.Fields.set(item, "mainItem", main != null ? main : item);
        mellano.epi.host.Fields.set(item, "pCRelation", relation);
        item.setItemStatusVal(mellano.oms.infra.domains.APStatusTP.AC);
        return item;
    }

    protected void postLoadConfigurationHook(LoadConfiguration arg0, ProductConfigurationContext arg1, OrderActionInfo arg2) {
    }

    protected void preLoadConfigurationHook(LoadConfiguration arg0, ProductConfigurationContext arg1, OrderActionInfo arg2) {
    }
}
