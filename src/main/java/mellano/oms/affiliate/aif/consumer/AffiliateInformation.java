/*
 * Mutable holder pairing an affiliate string with a market string, with no validation; both stay
 * null until their setters are called.
 */
package mellano.oms.affiliate.aif.consumer;

/**
 * Contains the definition of AffiliateInformation
 */
public class AffiliateInformation {
    
    private String affiliate;
    private String market;
    
    public String getAffiliate() {
        return affiliate;
    }
    public void setAffiliate(String affiliate) {
        this.affiliate = affiliate;
    }
    public String getMarket() {
        return market;
    }
    public void setMarket(String market) {
        this.market = market;
    }

}
