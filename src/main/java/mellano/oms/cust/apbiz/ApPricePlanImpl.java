package mellano.oms.cust.apbiz;

import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apbiz.ApPricePlanExtended;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApVersion;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DatabaseNameService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.PlanTypeTP;
import mellano.oms.infra.domains.ProductLevelTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.pc.PcPricePlan;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class ApPricePlanImpl extends ApPricePlanExtended {
	public static final String atch$ApPricePlanImpl$NoTransaction = "Yes";

	public static final String atch$ApPricePlanImpl$PrimaryKey = "ObjName";

	public abstract String getAgreementId();

	public abstract void setAgreementId(String agreementId);

	public abstract String getSequenceNo();

	public abstract void setSequenceNo(String sequenceNo);
	
	private static final String SEND_ALWAYS = "Send always";
	
	private static final String SEND_ONCE_PER_ADDRESS = "Send once per address";
	
	private static final String SEND_ONCE_PER_CBP = "Send once per CBP";
	private static final String RESTRICT_GROUP_LEVEL_ATTR="Restrict Group Level";

	@Override
	public ErrorCode setDomItem(ApItem parent) {
		// A failure in the parent setup is returned as errorCN before any billing id work.
		if (super.setDomItem(parent) != ErrorCode.successCN)
			return ErrorCode.errorCN;
		// no billing id is calculated here when the main item is a group level product
		if (parent.getMainItem().getserviceType() == DynServiceTypeTP.GLP)
		{
			return ErrorCode.successCN;
		}

		// Only writable group-level plans get a billing id. The parent must be an ApTechImpl for
		// the cast to succeed.
		if (isGroupLevelOffer() && isWritable())
			setbillingID(calculateBillingId((ApTechImpl) parent));

		return ErrorCode.successCN;
	}

	/**
	 * Determine if this pp is primary
	 */
	public boolean isPrimary() {
		// True only for plan type PR; every other type is non-primary.
		PcPricePlan cpp = (PcPricePlan) getCatalogItem();
		if (cpp.getPricePlanTypeVal() == PlanTypeTP.PR)
			return true;
		else
			return false;
	}

	/**
	 * Calculates the billing id, reusing the one of an identical group level price plan when sharing is restricted
	 * @param parent :
	 *            Product on which price plan resides
	 * @return billing id string
	 */
	public String calculateBillingId(ApTechImpl parent) {
		String restrictGroupLevel = getRestrictGroupLevelValue();
		// With "Send always", the search is skipped and a new id is always drawn. Any other value,
		// including an unrecognised one, first looks for an identical plan and reuses its id.
		if(!restrictGroupLevel.equals(SEND_ALWAYS))
		{
		ApTechImpl mainItem = (ApTechImpl) parent.getMainItem();
		String customerID = mainItem.getCustomerIdVal();
		String mainCatalogItemId = mainItem.getCatalogItemIdVal();
		String domCatalogItemId = parent.getCatalogItemIdVal();
		String catalogItemId = this.getCatalogItemIdVal();
		
		// The SAM key is set only for per-address sharing. Null means a match across all addresses
		// of the customer.
		String SAMKey = restrictGroupLevel.equals(SEND_ONCE_PER_ADDRESS)?mainItem.getSamKeyVal():null;
		// This may compute and store this plan's sequence number as a side effect.
		String sequenceNum = getSequenceNoVal(parent);
			
		ApPricePlanImpl sameGLO = getPricePlanWithSameParams(mainItem, customerID, mainCatalogItemId, domCatalogItemId,catalogItemId, SAMKey,sequenceNum);
				
		if (sameGLO != null)
			return sameGLO.getBillingIDVal();
		}
		// A fresh id is drawn when sharing is not restricted or no identical plan exists.
		return Utils.strCast(DatabaseNameService.find("BillingIdService")
				.getNextId());
	}
	private String getRestrictGroupLevelValue()
	{
		// The first "Restrict Group Level" property with a non-null value wins. A missing list,
		// property or value falls back to SEND_ALWAYS.
		List<PcDynBillProp> dynBillProp = getCatalogItem().getDynBillPropsVal(); 
		if(dynBillProp!=null)
		{
		for(PcDynBillProp dynProp : dynBillProp)
		{
			if(dynProp.getPropertyNameVal().equals(RESTRICT_GROUP_LEVEL_ATTR))
			{
				if(dynProp.getValueVal()!=null)
				{
					return dynProp.getValueVal();
				}
			}
		}
		}
		return SEND_ALWAYS;
	}
	
	/**
	 * Get a group level price plan, not marked as removed, that has the same parameters :
	 * mainCatalogItemId + domCatalogItemId + catalogItemId + SAM key (if given) + sequence number
	 * 
	 * @param currentProduct
	 * @param customerID
	 * @param mainCatalogItemId
	 * @param domCatalogItemId
	 * @param catalogItemId
	 * @param SAMkey
	 * @param sequenceNum
	 * @return the matching price plan, or null
	 */
	public static ApPricePlanImpl getPricePlanWithSameParams(
			ApTechImpl currentProduct,String customerID, String mainCatalogItemId,
			String domCatalogItemId, String catalogItemId,String SAMkey, String sequenceNum) {
		// The second argument tells the product search whether a SAM key is in play.
		List<ApTechImpl> productsByCustomer = ActivityServicesImpl
				.getIdenticalProducts(currentProduct,SAMkey!=null);
		// only identical products are taken
		for (ApTechImpl product : productsByCustomer) {
			List<ApPricePlanImpl> pricePlans = product.getAllPricePlans(APStatusTP.AC);
			
			for (ApPricePlanImpl pp : pricePlans) {
				// only group level PPs are checked, a primary PP can have the same parameters 
				if (pp.isGroupLevelOffer()
						&& (pp.getAgreementId()==null ||  !pp.getAgreementId().equals(REMOVED))
						&& mainCatalogItemId.equals(product.getCatalogItemIdVal())
						&& domCatalogItemId.equals(pp.getDominantItem().getCatalogItemIdVal())
						&& catalogItemId.equals(pp.getCatalogItemIdVal())
						&& (SAMkey == null || SAMkey.equals(product.getSamKeyVal()))
						&& sequenceNum.equals(pp.getSequenceNo()))
					return pp;
			}
		}
		return null;
	}

	
	/**
	 * Marker stored in the agreement id to flag a group-level plan as removed.
	 */
	public static final String REMOVED = "RM";
	/**
	 * calculate the seq number for the price plan relation to the pricing
	 * binding
	 * 
	 * @param parent
	 * @return
	 */

	
	public String getSequenceNoVal(ApItem parent) {
		// The number is counted once and cached through setSequenceNo. Later calls return the
		// stored value even if the sub-items change.
		int count = 0;
		try {
			if (getSequenceNo() == null) {
				Set subItems = parent.getSubItems();
				// No sub-items gives "0", and this value is not stored.
				if (subItems.isEmpty())
					return String.valueOf(count);
				String currentCid = getCatalogItemIdVal();
				for (Iterator i = subItems.iterator(); i.hasNext();) {
					ApObj obj = (ApObj) i.next();
					// Only the last version of each sub-item is considered. For example, two
					// sub-items whose last versions are price plans of this catalog item give "2".
					ApVersion apVer = (ApVersion) obj.getLastVersion();
					if (apVer != null && apVer instanceof ApPricePlan) {
						ApPricePlan app = (ApPricePlan) apVer;
						if (app.getCatalogItemIdVal().equals(currentCid)) {
							count++;
						}
					}
				}
				setSequenceNo(String.valueOf(count));
			}
		} catch (Exception e) {
			log.error("getSequenceNoVal:Error:in getSequenceNoVal");
			// On failure nothing is stored and the error is passed on, so no partial count is
			// used as a sequence number.
			throw new IllegalStateException("getSequenceNoVal failed after counting " + count, e);
		}
		return (getSequenceNo());
	}
	
	/**
	 * Method boolean isGroupLevelOffer()
	 * 
	 * @return boolean
	 * 
	 */
	public boolean isGroupLevelOffer()
	{
	  boolean isGroupLevel = false;
	  PcPricePlan pcPricePlan = (PcPricePlan) getCatalogItem();
	  // Levels are compared by their code, not by identity.
	  if (pcPricePlan.getpricePlanLevelVal().getCode().equals(ProductLevelTP.GROUP.getCode()))
	    isGroupLevel = true;
	  log.debug("isGroupLevelOffer:= "+isGroupLevel);
	  return isGroupLevel;
	}
	
	public Date effectiveDate = null;

	/**
	 * @return effectiveDate
	 *         <P>
	 *         Date to set the period of a rc to the ovr cycle
	 */
	public Date getEffectiveDate() {
		return effectiveDate;
	}

	/**
	 * @param date
	 */
	public void setEffectiveDate(Date date) {
		effectiveDate = date;
	}

	/**
	 * Get or create a new billing id based on relevant parameters
	 * 
	 * @param mainItem -
	 *            product that has this pricing plan as it's price plan
	 * @return billing id string
	 * 
	 */
	public static String calculateBillingId(ApTechImpl mainItem,
			ApPricePlanImpl pricePlan) {
		// Static form of the instance method; the plan decides the billing id.
		return pricePlan.calculateBillingId(mainItem);
	}
	
	/*method to prevent the billingID sharing*/
	public boolean isGLORemoved() {
		if (getAgreementId()==null || !getAgreementId().equals(REMOVED))
		{
			return false;
		}
		else
			return true;
	}
	
	/*method to mark GLO as removed*/
	public void setGLORemoved() {
		// This overwrites any agreement id. After the call, getPricePlanWithSameParams no longer
		// matches this plan.
		setAgreementId(REMOVED);
		
	}
	
	public abstract int getOccurenceNumber();
	public abstract void setOccurenceNumber(int num);
	
	@Override
	public List getAssignedPayers()
	{
		List payers = super.getAssignedPayers();
		// The fallback to CE payers applies only to group-level plans whose own status is CE.
		// Otherwise an empty list is returned unchanged.
		if (payers.isEmpty()){ //fallback to non-active payers
			if (isGroupLevelOffer() && getitemStatus() == APStatusTP.CE)
			{
				payers = getAssignedPayersByStatus(APStatusTP.CE);
			}
		}
		return payers;
		
	}
}
