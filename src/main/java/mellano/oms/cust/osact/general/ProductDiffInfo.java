/*
 * Builds a summary of one hierarchical diff. The constructor stores the diff and immediately
 * derives the offer name, order action ID and type, service required date and contact from the
 * diff's catalog item. The date and contact come from the item's order action when one is
 * attached, and otherwise from the main item itself. Campaign and total fields are left null by
 * the constructor and are filled only through their setters. A missing diff or catalog item stops
 * construction with a ValidationException after an error is logged.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApItem;
import mellano.oms.api.ValidationException;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.services.HierarchialDiff;
import mellano.oms.phd.apcore.ApContactReferencePHD;

import java.util.Date;

/**
 * Value object which holds additional information for hierarchial diff object:
 * offer name, campaign, order action data, contact and charge totals.
 * @see HierarchialDiff
 */
public class ProductDiffInfo {

	private static Log _log =
            LogManagerFactory.get().find(ProductDiffInfo.class);

    /**
     * Prefix for every error logged while populating; the simple class name is joined directly to
     * the message text.
     */
    private static String COMMON_ERRROR_START = 
             ProductDiffInfo.class.getSimpleName() + 
                            "Cannot populate data for request: ";
	/**
	 * @link mellano.oms.cust.services.HierarchialDiff
	 */
	private HierarchialDiff hierarchialDiffInfo;
    private String campaignID;    
    private String campaignDesc;
	private String offerName;
	private Date orderActionSRD;
	private String orderActionType;
	private String orderActionID;
	/**
	 * These two totals are kept as strings and are never derived here; callers set them after
	 * construction.
	 */
	private String totalRC;
	private String totalOC;
	private ContactImpl contactInformation;


	public String getTotalRC() {
		return totalRC;
	}


	public String getTotalOC() {
		return totalOC;
	}


	public void setTotalRC(String amount) {
		totalRC=amount;		
	}


	public void setTotalOC(String amount) {
		totalOC=amount;
	}


	public HierarchialDiff getHierarchialDiffInfo() {
		return hierarchialDiffInfo;
	}

	public void setHierarchialDiffInfo(HierarchialDiff aHierarchialDiffInfo) {
		this.hierarchialDiffInfo = aHierarchialDiffInfo;
	}
	
	public String getOfferName() {
		return offerName;
	}

	public void setOfferName(String aOfferName) {
		this.offerName = aOfferName;
	}	
	
	public String getCampaignID() {
		return campaignID;
	}

	public void setCampaignID(String aCampaignID) {
		this.campaignID = aCampaignID;
	}
	
	public String getCampaignDesc() {
		return campaignDesc;
	}
	
	public void setCampaignDesc(String aCampaignDesc) {
		this.campaignDesc = aCampaignDesc;
	}	
	
	public Date getOrderActionSRD() {
		return this.orderActionSRD;
	}

	public void setOrderActionSRD(Date aOrderActionSRD) {
		this.orderActionSRD = aOrderActionSRD;
	}
	
	public String getOrderActionType() {
		return orderActionType;
	}
	
	public void setOrderActionType(String aOrderActionType) {
		this.orderActionType = aOrderActionType;
	}
	
	public String getOrderActionID() {
		return orderActionID;
	}

	public void setOrderActionID(String aOrderActionID) {
		this.orderActionID = aOrderActionID;
	}

	public ContactImpl getContactInformation() {
		return contactInformation;
	}

	public void setContactInformation(ContactImpl contactInformation) {
		this.contactInformation = contactInformation;
	}


	
	
	/**
	 * @param aHierarchialDiffInfo
	 * @throws ValidationException if we cannot get data for request
	 */
	public ProductDiffInfo(HierarchialDiff aHierarchialDiffInfo) throws ValidationException {

		// The diff must be stored before populateData runs, because population reads it from this
		// field rather than from the argument.
		this.hierarchialDiffInfo = aHierarchialDiffInfo; 
		// Because this is called from the constructor, an overriding populateData in a subclass
		// runs before that subclass's own field initializers.
		populateData();
	}
	
	/**
	 * 
	 * @throws ValidationException if we cannot get data for request
	 */
	protected void populateData() throws ValidationException {

		if (null == hierarchialDiffInfo) {
			_log.error(COMMON_ERRROR_START + 
	                   "hierarchial info of differences is empty");
			throw new ValidationException();
		}
		
		ApItem currentApItem = this.hierarchialDiffInfo.getApItem();
		// offer name
		populateOfferName(currentApItem);
		populateOrderActionInfo(currentApItem);
	}
	/**
	 * 
	 * @throws ValidationException if we cannot get data for request
	 */
	private void populateOfferName(ApItem currentApItem) throws ValidationException {

		// Each populate helper checks for a null item itself and throws ValidationException,
		// instead of failing on the getOffer call.
		if (null == currentApItem) {
			_log.error(COMMON_ERRROR_START + 
	                   "product catalog item is empty");
			throw new ValidationException();
		}		
		ApOffer offer = currentApItem.getOffer();
		offerName = offer.getItemName();
	}

	/**
	 * 
	 * @throws ValidationException if we cannot get data for request
	 */
	private void populateOrderActionInfo(ApItem currentApItem) throws ValidationException {

		if (null == currentApItem) {
			_log.error(COMMON_ERRROR_START + 
	                   "product catalog item is empty");
			throw new ValidationException();
		}
		// populate order action data if available
		ApTechImpl mainItem = (ApTechImpl) currentApItem.getMainItem(); 
		// The main item is cast to ApTechImpl and its order action to OmOrderActionImpl, so an
		// object of another type fails with ClassCastException rather than ValidationException.
		OmOrderActionImpl orderAction = (OmOrderActionImpl) mainItem.getOrderActionVal();
		// With an order action, the contact and date come from it; without one, the contact comes
		// from the main item's contact reference and the date from the item's start date.
		if (null != orderAction) {
			this.contactInformation = orderAction.getContactImplVal();
			this.orderActionSRD = orderAction.getserviceRequiredDate();
		}
		else {
			ApContactReferencePHD contactRef = mainItem.getContactRef();
			this.contactInformation = (ContactImpl) contactRef.getContact();
			this.orderActionSRD = mainItem.getStartDateVal();
		}
		
		// The ID and type are read from the main item in both branches, whether or not an order
		// action was found.
		this.orderActionID = mainItem.getOrderActionIdVal();		
		this.orderActionType = mainItem.getOrderActionType().getCode();		
	}	

}
