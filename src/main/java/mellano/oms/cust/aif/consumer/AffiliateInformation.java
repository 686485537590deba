/*
 * Holds an affiliate code, a country code and a market code, and offers several ways to build one.
 * The static create methods obtain instances from Factory.CreateAnon. With YES the three fields
 * are filled from the ActivityServicesImpl singleton; with NO, or through create(), they stay
 * null. The two-argument createAndInit differs only in taking the affiliate code from the given
 * order action rather than from the singleton.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.Factory;

/**
 * It hold the AffilliateInformation details.
 *
 */
public class AffiliateInformation {

	public static enum InitializeAffilliateInformation { YES, NO }; 
	
	private String mAffiliate;	
	private String mCountry;	
	private String mMarket;
		
	public String getMAffiliate() {
		return mAffiliate;
	}
	public void setMAffiliate(String affiliate) {
		this.mAffiliate = affiliate;
	}
	public String getMCountry() {
		return mCountry;
	}
	public void setMCountry(String country) {
		this.mCountry = country;
	}
	public String getMMarket() {
		return mMarket;
	}
	public void setMMarket(String market) {
		this.mMarket = market;
	}
	
	
	/**
	 * 
	 * @param initialize
	 * @deprecated
	 */
	@Deprecated
	public AffiliateInformation(InitializeAffilliateInformation initialize) {
		// Fills the fields the same way init does; a null argument fails the comparison and leaves
		// the fields null, just as NO does.
		if (InitializeAffilliateInformation.YES == initialize) {
			this.setMAffiliate(ActivityServicesImpl.getInst().getAffiliateCode());	
			this.setMCountry(ActivityServicesImpl.getInst().getAffiliateCountryCode());
			this.setMMarket(ActivityServicesImpl.getInst().getAffiliateMarketCode());
		}
	}
	//empty extra constructor
	public AffiliateInformation() {
		
	}
	
	public static AffiliateInformation createAndInit(InitializeAffilliateInformation initialize) {
		AffiliateInformation affiliate = (AffiliateInformation)Factory.CreateAnon(AffiliateInformation.class);
		// init runs only after creation; on NO it does nothing, so the result matches what
		// create() returns.
		affiliate.init(initialize);
		return affiliate;
	}
	
	/**
	 * Returns an instance with all three fields left null, for callers that set them one by one.
	 */
	public static AffiliateInformation create() {
		AffiliateInformation affiliate = (AffiliateInformation)Factory.CreateAnon(AffiliateInformation.class);
		return affiliate;
	}

	/**
	 * Initialize the AffiliateInformationdetails
	 */
	protected void init(InitializeAffilliateInformation initialize) {
		if (InitializeAffilliateInformation.YES == initialize) {
			this.setMAffiliate(ActivityServicesImpl.getInst().getAffiliateCode());		
			this.setMCountry(ActivityServicesImpl.getInst().getAffiliateCountryCode());
			this.setMMarket(ActivityServicesImpl.getInst().getAffiliateMarketCode());
		}
	}
	/**
	 * It create the AffliteInformation with the details.
	 * @param isToInitializeAffilliateInformation
	 * @param orderAction
	 * @return
	 */
	public  static AffiliateInformation createAndInit(InitializeAffilliateInformation isToInitializeAffilliateInformation,OmOrderActionImpl orderAction) {
		AffiliateInformation affiliate = (AffiliateInformation)Factory.CreateAnon(AffiliateInformation.class);
		if (InitializeAffilliateInformation.YES == isToInitializeAffilliateInformation) {
			// Only the affiliate code depends on the order action; country and market still come
			// from the singleton, exactly as in init.
			affiliate.setMAffiliate(ActivityServicesImpl.getAffiliateCode(orderAction));
			affiliate.setMCountry(ActivityServicesImpl.getInst().getAffiliateCountryCode());
			affiliate.setMMarket(ActivityServicesImpl.getInst().getAffiliateMarketCode());
		}
		return affiliate;
	}
	
	
}
