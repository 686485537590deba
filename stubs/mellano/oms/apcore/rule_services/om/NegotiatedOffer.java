// Stand-in for the host platform's NegotiatedOffer; derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

import mellano.oms.pc.ProductOfferDefinition;

public class NegotiatedOffer {
    public NegotiatedOffer() {
    }

    private java.util.List<NegotiatedProduct> products;

    public java.util.List<NegotiatedProduct> getProducts() {
        return products;
    }

    private ProductOfferDefinition pcOffer;

    public void setPcOffer(ProductOfferDefinition arg0) {
        pcOffer = arg0;
    }

    private Object temporaryID;

    public void setTemporaryID(Object arg0) {
        temporaryID = arg0;
    }
}
