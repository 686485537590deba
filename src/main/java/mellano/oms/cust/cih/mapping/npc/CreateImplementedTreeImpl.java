/*
 * Extends the PHD builder that turns a negotiated product configuration tree (NPC nodes) into
 * implemented product, pricing, attribute and top-level objects. Each override calls the inherited
 * step first and then adds to its result: temporary and commitment dates, the anonymous-order
 * flag, group-level price plans on the main item, deposit taxes, immediate-payment marks and
 * in-advance recurring totals. The groupLevelPPs field is the state shared between its setter and
 * createImplementedProductRec, so it takes effect only if set before the tree is built. The
 * session's activity (sync negotiation or not) and sales channel decide where dates come from and
 * how charge totals are summed.
 */
package mellano.oms.cust.cih.mapping.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.params.ListHolder;
import mellano.ofc.foundation.AppInitializer;
import mellano.ofc.process.Activity;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cih.mapping.npc.CreateImplementedTree;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.npc.NPCAttributeImpl;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.npc.NPCPricePlanNodeImpl;
import mellano.oms.cust.osact.foundation.NegotiateProductConfigurationSyncImpl;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentCriteraForSTB;
import mellano.oms.cust.osact.foundation.productalignment.ProductSharedConfiguration;
import mellano.oms.cust.osact.foundation.productalignment.filter.ProductSharedConfigurationFilter;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.CreditEvaluationServicesBase;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.ContactTypeTP;
import mellano.oms.infra.domains.DomainTypeTP;
import mellano.oms.infra.domains.OverrideAmountTypeTP;
import mellano.oms.infra.domains.SalesChannelBehaviorTP;
import mellano.oms.npc.NPCAttribute;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCDepositNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.TaxInfo;
import mellano.oms.osact.foundation.SalesChannelBehaviorRef;
import mellano.oms.pc.DdsDynamicDomain;
import mellano.oms.pc.DdsValue;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.cih.mapping.npc.CreateImplementedTreePHD;
import mellano.oms.phd.infra.domains.PayingPurposeTPPHD;
import mellano.oms.phd.npc.NPCContactNodeInterfacePHD;
import mellano.oms.phd.osmediation.ContactPHD;

import com.mellano.cih.common.datatypes.ValidValue;
import com.mellano.cih.services.invoicing.lib.ChargeEntityType;
import com.mellano.cih.services.invoicing.lib.QuoteCustomerOffer;
import com.mellano.cih.services.oms.rvt.domain.ContactTypeRVT;
import com.mellano.cih.services.orderingactivities.lib.ChargeOverrideInformation;
import com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute;
import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;
import com.mellano.cih.services.orderingactivities.lib.ImplementedTopLevelProductDetails;
import com.mellano.cih.services.orderingactivities.lib.ProductSharedConfigurationADT;
import com.mellano.cih.services.orderingactivities.lib.TotalDepositAmount;
import com.mellano.cih.services.orderingactivities.lib.TotalPrices;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingAttributeDataType;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingAttributeDataTypeDetails;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogAttribute;
import com.mellano.cih.services.orderingproductcatalog.lib.OrderingCatalogOfferDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CreateImplementedTreeImpl extends CreateImplementedTreePHD {
	
	/**
	 * Starts as null, and while null no group-level plans are added. After any setGroupLevelPPs
	 * call it is never null (null input becomes an empty array), so the main-item check passes
	 * even when there is nothing to add.
	 */
	private NPCPricePlanNode[] groupLevelPPs = null;
	
	public NPCPricePlanNode[] getGroupLevelPPs(){
		return groupLevelPPs;
	}
	
	/**
	 * Stores a shallow copy of the array, so later changes to the caller's array are not seen. The
	 * getter hands back this internal array itself.
	 */
	public void setGroupLevelPPs(NPCPricePlanNode[] groupLevelPPs){
		if(groupLevelPPs == null){
			this.groupLevelPPs = new NPCPricePlanNode[0];
		}else
			this.groupLevelPPs = Arrays.copyOf(groupLevelPPs,groupLevelPPs.length);
	}

	
	private static final Log _log = LogManagerFactory.get().find(CreateImplementedTreeImpl.class);
	/**
	 * Mapping name passed to DataMapper.map when a rule domain replaces an attribute's catalog
	 * definition in createImplementedAttribute.
	 */
	private static final String MAP_PcItemProperty_OrderingCatalogAttributeCN =  "PcItemProperty_OrderingCatalogAttribute";

	/**
	 * Builds one implemented product with the inherited logic and then enriches it. The order of
	 * steps is: temporary dates, anonymous flag, commitment dates, group-level pricing and then
	 * deposit taxes. Group-level pricing goes only to the main item.
	 */
	protected ImplementedProduct createImplementedProductRec(NPCComponentNode cmpNode, ImplementedProduct parent,
			NPCComponentNode prevCmpNode)
	{
		_log.debug("===> Enter CreateImplementedTreeImpl --> createImplementedProductRec()");
		ImplementedProduct implProd = super.createImplementedProductRec(cmpNode, parent, prevCmpNode);
		// A null from super means this node yields no product, so there is nothing to enrich and
		// the caller gets null too.
		if (null == implProd)
		{ 
			return null;
		}
		// Temporary item dates: from the node during sync negotiation, otherwise from the ApItem
		if (isTemporaryItem(cmpNode)){
			IlSession  session = IlSession.getSession();
			Activity activity = session.getActivityVal();
			if (activity instanceof NegotiateProductConfigurationSyncImpl){
				// During sync negotiation the dates come from the node's temporary fields, not
				// from the stored item.
				mapTemporaryItemDatesToImplementedProduct(cmpNode, parent, implProd);
			} else {
				ApItem component = cmpNode.getItem();
				// Without an item the dates stay as the inherited mapping left them.
				if (component != null) {
					implProd.setTemporaryItemStartDateX1(component.getStartDateVal());
					implProd.setTemporaryItemEndDateX1(component.getRequestedExpirationDateVal());
				}
			}
		}
		 // Runs for every product, including those whose node has no ApItem.
		 mapAnonymousIndToImplementedProduct(cmpNode,implProd);

		ApItem comp = cmpNode.getItem();
		// Without an ApItem, commitment dates, group-level pricing and deposit taxes are all
		// skipped.
		if(null == comp)
		{ 
			return implProd;
		}
		// The casts expect these attribute values to be Date or null; any other type throws
		// ClassCastException.
		implProd.setCommitmentStartDateX1((Date)comp.getAtrValue("Commitment_Start_Date"));
		implProd.setCommitmentEndDateX1((Date)comp.getAtrValue("Commitment_End_Date"));
		
		// Group-level plans attach only to the main item, and only once groupLevelPPs has been
		// set.
		if(null != groupLevelPPs &&
				BooleanValTP._1 == comp.getIsMainItemVal()){
			
			ImplementedPricingReference[] existingPricing = implProd.getImplementedPricings();
			ImplementedPricingReference[] newGLOPricing = null;
			int existingCount = 0;
			if(null != existingPricing && 0 < existingPricing.length){
				// Existing pricings are copied to the front and the group plans fill the tail. For
				// example, 2 existing and 3 group plans give an array of 5, with the group plans
				// at indexes 2 to 4.
				newGLOPricing = new ImplementedPricingReference[existingPricing.length + groupLevelPPs.length];
				for(int i=0;i<existingPricing.length;i++)
					newGLOPricing[i] = existingPricing[i];
				existingCount = existingPricing.length;
				
			}else
				newGLOPricing = new ImplementedPricingReference[groupLevelPPs.length];
			
			for(int i=0;i<groupLevelPPs.length;i++){
				// With no previous node. The call dispatches to this class's override, so
				// temporary dates and recurring override information also apply to group plans.
				ImplementedPricingReference pricing = createImplementedPricePlan(groupLevelPPs[i], implProd, null);
				newGLOPricing[existingCount+i]=pricing;
				
				// Each group plan's charges are summed into the main product's totals through this
				// class's addSingleChargeInfoAmountToTotals, which applies the in-advance and
				// immediate-payment rules.
				List<ChargeInfo> chargeInfoList = groupLevelPPs[i].getChargeInfos();
				for (ChargeInfo ci : chargeInfoList) 
					addSingleChargeInfoAmountToTotals(ci, implProd.getTotalPrices());
			}
			implProd.setImplementedPricings(newGLOPricing);
		}
		
		for (NPCNode childNode : cmpNode.getChildren()) {
            TotalDepositAmount totalDepositAmount = implProd.getTotalDepositAmount();
			// Deposits count only when the inherited createPricingInformation flag is on.
			if (createPricingInformation && childNode.isDeposit()) {
				NPCDepositNode childDP = (NPCDepositNode) childNode;
				// Only the first charge's original price is tested; if it is zero the whole
				// deposit is skipped, even when its later charges are not zero.
				if (!childDP.getChargeInfos().isEmpty()
						&& ((ChargeInfo) childDP.getChargeInfos().get(0)).getoriginalPriceAsDouble() != 0) {					
                    addDepositChargeInfosTaxToTotals(childDP.getChargeInfos(),totalDepositAmount);
				}
			}
		}
		
		_log.debug("<=== Exit  CreateImplementedTreeImpl --> createImplementedProductRec()");
		return implProd;
	}
	
	/**
	 * Sums the tax amounts of all tax entries on all given charges. It then sets, not adds to, the
	 * tax total, and sets total-and-tax to the actual total plus that tax. For example, actual
	 * total 100 with taxes 5 and 3 gives a tax total of 8 and a total-and-tax of 108.
	 */
	private void addDepositChargeInfosTaxToTotals(List<ChargeInfo> chargeInfos,
            TotalDepositAmount totalDepositAmount) {
        double depTax = 0;
        double depTotalAndTax = totalDepositAmount.getActualTotalAmount();
        for (ChargeInfo ci : chargeInfos) {
            // The tax list is untyped, so each entry is cast to TaxInfo.
            for (Object tax : ci.getTaxInfo()) {
                depTax += ((TaxInfo) tax).gettaxAmountAsDouble();
            }
        }
        depTotalAndTax +=depTax;       
        totalDepositAmount.setTaxTotalAmountX9(depTax);
        totalDepositAmount.setTotalAndTaxAmountX9(depTotalAndTax);	    
    }

    /**
     * Copies the order's created-anonymous flag onto the product. The flag is false when the node
     * has no order action.
     */
    private void mapAnonymousIndToImplementedProduct(NPCComponentNode cmpNode,ImplementedProduct implProd) {
		 boolean isOrderCreatedForAnonymous;
		 OmOrderAction currentOrderAction = cmpNode.getOrderActionVal();
		 if (currentOrderAction == null)
		 {
			 isOrderCreatedForAnonymous = false;
		 }
		 else
		 {
			 isOrderCreatedForAnonymous = currentOrderAction.getorder().getisCreatedAnonymous();
		 }
		 implProd.setCreatedAnonymousX1(isOrderCreatedForAnonymous);
	}

	/**
	 * Reads temporary start and expiration dates from either node subclass; any other node type
	 * leaves both null. Null dates do not overwrite values already set on the product.
	 */
	private void mapTemporaryItemDatesToImplementedProduct(NPCComponentNode cmpNode, ImplementedProduct parent,
			ImplementedProduct implProd){
		
		Date startDate = null;
		Date endDate = null;
		
		if (cmpNode instanceof NPCComponentNodeImpl) {
			startDate = ((NPCComponentNodeImpl)cmpNode).getTemporaryItemstartDate();
			endDate = ((NPCComponentNodeImpl)cmpNode).getTemporaryItemExpirationDate();
		} else if (cmpNode instanceof NPCMainNodeImpl) {
			startDate = ((NPCMainNodeImpl) cmpNode).getTemporaryItemstartDate();
			endDate = ((NPCMainNodeImpl) cmpNode).getTemporaryItemExpirationDate();
		}
		
		if (startDate != null){
			implProd.setTemporaryItemStartDateX1(startDate);
		}
		if (endDate != null){
			implProd.setTemporaryItemEndDateX1(endDate);
		}
		
	}
	
	/**
	 * Builds the pricing reference with the inherited logic, then adds temporary dates, recurring
	 * override information, immediate-payment marks on quoted one-time charges and the recurring
	 * override total.
	 */
	protected ImplementedPricingReference createImplementedPricePlan(NPCPricePlanNode ppNode,
			ImplementedProduct parent,
			NPCPricePlanNode prevPPNode){
		_log.debug("===> Enter CreateImplementedTreeImpl --> createImplementedPricePlan()");
		ImplementedPricingReference implPP = super.createImplementedPricePlan(ppNode,parent,prevPPNode);
		if (null == implPP){
                    return null;
                }
		// May be null; the non-sync date branch is then skipped.
		ApItem pricePlan = ppNode.getItem();
		// Temporary price plan dates: from the node during sync negotiation, otherwise from the ApItem
		if (isTemporaryItem(ppNode)){
			IlSession  session = IlSession.getSession();
			Activity activity = session.getActivityVal();
			if (activity instanceof NegotiateProductConfigurationSyncImpl){
				// The cast expects NPCPricePlanNodeImpl during sync negotiation; other node types
				// throw ClassCastException.
				mapTemporaryPricePlanDatesToImplementedPricingReference((NPCPricePlanNodeImpl) ppNode, parent, implPP);
			} else if (pricePlan != null) {
				implPP.setTemporaryItemStartDateX1(pricePlan.getStartDateVal());
				implPP.setTemporaryItemEndDateX1(pricePlan.getRequestedExpirationDateVal());
			}
		}
		// Collects the rounded actual prices of immediately paid one-time charges, for matching
		// against the quote below.
		ArrayList<Double> amountFromChargeInfos = new ArrayList<Double>();
		for (ChargeInfo ci: ppNode.getChargeInfos()){
			// The first recurring charge ends the loop. Only that charge's override information is
			// kept, and one-time charges listed after it are not collected.
			if (ci.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode())) {
				ChargeOverrideInformation overrideInfo = createChargeOverrideInformation(ci);
				implPP.setRecurringChargesOverrideInformationX1(overrideInfo);
				break; 									
			} else if (ci.getchargeCodeType().equals(ChargeCodeTypeTP.OneTime.getCode()) && "Y".equals(ci.getimmediatePaymentDone())) {
				// The actual price string must parse as a number, or NumberFormatException is
				// thrown.
				double price = Double.parseDouble(ci.getactualPrice());
				double actualPrice = UtilsImpl.round(price,2);
				amountFromChargeInfos.add(actualPrice);
			}
		}
		// Quoted one-time charges are matched to paid charges by amount alone.
		QuoteCustomerOffer quoteCustomerOffer = implPP.getQuoteCustomerOffer();
		if (null != quoteCustomerOffer) {
			ChargeEntityType[] OClist = quoteCustomerOffer.getOneTimeChargeList();
			if (null != OClist) {
				for (ChargeEntityType oc : OClist) {
					double amount = oc.getAmount().doubleValue();
					double eqpAmount=UtilsImpl.round(amount,2);
					// Boxed Double equality after rounding to 2 decimals: a paid charge of 19.999
					// rounds to 20.0 and marks every quoted charge whose amount also rounds to
					// 20.0.
					if ( amountFromChargeInfos.contains(eqpAmount)) {
						oc.setImmediatePaymentDoneX2(true);
					}
				}
			}
		}
		// The recurring override total is replaced by the single recurring charge's override
		// amount, not added to.
		TotalPrices totalPrices = implPP.getTotalPrices();
		if (implPP.getRecurringChargesOverrideInformationX1() != null) {
			totalPrices.setOverrideTotalRCX1(implPP.getRecurringChargesOverrideInformationX1().getOverrideAmount());				
		}
		implPP.setTotalPrices(totalPrices);
		_log.debug("<=== Exit  CreateImplementedTreeImpl --> createImplementedPricePlan()");
		return implPP;

	}
	
	
	/**
	 * True only when the item's assigned payer for the IP purpose belongs to this same item (same
	 * AP id) and carries the IP purpose; null items or payers give false.
	 */
	private boolean isImmediatelyPayed(ApItem pricePlan) {
		if (pricePlan != null) {
			ApPayerReference payer = pricePlan.getAssignedPayer(PayingPurposeTPPHD.IP);
			if (payer != null) {
				if (payer.getItemVal().getAPId().equals(pricePlan.getAPId()) && payer.getpayingPurposeVal() == PayingPurposeTPPHD.IP) {
					return true;
				}					
			}				
		}
		return false;
	}
	
	/**
	 * Uses the node's promotion start and expiration dates as temporary dates, leaving the current
	 * values in place when either is null.
	 */
	private void mapTemporaryPricePlanDatesToImplementedPricingReference(NPCPricePlanNodeImpl ppNode,
			ImplementedProduct parent,
			ImplementedPricingReference implPP){
		Date startDate = ppNode.getPromotionStartDate();
		if (startDate != null)
			implPP.setTemporaryItemStartDateX1(startDate);
		
		Date endDate = ppNode.getPromotionExpirationDate();
		if (endDate != null)
			implPP.setTemporaryItemEndDateX1(endDate);
		
	}
	

	/**
	 * Extends the inherited top level in three ways. It maps the offer definition (parent of the
	 * main node's offer relation) into fresh catalog offer details, copies the previous main
	 * node's recurring tax total, and converts the main node's shared product configurations.
	 */
	protected ImplementedTopLevelProductDetails createTopLevel()
	{
		_log.debug("===> Enter CreateImplementedTreeImpl --> createTopLevel()");
		ImplementedTopLevelProductDetails topLevel = super.createTopLevel(); 
		TotalPrices totalPrices = topLevel.getTotalPrices();
		OrderingCatalogOfferDetails details = new OrderingCatalogOfferDetails();
		// The cast expects the relation's parent to be a ProductOfferDefinition.
		ProductOfferDefinition pcOffer = (ProductOfferDefinition)mainNode.getRelationToOffer().getPARENTVal();
		DataMapper.map(IlSession.getDefaultSession(), pcOffer, details);
		topLevel.getImplementedOffer().getAvailableOffer().getCatalogOffer().setCatalogOfferDetails(details);		
		// The previous tax total is set only when there is a previous main node to read it from.
		if(null != totalPrices && null != prevMainNode){
			totalPrices.setPreviousTaxTotalRC(prevMainNode.getProductTotalCharges().gettaxTotalRCAsDouble());
		}	 
		// set ProductSharedConfiguration
		List <ProductSharedConfiguration> prodShareList = ((NPCMainNodeImpl)mainNode).getListProductSharedConfigurations();
		if(prodShareList != null)
		{
			ProductSharedConfigurationADT[] prodShareCih = ProductSharedConfigurationFilter.NpcArrayListToADTArray(prodShareList);
			topLevel.setProductSharedConfigurationADTX1(prodShareCih);
		}
		_log.debug("<=== Exit  CreateImplementedTreeImpl --> createTopLevel()");
		return topLevel;
	}
	
	/**
	 * Price plan nodes are temporary when their catalog plan is promoted. Component nodes are
	 * temporary when Temporary_Duration is neither zero nor the error constant. Any other node
	 * falls back to its ApItem under the same two rules, and returns false without an item.
	 */
	protected boolean isTemporaryItem(NPCNode cmpNode){		
		ApItem apItem	= cmpNode.getItem();
		if (cmpNode.isPricePlan()){
			NPCPricePlanNode pricePlan = (NPCPricePlanNode) cmpNode;
			PcPricePlan pcPricePlan = (PcPricePlan)pricePlan.getCatalogItem();
			// Assumes every price plan node's catalog item is a PcPricePlan.
			if(pcPricePlan.getisPromote()==true){
				return true;
			}
		} else if (cmpNode.isComponent()) {	
			int duration = cmpNode.getIntegerAttribute("Temporary_Duration");
			if (duration != 0 && duration != -2147483647){ //Error constant value
				return true;
			}

		}
		else if(apItem!=null){

			// Item-level check that mirrors the node-level rules above.
			if(apItem instanceof ApPricePlan){
				ApPricePlan pricePlan = (ApPricePlan) apItem;
				PcPricePlan pcPricePlan = (PcPricePlan)pricePlan.getPcPricePlans();
				if(pcPricePlan.getisPromote()==true){
					return true;
				}
			} else 
			{
				int duration = apItem.getIntegerAttribute("Temporary_Duration");
				if (duration != 0 && duration != -2147483647){//Error constant value
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Adds one charge to the totals. It uses the inherited summing unless the charge is paid
	 * immediately or has in-advance recurring months. In that case it also adds to the IC totals:
	 * the in-advance multiple for recurring charges, or the single amount for one-time charges.
	 * Recurring fixed-amount overrides are always added to the RC override total at the end.
	 */
	protected void addSingleChargeInfoAmountToTotals(ChargeInfo ci, TotalPrices totalPrices) {
		int inAdvanceNum = 0;
		CreateImplementedTree.DiscountTaxForChargeInfo discountsAndTaxes = null;
		OmOrderAction orderAction = mainNode.getOrderActionVal();
		IlSession session = IlSession.getSession();  
		Activity activity = session.getActivityVal();
		String salesChannel = session.getsalesChannel();
		SalesChannelBehaviorTP.SalesChannelBehavior behavior = SalesChannelBehaviorRef.getGeneralBehavior(salesChannel);
		// In-advance months apply only to recurring charges; for other charges inAdvanceNum stays
		// 0.
		if(ci.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode()))
			inAdvanceNum = CreditEvaluationServicesBase.getInstance().getAdvanceRCMonths(orderAction);
		// Parsed as A || (B && C): sync negotiation outside self-service always uses the inherited
		// path. Otherwise the inherited path is used only for a charge that is not immediately
		// paid and has no in-advance months.
		if( ( (activity instanceof NegotiateProductConfigurationSyncImpl ) && (behavior != SalesChannelBehaviorTP.SelfServiceBehavior))
				||!"Y".equals(ci.getimmediatePaymentDone()) && inAdvanceNum <= 0) {
			super.addSingleChargeInfoAmountToTotals(ci, totalPrices);							
		} 		
		else{
			// Discount and tax totals are computed only on this branch, where they feed the IC
			// sums.
			discountsAndTaxes = new CreateImplementedTree.DiscountTaxForChargeInfo(ci);
			discountsAndTaxes.calculateDiscountAndTaxForChargeInfo();
			if(ChargeCodeTypeTP.Recurring.getCode().equals(ci.getchargeCodeType())){
				super.addSingleChargeInfoAmountToTotals(ci, totalPrices);
				// Example: 2 in-advance months, original 50, actual 40, discount total 10, tax 8.
				// Original IC grows by 100, total IC by 2×(40+10)=100, discount IC by 20 and tax
				// IC by 16.
				totalPrices.setOriginalTotalICX9(totalPrices.getOriginalTotalICX9() + (inAdvanceNum*ci.getoriginalPriceAsDouble()));
				totalPrices.setTotalICX9(totalPrices.getTotalICX9() + (inAdvanceNum*(ci.getactualPriceAsDouble()+discountsAndTaxes.getDiscountTotal())));
				totalPrices.setDiscountTotalICX9(totalPrices.getDiscountTotalICX9() + (inAdvanceNum*discountsAndTaxes.getDiscountTotal()));
				totalPrices.setTaxTotalICX9(totalPrices.getTaxTotalICX9() + (inAdvanceNum*discountsAndTaxes.getTaxTotal()));
			}
			else{
				// One-time charges on this branch go only into the IC totals, not through the
				// inherited summing.
				totalPrices.setOriginalTotalICX9(totalPrices.getOriginalTotalICX9() + ci.getoriginalPriceAsDouble());
				totalPrices.setTotalICX9(totalPrices.getTotalICX9() + (ci.getactualPriceAsDouble()+discountsAndTaxes.getDiscountTotal()));
				totalPrices.setDiscountTotalICX9(totalPrices.getDiscountTotalICX9() + discountsAndTaxes.getDiscountTotal());
				totalPrices.setTaxTotalICX9(totalPrices.getTaxTotalICX9() + discountsAndTaxes.getTaxTotal());
				if (OverrideAmountTypeTP.FixAmount.getCode().equals(ci.getoverrideAmountType())) {
					// Fixed overrides add original minus actual; for example, 30 and 25 add 5 to
					// the overridden IC total.
					double chargeOverride = ci.getoriginalPriceAsDouble() - ci.getactualPriceAsDouble();
					totalPrices.setOverridenTotalICX9(totalPrices.getOverridenTotalICX9() + chargeOverride);
				}
			}
		}

		// Summary recurring override amounts 	
		if (ci.getchargeCodeType().equals(ChargeCodeTypeTP.Recurring.getCode())) {			
			// Runs on both branches, so each recurring fixed-amount override is counted once,
			// whatever the in-advance months.
			if (OverrideAmountTypeTP.FixAmount.getCode().equals(ci.getoverrideAmountType())){
				double chargeOverride = ci.getoriginalPriceAsDouble() - ci.getactualPriceAsDouble();
				totalPrices.setOverrideTotalRCX1(totalPrices.getOverrideTotalRCX1() + chargeOverride);
			}
		}	
	}
	
	/**
	 * After the inherited hook, passes the customer's special discount, the dependent-TV flag and
	 * the component caption map to the available-tree builder. It returns early when there is no
	 * order action or no customer can be found.
	 */
	public void preCreateAvailableTreeHook() 	{
		super.preCreateAvailableTreeHook();
		if (createAvailableTree != null)
		{
			OmOrderAction orderAction = mainNode.getOrderActionVal();
			if(orderAction == null)
				return;

			String customerId = orderAction.getCustomerIdVal();
			// setSpecialDiscount is called only when find returns a customer. A customer found by
			// the second lookup only lets the method continue.
			MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);
			if (customer == null)
			{
				customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
				if (customer == null)
					return;
			}
			else
			{
				((CreateAvailableTreeImpl)createAvailableTree).setSpecialDiscount((customer).getm_specialDiscount());
			}
			// Non-TV products stay dependent; a TV component is independent only when it is in the
			// prime offer.
			boolean isDependent = true;
			if (mainNode.getCatalogItem() instanceof PcComponentDefinition && 
				((PcComponentDefinition)mainNode.getCatalogItem()).getServiceType() == DynServiceTypeTPImpl.TV)
			{
				isDependent = !AlignmentCriteraForSTB.isProductInPrimeOffer(mainNode);
			}

			((CreateAvailableTreeImpl)createAvailableTree).setisDependentTVProduct(isDependent);			

			// pass the component caption map on to createAvailableTree
			_log.debug("preCreateAvailableTreeHook:setComponentCaptionMap:calling to setComponentCaption ");
			((CreateAvailableTreeImpl)createAvailableTree).setComponentCaptionMap(((NPCMainNodeImpl)mainNode).getComponentCaptionMap());
		}
	}
	
	/**
	 * True for order-action types that OaNameGroup classes as provide actions, false otherwise.
	 */
	protected boolean checkItemNotAssigned(NPCComponentNode iCmp){
		if(OaNameGroup.getInstance().isProvideOA(iCmp.getOrderActionType()) ){
				return true;
		}
		return false;
	}

	/**
	 * Builds an implemented attribute from the product's catalog attribute with the same property
	 * id, or from a fresh mapping of the property when none matches. Up to three later steps may
	 * replace that catalog attribute: one for a dynamic domain, an optional sort, and one for a
	 * rule domain.
	 */
	protected ImplementedAttribute createImplementedAttribute(NPCAttribute npcAttr, ImplementedProduct implProd)
	{
		ImplementedAttribute implAttr = new ImplementedAttribute();

		// Expects the product's catalog chain and its attribute array to be non-null.
		OrderingCatalogAttribute[] catAttrArr = implProd.getAvailableProduct().getCatalogProduct().getCatalogProductDetails().getCatalogAttributes();

		for( OrderingCatalogAttribute catAttr : catAttrArr) {
			if (catAttr.getCatalogAttributeID().equals(npcAttr.getPcItemProperty().getPropertyIdVal())){
				implAttr.setCatalogAttribute(catAttr);
				break;
			}
		}

		if (implAttr.getCatalogAttribute() == null) {
			OrderingCatalogAttribute catAttr = new OrderingCatalogAttribute();
			DataMapper.map(session, npcAttr.getPcItemProperty(), catAttr);
			implAttr.setCatalogAttribute(catAttr);
		}
		String selectedValue = npcAttr.getSelectedValue();
		implAttr.setSelectedValue(selectedValue);

		//for attributes with dynamic domains, check/add that the value selected is part of the valid values of the domain
		DdsDynamicDomain domain = npcAttr.getPcItemProperty().getDYNAMIC_DOMAINVal();
		// Applies to DI-type dynamic domains with a non-empty selected value that the domain does
		// not list as valid; the domain itself is expected to be non-null.
		if (domain.getDomainTypeVal() == DomainTypeTP.DI && selectedValue != null && !selectedValue.equals("") && !domain.hasValidValue(selectedValue)) {
			// A freshly mapped attribute receives the extra value, so the catalog attribute taken
			// from the product is not modified.
			OrderingCatalogAttribute catAttr = new OrderingCatalogAttribute();
			DataMapper.map(session, npcAttr.getPcItemProperty(), catAttr);
			OrderingAttributeDataTypeDetails attrDataTypeDets = catAttr.getCatalogAttributeDetails().getAttributeDataType().getAttributeDataTypeDetails();
			// Copied into an ArrayList because Arrays.asList returns a fixed-size list that cannot
			// grow.
			List<ValidValue>  vvList = new ArrayList<ValidValue>(Arrays.asList(attrDataTypeDets.getValidValues()));		
			DdsValue ddsVal = domain.getABS_DOMAINVal().<DdsValue>getValidValueObjByCode(selectedValue);
			ValidValue vv = new ValidValue();
			if (ddsVal == null){
				StringBuilder sb  = new StringBuilder(); 
				sb.append("@@ DEBUG LOGGING @@ Error details:");
				sb.append("\nProperty name: ").append(npcAttr.getPcItemProperty().getPropertyName());
				sb.append("\nDomain name: ").append(domain.getDomainNameVal());
				sb.append("\nValid Value: ").append(selectedValue);
				_log.error(sb.toString());
			}
			DataMapper.map(session, ddsVal, vv);
			vvList.add(vv);
			attrDataTypeDets.setValidValues(vvList.toArray(new ValidValue[vvList.size()]));
			implAttr.setCatalogAttribute(catAttr);
		}
		
		// Sorting depends on an application setting and runs before the rule-domain step, which
		// sorts its own values regardless.
		if (AppInitializer.getSortDomainValidValues()){
			sortValidValuesInAttributes(implAttr);
		}
		
		// Assumes the attribute is an NPCAttributeImpl; a rule domain, when present, replaces the
		// whole data type with the rule domain's values.
		DdsDynamicDomain ruleDomain = ((NPCAttributeImpl)npcAttr).getRuleDomain();
		if(ruleDomain != null){
			OrderingCatalogAttribute catAttribute = new OrderingCatalogAttribute();
			DataMapper.map(session, MAP_PcItemProperty_OrderingCatalogAttributeCN, npcAttr.getPcItemProperty(), catAttribute);
			OrderingAttributeDataType cihDomain = new OrderingAttributeDataType();
			DataMapper.map(session, ruleDomain, cihDomain);
			catAttribute.getCatalogAttributeDetails().setAttributeDataType(cihDomain);
			sortValidValuesInOrderingAttribute(cihDomain);
			implAttr.setCatalogAttribute(catAttribute);
		}

		return implAttr;
	}

	/**
	 * Sorts a copy of the attribute's valid values by data type through ActivityServicesImpl. The
	 * result is read back from the same list held by the ListHolder, and is written only on a
	 * success code, so a failed sort keeps the original order. Any missing link in the attribute
	 * chain leaves it untouched.
	 */
	public void sortValidValuesInAttributes(ImplementedAttribute implAttr) {
		if (implAttr.getCatalogAttribute() != null 
						&& implAttr.getCatalogAttribute().getCatalogAttributeDetails() != null
						&& implAttr.getCatalogAttribute().getCatalogAttributeDetails().getAttributeDataType() != null
						&& implAttr.getCatalogAttribute().getCatalogAttributeDetails().getAttributeDataType().getAttributeDataTypeDetails() != null
						&& implAttr.getCatalogAttribute().getCatalogAttributeDetails().getAttributeDataType().getAttributeDataTypeDetails().getValidValues() != null
						) {
			OrderingCatalogAttribute catAttr = implAttr.getCatalogAttribute();
			OrderingAttributeDataTypeDetails attrDataTypeDets = catAttr.getCatalogAttributeDetails().getAttributeDataType().getAttributeDataTypeDetails();
			ValidValue[] vv = attrDataTypeDets.getValidValues();
			if (vv != null){			
				List<ValidValue>  vvList = new ArrayList<ValidValue>(Arrays.asList(vv));
				ListHolder validValuesHolder = new ListHolder(vvList);
				if (ActivityServicesImpl.sortValidValues(validValuesHolder, attrDataTypeDets.getDataType()) == ErrorCode.successCN){
					attrDataTypeDets.setValidValues(vvList.toArray(new ValidValue[vvList.size()]));
					implAttr.setCatalogAttribute(catAttr);
				}	
			}
		}
	}
	
	/**
	 * Same sort as above, applied directly to an attribute data type whose details and valid
	 * values are present.
	 */
	public void sortValidValuesInOrderingAttribute(OrderingAttributeDataType implAttr) {
		if (implAttr.getAttributeDataTypeDetails() != null && implAttr.getAttributeDataTypeDetails().getValidValues() != null
				) {
			OrderingAttributeDataTypeDetails attrDataTypeDets = implAttr.getAttributeDataTypeDetails();
			ValidValue[] vv = attrDataTypeDets.getValidValues();
			if (vv != null){			
				List<ValidValue>  vvList = new ArrayList<ValidValue>(Arrays.asList(vv));
				ListHolder validValuesHolder = new ListHolder(vvList);
				if (ActivityServicesImpl.sortValidValues(validValuesHolder, attrDataTypeDets.getDataType()) == ErrorCode.successCN){
					attrDataTypeDets.setValidValues(vvList.toArray(new ValidValue[vvList.size()]));
					implAttr.setAttributeDataTypeDetails(attrDataTypeDets);
				}	
			}
		}
	}
	
	/**
	 * After the inherited contact mapping, also maps the contact's type code; nothing is set when
	 * the contact or its type is null.
	 */
	@Override
    protected void mapNPCContactNodeToImplementedProduct(
            NPCContactNodeInterfacePHD cmpNode, ImplementedProduct implProd) {
        super.mapNPCContactNodeToImplementedProduct(cmpNode, implProd);
        ContactPHD contact = cmpNode.getContact();
        if (contact != null) {
            ContactTypeTP.ContactType contactType = contact.getTypeVal();
            if (contactType != null) {
                implProd.setContactTypeX9(new ContactTypeRVT(contactType.getCode()));
            }
        }
    }

}
