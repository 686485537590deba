// Stand-in for the host platform's OfferRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Collection;

public class OfferRequest {
    public OfferRequest() {
    }

    public void addProductRequest(ProductRequest arg0) {
    }

    private Collection productRequest;

    public Collection getProductRequest() {
        return productRequest;
    }

    public void setCatalogItem(CatalogItem arg0) {
    }

    public void setquantityAsInt(int arg0) {
    }
}
