/*
 * Holds the current offer, the product (null when the request named an offer directly) and the
 * target catalog offer that a replace-offer order is prepared from.
 */
package mellano.oms.phd.mass;

import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApItem;
import mellano.oms.pc.ProductOfferDefinition;

public class ReplaceOffersDataForCreateOrderService 
{
    
    private ApItem mProduct = null;    
    private ApOffer mOffer = null;
    private ProductOfferDefinition mTargetPCOffer = null; 
    
    public ApItem getProduct() {
        return mProduct;
    }
    public void setProduct(ApItem mProduct) {
        this.mProduct = mProduct;
    }
    public ApOffer getOffer() {
        return mOffer;
    }
    public void setOffer(ApOffer mOffer) {
        this.mOffer = mOffer;
    }
    public ProductOfferDefinition getTargetPCOffer() {
        return mTargetPCOffer;
    }
    public void setTargetPCOffer(ProductOfferDefinition mTargetPCOffer) {
        this.mTargetPCOffer = mTargetPCOffer;
    }   
    
}
