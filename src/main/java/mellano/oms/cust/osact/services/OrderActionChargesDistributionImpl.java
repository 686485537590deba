/*
 * Fills in and corrects the payers of an order action's charge distributions on top of the base
 * distribution activity. getRelevantPricePlans records the main item's price plans that fall
 * outside every relevant group, and mapDistributionFieldsByCID caches the payer fields per catalog
 * item ID. apply reads both of these, so those two calls must run before it. populateDefaultPayers
 * resolves the customer's default postpaid and prepaid payers and writes them into distributions
 * that have no charge-to ID. resolveAndGetInvalidCharges moves invalid charges to the main payer
 * of an associated item.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.npc.LoadConfigurationImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.FAState;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.PayerPaymentCategoryTP;
import mellano.oms.infra.domains.PayingPurposeTP;
import mellano.oms.infra.domains.PaymentCategoryTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.services.BillingChargeDistribution;
import mellano.oms.osact.services.DistributionFields;
import mellano.oms.osact.services.OrderActionChargesDistribution;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osmediation.MlPayer;
import mellano.oms.osproduct.ApTech;
import mellano.oms.phd.osact.services.OrderActionChargesDistributionPHD;

import com.mellano.cih.services.orderingactivities.lib.DepositTotals;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class OrderActionChargesDistributionImpl extends OrderActionChargesDistributionPHD {
	
	private static final Log log = LogManagerFactory.get().find(OrderActionChargesDistributionImpl.class);
	/**
	 * Stays null until getRelevantPricePlans runs, and apply iterates it without a null check.
	 */
	private List oldPricePlans; // price plans of the main item outside the relevant ones, used to recalculate their distribution
	/**
	 * Keyed by catalog item ID; it holds the result of the base mapping so that apply can look up
	 * each leftover price plan's target payer.
	 */
	private HashMap<String, DistributionFields> payerInfoMap;
	
	/**
	 * Null until setPaymentIds is called; after that it is never null, because a null argument is
	 * stored as an empty array.
	 */
	private long [] mPaymentIds;
	
	protected DepositTotals depositTotals = null;
	public DepositTotals getDepositTotals(){
		return depositTotals;
	}
	public void setDepositTotals(DepositTotals depositTotals){
		this.depositTotals = depositTotals;
	}
	
	/**
	 * Returns a clone, so callers cannot change the stored IDs through the returned array.
	 */
	public long[] getPaymentIds() {
		
		if( mPaymentIds != null )
			return mPaymentIds.clone(); 
		else
			return null;
	}
	
	public void setPaymentIds(long[] paymentIds) {
		if( paymentIds == null )
			mPaymentIds = new long[0];
		else
			mPaymentIds = Arrays.copyOf(paymentIds, paymentIds.length); // make a copy 
	}
	
	private MlPayer defaultPayer = null;
	
	protected MlPayer getDefaultPayer(){
		return defaultPayer;
	}

	/*
	 * Collects the relevant price plans and keeps the main item's other price plans aside. 
	 */
	@Override
	protected void getRelevantPricePlans(HashMap<String, OrderActionChargesDistribution.RelevantPricePlansWithDelegate> relevantPricePlans, List<ApPricePlan> otherOrderedPPs){
		super.getRelevantPricePlans(relevantPricePlans, otherOrderedPPs);
		
		ApItem mainItem = getOrderAction().getAPITEM_RELVal();
		// After the loop below, this list keeps only the plans that belong to no relevant group.
		oldPricePlans = mainItem.getAllPricePlans(null);
		
		for (OrderActionChargesDistribution.RelevantPricePlansWithDelegate rppwd : relevantPricePlans.values()) {
			oldPricePlans.removeAll(rppwd.getPricePlans());
		}
				
	}
	
	@Override
	public HashMap<String, DistributionFields> mapDistributionFieldsByCID(List oaPricePlans,
            ApTech product, HashMap<String, DistributionFields> orderedPayersMap) {
		payerInfoMap = super.mapDistributionFieldsByCID(oaPricePlans, product, orderedPayersMap);
		return payerInfoMap;
	}

	
	@Override
	public void apply() {

		// The base distribution runs first; the loop then corrects the payers of the plans that
		// the base pass did not cover.
		super.apply();
		
		// Update the payer references of the old price plans whose charge-to ID
		// differs from the mapped distribution fields.
		
		String cid;
		DistributionFields df;
		Iterator it = oldPricePlans.iterator();
		ApPricePlan pp;
		ApPayerReference payer ; 
		
		while( it.hasNext() ) {
			pp = (ApPricePlan)it.next();
			cid = pp.getCatalogItemIdVal();
			// A plan whose catalog item ID has no entry in the map is skipped.
			df = payerInfoMap.get(cid);
			
			payer = pp.getAssignedPayer(PayingPurposeTP.OR);
			if( null != df && null != payer ) {
				// The fields are rewritten only when the mapped charge-to ID differs from the
				// payer's BAN, so a payer that already matches is left untouched.
				if(!df.getchargeToID().equals(payer.getBanVal())) {
					payer.updateDistributionValues(df.getchargeToType(), df.getchargeToID(), df.getchargeToName(), 
							df.getaccountName(), df.getaccountID());
				}
			}
 		}

	}
      
	@Override
    protected void init(OmOrderAction orderAction, List oaPricePlans) {
        // The quote-updated flag is cleared before the base init runs.
        orderAction.setisCurrentQuoteUpdated(false);
        super.init(orderAction,oaPricePlans);
        
        //  get depositTotals from LoadConfiguration flow
        getDepositTotalsFromLoadConfiguration();
    }
    
    private void getDepositTotalsFromLoadConfiguration(){
    	// The loadConfiguration instance must be a LoadConfigurationImpl, otherwise the cast
    	// throws ClassCastException.
    	DepositTotals depTotals = ((LoadConfigurationImpl)loadConfiguration).getDepositTotals();
    	depositTotals = depTotals;
    }
    
	/**
	 * Needs the customer, the order action type and the distributions, which must already be
	 * built. When no usable default payer is found, nothing is changed and only a log line is
	 * written.
	 */
	public void populateDefaultPayers() {

		String customerID = getOrderAction().getCustomerIdVal();
		String rootCustomerID = getOrderAction().getorder().getrootCustomerIdVal();
		// The root customer is passed as null when it is the same customer as the order action's.
		if( customerID.equals( rootCustomerID ) )
			rootCustomerID = null;

		MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomer.GetCustomerByIDs(customerID, rootCustomerID, null, null);
		
		OmOrderActionImpl oa = (OmOrderActionImpl)getOrderAction();		
		
		MlPayer defaultPostpaid = null;
		MlPayer defaultPrepaid = null;

		// Wireless actions take both a postpaid and a prepaid payer. Wireline actions take only
		// the DTH postpaid payer, with prepaid left null. Any other type leaves both null, so only
		// the log line runs.
		if( oa.isWireless() ){
			defaultPostpaid = customer.getDefaultPayerVal(); // may be null
			defaultPrepaid = customer.getDefaultPrePayerVal(); // may be null
		}else if( oa.isWirelineServiceType() ){
			defaultPostpaid = customer.getDefaultPayerForDTHVal();
		}
		
		defaultPayer = defaultPostpaid;
		
		if( defaultPayer != null ){
    	List<FAState> faStatusList = customer.getFAStateList();
    	
        Iterator iterator=faStatusList.iterator();
       
	        while(iterator.hasNext()) {
	        	FAState faState=(FAState)iterator.next();
	        	// Example: if the default payer's BAN matches an FA state whose CM state is "S",
	        	// the payer is dropped. States "O" and "T" keep it, and a payer with no matching
	        	// FA state is also kept.
	        	if(defaultPayer.getBanVal() != null && defaultPayer.getBanVal().equals(faState.getAccountID())){
					// the default payer is dropped unless its account is in state "O" or "T"
		        	if(!"O".equals(faState.getCMState()) && !"T".equals(faState.getCMState())){
		        		defaultPayer = null;
		        		break;
		        	}
	        	}
	        } //while
		}
		
		if(null != defaultPayer ){
			// At this point defaultPayer can only be defaultPostpaid, so both lines mark the same
			// payer.
			defaultPayer.setpaymentCategory(PayerPaymentCategoryTP.POSTPAID);	
			defaultPostpaid.setpaymentCategory(PayerPaymentCategoryTP.POSTPAID);	
			
			BillingChargeDistribution bcd;
			
			bcd = getDefaultUCBillingChargeDistribution();
			if( bcd != null ){
				populateIfEmptyEGPayer(bcd, defaultPrepaid, defaultPostpaid);
				
				// When the default usage distribution is prepaid, every later one-time and
				// recurring fill uses the prepaid payer, which may be null.
				if( bcd.getPaymentCategory() == PaymentCategoryTP.PRE )
					defaultPayer = defaultPrepaid;
			}
			
			bcd = getFictitiousForPrimaryPayer();
			populateIfEmptyOCAndRCPayer(bcd, defaultPayer);
			
			bcd = getPrimaryPricePlanBillingChargeDistribution(); // the distribution of the primary price plan. 
			populateIfEmptyOCAndRCPayer(bcd, defaultPayer);
			
			// Usage charges choose prepaid or postpaid by each distribution's own payment
			// category, not by defaultPayer.
			if( getUssageCharges() != null && !getUssageCharges().isEmpty() ){
				Iterator it = getUssageCharges().values().iterator();
				
				while( it.hasNext() ){
					bcd = (BillingChargeDistribution)it.next();
					populateIfEmptyEGPayer(bcd, defaultPrepaid, defaultPostpaid);
				}
			}
			
			if( getRecurringCharges() != null && !getRecurringCharges().isEmpty() ){
				Iterator it = getRecurringCharges().values().iterator();

				while( it.hasNext() ){
					bcd = (BillingChargeDistribution)it.next();
					populateIfEmptyOCAndRCPayer(bcd, defaultPayer);
				}
			}
			
			// One Time charges
			populateIfEmptyOCAndRCPayer(getAllOCs(), defaultPayer);
		}else{
			log.info("In  Activity : " + "OrderActionChargesDistributionImpl" + " , The defaultPayer is null" );
		}
	}
	
	/**
	 * Fills the distribution when it has no charge-to ID. On a change-ownership order action it
	 * overwrites the existing payer as well.
	 */
	protected void populateIfEmptyEGPayer(BillingChargeDistribution bcd, MlPayer defaultPrepaid, MlPayer defaultPostpaid){
		// populated when empty, or always for change ownership order actions
		if( bcd != null && (bcd.getChargeToID() == null || OaNameGroup.getInstance().isChangeOwnershipOA(
				getOrderAction().getOrderTypeNameVal() )) ){
			if( bcd.getPaymentCategory() == PaymentCategoryTP.PRE )
				bcd.populatePayer(defaultPrepaid);
			else
				bcd.populatePayer(defaultPostpaid);
		}
	}
	
	/**
	 * Uses the same fill condition as populateIfEmptyEGPayer, but with a single payer whatever the
	 * payment category.
	 */
	protected void populateIfEmptyOCAndRCPayer(BillingChargeDistribution bcd, MlPayer defaultPayer){
		// populated when empty, or always for change ownership order actions
		if( bcd != null && (bcd.getChargeToID() == null || OaNameGroup.getInstance().isChangeOwnershipOA(
				getOrderAction().getOrderTypeNameVal() )) ){
			bcd.populatePayer(defaultPayer);
		}
	}
	
	/*
	 * Assigns the invalid charges to the main payer of the related product, if there is one.
	 */
	@Override
	public List<BillingChargeDistribution> resolveAndGetInvalidCharges(HashMap charges4Distribution){
		List<BillingChargeDistribution> invalidCharges = super.resolveAndGetInvalidCharges(charges4Distribution);
		// A null or empty list is returned unchanged, and no association lookup is made.
		if( invalidCharges == null || invalidCharges.isEmpty() ) return invalidCharges;
		
		ApPayerReference payer = findMainPayerOfRelatedProduct();
		if( payer == null ) return invalidCharges;
			
	    for (BillingChargeDistribution bcd : invalidCharges) {
			bcd.setChargeToID(payer.getBanVal());
			bcd.setChargeToName(payer.getNameVal());
            bcd.setChargeToType(payer.getpaymentCategory());
	    }
	    // Every invalid charge now has a payer, so the same list is cleared and returned empty,
	    // and the caller sees no invalid charges left.
	    invalidCharges.clear();
	    return invalidCharges;
	}
	
	private ApPayerReference findMainPayerOfRelatedProduct(){
		// Asks for associations of type RE with empty role and item-type filters, then takes the
		// dominant item of the first one. The result is null when there is none.
		ListSet assItems = getOrderAction().getAPITEM_REL().getAssociations( false, 
				EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class, 
					AssociationTypeTP.RE),
				new TypedList(RoleTP.Role.class), new TypedList(CatalogItemTypeTP.CatalogItemType.class), Boolean.TRUE, null);
		if( assItems.isEmpty() ) return null;
		
		ApItem associatedProduct = ((ApAssociation)assItems.get(0)).getDominantItem();
		return associatedProduct.getMainPayer();
	}
}
