/*
 * Looks up the item currently assigned to an AP ID and exposes its customer ID, customer name and
 * offer name through getters. The caller sets the ID with setApId before execution. executeImpl
 * then fetches the item and fails with errorCN when none is assigned. Otherwise it fills the three
 * fields, taking the offer name in the session's language.
 */
package mellano.oms.cust.api.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.domains.LanguageTP;

public class GetCustomerDetailsByMsisdn extends InnerServiceBase{

	private final static Log log = LogManagerFactory.get().find(GetCustomerDetailsByMsisdn.class);
	/**
	 * Must be set through setApId before execution; it is the only input.
	 */
	protected String apId ;
	protected String customerId ;
	protected String customerName;
	protected String offerName;

	protected ErrorCode executeImpl(){
		ApItem apItem = getApItem();
		if (apItem==null){
			if (log.canLogInfo()) log.info("GetCustomerDetailsByMsisdn --> executeImpl --> for APID " + this.apId + "  there was no assigned ApItem found");
			return ErrorCode.errorCN;
		}else{
			if (log.canLogInfo()) log.info("GetCustomerDetailsByMsisdn --> executeImpl --> for APID " + this.apId + "  the assigned version that was found is - "+apItem.getVersionIdVal());
		}

		return getCustomerDetails(apItem);
	}

	private ApItem getApItem(){

		ApItem apItem = null;
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		// The status holder is filled by the controller but not read here; a null item is the only
		// failure signal this class reports.
		apItem = ApController.getCurrentlyAssignedItem(apId, oStatus);
		return apItem;
	}	

	protected ErrorCode getCustomerDetails(ApItem apItem){

		ErrorCode result = ErrorCode.successCN;
		this.customerId = apItem.getCustomer().getCustomerId();
		this.customerName = apItem.getCustomer().getCustomerName();
		
		// get correct language
		LanguageTP.Language language = IlSession.getCorrectLanguage();
		// The name is taken from the offer's catalog item in the language resolved for the current
		// session.
		this.offerName = apItem.getOffer().getCatalogItem().getNameForGUIVal(language);

		return result;
	}
	
	public void setApId(String apId) {
		this.apId = apId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getOfferName() {
		return offerName;
	}

}
