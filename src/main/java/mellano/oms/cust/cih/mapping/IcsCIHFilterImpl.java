/*
 * Static helpers that copy address and product identifiers from inbound order requests. The
 * private constructor and final class allow no instances or subclasses.
 */
package mellano.oms.cust.cih.mapping;

import mellano.epi.util.TypedCollection;
import mellano.oms.cih.mapping.IcsCIHFilter;
import mellano.oms.cust.osact.general.NegotiateInstallationAddressEmbeddedImpl;
import mellano.oms.omsinterface.Address;
import mellano.oms.omsinterface.AffectingProduct;
import mellano.oms.omsinterface.OfferRequest;
import mellano.oms.omsinterface.OrderActionRequest;
import mellano.oms.omsinterface.ProductRequest;

import java.util.Collection;

public final class IcsCIHFilterImpl extends IcsCIHFilter {
    private IcsCIHFilterImpl() {
        super();
    }
    
    /**
     * Copies the SAM key and household id of the first product request's address to the activity.
     */
    public static void mapSamKeyPreNegotiation(OfferRequest xmlOfferRequest, NegotiateInstallationAddressEmbeddedImpl activityNIA) 
    {
    	Collection<ProductRequest> productRequests = xmlOfferRequest.getProductRequest();
    	// Only the first element, in the collection's iteration order, is used. The request must
    	// contain at least one product request, an order action request and an address, or this
    	// chain throws.
    	ProductRequest productRequest = productRequests.toArray(new ProductRequest[productRequests.size()])[0];
    	OrderActionRequest oaRequest = productRequest.getOrderActionRequest();
    	Address address = oaRequest.getAddress();
	    String samKey = address.getID();	
	    String hhid = address.gethhid();
	
	    activityNIA.setSAMKey(samKey);
	    activityNIA.setHHID(hhid);
    }
    
    /**
     * Returns the apID of the first element the iterator yields. A null or empty collection gives
     * an empty string. The element must be an AffectingProduct.
     */
    public static String apIdFromAffectingProduct(TypedCollection parAffectingProduct)
    {
        if (parAffectingProduct != null && parAffectingProduct.size() > 0)
        {
            AffectingProduct affectingProduct = (AffectingProduct)parAffectingProduct.iterator().next();
            return affectingProduct.getapID();
        }
        return "";                   
    }
}
