// Stand-in for the host platform's ValidateImplementedOffers; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import java.util.List;
import mellano.ofc.process.Activity;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.osmediation.MlCustomer;

public class ValidateImplementedOffers {
    public Activity activity;
    public MlCustomer mlCustomer;

    public ValidateImplementedOffers() {
    }

    /** Runs the validation (executeImpl, the project's where it has one). */
    public ErrorCode execute() {
        return executeImpl();
    }

    /**
     * The implemented offers as the negotiation's nodes: per offer (its catalog offer's id) a node of the stored catalog
     * offer with a main node per implemented product under it (made by the factory, of the order action type and
     * customer given), and under each node a component node per implemented product below it, each of the stored
     * catalog product of its catalog id. An offer whose catalog offer is not in the catalog is missing input.
     */
    protected ErrorCode executeImpl() {
        offerNodes = new java.util.ArrayList();
        if (implOfferArr == null) return ErrorCode.successCN;
        for (ImplementedOffer offer : implOfferArr) {
            Object cid = offer.getAvailableOffer().getCatalogOffer().getCatalogOfferID().getSourceId().getMasterId().getMasterIdentifier().get("id");
            mellano.oms.pc.ProductOfferDefinition pcOffer = mellano.epi.host.Store.first(mellano.oms.pc.ProductOfferDefinition.class, cid, "getCIdVal");
            if (pcOffer == null) {
                missingInput = true;
                return ErrorCode.errorCN;
            }
            List<mellano.oms.npc.NPCMainNode> products = new java.util.ArrayList<>();
            if (offer.getChildImplementedProducts() != null)
                for (com.mellano.cih.services.orderingactivities.lib.ImplementedProduct product : offer.getChildImplementedProducts()) {
                    mellano.oms.npc.NPCMainNode main = mellano.epi.host.Instances.create(mellano.oms.npc.NPCMainNode.class);
                    main.setOaType(oaType);
                    main.setMlCustomer(mlCustomer);
                    node(main, main, product);
                    products.add(main);
                }
            offerNodes.add(new mellano.oms.npc.OfferNode(pcOffer, products));
        }
        return ErrorCode.successCN;
    }

    private static void node(mellano.oms.npc.NPCNode node, mellano.oms.npc.NPCMainNode main, com.mellano.cih.services.orderingactivities.lib.ImplementedProduct product) {
        Object cid = product.getAvailableProduct() == null || product.getAvailableProduct().getCatalogProduct() == null ? null
                : com.mellano.cih.common.core.EntityIDBaseAssist.getOMSMasterId(product.getAvailableProduct().getCatalogProduct().getCatalogProductID());
        node.setCatalogItem(mellano.epi.host.Store.first(mellano.oms.pc.ProductOfferDefinition.class, cid, "getCIdVal"));
        node.setMainNode(main);
        node.setSelectedVal(true);
        if (product.getChildImplementedProducts() != null)
            for (com.mellano.cih.services.orderingactivities.lib.ImplementedProduct child : product.getChildImplementedProducts()) {
                mellano.oms.npc.NPCComponentNode component = mellano.epi.host.Instances.create(mellano.oms.npc.NPCComponentNode.class);
                node(component, main, child);
                node.addChild(component);
            }
    }

    private List offerNodes;

    public List getOfferNodes() {
        return offerNodes;
    }

    private boolean missingInput;

    public boolean isMissingInput() {
        return missingInput;
    }

    private boolean eligibilityCheckRequired;

    public void setEligibilityCheckRequired(boolean arg0) {
        eligibilityCheckRequired = arg0;
    }

    private ImplementedOffer[] implOfferArr;

    public void setImplOfferArr(ImplementedOffer[] arg0) {
        implOfferArr = arg0;
    }

    public void setMlCustomer(MlCustomer arg0) {
        this.mlCustomer = arg0;
    }

    private ActionTypeTP.ActionType oaType;

    public void setOaType(ActionTypeTP.ActionType arg0) {
        oaType = arg0;
    }
}
