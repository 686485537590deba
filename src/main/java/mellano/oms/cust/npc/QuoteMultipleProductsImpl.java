/*
 * Prices one or more products by preparing billing quotation input, calling the quotation, then
 * writing the returned price plans, charges and totals back onto the product nodes and, for some
 * activities, onto the order. executeImpl drives the flow: per product it loads the order action,
 * change-ownership flag, order-action and customer objects, then prepares input; after the single
 * quotation call it handles output and runs post-quote rules. The fields mainNode, mOrderAction,
 * dynOA and isChangeOwnership hold the current product's context and are read by the overridden
 * methods below, so they must be set before input is prepared for that product. Totals are summed
 * per charge, with one-time and in-advance recurring amounts weighted by the number of advance
 * months.
 */
package mellano.oms.cust.npc;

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
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.api.services.QuotationModeEnum;
import mellano.oms.cust.activities.ShipmentPreferencesHelper;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.ValidationStageTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.NegotiateProductConfigurationSyncImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.CreditEvaluationServicesBase;
import mellano.oms.cust.oshooks.BillingHooksImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.customerview.PricePlanView;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AllowedOverrideTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.OverrideAmountTypeTP;
import mellano.oms.infra.domains.PlanTypeTP;
import mellano.oms.infra.domains.ProductLevelTP;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.infra.domains.ValidationStageTP;
import mellano.oms.npc.CheckRules;
import mellano.oms.npc.ComponentIfc;
import mellano.oms.npc.ItemIfc;
import mellano.oms.npc.NPCChargeCodeNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.npc.PricePlanIfc;
import mellano.oms.npc.ProductIfc;
import mellano.oms.npc.QuoteMultipleProducts;
import mellano.oms.npc.QuoteProductBase;
import mellano.oms.oem.OmOrderAction;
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
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.osmediation.BillingInterface;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.PcProductDefinition;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class QuoteMultipleProductsImpl extends QuoteMultipleProducts{

	/**
	 * Fallback tax flag for createNegBillingInfo when the activity name matches none of its named
	 * cases.
	 */
	private boolean isQuoteWithTaxVar;
	private boolean isQuoteWithProrationVar;

	/**
	 * Keyed by billing ID; createDynPricePlan copies the occurrence number from the node found
	 * here onto the plan being quoted.
	 */
	public Map<String ,NPCPricePlanNode> ppRefsNPC = new HashMap<String,NPCPricePlanNode>();
	private static final Log _plog = LogManagerFactory.get().findPerformance(QuoteMultipleProductsImpl.class);
	private static final Log _log = LogManagerFactory.get().find(QuoteMultipleProductsImpl.class);
	/**
	 * When non-null, updatePricesResults hands a group-level plan its charges if its billing ID
	 * matches a returned plan and the "BCB" service-type condition holds.
	 */
	private NPCPricePlanNode[] groupLevelPPs = null;
	private Map<String, PricePlan> bcbPP = new HashMap<String, PricePlan>();
	
	/**
	 * Set per product in executeImpl from the order action type; isRemovedSpecDiscount reads it.
	 */
	private boolean isChangeOwnership = false;
	
	/**
	 * Order action of the current product's main item, or null when the node has no item; replaced
	 * on each product in executeImpl.
	 */
	protected OmOrderActionImpl mOrderAction = null;
	
	/**
	 * When true, createDynPricePlan marks every created plan with the remove action.
	 */
	private boolean mIsSimulateCeaseMode = false;
	
	public boolean ismIsSimulateCeaseMode() {
		return mIsSimulateCeaseMode;
	}
	public void setmIsSimulateCeaseMode(boolean mIsSimulateCeaseMode) {
		this.mIsSimulateCeaseMode = mIsSimulateCeaseMode;
	}
	public NPCPricePlanNode[] getGroupLevelPPs() {
		return groupLevelPPs;
	}

	public QuotationModeEnum getQuotationMode() {
		return quotationMode;
	}

	/**
	 * Each step's failure returns errorCN at once, except post-quote rule failures, which are
	 * recorded in status while the remaining products are still processed, so the last failing
	 * rule status is returned.
	 */
	public ErrorCode executeImpl(){
		ErrorCode status = ErrorCode.successCN;

		status = prepareQuotationInput();
		if (status != ErrorCode.successCN) {
			return ErrorCode.errorCN;
		}

		for (QuoteProductBase.ProductQuotationContext prodQuotationCont : productsForQuote) {
			// The branch runs only when mainNode already holds a node and the context carries an
			// NPCMainNode; otherwise the context is prepared without rebuilding order-action or
			// customer data.
			if ((mainNode != null) && (prodQuotationCont != null) && (prodQuotationCont.mainNode instanceof NPCMainNode)) {
				mainNode = (NPCMainNode)prodQuotationCont.mainNode;

				// Null when the main node has no item, which sends the next block to build dynOA
				// from the node instead of mapping it.
				mOrderAction = mainNode.getApItem() != null ? (OmOrderActionImpl)mainNode.getApItem().getOrderAction() : null;
				isChangeOwnership = mainNode.getOaType() == ActionTypeTP.CW ;

				// A fresh OrderAction per product, so values mapped for an earlier product do not
				// leak into this one.
				dynOA = new OrderAction();
				IlSession session = IlSession.getSession();
				if (mOrderAction != null) {
					DataMapper.map(session, mOrderAction, dynOA);
				} else {
					dynOA.setorderActionType(mainNode.getOaType().getCode());
					if (null != mainNode.getApItem() && null != mainNode.getApItem().getOrderAction())
					{
						dynOA.setsalesChannel(mainNode.getApItem().getOrderAction().getSalesChannelVal());
					}
					else
					{
						// Without an order action the sales channel falls back to the CC code.
						dynOA.setsalesChannel(SalesChannelImplTP.CC.getCode());	
					}
					if (order != null) {
						dynOA.setorderID(order.getOrderUnitIdVal());
					}
				}

				// Input is prepared again now that this product's order action, type and flags are
				// in the fields.
				status = prepareQuotationInput();
				if (status != ErrorCode.successCN) {
					return ErrorCode.errorCN;
				}

				//check if customer is in context ( new customer on the fly, else take from ASO )
				//otherwise map the customer object
				if (dynCustomer == null) {
					dynCustomer = new Customer();
					DataMapper.map(session, mainNode.getMlCustomer(), dynCustomer);
				}

				String cycleCode = dynCustomer.getcycleCode();
				// An empty or null cycle code is replaced by "6".
				if ((cycleCode == null) || "".equals(cycleCode)) {
					dynCustomer.setcycleCode("6");
				}

				if (language == null) {
					language = session.getlanguageCodeStr();
				}

				ApTechImpl mainItem = (ApTechImpl)mainNode.getApItem();
				if (null != mainItem){
					String addressId = mainItem.getInstallationAddressIdVal();
					if (addressId != null)
					{
						AnyObjectHolder addressHolder = new AnyObjectHolder();
						AddressImpl adrObj = null;
						String province = "";

						if(ShipmentPreferencesHelper.getShippingAddressById(addressId, addressHolder) ==  ErrorCode.successCN)
						{
							adrObj = (AddressImpl)addressHolder.getValue();

							if(adrObj !=null)
								province = adrObj.getprovince();
						}
					}
				}
			}else
			{
				status = prepareQuotationInput();
				if (status != ErrorCode.successCN) {
					return ErrorCode.errorCN;
				}
			}
		}

		// One quotation call covers every product prepared in the loop above.
		status = callQuotation();
		if (status != ErrorCode.successCN) {
			return ErrorCode.errorCN;
		}

		handleQuotationOutput();
		if (status != ErrorCode.successCN) {
			return ErrorCode.errorCN;
		}

		// all prices has been set on the services, 
		// checkRules is used to set more attributes in ruleset (specifically offer, AP or charge level) 
		for(int index=0;index<productsForQuote.size();index++){

			// Only affiliate main nodes get post-quote rules and cycle-date saving; mainNode is
			// switched to each so the helpers act on that product.
			if((productsForQuote.get(index).mainNode instanceof NPCMainNodeAffiliate) ){
				mainNode = productsForQuote.get(index).mainNode;

				if (mainNode.getInstanceForRules() != null) {
					ErrorCode rulesStatus = performRulesExecutionForStage(ValidationStageTPImpl.POST_QUOTE);
					if (rulesStatus != ErrorCode.successCN) {
						status = rulesStatus;
					}
				}
				// Update Bill Cycle Date in OA Level and Order Level
				if (mainNode instanceof NPCMainNode &&
						"NegotiateProductConfiguration".equalsIgnoreCase(((NPCMainNode)mainNode).getActivityName())&&
						(quotationMode != QuotationModeEnum.OnlyDeposit)){
					saveCycleDates((ApTechImpl)mainNode.getApItem());
				}
			}
		}
		return status;
	}

	/**
	 * Expects mainNode to be an NPCMainNodeAffiliate with an entry in quotationInputByProduct;
	 * executeImpl calls it only after checking the type. Both dates and the order action must be
	 * present, else only an info line is logged and nothing is stored.
	 */
	public void saveCycleDates(ApTechImpl mainItem) {
		NPCMainNodeAffiliate npcMainNode = (NPCMainNodeAffiliate) mainNode;
		
		Date cycleStartDate = ((BillingInterface.ReadQuotationInfoInput)quotationInputByProduct.get(mainNode)).getOrderAction().getbillStartDateAsDate();
		Date cycleEndDate = ((BillingInterface.ReadQuotationInfoInput)quotationInputByProduct.get(mainNode)).getOrderAction().getbillEndDateAsDate();
		// Dates are stored as text in this pattern, for example 2020-01-31 00:00:00.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if(null != mOrderAction && null != cycleStartDate && null != cycleEndDate) {
			npcMainNode.setBillingCycleStartDate(cycleStartDate);
			npcMainNode.setBillingCycleEndDate(cycleEndDate);
			String cycleStartDateFormat = dateFormat.format(cycleStartDate);
			String cycleEndDateFormat = dateFormat.format(cycleEndDate);
			
			DynOrderingAtr dynAtrStartDate =((OmOrderImpl)mOrderAction.getorder()).getDynAtrByName(OmDYNAtrNameImplTP.CYCLE_START_DATE); 
			// An absent attribute is added to the order's container; an existing one is updated in
			// the database.
			if(null==dynAtrStartDate) {
				((OmOrderImpl)mOrderAction.getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.CYCLE_START_DATE, cycleStartDateFormat);
			}else {
				((OmOrderImpl)mOrderAction.getorder()).updateDynamicAttributeInDB(OmDYNAtrNameImplTP.CYCLE_START_DATE, cycleStartDateFormat);
			}
			
			DynOrderingAtr dynAtrEndDate =((OmOrderImpl)mOrderAction.getorder()).getDynAtrByName(OmDYNAtrNameImplTP.CYCLE_END_DATE); 
			if(null==dynAtrEndDate) {
				((OmOrderImpl)mOrderAction.getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.CYCLE_END_DATE, cycleEndDateFormat);
			}else {
				((OmOrderImpl)mOrderAction.getorder()).updateDynamicAttributeInDB(OmDYNAtrNameImplTP.CYCLE_END_DATE, cycleEndDateFormat);
			}
			
		} else {
			_log.info("Method: QuoteProductImpl.setBillCycleDatesOnOALevel(), Bill Cycle Start Date and End Date are not found for oaId: "+mOrderAction);
		}
	}
	
	/**
	 * Tax and proration flags and the billing date are set only when billingDate is known and the
	 * main node has an item; otherwise the base billing info is returned untouched. The
	 * activity-name checks cast mainNode to NPCMainNode, so they need that type.
	 */
	@Override
	public BillingInfo createNegBillingInfo(){
		BillingInfo billingInfo = super.createNegBillingInfo();
		Date dueDate = null;
		if(billingDate != null ){
			if(mainNode != null && mainNode.getApItem() != null ){
				String subType = (String)mainNode.getApItem().getAtrValue("Subscriber_Subtype_Indicator");
				// A missing subscriber subtype defaults to "9".
				if(subType == null )
					subType = "9";
				
				billingInfo.setproductSubType(subType);
				
				if ("NegotiateChargeDistribution".equals(((NPCMainNode)mainNode).getActivityName())) {
					billingInfo.setcalculateTaxIndAsBoolean(true);
					billingInfo.setprorationIndAsBoolean(true);
				}else if("GetEstimatedBill".equalsIgnoreCase(((NPCMainNode)mainNode).getActivityName())){
					billingInfo.setcalculateTaxIndAsBoolean(true);
					billingInfo.setprorationIndAsBoolean(true);
				}else if ("OrderSummary".equals(((NPCMainNode)mainNode).getActivityName())) {
					billingInfo.setprorationIndAsBoolean(true);
					billingInfo.setcalculateTaxIndAsBoolean(ActivityServicesImpl.getTaxInd(this.mOrderAction));
				}else{
					billingInfo.setcalculateTaxIndAsBoolean(isQuoteWithTax());
					billingInfo.setprorationIndAsBoolean(isQuoteWithProration());
				}
				// Checked after the chain above, so for this activity tax is always on and the
				// billing date becomes the order action's due date, or null when there is no order
				// action, while proration keeps the value set above.
				if ("NegotiateProductConfiguration".equalsIgnoreCase(((NPCMainNode)mainNode).getActivityName())) {
					billingInfo.setcalculateTaxIndAsBoolean(true);
					if (mOrderAction != null) {
						dueDate = mOrderAction.getDueDateVal();
					}
					billingInfo.setbillingDateAsDate(dueDate);
				}
			}
		}
		return billingInfo;
	}
	
	/**
	 * Calculates the total RC amount of the quoted price plans and sets it on the main item.
	 */
	protected void calculateAndSetTotalRCAmount(){
		
		// Works only in OnlyPricing mode under a NegotiateProductConfigurationSyncImpl activity;
		// otherwise the item is left untouched. Cease and suspend order actions set the amount to
		// 0.
		double totalRCAmount = 0.0;
		
		Activity activity = IlSession.getSession().getActivityVal();
		ChargeInfo ci = null;
		boolean isCeaseOrderAction = OaNameGroup.getInstance().isCeaseOA(mainNode.getOaType());
		boolean isuspendOrderAction = OaNameGroup.getInstance().isSuspendOA(mainNode.getOaType());
		if(quotationMode == QuotationModeEnum.OnlyPricing &&  activity  instanceof NegotiateProductConfigurationSyncImpl){			
			if(!isCeaseOrderAction && !isuspendOrderAction){
				for(PricePlan pp : pricePlansOut){
					NPCPricePlanNode ppNode = (NPCPricePlanNode)pricePlansReferences.get(pp.getbillingID());
					if(ppNode == null) continue;
					NPCPricePlanNodeImpl pricePlan=(NPCPricePlanNodeImpl)ppNode;
					PcPricePlan pcPricePlan = (PcPricePlan) pricePlan.getCatalogItem();
					boolean isPricePlanRemoved = pricePlan.isRemoved();
					// Promotion plans, DS-type plans and removed plans are skipped; of the rest,
					// only recurring charges count, e.g. recurring charges of 20 and 5.5 give
					// 25.5.
					if(!pcPricePlan.getisPromote() && pcPricePlan.getPricePlanTypeVal() != PlanTypeTP.DS && !isPricePlanRemoved){	
						for(Iterator it = pp.getChargeInfo().iterator(); it.hasNext();){
							ci = (ChargeInfo) it.next();
							if(ci.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode())){								
								totalRCAmount += ci.getactualPriceAsDouble();								
							}									
						}
					}
				}
				ApTechImpl mainItem = (ApTechImpl)mainNode.getApItem();
				IlSession session = null;
				Activity oldActivity = null;
				// The current activity is kept because the session is switched next; it is
				// reapplied on the new session and again on the restored one.
				oldActivity =  IlSession.getSession().getActivityVal();
				session = ActivityManager.getInstance().setSessionAndGetPrevSession();
				IlSession.getSession().setActivityVal(oldActivity);
				// The amount is written inside its own transaction, committed by
				// endTransaction(true), before the previous session is restored.
				IlSession.startTransaction();
				mainItem.setmTotalRCAmount(totalRCAmount);		
				IlSession.endTransaction(true);
				if(session != null)	ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(session);
				IlSession.getSession().setActivityVal(oldActivity);
			}else{
				ApTechImpl mainItem = (ApTechImpl)mainNode.getApItem();				
				mainItem.setmTotalRCAmount(0);
			}
		}				
	}

	public boolean isQuoteWithProration() {
		return isQuoteWithProrationVar;
	}

	public void setQuoteWithProration(boolean isQuoteWithProration) {
		isQuoteWithProrationVar = isQuoteWithProration;
	}

	public boolean isQuoteWithTax() {
		return isQuoteWithTaxVar;
	}

	public void setQuoteWithTax(boolean isQuoteWithTax) {
		isQuoteWithTaxVar = isQuoteWithTax;
	}
	/**
	 * collects the charge info objects from charge code nodes, and the chargeInfoOut
	 * dynamic charge info out
	 */
	@Override
	protected void preparePricingQuote(){
		// Nodes that are not NPCMainNode use the base behaviour; for the rest the product's
		// charges, price plans and charge codes are collected, rules run, and charges of detached
		// charge-code nodes are removed.
		long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;

		ChargeInfo contextCI = null;
		if(!(mainNode instanceof NPCMainNode)){
			super.preparePricingQuote();
			return;
		}
		
		// A main node with no charges gets a context charge, so the product contributes at least
		// one charge to the quote.
		if (mainNode.getItemChargeInfos().isEmpty()) {
			contextCI = createContextChargeInfo();
			mainNode.addChargeInfo(contextCI);
		}

		chargeInfos.addAll(mainNode.getItemChargeInfos());

		collectPricePlansAndChargeCodes(mainNode);
		// The collected plans are passed through the billing hook and replaced by what it returns.
		pricePlans = BillingHooks.getProductsPricePlans(pricePlans);

		PcProductDefinition pcProd = (PcProductDefinition)(Object)mainNode.getRelationToOffer().getCHILDVal();
		boolean isSubscriberLevel = pcProd.getproductLevelVal() == ProductLevelTP.SUBSCRIBER;
		// rules execution is done for the main node only 
		if ( (mainNode.getInstanceForRules() != null) && activateQuotationRules){
			checkRules = (CheckRules)Factory.CreateAnon(CheckRules.class);
			checkRules.setMainNode((NPCMainNode)mainNode.getInstanceForRules());
			checkRules.setValidationStage(ValidationStageTP.AfterChargesCreation);
			preCheckRulesHook();
			checkRules.execute();
			postCheckRulesHook();
		}
		
		// drop the charges of charge code nodes that are no longer attached to their parent
		for(ItemIfc ccNode:chargeReferences.values()){
			// A charge-code node no longer among its parent's children has its charges taken out
			// of chargeInfos, so they are not quoted.
			if(!((NPCChargeCodeNode)ccNode).getParent().getChildren().contains(ccNode)){
				for(ChargeInfo ci:((NPCChargeCodeNode)ccNode).getChargeInfos())
				{
					chargeInfos.remove(ci);
				}
			}
		}

		if(_plog.canLogPerformance()){
			long elapsedTime = System.currentTimeMillis() - startTime;
			if(_plog.canLogPerformance(elapsedTime))
				_plog.performance(elapsedTime, "mellano.oms.cust.npc.QuoteMultipleProductsImpl.preparePricingQuote | MainItemApId = " + mainNode.getAPId());
		}
	}

	/**
	 * Needs mainNode.getInstanceForRules() to be non-null. Any exception from the rules is turned
	 * into message 3009 on the session message stack and an errorCN result instead of being
	 * thrown.
	 */
	protected ErrorCode performRulesExecutionForStage(ValidationStageTP.ValidationStage validationStage) {
		//Handling actual rule execution
		ErrorCode result = ErrorCode.successCN;
		CheckRules CR = (CheckRules)Factory.CreateAnon(CheckRules.class);
		CR.setMainNode((NPCMainNode)mainNode.getInstanceForRules());
		CR.setValidationStage(validationStage);
		try {
			result=CR.execute();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			result=ErrorCode.errorCN;
		}
		return result;
	}


	public void setPpRefsNPC(Map<String, NPCPricePlanNode> ppRefsNPC) {
		this.ppRefsNPC = ppRefsNPC;
	}

	/**
	 * Starts by clearing charges on the main node and every charge-code node so only this
	 * quotation's output remains, then places returned charges by billing ID or associate item ID
	 * and sums all of them into the main node's product totals.
	 */
	protected void updatePricesResults(){

		TotalCharges totalCharges = new TotalCharges();
		totalCharges.settaxTotalICAsDouble(0);
		totalCharges.settotalICAsDouble(0);

		List<ChargeInfo> allCIs = new ArrayList<ChargeInfo>();
		mainNode.getItemChargeInfos().clear();
		for(ItemIfc ccNode:chargeReferences.values()){
			((NPCChargeCodeNode)ccNode).getChargeInfos().clear();
		}


		// position the charge infos in the correct offer levels
		for(PricePlan pp:pricePlansOut){
			PricePlanIfc ppNode = (PricePlanIfc)pricePlansReferences.get(pp.getbillingID());
			// Returned plans with no matching reference still go through the group-level check
			// below but add nothing here.
			if(ppNode != null){
				List<ChargeInfo> ciList = new ArrayList<ChargeInfo>();
				ciList.addAll(pp.getChargeInfo());
				ppNode.setChargeInfos(ciList);
				allCIs.addAll(pp.getChargeInfo());
			}

			if(groupLevelPPs != null)
			{
				for(int i=0; i<groupLevelPPs.length; i++){
					NPCPricePlanNode ppNodeGL = groupLevelPPs[i];
					ApPricePlanImpl apPP = (ApPricePlanImpl)ppNodeGL.getItem();

					if(pp.getbillingID().equals(apPP.getBillingIDVal())){
						// A group-level plan receives the charges only when its own main item has
						// service type "BCB" and the current product's item does not.
						if(apPP.getMainItem().getServiceTypeVal().getCode().equals("BCB"))
							if(mainNode.getApItem() != null && !mainNode.getApItem().getServiceTypeVal().getCode().equals("BCB") ){
								List<ChargeInfo> ciList = new ArrayList<ChargeInfo>();
								ciList.addAll(pp.getChargeInfo());
								ppNodeGL.setChargeInfos(ciList);
								allCIs.addAll(pp.getChargeInfo());
							}
					}
				}
			}
		}
		/* 
		 * populate charge codes out in the charge codes nodes.
		 * We rely here on the associateItemId, that was set
		 * in the quotation input creation.
		 */
		for(ChargeInfo ci:chargeInfosOut){
			// Context charges go on the main node with the order action type code as reference;
			// every other charge must have an associate item ID that is a key in chargeReferences.
			if(isContextChargeInfo(ci)){

				// context charges of the product are set on the main node
				ci.setchargeCodeReference(mainNode.getOaType().getCode());
				mainNode.addChargeInfo(ci);
			} else {
				NPCChargeCodeNode ccNode = (NPCChargeCodeNode)chargeReferences.get(ci.getassociateItemId());
				ci.setchargeCodeReference(ccNode.getRelationToParent().getCHILDVal().getCaptionVal());
				ccNode.addChargeInfo(ci);
			}
		}
		allCIs.addAll(chargeInfosOut);
		
		// Saved overrides are reapplied after the new charges are in place.
		for(QuoteProductBase.SavedOverrideInfo soi:savedOverrideInfo){
			soi.update();
		}

		// sum up total charges of the current offer ( product )
		for(ChargeInfo ci:allCIs){
			sumTotals(ci, totalCharges);
		}

		mainNode.setProductTotalCharges(totalCharges);
	}

	/**
	 * Recurring charges are weighted by the advance months from the order action. Because && binds
	 * before ||, the plain base sum is used when the activity is neither DistributePayments nor
	 * OrderSummaryActivity and the channel is not self service, or when immediate payment is not
	 * "Y" and there are no advance months. Otherwise a recurring charge of 10 with 2 advance
	 * months adds 20 to the IC total beyond the base sum, and a one-time charge adds its actual
	 * price to the IC total.
	 */
	@Override
	protected void sumTotals(ChargeInfo ci, TotalCharges totalCharges)
	{
		IlSession session = IlSession.getSession();
		Activity activity = session.getActivityVal();
		String salesChannel = session.getsalesChannel();
		SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef.getGeneralBehavior(salesChannel);
		int inAdvanceNum = 0;
		if (ci.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode()))
		{
			inAdvanceNum = CreditEvaluationServicesBase.getInstance().getAdvanceRCMonths(mOrderAction);
		}
		
		if ( !(activity instanceof DistributePayments) &&
				!(activity instanceof OrderSummaryActivity) &&
				behavior != SalesChannelBehaviorTP.SelfServiceBehavior ||
				!"Y".equals(ci.getimmediatePaymentDone()) && inAdvanceNum <= 0)
		{
			super.sumTotals(ci, totalCharges);
		}
		else
		{
			if(ci.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode())){
				super.sumTotals(ci, totalCharges);
				totalCharges.settotalICAsDouble(totalCharges.gettotalICAsDouble() + inAdvanceNum*ci.getactualPriceAsDouble());
				addDiscountsAndTotalsForChargeInfoIC(totalCharges, ci);
			} else {
				totalCharges.settotalICAsDouble(totalCharges.gettotalICAsDouble() + ci.getactualPriceAsDouble());
				if(OverrideAmountTypeTP.FixAmount.getCode().equals(ci.getoverrideAmountType()))
				{
					// With a fixed-amount override, original 50 and actual 40 add 10 to the
					// overridden IC total.
					double chargeOverride = ci.getoriginalPriceAsDouble() - ci.getactualPriceAsDouble();
					totalCharges.setoverridenTotalICAsDouble(totalCharges.getoverridenTotalICAsDouble() + chargeOverride);
				}
				addDiscountsAndTotalsForChargeInfoIC(totalCharges, ci);
			}
		}

		// Applies in either branch above: each fixed-amount recurring override adds its original
		// minus actual price to the overridden RC total.
		if(ci.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode()) && OverrideAmountTypeTP.FixAmount.getCode().equals(ci.getoverrideAmountType()))
		{
			double chargeOverride = ci.getoriginalPriceAsDouble() - ci.getactualPriceAsDouble();
			totalCharges.settotalOverridedRCAsDouble(totalCharges.gettotalOverridedRCAsDouble() + chargeOverride);
		}
	}

	/**
	 * The multiplier is 1 for non-recurring charges and the advance months for recurring ones.
	 * With 2 months, a discount of 3 adds 3 to the discount IC total but 6 to the IC total, and
	 * each tax amount on the discount or charge is added times 2 to the tax IC total.
	 */
	protected void addDiscountsAndTotalsForChargeInfoIC(TotalCharges totalCharges, ChargeInfo chargeInfo){
		double inAdvanceNum = 1;
		if (chargeInfo.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode()))
		{
			inAdvanceNum = CreditEvaluationServicesBase.getInstance().getAdvanceRCMonths(mOrderAction);
		}
		for (Object discountObj : chargeInfo.getDiscountInfo()) {
			DiscountInfo discount = (DiscountInfo)discountObj;
			totalCharges.setdiscountTotalICAsDouble(totalCharges.getdiscountTotalICAsDouble() + discount.getdiscountAmountAsDouble());
			totalCharges.settotalICAsDouble(totalCharges.gettotalICAsDouble() + inAdvanceNum * discount.getdiscountAmountAsDouble());
			for (Object tax : discount.getTaxInfo()) {
				totalCharges.settaxTotalICAsDouble(totalCharges.gettaxTotalICAsDouble() + inAdvanceNum*((TaxInfo)tax).gettaxAmountAsDouble());
			}
		}
		for (Object tax : chargeInfo.getTaxInfo()) {
			totalCharges.settaxTotalICAsDouble(totalCharges.gettaxTotalICAsDouble() + inAdvanceNum*((TaxInfo)tax).gettaxAmountAsDouble());
		}
	}

	/**
	 * Non-NPCMainNode nodes use the base method. Both current and removed children are visited, so
	 * removed plans are still quoted unless isRemovedSpecDiscount excludes them; each plan is
	 * registered in pricePlansReferences by billing ID for updatePricesResults.
	 */
	@Override
	public void collectPricePlansAndChargeCodes(ComponentIfc curCmp){
		if(!(mainNode instanceof NPCMainNode)){
			super.collectPricePlansAndChargeCodes(curCmp);
			return;
		}
		long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;

		ProductIfc main = (ProductIfc)curCmp;
		List<PricePlan> resultPP = new ArrayList<PricePlan>();
		List<ItemIfc> chargeCodes = getOrCreateChargeCodes(curCmp);
		List<ItemIfc> allChildren = new ArrayList<ItemIfc>();
		allChildren.addAll(main.getAllChildren());
		allChildren.addAll(main.getAllRemovedChildren());
		for(ItemIfc child : allChildren){
			if(child.isPricePlan()){
				// Plans whose catalog ID is one of these two values, and which are not
				// PricePlanView, get an installation-fee charge before quoting.
				if ((child.getCatalogItem().getcId().equals("23174601") || child.getCatalogItem().getcId().equals("23210731")) && !(child instanceof mellano.oms.customerview.PricePlanView)){
					createChargeInfoForGlpWlnOffer((NPCNode)child);
				}
				PricePlanIfc pp = (PricePlanIfc)child;
				if(!isRemovedSpecDiscount(pp))
				{ 
					PricePlan pricePlan = createDynPricePlan(pp);
					resultPP.add(pricePlan);
					pricePlansReferences.put(pricePlan.getbillingID(), pp);
				}
			}else if(child.isComponent()){
				ComponentIfc childCmp = (ComponentIfc)child;
				// Charge codes are created for child components, but the returned list is not
				// collected here.
				getOrCreateChargeCodes(childCmp);
			}
			saveNodeOverrideInfo(child);
		}

		// Only charges on the current component whose allowed override type and override amount
		// type are both set and not None are saved for reapplying after quotation.
		for (ChargeInfo chargeInfo : curCmp.getItemChargeInfos()) {
			String allowedOverrideType = chargeInfo.getallowedOverrideType();
			if (allowedOverrideType != null && !allowedOverrideType.equals(AllowedOverrideTypeTP.None.getCode())) {
				String overrideAmountType = chargeInfo.getoverrideAmountType(); 
				if (overrideAmountType != null && !overrideAmountType.equals(OverrideAmountTypeTP.None.getCode())) {
					savedOverrideInfo.add(new QuoteProductImpl.SavedOverrideInfoImpl((NPCNode)curCmp, chargeInfo));						
				}
			}
		}

		pricePlans.addAll(resultPP);
		// Only the current component's charge-code charges are added to chargeInfos.
		for(ItemIfc ccNode:chargeCodes){
			chargeInfos.addAll(((NPCChargeCodeNode)ccNode).getChargeInfos());
		}

		if(_plog.canLogPerformance()){
			long elapsedTime = System.currentTimeMillis() - startTime;
			if(_plog.canLogPerformance(elapsedTime))
				_plog.performance(elapsedTime, "mellano.oms.cust.npc.QuoteProductImpl.collectPricePlansAndChargeCodes | MainItemApId = " + mainNode.getAPId());
		}
	}
	
	/**
	 * With no charges a new context charge is built as a light override and attached; otherwise
	 * the first existing charge is changed in place and not added again. A null charge list leaves
	 * the node untouched.
	 */
	private void createChargeInfoForGlpWlnOffer(NPCNode child) {				
		if(child.getChargeInfos() !=null){
			ChargeInfo contextCI;
			if(child.getChargeInfos().isEmpty()){
				contextCI = createContextChargeInfo();
				contextCI = updateGLPCharges(contextCI, true);
			}
			else
				contextCI = updateGLPCharges((ChargeInfo)child.getChargeInfos().get(0), false);

			if(child.getChargeInfos().isEmpty())
				child.addChargeInfo(contextCI);
		}				
	}

	private ChargeInfo updateGLPCharges(ChargeInfo contextCI, boolean isLightCEE) {
		DynOrderingAtr dynAtrGLPInstallationFee = null;
		// The fee is read from the order when set, else from the order action's order; with
		// neither, no override is applied.
		if(null != this.order){
			dynAtrGLPInstallationFee =((OmOrderImpl)this.order).getDynAtrByName(OmDYNAtrNameAffiliateTP.GLP_INSTALLATION_FEE);
		}else if(null != this.mOrderAction){ 
			dynAtrGLPInstallationFee = ((OmOrderImpl)this.mOrderAction.getorder()).getDynAtrByName(OmDYNAtrNameAffiliateTP.GLP_INSTALLATION_FEE);
		}
		if(null != dynAtrGLPInstallationFee && null != dynAtrGLPInstallationFee.getDynAtrValAsString()){
			contextCI.setallowedOverrideType(AllowedOverrideTypeTP.Override.getCode());
			contextCI.setoverrideAmountType(OverrideAmountTypeTP.FixAmount.toString());
			// The attribute text is parsed as a double, so a non-numeric value throws
			// NumberFormatException.
			contextCI.setoverrideAmountAsDouble(Double.parseDouble(dynAtrGLPInstallationFee.getDynAtrValAsString()));
			if(isLightCEE)
				contextCI.setoverrideReasonFreeText("Overridden By Light CEE");
			else
				contextCI.setoverrideReasonFreeText("Overridden By Full CEE");
		}
		return contextCI;
	}

	/**
	 * True only under change of ownership for a removed plan that is not new in this order action
	 * and whose parent item has service type "SDIS"; such plans are left out of the quote.
	 */
	private boolean isRemovedSpecDiscount(PricePlanIfc pricePlanNode)
	{
		if (isChangeOwnership && pricePlanNode.getParentItem().getApItem()!= null && "SDIS".equals(pricePlanNode.getParentItem().getApItem().getserviceType().getCode()) 
				&& !pricePlanNode.isLogicallyNewItemInOA() 
				&& pricePlanNode.isRemoved())
			return true;

		return false;
	}

	/**
	 * Plans are marked for removal in simulate-cease mode or when ceased with a cross-product rule
	 * ID; removal plans get an expiration date from the billing hook based on dynOA.
	 */
	@Override
	protected PricePlan createDynPricePlan(PricePlanIfc pp){
		PricePlan dynPP = super.createDynPricePlan(pp);
		if(ismIsSimulateCeaseMode() && dynPP!=null)
			dynPP.setaction(ItemActionTP.RM.getCode());
		if(pp.getItemStatus() == APStatusTP.CE && pp.getCrossProductRuleID()!=null)
			dynPP.setaction(ItemActionTP.RM.getCode());
		if(dynPP!= null && ItemActionTP.RM.getCode().equals(dynPP.getaction()))
			dynPP.setexpirationDateAsDate(BillingHooks.getExpirationDate(dynPP, dynOA));
		
		if(dynPP!=null && pp.getApItem()!=null)
			dynPP.setapID(pp.getApItem().getAPId()); 
		
		// For NegotiateProductConfiguration the node's billing ID replaces the quoted one, and
		// that ID is used to find the matching ppRefsNPC node whose occurrence number is copied.
		if (null != dynPP && this.mainNode instanceof NPCMainNode && "NegotiateProductConfiguration".equals(((NPCMainNode)this.mainNode).getActivityName()))
		{
			if (pp.getBillingID()!=null)
			dynPP.setbillingID(pp.getBillingID());	
			NPCPricePlanNodeImpl tempNpcPP = (NPCPricePlanNodeImpl) ppRefsNPC.get(dynPP.getbillingID());
			if(tempNpcPP != null){
				((NPCPricePlanNodeImpl)pp).setOccurrenceNum(tempNpcPP.getOccurrenceNum());
			}
		}
	
		if (null != dynPP) {
			TypedCollection attributes;
			// Attributes are duplicated when present, or started as an empty typed list, before
			// unmapped parameters are appended and set back on the plan.
			if (dynPP.getAttribute() == null) {
				attributes = new TypedList(mellano.oms.omsinterface.Attribute.class);
			}
			else {
				attributes = (mellano.epi.util.TypedCollection) ((dynPP.getAttribute().duplicate()));
			}
			
			if(pp instanceof NPCPricePlanNodeImpl){
				attributes.addAll(BillingHooksImpl.getUnmappedParameters((NPCPricePlanNodeImpl)pp));
			} else if(pp instanceof PricePlanView && !(mainNode instanceof NPCMainNode) && isToAddUnmappedParameterForAssignedPP((PricePlanView)pp) && dynOA != null) {
				OmOrderAction orderAction = OmOrderActionImpl.getOrderActionByUnitId(dynOA.getID());
				attributes.addAll(BillingHooksImpl.getUnmappedParametersForAssignedPricePlan((PricePlanView)pp, orderAction));
			}
			dynPP.setAttribute(attributes);
		}
		
		
		return dynPP;
	}
	
	
	private void addUnmappedParametersForAssignedPricePlan(PricePlanView pp,	PricePlan dynPP) {
		if (null != dynPP) {
			TypedCollection attributes;
			if (dynPP.getAttribute() == null) {
				attributes = new TypedList(mellano.oms.omsinterface.Attribute.class);
			}
			else {
				attributes = (mellano.epi.util.TypedCollection) ((dynPP.getAttribute().duplicate()));
			}
			
			if(isToAddUnmappedParameterForAssignedPP(pp) && dynOA != null) {
				OmOrderAction orderAction = OmOrderActionImpl.getOrderActionByUnitId(dynOA.getID());
				attributes.addAll(BillingHooksImpl.getUnmappedParametersForAssignedPricePlan(pp, orderAction));
			}
			dynPP.setAttribute(attributes);
		}
		
	}
	
	/**
	 * Returns true for every plan, so the PricePlanView checks depend only on the main node type
	 * and dynOA.
	 */
	private boolean isToAddUnmappedParameterForAssignedPP(PricePlanView pp){
		return true; 
	}
	

	/**
	 * billingDate is derived from the order action only while it is still null, so the first
	 * context that sets it fixes it for later products.
	 */
	@Override
	protected void prepareServiceForQuotationContext(QuoteProductBase.ProductQuotationContext productQuoteContext){
		super.prepareServiceForQuotationContext(productQuoteContext);
		if(billingDate==null){
			billingDate = BillingHooks.getBillingDate(mOrderAction);
		}
	}
}
