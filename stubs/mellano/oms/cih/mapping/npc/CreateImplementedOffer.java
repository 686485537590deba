// Stand-in for the host platform's CreateImplementedOffer; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import mellano.oms.infra.ErrorCode;
import mellano.oms.npc.OfferNode;

public class CreateImplementedOffer {
    public ImplementedOffer implOffer;
    public OfferNode offerNode;

    public CreateImplementedOffer() {
    }

    protected void addProductTotalsToOfferTotals(ImplementedProduct arg0) {
    }

    public ErrorCode execute() {
        return null;
    }

    public ImplementedOffer getImplOffer() {
        return implOffer;
    }

    protected void initOfferTotals() {
    }

    private boolean mapAttributes;

    public void setMapAttributes(boolean arg0) {
        mapAttributes = arg0;
    }

    private boolean mapOATypeForProduct;

    public void setMapOATypeForProduct(boolean arg0) {
        mapOATypeForProduct = arg0;
    }

    public void setOfferNode(OfferNode arg0) {
        this.offerNode = arg0;
    }

    private Object ordContext;

    public void setOrdContext(Object arg0) {
        ordContext = arg0;
    }
}
