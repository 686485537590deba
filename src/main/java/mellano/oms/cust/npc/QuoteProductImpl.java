/*
 * Builds a billing-system quotation for a negotiated product node and writes the priced results
 * back onto that node tree. executeImpl drives it: it maps the order action and customer into
 * dynamic objects, runs pre-quote rules, builds billing info and resets the shared inherited lists
 * and reference maps, then prepares pricing or deposit input. It sends the input through the
 * billing interface, copies the returned charges and totals back onto nodes, and finishes with the
 * post-quote rules. The reference maps key price plan nodes by billing ID and charge code nodes by
 * associate item ID; they are filled during preparation and read when results come back, so
 * preparation must come first. prepareDataForQuotationEB builds a similar pricing input without
 * sending it. Some writes to the order item or order run in a separate session and transaction.
 */
package mellano.oms.cust.npc;

import mellano.epi.datamanager.DataStoreException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ActivityManager;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.npc.NPCMainNodeAffiliate;
import mellano.oms.affiliate.osproduct.ApTechAffiliate;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.api.services.QuotationModeEnum;
import mellano.oms.cust.activities.ShipmentPreferencesHelper;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.infra.domains.ChargeEventImplTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.ValidationStageTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.NegotiateProductConfigurationSyncImpl;
import mellano.oms.cust.osact.general.CreditEvaluationServicesBase;
import mellano.oms.cust.oshooks.BillingHooksImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.BillingInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AllowedOverrideTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.ChargeEventTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.OverrideAmountTypeTP;
import mellano.oms.infra.domains.PlanTypeTP;
import mellano.oms.infra.domains.ProductLevelTP;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.infra.domains.ValidationStageTP;
import mellano.oms.npc.CheckRules;
import mellano.oms.npc.ComponentIfc;
import mellano.oms.npc.DepositIfc;
import mellano.oms.npc.ItemIfc;
import mellano.oms.npc.NPCChargeCodeNode;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCDepositNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.npc.PricePlanIfc;
import mellano.oms.npc.ProductIfc;
import mellano.oms.npc.QuoteProduct;
import mellano.oms.npc.QuoteProductBase;
import mellano.oms.omsinterface.Address;
import mellano.oms.omsinterface.Attribute;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.DiscountInfo;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.TaxInfo;
import mellano.oms.omsinterface.TotalCharges;
import mellano.oms.osact.foundation.DistributePayments;
import mellano.oms.osact.foundation.OrderSummaryActivity;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.osact.general.ActivityServices;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.osmediation.BillingInterface;
import mellano.oms.osmediation.InterfaceFilter;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.PcProductDefinition;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public class QuoteProductImpl extends QuoteProduct 
{
	
	/**
	 * Backs isQuoteWithTax; createNegBillingInfo uses it as the tax flag only for activities other
	 * than NegotiateChargeDistribution and GetEstimatedBill, and NegotiateProductConfiguration
	 * forces tax on regardless.
	 */
	private boolean isQuoteWithTaxVar;
	/**
	 * Backs isQuoteWithProration; createNegBillingInfo uses it as the proration flag except for
	 * NegotiateChargeDistribution and GetEstimatedBill, which force proration on.
	 */
	private boolean isQuoteWithProrationVar;
	/**
	 * Price plan nodes keyed by billing ID; createDynPricePlan reads it only under
	 * NegotiateProductConfiguration, to copy the stored node's occurrence number onto the node
	 * being quoted. setPpRefsNPC replaces the whole map.
	 */
	public Map<String, NPCPricePlanNode> ppRefsNPC = new HashMap<String, NPCPricePlanNode>();
	/**
	 * Timing logger; the preparation methods read the clock only when it can log performance, and
	 * they write an entry only when the elapsed time passes its threshold.
	 */
	private static final Log _plog = LogManagerFactory.get().findPerformance(QuoteProductImpl.class);
	private static final Log _log = LogManagerFactory.get().find(QuoteProductImpl.class);

	/**
	 * Group-level price plan nodes; when null, executeImpl and updatePricesResults both skip
	 * copying billing charges onto group-level nodes.
	 */
	private NPCPricePlanNode[] groupLevelPPs = null;
	private Map<String, PricePlan> bcbPP = new HashMap<String,PricePlan>();
	/**
	 * Set by executeImpl from the main node's action type and read by isRemovedSpecDiscount.
	 * prepareDataForQuotationEB does not reset it, so there it keeps the value from the last
	 * executeImpl run.
	 */
	private boolean isChangeOwnership = false;
	
	
	
	  /**
	   * Order action mapped into dynOA. executeImpl replaces it from the main node's item whenever
	   * that item exists. When null, dynOA is built from the node's action type, and
	   * updateGLPCharges falls back to this order action's order when order is null.
	   */
	  protected OmOrderActionImpl mOrderAction = null;
	  public void setmOrderAction(OmOrderActionImpl mOrderAction) {
		    this.mOrderAction = mOrderAction;
		  }
	  /**
	   * When true, createDynPricePlan marks every built price plan with the RM action, so each one
	   * also gets an expiration date from BillingHooks.
	   */
	  private boolean mIsSimulateCeaseMode = false;
	  
	  public boolean ismIsSimulateCeaseMode() {
		    return this.mIsSimulateCeaseMode;
		  }

		  public void setmIsSimulateCeaseMode(boolean mIsSimulateCeaseMode) {
		    this.mIsSimulateCeaseMode = mIsSimulateCeaseMode;
		  }
	/**
	 * Returns the array field itself, so element changes made by callers are seen by executeImpl
	 * and updatePricesResults.
	 */
	public NPCPricePlanNode[] getGroupLevelPPs() {
		return groupLevelPPs;
	}
	public QuotationModeEnum getQuotationMode() {
		return this.quotationMode;
	}

	
	/**
	 * Check rules in create quote mode
	 */
	public ErrorCode executeImpl() {
		// Returns the first non-success status from the pre-quote rules, or a billing status other
		// than success or informational; otherwise it returns the post-quote rules result. In
		// deposit-only mode with nothing to quote, it sums deposit totals and returns success
		// without calling billing.
		ErrorCode status = ErrorCode.successCN;
		// Fails before any state is touched, because every later step reads the main node.
		if (mainNode == null)
			return ErrorCode.errorCN;
        ApItem mainNodeApItem = mainNode.getApItem();
		
		// mOrderAction is replaced only when the node has an item; otherwise the value from
		// setmOrderAction or an earlier run stays.
		if(null != mainNodeApItem)
			mOrderAction = (OmOrderActionImpl) mainNodeApItem.getOrderAction();
		
		
		// Cached so isRemovedSpecDiscount can skip removed, pre-existing SDIS discount plans
		// during a change of ownership.
		isChangeOwnership = (mainNode.getOaType() == ActionTypeTP.CW);
		
		// A fresh dynOA on each run keeps values from an earlier quote out of this one;
		// createDynPricePlan later reads it for expiration dates.
		dynOA = new OrderAction();
		IlSession session = IlSession.getSession();
		
		_log
				.error("PBI000000104422 --> QuoteProductImpl::executeImpl --> Sales Channel from Session: "
						+ IlSession.getSession().getSalesChannel());

		if (mOrderAction != null) {
			/*
			 * if called from negotiation there's OrderAction to map
			 */
			DataMapper.map(session, mOrderAction, dynOA);
			
			// Read after mapping. equals is called on it, so the session must carry a sales
			// channel at this point.
			String salesChannel = IlSession.getSession().getSalesChannel();
			
			_log
					.error("PBI000000104422 --> QuoteProductImpl::executeImpl --> Sales Channel from Session after OA mapping: "
							+ IlSession.getSession().getSalesChannel());
			
			// For the MS and IVR channels with an affiliate main node, the node's reason id
			// replaces whatever reason the mapping copied.
			if (  salesChannel.equals(SalesChannelImplTP.MS.getCode()) || salesChannel.equals(SalesChannelImplTP.IVR.getCode()) ){
				
			    if(mainNode instanceof NPCMainNodeAffiliate ){
			
			    dynOA.setreason(((NPCMainNodeAffiliate)mainNode).getReasonId());
			    }
			}
			
		} else {
			// Without an order action, dynOA gets the node's action type and the item order
			// action's sales channel, falling back to CC when there is no item or order action.
			dynOA.setorderActionType(mainNode.getOaType().getCode());
			if(null!=mainNode.getApItem() && null != mainNode.getApItem().getOrderAction())
				dynOA.setsalesChannel(mainNode.getApItem().getOrderAction().getSalesChannelVal());
			else
				dynOA.setsalesChannel(SalesChannelImplTP.CC.getCode());
			if (order != null)
				dynOA.setorderID(order.getOrderUnitIdVal());
		}
		// An existing dynCustomer is reused as is; it is mapped from the node's customer only when
		// none was set.
		if (dynCustomer == null) {
			dynCustomer = new Customer();
			DataMapper.map(session, mainNode.getMlCustomer(), dynCustomer);
		}
		//Passing the billCycleCode as the default value; as 6
		String cycleCode = dynCustomer.getcycleCode();
        // A null or empty cycle code is replaced, while any non-empty code from the mapping is
        // kept.
        if (cycleCode == null || "".equals(cycleCode)) {
            dynCustomer.setcycleCode("6");
        }
		// Keeps a language the caller set and only falls back to the session's language code.
		if (language == null)
			language = session.getlanguageCodeStr();

		
		// Runs before the lists are reset, so a failing pre-quote stage returns with the previous
		// run's collections still in place.
		status = this.performRulesExecutionForStage(ValidationStageTPImpl.PRE_QUOTE);

		if (status != ErrorCode.successCN)
			return status;

		
		// Built from the overridden createNegBillingInfo, whose tax, proration and billing date
		// depend on the activity name and the quote flags.
		BillingInfo billingInfo = createNegBillingInfo();
		
		// The cast goes through Object because the static types are unrelated; the offer
		// relation's child must really be a PcProductDefinition, or a ClassCastException is
		// thrown.
		PcProductDefinition pcProd = (PcProductDefinition) (Object) mainNode.getRelationToOffer().getCHILDVal();
		boolean isGroupLevel = (pcProd.getproductLevelVal() == ProductLevelTP.GROUP);

        // Resets every shared collection. Preparation fills the input lists and reference maps,
        // billing fills the Out lists, and the update methods join the two through the maps. Stale
        // entries from an earlier run would otherwise be quoted and summed again.
        pricePlans = new ArrayList<>();
        pricePlansOut = new ArrayList<>();
        chargeInfos = new ArrayList<>();
        chargeInfosOut = new ArrayList<>();
        deposits = new ArrayList<>();
        depositsOut = new ArrayList<>();
		descriptiveDiscountsOut = new ArrayList<>();
		pricePlansReferences = new HashMap<>();
		chargeReferences = new HashMap<>();
		depositReferences = new HashMap<>();
		savedOverrideInfo = new ArrayList<>();
		
		// Only the OnlyPricing and OnlyDeposit modes fill input lists; any other mode sends the
		// empty lists just created.
		if (quotationMode == QuotationModeEnum.OnlyPricing) 
		{
			preparePricingQuote();
		}
		else if (quotationMode == QuotationModeEnum.OnlyDeposit) 
		{
			// Reset here because sumDepositTotals iterates this list together with
			// depositReferences.
			depositsNot4Quotation = new ArrayList<>();
			prepareDepositQuote(mainNode);
			// Nothing to quote, so totals come from what was collected and the billing call is
			// skipped.
			if (deposits.isEmpty()) {
				sumDepositTotals();
				return ErrorCode.successCN;
			}
			addAdditionalParametersToDeposits();
		}

		ApTechImpl mainItem = (ApTechImpl) mainNode.getApItem();
		if(null != mainItem)
		{
			String addressId = mainItem.getInstallationAddressIdVal();
			if (addressId != null)// update province value
			{		    
				AnyObjectHolder addressHolder = new AnyObjectHolder();
				AddressImpl adrObj = null;
				String province = "";
				
				if (ShipmentPreferencesHelper.getShippingAddressById(addressId, addressHolder) == ErrorCode.successCN)
				{
					adrObj = (AddressImpl) addressHolder.getValue();
					if (adrObj != null) {
						province = adrObj.getprovince();
					}
				}
			}
		}

		BillingInterface.ReadQuotationInfoInput readQuotationInfoInputForQuote = null;
		
		// A new holder on each run, handed to the input object together with the billing info,
		// order action and customer.
		billingExceptionHolder = new ObjectHolder();
		
		readQuotationInfoInputForQuote = new BillingInterface.ReadQuotationInfoInput(billingInfo, dynOA, dynCustomer, isGroupLevel, billingExceptionHolder);
		
        if(null!=mainNode.getApItem()){
        	    
        	    // A null or empty subscriber ID is sent as "1". With no item, no subscriber ID is
        	    // set at all.
        	    String subscriberId = mainNode.getApItem().getsubscriberIDVal();   
        	    if(subscriberId != null && !"".equals(subscriberId))
        	    {
        		readQuotationInfoInputForQuote.setSubscriberID(subscriberId);
        	    }
                    else
                    {
                	 readQuotationInfoInputForQuote.setSubscriberID("1");
                    }
         }
        
		// The same list objects are handed over, so whatever billing puts in the Out lists is what
		// updatePricesResults, updateDepositsResults and the group-level loop below read
		// afterwards.
		readQuotationInfoInputForQuote
				.setAddress(address)
				.setChargeInfos(chargeInfos).setPricePlans(pricePlans)
				.setChargeInfosOut(chargeInfosOut).setPricePlansOut(
						pricePlansOut).setDeposits(deposits).setDepositsOut(
						depositsOut).setDescriptiveDiscountsOut(
								descriptiveDiscountsOut);
		
		
		// Only the input sees an empty list; pricePlans and pricePlansReferences stay filled for
		// the later steps.
		if ( dontQuotePPs ) {
	        /*
	         * do not quote PPs
	         */
	        
	        readQuotationInfoInputForQuote.setPricePlans( Collections.EMPTY_LIST );
	    }
	    	
		// An informational status is treated as success, so results are still applied.
		status = (((BillingInterfaceImpl) BillingInterface.getBillingInstance()).readQuotationInfo(readQuotationInfoInputForQuote));


		if (status != ErrorCode.successCN && status != ErrorCode.informationalCN )
			return status;
		
		if (quotationMode == QuotationModeEnum.OnlyPricing) 
		{
			updatePricesResults();
			updateDescriptiveDiscountsResults();
		} 
		else if (quotationMode == QuotationModeEnum.OnlyDeposit) 
		{
			updateDepositsResults();
		}
		
		OrderAction quoteInputOA = readQuotationInfoInputForQuote.getOrderAction();

		if (null != mOrderAction && quoteInputOA != null) {
		}	 

        // Runs after the results are applied because it sums recurring charges from pricePlansOut.
        calculateAndSetTotalRCAmount();
		
		boolean isSubscriberLevel = (pcProd.getproductLevelVal() == ProductLevelTP.SUBSCRIBER);
        // For a subscriber-level product, each group-level node takes the charges of the returned
        // plan whose plan code equals its catalog ID. If several returned plans match, the last
        // one's charges win.
        if(isSubscriberLevel && groupLevelPPs != null)
        {
            /*
             * Check in the BCB PP and apply the charge info
             */
        	for(NPCPricePlanNode pricePlanNode : groupLevelPPs)
        	{
        		List<PricePlan> ppList = readQuotationInfoInputForQuote.getPricePlansOut();
        		for(PricePlan pricePlan : ppList)
        		{
        			if(pricePlanNode.getCatalogItem().getcId().equals(pricePlan.getpricePlanCode()))
                	{
        				TypedCollection collection = pricePlan.getChargeInfo();
        				Iterator it = collection.iterator();
        				List<ChargeInfo> charges = new ArrayList<ChargeInfo>(collection.size());
        				while(it.hasNext())
        				{
        					ChargeInfo charge = (ChargeInfo)it.next();
        					charges.add(charge);
        				}	

        				pricePlanNode.setChargeInfos(charges);
                	}
        		}
        	}
        }
        
        // The post-quote stage runs on the updated nodes, and its status becomes the method
        // result.
        status = this.performRulesExecutionForStage(ValidationStageTPImpl.POST_QUOTE);
		return status;
	}
	
	/**
	 * Writes the order action's bill cycle start and end dates, formatted as text, into dynamic
	 * attributes on its order. The work runs in its own session and transaction, which are
	 * committed only when both dates exist and nothing throws; otherwise they are rolled back.
	 */
	public void setBillCycleDatesOnOALevel()
	{
		// Cleared on missing dates or on an exception, so that finally rolls the transaction back
		// instead of committing.
		boolean commit=true;
		IlSession prevSession = null;
		Activity oldActivity = null ;
	     	try {
	    	// The activity is captured before switching sessions, set on the new session so code
	    	// there sees the same activity, and restored on the previous session in finally.
	    	oldActivity = IlSession.getSession().getActivityVal();
			prevSession = ActivityManager.getInstance().setSessionAndGetPrevSession();
			IlSession.getSession().setActivityVal(oldActivity);
			IlSession.startTransaction();

			// Created locally on each call, with a 24-hour clock and seconds precision.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			if(null != mOrderAction && null != mOrderAction.getm_BillCycleStartDate() && null != mOrderAction.getm_BillCycleEndDate())
			{
				String cycleStartDate = dateFormat.format(mOrderAction.getm_BillCycleStartDate());	
				String cycleEndDate = dateFormat.format(mOrderAction.getm_BillCycleEndDate());	
				
				//update dynamic attribute CYCLE_START_DATE on the order of the order action
				DynOrderingAtr dynAtrStartDate = ((OmOrderImpl)mOrderAction.getorder()).getDynAtrByName(OmDYNAtrNameImplTP.CYCLE_START_DATE);
				// A missing attribute is added to the order's container; an existing one is
				// updated in the database. The end-date block below follows the same rule.
				if (null == dynAtrStartDate) {
					((OmOrderImpl)mOrderAction.getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.CYCLE_START_DATE, cycleStartDate);
				} else {
					((OmOrderImpl)mOrderAction.getorder()).updateDynamicAttributeInDB(OmDYNAtrNameImplTP.CYCLE_START_DATE, cycleStartDate);
				}

				//update dynamic attribute CYCLE_END_DATE on the order of the order action
				DynOrderingAtr dynAtrEndDate = ((OmOrderImpl)mOrderAction.getorder()).getDynAtrByName(OmDYNAtrNameImplTP.CYCLE_END_DATE);

				if (null == dynAtrEndDate) { 
					((OmOrderImpl)mOrderAction.getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.CYCLE_END_DATE, cycleEndDate);
				} else {
					((OmOrderImpl)mOrderAction.getorder()).updateDynamicAttributeInDB(OmDYNAtrNameImplTP.CYCLE_END_DATE, cycleEndDate);
				}
			}
			else
			{
				// Without both dates nothing is written, and the empty transaction is ended
				// without commit.
				commit = false;
				_log.info("Method: QuoteProductImpl.setBillCycleDatesOnOALevel(), Bill Cycle Start Date and End Date are not found for oaId: " + mOrderAction);
				
			}

		} 
		catch (Exception e)
		{
			// The error goes onto the session message stack instead of being thrown. The return
			// still passes through finally, so the transaction is ended and the sessions are
			// restored.
			commit = false;
			String msgStr = "Unable to set Bill Cycle Start Date and End Date for oaId: " + mOrderAction;
			IlMessage msg = new IlMessage(MsgImpl.InternalErrorCN, "mellano.oms.cust.npc.QuoteProductImpl.setBillCycleDatesOnOALevel()",msgStr);
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			return;
		} 
		finally 
		{
			// Runs on every path, ending the transaction with the commit flag and putting back the
			// previous session and the activity.
			IlSession.endTransaction(commit);
			if(prevSession != null)
			{
				ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(prevSession);
			}
			if(oldActivity != null)
			{
				IlSession.getSession().setActivityVal(oldActivity);
			}
		}

	}	

	/**
	 * Starts from the base billing info and changes it only when billingDate, the main node and
	 * its item are all present. It sets the product subtype and picks the tax and proration flags
	 * by the main node's activity name.
	 */
	@Override
	public BillingInfo createNegBillingInfo() {
		
		BillingInfo billingInfo = super.createNegBillingInfo();
		Date dueDate = null;

		if (billingDate!= null && mainNode != null && mainNode.getApItem()!=null)
		{
		    // Taken from the item's Subscriber_Subtype_Indicator attribute, with "9" used when the
		    // attribute is null.
		    String subType = (String) mainNode.getApItem().getAtrValue("Subscriber_Subtype_Indicator");
		    if (subType == null)
		    {
			subType = "9";
		    }
		    billingInfo.setproductSubType(subType);
		    
		    // NegotiateChargeDistribution is matched case-sensitively and GetEstimatedBill
		    // case-insensitively; both force tax and proration on. Any other activity uses the
		    // quote flags.
		    if("NegotiateChargeDistribution".equals(((NPCMainNode) mainNode).getActivityName()))
			{
		    	 billingInfo.setcalculateTaxIndAsBoolean(true);
				 billingInfo.setprorationIndAsBoolean(true); //passing true for NegotiateChargeDistribution
			}
		    else if("GetEstimatedBill".equalsIgnoreCase(((NPCMainNode) mainNode).getActivityName()))
		    {
	             billingInfo.setcalculateTaxIndAsBoolean(true);
				 billingInfo.setprorationIndAsBoolean(true); //passing true for GetEstimatedBill
		    }
		    else
			{  
              billingInfo.setcalculateTaxIndAsBoolean(this.isQuoteWithTax());
		      billingInfo.setprorationIndAsBoolean(this.isQuoteWithProration());
		    }
		    // NegotiateProductConfiguration also forces tax on and sets the billing date to the
		    // order action's due date. When mOrderAction is null, dueDate stays null and null is
		    // set as the billing date.
		    if("NegotiateProductConfiguration".equalsIgnoreCase(((NPCMainNode) mainNode).getActivityName()))
			{
		    	 
		    	billingInfo.setcalculateTaxIndAsBoolean(true);
		    	 if(mOrderAction != null)
				     dueDate = mOrderAction.getDueDateVal();
				 billingInfo.setbillingDateAsDate(dueDate);
			}
		}
		return billingInfo;
	}

	/**
	 * This method calculates and sets total RC amount the OAs (only in case of
	 * Negotiation for Service)
	 */
	protected void calculateAndSetTotalRCAmount() {
		// Acts only in OnlyPricing mode under a NegotiateProductConfigurationSyncImpl activity,
		// and writes nothing otherwise. Cease and suspend actions get 0.0 instead of a sum.
		double totalRCAmount = 0.0;

		Activity activity = IlSession.getSession().getActivityVal();

		ChargeInfo ci = null;

		boolean isCeaseOrderAction = OaNameGroup.getInstance().isCeaseOA(
				mainNode.getOaType());
		boolean isuspendOrderAction = OaNameGroup.getInstance().isSuspendOA(
				mainNode.getOaType());

		if ((quotationMode == QuotationModeEnum.OnlyPricing)
				&& (activity instanceof NegotiateProductConfigurationSyncImpl)) {

			if (!isCeaseOrderAction && !isuspendOrderAction) {

				// Adds actual prices of recurring charges from returned plans that map back to a
				// node and are not promoted, not DS type and not removed. Example: RCs of 10.0 and
				// 5.5 on a qualifying plan plus 3.0 on a removed one give 15.5.
				for (PricePlan pp : this.pricePlansOut) {

					NPCPricePlanNode ppNode = (NPCPricePlanNode) this.pricePlansReferences
							.get(pp.getbillingID());

					if (ppNode == null)
						continue;

					NPCPricePlanNodeImpl pricePlan = (NPCPricePlanNodeImpl) ppNode;

					PcPricePlan pcPricePlan = (PcPricePlan) pricePlan.getCatalogItem();

					boolean isPricePlanRemoved = pricePlan.isRemoved();
					if ((pcPricePlan.getisPromote() == false)
							&& (pcPricePlan.getPricePlanTypeVal() != PlanTypeTP.DS)
							&& (isPricePlanRemoved != true)) {

						for (Iterator itChargeInfo = pp.getChargeInfo()
								.iterator(); itChargeInfo.hasNext();) {
							ci = (ChargeInfo) itChargeInfo.next();

							if (ci.getchargeCodeType().equals(
									ChargeCodeTypeTP.Recurring.getCode()))
								totalRCAmount += ci.getactualPriceAsDouble();
						}
					}
				}

				// Cast to ApTechAffiliate for the setter, while the cease/suspend branch casts to
				// ApTechImpl.
				ApTechAffiliate mainItem = (ApTechAffiliate) mainNode
						.getApItem();

				// set TotalRCAmount within its own session and transaction
				IlSession session = null;
				Activity oldActivity = null;
				
					// The total is written in a separate session and a committed transaction,
					// after which the previous session and activity are put back.
					oldActivity = IlSession.getSession().getActivityVal();
					session = ActivityManager.getInstance()
							.setSessionAndGetPrevSession();
					IlSession.getSession().setActivityVal(oldActivity);
					IlSession.startTransaction();

				mainItem.setmTotalRCAmount(totalRCAmount);
				

					IlSession.endTransaction(true);
					if (session != null) {
						ActivityManager.getInstance()
								.unsetCurrSessionAndSetPrevSession(session);
					}
					IlSession.getSession().setActivityVal(oldActivity);

			} else {
				// The zero total is set directly in the current session, without a separate
				// transaction.
				ApTechImpl mainItem = (ApTechImpl) mainNode.getApItem();
				// set 0 as the cease/Suspend SOD, also provided to OSM from the
				// billing system
				mainItem.setmTotalRCAmount(0.0);
			}
		}

	}
	
	public boolean isQuoteWithProration() {
		return this.isQuoteWithProrationVar;
	}

	/**
	 * Must be set before executeImpl or prepareDataForQuotationEB, since createNegBillingInfo
	 * reads it when building billing info.
	 */
	public void setQuoteWithProration(boolean isQuoteWithProration) {
		this.isQuoteWithProrationVar = isQuoteWithProration;
	}

	public boolean isQuoteWithTax() {
		return this.isQuoteWithTaxVar;
	}

	public void setQuoteWithTax(boolean isQuoteWithTax) {
		this.isQuoteWithTaxVar = isQuoteWithTax;
	}

	/*
	 * ---------------------- PRICING -------------------------
	 */

	protected void preparePricingQuote() {
		// Reads the clock only when performance logging is on; otherwise startTime stays 0 and the
		// elapsed-time block below is skipped too.
		long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;


		/*
         * In case Product node is empty - add Product Context ChargeInfo 
         */
        ChargeInfo contextCI = null;
        // A product with no charges of its own gets a context charge, which the override marks not
        // overrideable, so billing always receives at least one product-level charge.
        if (mainNode.getItemChargeInfos().isEmpty())  { 
             contextCI = createContextChargeInfo();
             mainNode.addChargeInfo(contextCI);
        }
		
        /*
         * Add ChargeInfos related to the product itself
         */
        chargeInfos.addAll(mainNode.getItemChargeInfos());
		
		// Fills pricePlans, pricePlansReferences, chargeInfos and savedOverrideInfo from the
		// node's children and charge codes.
		collectPricePlansAndChargeCodes(mainNode);
		
		// The hook may return a different list, which then becomes pricePlans, the list later
		// passed to the quotation input.
		pricePlans = BillingHooks.getProductsPricePlans(pricePlans);

		PcProductDefinition pcProd = (PcProductDefinition) (Object) mainNode.getRelationToOffer().getCHILDVal();
		boolean isSubscriberLevel = (pcProd.getproductLevelVal() == ProductLevelTP.SUBSCRIBER);
		
		// Rules for the AfterChargesCreation stage run between the two hooks, after charges exist
		// and before they are filtered below.
		checkRules= (CheckRules) Factory.CreateAnon(CheckRules.class);
	    checkRules.setMainNode((NPCMainNode) mainNode);
	    checkRules.setValidationStage(ValidationStageTP.AfterChargesCreation);

	    preCheckRulesHook();

	    checkRules.execute();
	    
	    postCheckRulesHook();
		
		
		// A charge code node that is no longer among its parent's children after the rules has its
		// charges removed from chargeInfos, so billing does not price them.
		for (ItemIfc ccNode : this.chargeReferences.values()) {

			if (!((NPCChargeCodeNode) ccNode).getParent().getChildren()
					.contains(ccNode)) {
				for (ChargeInfo ci : ((NPCChargeCodeNode) ccNode)
						.getChargeInfos()) {
					chargeInfos.remove(ci);
				}
			}

		}
		if (_plog.canLogPerformance()) {
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (_plog.canLogPerformance(elapsedTime)) {
					_plog.performance(
							elapsedTime,
							"mellano.oms.cust.npc.QuoteProductImpl.preparePricingQuote | MainItemApId = " + mainNode.getAPId() 
					);
				}
				
			}
	}
	/**
	 * 
         * Prepare pricing quotation object for Billing System request - Billing System External Data
         * 
         * @return quotation Object for Billing System
         * 
         * @throws DataStoreException
         */
    public BillingInterfaceImpl.ReadQuotationInfoInputForQuote prepareDataForQuotationEB() throws DataStoreException {

    	// Builds the input executeImpl would send, in the ReadQuotationInfoInputForQuote form with
    	// subscriber type and payers. It always prepares pricing regardless of quotationMode, and
    	// it calls neither billing nor the pre- and post-quote rules. The caller receives the
    	// input to send.
    	long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;
    	ApItem mainItem = (ApItem) mainNode.getApItem();
        
        //prepare OrderAction input information for quote
        dynOA = new OrderAction();
        IlSession session = IlSession.getSession();
        // Unlike executeImpl, mOrderAction is not refreshed from the item here, and the else
        // branch sets no sales channel.
        if (mOrderAction != null) {
            /*
             * if called from negotiation there's OrderAction to map
             */
            DataMapper.map(session, mOrderAction, dynOA);
            
            
        } else {
            dynOA.setorderActionType(mainNode.getOaType().getCode());
            if (order != null) {
            	dynOA.setorderID(order.getOrderUnitIdVal());
            }
        }
        // Same reuse rule as executeImpl, but no default cycle code is applied here.
        if (dynCustomer == null) {
            dynCustomer = new Customer();
            DataMapper.map(session, mainNode.getMlCustomer(), dynCustomer);
        }
        if (language == null) {
            language = session.getlanguageCodeStr();
        }
                
        //update province value
         if(null != mainItem)
		 {
				// The province found through the shipping address lookup is stored in a new
				// Address in the inherited address field, which the input carries; it stays an
				// empty string when the lookup fails. With no item or address ID, address keeps
				// its previous value.
				String addressId = mainItem.getInstallationAddressIdVal();
				 
				if (addressId != null)
				{		    
					AnyObjectHolder addressHolder = new AnyObjectHolder();
					AddressImpl adrObj = null;
					String province = "";
					
					if (ShipmentPreferencesHelper.getShippingAddressById(addressId, addressHolder) == ErrorCode.successCN)
					{
						adrObj = (AddressImpl) addressHolder.getValue();
						if (adrObj != null) {
							province = adrObj.getprovince();
						}
					}
		
					address = (Address) Factory.CreateAnon(Address.class);
					address.setprovince(province);
				}
		 }
        
        // prepare information for quote

	    
	    BillingInfo billingInfo = createNegBillingInfo();
	    
	    PcProductDefinition pcProd = (PcProductDefinition) (Object) mainNode.getRelationToOffer().getCHILDVal();
	    boolean isGroupLevel = (pcProd.getproductLevelVal() == ProductLevelTP.GROUP);

	        // Reset before preparePricingQuote fills them, for the same reason as in executeImpl.
	        pricePlans = new ArrayList<>();
	        pricePlansOut = new ArrayList<>();
	        chargeInfos = new ArrayList<>();
	        chargeInfosOut = new ArrayList<>();
	        deposits = new ArrayList<>();
	        depositsOut = new ArrayList<>();
		descriptiveDiscountsOut = new ArrayList<>();
		pricePlansReferences = new HashMap<>();
		chargeReferences = new HashMap<>();
		depositReferences = new HashMap<>();

	    
		preparePricingQuote();

		BillingInterfaceImpl.ReadQuotationInfoInputForQuote readQuotationInfoInputForQuote = null;

		billingExceptionHolder = new ObjectHolder();
		readQuotationInfoInputForQuote = new BillingInterfaceImpl.ReadQuotationInfoInputForQuote(billingInfo, dynOA, dynCustomer, isGroupLevel, billingExceptionHolder);
		
		
            if(null!=mainNode.getApItem()){

           	    String subscriberId = mainNode.getApItem().getsubscriberIDVal();
           	    // getServiceTypeVal must be non-null here; its code becomes the subscriber type.
           	    String serviceType = mainNode.getApItem().getServiceTypeVal().getCode();
           	    if(subscriberId != null && !"".equals(subscriberId))
           	    {
           		readQuotationInfoInputForQuote.setSubscriberId(subscriberId);
           	    }
                    else
                    {
                	 readQuotationInfoInputForQuote.setSubscriberId("1");
                    }
           	 readQuotationInfoInputForQuote.setSubscriberType(serviceType);
             }
	    
		readQuotationInfoInputForQuote
				.setAddress(address)
				.setChargeInfos(chargeInfos).setPricePlans(pricePlans)
				.setChargeInfosOut(chargeInfosOut).setPricePlansOut(
						pricePlansOut).setDeposits(deposits).setDepositsOut(
						depositsOut).setDescriptiveDiscountsOut(
								descriptiveDiscountsOut);
		
		
		if ( dontQuotePPs ) {
	        /*
	         * do not quote PPs
	         */
	        
	        readQuotationInfoInputForQuote.setPricePlans( Collections.EMPTY_LIST );
	    }
	    
		
	    
	    /*
	    *  setting payers
	    */
	    
		for (PricePlan xmlPP : pricePlans) {
		    // Payers come from the AP price plan of the node found by billing ID; plans with no
		    // node get no payer. The loop runs over pricePlans even when dontQuotePPs emptied the
		    // input's list.
		    NPCPricePlanNode pp = (NPCPricePlanNode)pricePlansReferences.get(xmlPP.getbillingID());
			if ( null != pp ) {
			    ApPricePlan apPP = (ApPricePlan)pp.getItem();
			    xmlPP.setPayer( InterfaceFilter.getXmlPayers( apPP ) );
			}
		}
		// Standalone AP charges, matched below against the quoted charges by AP id.
		List apChargeInfos = ActivityServices.getInstance()
				.getAllStandaloneChargesForNotify(mainItem, mOrderAction);
		for (ChargeInfo ci : chargeInfos) {
			String ciApId = ci.getapId();
			Iterator iter_ = apChargeInfos.iterator();
			while (iter_.hasNext()) {
			    	Object obj = iter_.next();
			    	// Anything in the list that is not an ApChargeInfo is skipped; if several
			    	// match one charge, the last match sets the payer.
			    	if ( !( obj instanceof ApChargeInfo ) ) continue;
			    	ApChargeInfo aci = (ApChargeInfo)obj;
				if (aci.getAPIdVal().equals(ciApId))
					ci.setPayer(InterfaceFilter.getXmlPayers(aci));
			}
		}
	    
		if (_plog.canLogPerformance()) {
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (_plog.canLogPerformance(elapsedTime)) {
					_plog.performance(
							elapsedTime,
							"mellano.oms.cust.npc.QuoteProductImpl.prepareDataForQuotationEB | MainItemApId = " + mainNode.getAPId() 
					);
				}
				
			}        
        return readQuotationInfoInputForQuote;
    }
	@Override
	protected PricePlan createDynPricePlan(PricePlanIfc pp) {
		// A null plan from the base passes through untouched. Simulated cease forces RM, and any
		// RM plan gets an expiration date from BillingHooks using dynOA, so dynOA must already be
		// built.
		PricePlan dynPP = super.createDynPricePlan(pp);
		if (ismIsSimulateCeaseMode() && dynPP != null){
			dynPP.setaction(ItemActionTP.RM.getCode());
		}
		if(dynPP != null && ItemActionTP.RM.getCode().equals(dynPP.getaction())){
			dynPP.setexpirationDateAsDate(BillingHooks.getExpirationDate(dynPP,dynOA));
		}
		
		if(dynPP != null && pp.getApItem() != null){
			dynPP.setapID(pp.getApItem().getAPId());
		}
		// Under NegotiateProductConfiguration, the node's billing ID replaces the built one when
		// set, and the node takes the occurrence number of the ppRefsNPC entry under that ID.
		if ( null != dynPP &&  "NegotiateProductConfiguration".equals(((NPCMainNode) mainNode).getActivityName()))
			{
			
	
				if (pp.getBillingID() != null)
				    dynPP.setbillingID(pp.getBillingID());
				
				  NPCPricePlanNodeImpl tempNpcPP = (NPCPricePlanNodeImpl)ppRefsNPC.get(dynPP.getbillingID());
					if (tempNpcPP != null)
					    ((NPCPricePlanNodeImpl)pp).setOccurrenceNum(tempNpcPP.getOccurrenceNum());
			
			}
	    	// add the price plan's unmapped parameters as attributes
	    	if(null != dynPP){
	    	    // An existing attribute collection is duplicated, or a new Attribute list is made,
	    	    // before the node's unmapped parameters are appended and set back. This requires
	    	    // pp to be an NPCPricePlanNodeImpl.
	    	    TypedCollection attributes;
	    	    if (dynPP.getAttribute() == null) {
			attributes = new TypedList(Attribute.class);
		    } else {
			attributes = (TypedCollection) dynPP.getAttribute().duplicate();
		    }
	    	    attributes.addAll(BillingHooksImpl.getUnmappedParameters((NPCPricePlanNodeImpl)pp));
	    	    dynPP.setAttribute(attributes);
	    	}
			    
		return dynPP;
	}
	@Override
	protected void saveNodeOverrideInfo(NPCNode node) { 
    		// After the base, records at most one saved override per node: the first recurring
    		// charge whose allowed override type and override amount type are both set and not
    		// None. The loop then stops.
    		super.saveNodeOverrideInfo(node);
    	    for ( ChargeInfo chargeInfo : node.getChargeInfos() ) {
    	        if ( false == chargeInfo.getchargeCodeType().equals( ChargeCodeTypeTP.Recurring.toString() ) ) continue;
    	        String allowedOverrideType = chargeInfo.getallowedOverrideType();
    	        if ( allowedOverrideType == null || allowedOverrideType.equals( AllowedOverrideTypeTP.None.getCode() ) ) continue;
    	        String overrideAmountType = chargeInfo.getoverrideAmountType();
    	        if ( overrideAmountType != null && !overrideAmountType.equals( OverrideAmountTypeTP.None.getCode() ) ) {
        		    savedOverrideInfo.add(new SavedOverrideInfoImpl(node, chargeInfo));
        		    break;
    	        }
    	    }
	}

	@Override
	protected void sumTotals(ChargeInfo ci, TotalCharges totalCharges) {
		// Java binds && tighter than ||, so the base sum alone applies when outside
		// DistributePayments, OrderSummaryActivity and self-service, or when immediate payment is
		// not "Y" and no months are paid in advance.
		IlSession session = IlSession.getSession();
		Activity activity = session.getActivityVal();
		String salesChannel = session.getsalesChannel();
		SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef.getGeneralBehavior(salesChannel);
		int inAdvanceNum = 0;
		if (ci.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode())) {
			// Advance months are fetched only for recurring charges; other charges keep 0.
			inAdvanceNum = CreditEvaluationServicesBase.getInstance().getAdvanceRCMonths(mOrderAction);
		}
		// immediately paid charges (and RCs paid in advance) are counted as initial charges
		if (!(activity instanceof DistributePayments) && !(activity instanceof OrderSummaryActivity)
				&& behavior != SalesChannelBehaviorTP.SelfServiceBehavior
				|| !"Y".equals(ci.getimmediatePaymentDone()) && inAdvanceNum <= 0) {
			super.sumTotals(ci, totalCharges);
		} else if (ci.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode())) {
			super.sumTotals(ci, totalCharges);
			totalCharges.settotalICAsDouble(totalCharges.gettotalICAsDouble()
					+ inAdvanceNum * ci.getactualPriceAsDouble());
			addDiscountsAndTotalsForChargeInfoIC(totalCharges, ci);
		} else {
			// A paid non-recurring charge counts fully as IC. With a fixed override, original
			// minus actual is added to the overridden IC total, for example 50.0 - 40.0 = 10.0.
			totalCharges.settotalICAsDouble(totalCharges.gettotalICAsDouble() + ci.getactualPriceAsDouble());
			if (OverrideAmountTypeTP.FixAmount.getCode().equals(ci.getoverrideAmountType())) {
				double chargeOverride = ci.getoriginalPriceAsDouble() - ci.getactualPriceAsDouble();
				totalCharges.setoverridenTotalICAsDouble(totalCharges.getoverridenTotalICAsDouble() + chargeOverride);
			}
			addDiscountsAndTotalsForChargeInfoIC(totalCharges, ci);
		}
		// Applies after any branch, so every fixed-override RC adds original minus actual to the
		// overridden RC total.
		if (ci.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode())
				&& OverrideAmountTypeTP.FixAmount.getCode().equals(ci.getoverrideAmountType())) {
			double chargeOverride = ci.getoriginalPriceAsDouble() - ci.getactualPriceAsDouble();
			totalCharges.settotalOverridedRCAsDouble(totalCharges.gettotalOverridedRCAsDouble() + chargeOverride);
		}
	}

	/**
	 * Uses a multiplier of 1.0 for non-recurring charges and the advance months for recurring
	 * ones. Example with 3 months: a 2.0 discount adds 2.0 to the discount IC total but 6.0 to the
	 * IC total, and a 1.5 charge tax adds 4.5 to the tax IC total.
	 */
	protected void addDiscountsAndTotalsForChargeInfoIC(TotalCharges totalCharges, ChargeInfo chargeInfo) {
		double inAdvanceNum = 1.0;
		if (chargeInfo.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode())) {
			inAdvanceNum = CreditEvaluationServicesBase.getInstance().getAdvanceRCMonths(mOrderAction);
		}
		for (Object discountObj : chargeInfo.getDiscountInfo()) {
			DiscountInfo discount = (DiscountInfo) discountObj;
			totalCharges.setdiscountTotalICAsDouble(totalCharges.getdiscountTotalICAsDouble()
					+ discount.getdiscountAmountAsDouble());
			totalCharges.settotalICAsDouble(totalCharges.gettotalICAsDouble()
					+ inAdvanceNum * discount.getdiscountAmountAsDouble());
			for (Object tax : discount.getTaxInfo()) {
				totalCharges.settaxTotalICAsDouble(totalCharges.gettaxTotalICAsDouble()
						+ inAdvanceNum * ((TaxInfo) tax).gettaxAmountAsDouble());
			}
		}
		for (Object tax : chargeInfo.getTaxInfo()) {
			totalCharges.settaxTotalICAsDouble(totalCharges.gettaxTotalICAsDouble()
					+ inAdvanceNum * ((TaxInfo) tax).gettaxAmountAsDouble());
		}
	}
	
	/**
	 * Gives the base saved-override record its rules: only recurring charges count, compared by
	 * code, and the charges are read from the parent node's item charge list, so the parent must
	 * be an ItemIfc.
	 */
	public static class SavedOverrideInfoImpl extends QuoteProductBase.SavedOverrideInfo {

	    public SavedOverrideInfoImpl(NPCNode parentNode, ChargeInfo chargeInfo) {
		super(parentNode, chargeInfo);
	    }

	    protected boolean isChargeRelevant(ChargeInfo chargeInfo) {
		return chargeInfo.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode());
	    }

	    protected List<ChargeInfo> getChargeInfos() {
		return ((ItemIfc) parentNode).getItemChargeInfos();
	    }

	}
	
	/**
	 * Walks the component's children plus its removed children. Price plans are built and
	 * registered by billing ID, components get their charge codes, and override info is saved for
	 * every child. Then the component's own overridden charges are recorded, and its plans and its
	 * charge code charges are appended to the shared lists.
	 */
	public void collectPricePlansAndChargeCodes(ComponentIfc curCmp) {
		long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;
		
		List<PricePlan> resultPP = new ArrayList<PricePlan>();
		List<ItemIfc> chargeCodes = getOrCreateChargeCodes(curCmp);	
		List<ItemIfc> allChildren=new ArrayList<ItemIfc>();
		allChildren.addAll(((ProductIfc)curCmp).getAllChildren());
		allChildren.addAll(((ProductIfc)curCmp).getAllRemovedChildren());
		for(Iterator itCh= allChildren.iterator(); itCh.hasNext();) {
			ItemIfc child = (ItemIfc)itCh.next();
			if(child.isPricePlan()) {
				// GLP package price plans get the installation fee charge
				if(child.getCatalogItem().getcId().equals("23174601") || child.getCatalogItem().getcId().equals("23210731")){
					createChargeInfoForGlpWlnOffer((NPCNode)child);	
				}
				PricePlanIfc pp = (PricePlanIfc)child;
				// Skipped before the dynamic plan is built, so the plan is neither quoted nor
				// registered for results.
				if (isRemovedSpecDiscount(pp)) continue;
				PricePlan pricePlan = createDynPricePlan(pp);
				resultPP.add(pricePlan);
				// Keyed by billing ID; a duplicate ID overwrites the map entry, while both plans
				// stay in the list.
				pricePlansReferences.put(pricePlan.getbillingID(), pp);
			}else if(child.isComponent()) {
				NPCComponentNode childCmp = (NPCComponentNode)child;
				getOrCreateChargeCodes(childCmp);
			}
			saveNodeOverrideInfo(child);
		}

	    // Unlike saveNodeOverrideInfo, each qualifying charge gets its own record here, and there
	    // is no recurring-only filter.
	    for ( ChargeInfo chargeInfo : curCmp.getItemChargeInfos() ) {
	        String allowedOverrideType = chargeInfo.getallowedOverrideType();
	        if ( allowedOverrideType == null || allowedOverrideType.equals( AllowedOverrideTypeTP.None.getCode() ) ) continue;
	        String overrideAmountType = chargeInfo.getoverrideAmountType();
	        if ( overrideAmountType == null || overrideAmountType.equals( OverrideAmountTypeTP.None.getCode() ) ) continue;
	        savedOverrideInfo.add(new SavedOverrideInfoImpl((NPCNode)curCmp, chargeInfo));
	    }
	    
		pricePlans.addAll(resultPP);
		for (ItemIfc ccNode : chargeCodes) {
			chargeInfos.addAll(((NPCChargeCodeNode) ccNode).getChargeInfos());
		}
		
		if (_plog.canLogPerformance()) {
				long elapsedTime = System.currentTimeMillis() - startTime;
				if (_plog.canLogPerformance(elapsedTime)) {
					_plog.performance(
							elapsedTime,
							"mellano.oms.cust.npc.QuoteProductImpl.collectPricePlansAndChargeCodes | MainItemApId = " + mainNode.getAPId() 
							
					);
				}
				
			}		
	}
	
	/**
	 * A node with no charges gets a new context charge, updated with the flag true, and that
	 * charge is added. Otherwise the node's first charge is updated in place with the flag false.
	 * A null charge list leaves the node unchanged.
	 */
	private void createChargeInfoForGlpWlnOffer(NPCNode child){
		
		if(child.getChargeInfos() != null){
		    ChargeInfo contextCI;
			if(child.getChargeInfos().isEmpty()){
				contextCI = createContextChargeInfo();
				contextCI =  updateGLPCharges(contextCI,true);
				
			}else{
				contextCI =  updateGLPCharges(child.getChargeInfos().get(0),false);
			}
			
			if(child.getChargeInfos().isEmpty()){
				child.addChargeInfo(contextCI);
			}	
		}
	
	}
	/**
	 * Reads the GLP_INSTALLATION_FEE attribute from order, or from the order action's order when
	 * order is null. When the attribute has a string value, the charge becomes a fixed-amount
	 * override of that parsed value. A non-numeric value throws NumberFormatException. The same
	 * charge object is returned.
	 */
	private ChargeInfo updateGLPCharges(ChargeInfo contextCI,
			boolean isLightCEE) {

		 DynOrderingAtr dynAtrGLPInstallationFee = null;
		 if(null != order){
			dynAtrGLPInstallationFee = ((OmOrderImpl)order).getDynAtrByName(OmDYNAtrNameAffiliateTP.GLP_INSTALLATION_FEE);
		 }else{
			 dynAtrGLPInstallationFee = ((OmOrderImpl)mOrderAction.getorder()).getDynAtrByName(OmDYNAtrNameAffiliateTP.GLP_INSTALLATION_FEE);
		 }
		
		
		 if (null != dynAtrGLPInstallationFee && null != dynAtrGLPInstallationFee.getDynAtrValAsString()){
		    	contextCI.setallowedOverrideType(AllowedOverrideTypeTP.Override.getCode());
				contextCI.setoverrideAmountType(OverrideAmountTypeTP.FixAmount.toString());
				contextCI.setoverrideAmountAsDouble(Double.parseDouble(dynAtrGLPInstallationFee.getDynAtrValAsString()));
				// The flag only chooses the reason text: true for a newly created context charge,
				// false for an existing first charge.
				if(isLightCEE)
				contextCI.setoverrideReasonFreeText("Overridden By Light CEE");
				else
				contextCI.setoverrideReasonFreeText("Overridden By Full CEE");
					
		}
		return contextCI;
	}
	
	private boolean isRemovedSpecDiscount(PricePlanIfc pricePlanNode) {
		
		// True only in a change of ownership, for a removed, pre-existing plan whose parent item
		// has service type SDIS; a parent without an item yields false.
		if (isChangeOwnership && pricePlanNode.getParentItem().getApItem() != null && "SDIS".equals(pricePlanNode.getParentItem().getApItem().getserviceType().getCode()) && !pricePlanNode.isLogicallyNewItemInOA() && pricePlanNode.isRemoved() ){
			return true;
		}
		return false;
	}

	public Map<String, NPCPricePlanNode> getPpRefsNPC() {
		return ppRefsNPC;
	}

	/**
	 * Replaces the map reference, so later createDynPricePlan calls read the caller's map.
	 */
	public void setPpRefsNPC(Map<String, NPCPricePlanNode> ppRefsNPC) {
		this.ppRefsNPC = ppRefsNPC;
	}

	
	/**
	 * Context charges start as not overrideable, but updateGLPCharges can still switch a returned
	 * charge to Override when the fee attribute is present.
	 */
	@Override
	protected ChargeInfo createContextChargeInfo() {
		ChargeInfo contextCI = super.createContextChargeInfo();
		// mark all context charges as not overrideable
		contextCI.setallowedOverrideType(AllowedOverrideTypeTP.None.getCode());
		return contextCI;
	}
	
	/**
	 * For a cease action, CB is appended to the list the base returned, and that same list is
	 * returned.
	 */
	@Override
	protected List<ChargeEventTP.ChargeEvent> getAllEvents(NPCComponentNode iComp) {
		List<ChargeEventTP.ChargeEvent> eventList = super.getAllEvents(iComp);
		if (OaNameGroup.getInstance().isCeaseOA(mainNode.getOaType())) {
			eventList.add(ChargeEventImplTP.CB);
			return eventList;
		} 
	    
	    return eventList;
	}
	
	
	
	/**
	 * Reattaches billing's output to the node tree: plan charges go to their nodes by billing ID,
	 * context charges to the main node, and the rest to charge code nodes by associate item ID.
	 * Saved overrides are then updated, and every collected charge is summed into a new
	 * TotalCharges on the main node.
	 */
	protected void updatePricesResults() {

		TotalCharges totalCharges = new TotalCharges();

        totalCharges.settaxTotalICAsDouble(0);
        totalCharges.settotalICAsDouble(0);
        
        List<ChargeInfo> allCIs = new ArrayList<ChargeInfo>();
        
        // Old charges are cleared first, so reattached results are not added on top of the charges
        // sent out.
        mainNode.getItemChargeInfos().clear();
		
		for (ItemIfc ccNode : this.chargeReferences.values()) {
			((NPCChargeCodeNode) ccNode).getChargeInfos().clear();
		}
		
		for (PricePlan pp : this.pricePlansOut) {
			
			NPCPricePlanNode ppNode = (NPCPricePlanNode) this.pricePlansReferences.get(pp.getbillingID());

			if (ppNode != null) {
				List<ChargeInfo> ciList = new ArrayList<ChargeInfo>();
				ciList.addAll(pp.getChargeInfo());
				ppNode.setChargeInfos(ciList);
				allCIs.addAll(pp.getChargeInfo());	
			}
			
				// Checked for every returned plan, even one with no node in pricePlansReferences.
				if(groupLevelPPs != null)
				{
					for(int i = 0 ; i < groupLevelPPs.length ; i++)
					{
						NPCPricePlanNode ppNodeGL = groupLevelPPs[i];
						ApPricePlanImpl apPP = (ApPricePlanImpl)ppNodeGL.getItem();
						if(pp.getbillingID().equals(apPP.getBillingIDVal()))
						{
							// A group-level node takes the plan's charges only when its main item
							// is BCB and the main node's item exists and is not BCB.
							if(!apPP.getMainItem().getServiceTypeVal().getCode().equals("BCB") || mainNode.getApItem() == null || mainNode.getApItem().getServiceTypeVal().getCode().equals("BCB"))//CB is under BCB
								continue;

							List<ChargeInfo> ciList = new ArrayList<ChargeInfo>();
							ciList.addAll(pp.getChargeInfo());
							ppNodeGL.setChargeInfos(ciList);
							allCIs.addAll(pp.getChargeInfo());
						}
					}
				}
		}
		
		for (ChargeInfo ci : this.chargeInfosOut) {
			if (isContextChargeInfo(ci)) {
				// A context charge is referenced by the action type code and goes to the main
				// node.
				ci.setchargeCodeReference(mainNode.getOaType().getCode());
				mainNode.addChargeInfo(ci);
				continue;
			}

			// Every non-context output charge's associate item ID must be a key in
			// chargeReferences, because the node is used without a null check.
			NPCChargeCodeNode ccNode = (NPCChargeCodeNode) this.chargeReferences.get(ci
					.getassociateItemId());
			ci.setchargeCodeReference(ccNode.getRelationToParent().getCHILDVal().getCaptionVal());
			ccNode.addChargeInfo(ci);
		}
		allCIs.addAll(this.chargeInfosOut);
		
		// Runs after reattachment, so the records read their nodes' charge lists that now hold
		// billing's results, and before summing.
		for ( SavedOverrideInfo soi : savedOverrideInfo ) soi.update();
				
		for (ChargeInfo ci : allCIs) {
			sumTotals(ci, totalCharges);
		}
		
		mainNode.setProductTotalCharges(totalCharges);
	}
	
	/**
	 * Returns success without changes; executeImpl does not check the result.
	 */
	protected ErrorCode addAdditionalParametersToDeposits() {
		return ErrorCode.successCN;
	}

	/**
	 * Adds the deposit taxes to the main node's deposit totals.
	 */
	@Override	
	protected void sumDepositTotals() {
		// The base runs first, and its deposit actual total is the starting point. Example: a
		// total of 100.0 with taxes of 5.0 and 2.5 gives a tax of 7.5 and a total plus tax of
		// 107.5.
		super.sumDepositTotals();
		
		double depTaxTotal = 0;
		double depTotalAndTax = mainNode.getDepositActualTotalAmount();
		
		List<DepositIfc> allDeposits = new ArrayList<DepositIfc>();
		allDeposits.addAll(this.depositReferences.values());
		// depositsNot4Quotation must be non-null; executeImpl creates it in deposit mode before
		// any call here.
		allDeposits.addAll(this.depositsNot4Quotation);
		
		for (DepositIfc depNode : allDeposits) {
			for (ChargeInfo ci : ((NPCDepositNode) (Object) depNode).getChargeInfos()) {
				for (Object tax : ci.getTaxInfo()) {
					depTaxTotal += ((TaxInfo) tax).gettaxAmountAsDouble();
					depTotalAndTax += ((TaxInfo) tax).gettaxAmountAsDouble();
				}
			}
		}

		((NPCMainNodeImpl) mainNode).setDepositTotalTax(depTaxTotal);
		((NPCMainNodeImpl) mainNode).setDepositTotalAndTax(depTotalAndTax);		
	}
	
  /**
   * Runs CheckRules for the given stage on the main node and returns its result. Any exception
   * becomes message 3009 on the session stack and an errorCN result instead of propagating.
   */
  protected ErrorCode performRulesExecutionForStage(ValidationStageTP.ValidationStage pValStage)
  {
    ErrorCode result = ErrorCode.successCN;
    CheckRules CR = (CheckRules)Factory.CreateAnon(CheckRules.class);
    CR.setMainNode((NPCMainNode) mainNode);
    CR.setValidationStage(pValStage);
    try {
        result = CR.execute();
    } catch (Exception e) {
        IlMessage msg = new IlMessage(3009, e, true);
        IlSession.getSession().getMessageStack().push(msg);

        return ErrorCode.errorCN;

    }
    return result;
  }
	
	
}
