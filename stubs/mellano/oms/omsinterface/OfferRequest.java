// Stand-in for the host platform's OfferRequest; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Collection;

public class OfferRequest {
    public OfferRequest() {
    }

    public void addProductRequest(ProductRequest arg0) {
        if (productRequest == null) productRequest = new java.util.ArrayList<>();
        productRequest.add(arg0);
    }

    private Collection productRequest;

    public Collection getProductRequest() {
        return productRequest;
    }

    private CatalogItem catalogItem;

    public void setCatalogItem(CatalogItem arg0) {
        catalogItem = arg0;
    }

    private int quantityAsInt;

    public void setquantityAsInt(int arg0) {
        quantityAsInt = arg0;
    }
}
