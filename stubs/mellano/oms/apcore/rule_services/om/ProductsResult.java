// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.rule_services.om.NegotiatedOffer.getProducts(...); derived from this project's calls.
package mellano.oms.apcore.rule_services.om;

public class ProductsResult {
    public NegotiatedProduct get(int arg0) {
        return null;
    }
}
