package mellano.oms.cust.osact.general;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cih.mapping.CihOmsIntermediateFilter;
import mellano.oms.cust.aif.consumer.EjecutarTramaRequest;
import mellano.oms.cust.aif.consumer.EjecutarTramaResponse;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.npc.NPCUtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.npc.NPCNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.osact.general.ActivityServicesPHD;
import com.mellano.cih.common.datatypes.OrderingContext;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Order-action checks and prepaid balance debit and credit, built on ActivityServicesPHD; plan
 * type comes from the catalog "Plan Type" dynamic bill property.
 */
public abstract class ActivityServicesImpl extends ActivityServicesPHD 
{
	private static final Log LOG = LogManagerFactory.get().find(ActivityServicesImpl.class);
	private static final Log _log               =  LogManagerFactory.get().find(ActivityServicesImpl.class);
	
	public boolean isMigrateFromPostpaidToHybrid(OmOrderActionImpl ioa) {

		// A null order action is never a migration; both plan types must match for true.
		if (ioa == null) {
			return false;
		}
		StringHolder currPlanTypeHolder = new StringHolder();
		StringHolder prevPlanTypeHolder = new StringHolder();
		getCurrAndPrevPlanType(ioa, currPlanTypeHolder, prevPlanTypeHolder);

		if (AbsHybridTypeTP.Hybrid.getCode().equals(currPlanTypeHolder.value) && AbsHybridTypeTP.PostPaid.getCode().equals(prevPlanTypeHolder.value)) 
		{
			return true;
		}
		return false;
	}

	public boolean isProvidePrepaidOrMigrateToPrepaidGroup(OmOrderActionImpl ioa, ApItem mainItem) {

		if (isProvidePrepaid(ioa) || isMigrateToPrepaidGroup(ioa, mainItem)) {
			return true;
		} else {
			return false;
		}

	}

	public boolean isPrepaid(OmOrderActionImpl ioa) 
	{

		boolean result = false;

		ApItem currItem = (ApItem) ioa.getAPITEM_RELVal();
		String currPlanTypeProp = null;

		// The offer's catalog item is checked first; the PC relation parent is the fallback when
		// the item has no offer.
		if (currItem != null && currItem.getOffer() != null) {
			currPlanTypeProp = currItem.getOffer().getCATALOG_ITEM()
					.getDynBillPropValueByName("Plan Type");
		} else if (currItem != null && currItem.getPCRelation() != null
				&& currItem.getPCRelation().getPARENTVal() != null) {
			currPlanTypeProp = currItem.getPCRelation().getPARENTVal()
					.getDynBillPropValueByName("Plan Type");
		}

		if (AbsHybridTypeTP.PrePaid.getCode().equals(currPlanTypeProp)) {
			result = true;
		}

		return result;
	}

	public boolean isMigrateToPrepaidGroup(OmOrderActionImpl ioa,
			ApItem mainItem) {

		if (ioa.isPartOfReplaceOffer() && isProductOfferPrepaid(mainItem)) {
			return true;
		}

		return false;

	}

	public boolean isProvidePrepaid(OmOrderActionImpl ioa) {
		boolean result = false;

		// Only provide order actions are checked; any other action type returns false.
		if (ActionTypeTP.PR != ioa.getorderTypeName()) {
			return result;
		}

		ApItem currItem = (ApItem) ioa.getAPITEM_RELVal();
		String currPlanTypeProp = null;

		// Unlike isPrepaid, only the offer's catalog item is consulted; an item without an offer
		// is not prepaid.
		if (currItem != null && currItem.getOffer() != null) {
			currPlanTypeProp = currItem.getOffer().getCATALOG_ITEM()
					.getDynBillPropValueByName("Plan Type");
		}

		if (AbsHybridTypeTP.PrePaid.getCode().equals(currPlanTypeProp)) {
			result = true;
		}

		return result;

	}

	public boolean isPortInPrepaid(OmOrderActionImpl ioa) {

		boolean result = false;

		if (ActionTypeTPImpl.PI != ioa.getorderTypeName()) {
			return result;
		}

		ApItem currItem = (ApItem) ioa.getAPITEM_RELVal();
		String currPlanTypeProp = null;

		if (currItem != null && currItem.getOffer() != null) {
			currPlanTypeProp = currItem.getOffer().getCATALOG_ITEM()
					.getDynBillPropValueByName("Plan Type");
		}

		if (AbsHybridTypeTP.PrePaid.getCode().equals(currPlanTypeProp)) {
			result = true;
		}

		return result;

	}

	public void getCurrAndPrevPlanType(OmOrderActionImpl ioa,
			StringHolder currPlanTypeHolder, StringHolder prevPlanTypeHolder) {
		ApItem currItem = (ApItem) ioa.getAPITEM_RELVal();
		ApItem prevItem = null;

		// The previous item is looked up only when the current item has an offer; holders whose
		// item lacks an offer keep their incoming values.
		if (currItem != null && currItem.getOffer() != null) {
			prevItem = currItem.getPreviousItem();
			currPlanTypeHolder.value = currItem.getOffer().getCATALOG_ITEM()
					.getDynBillPropValueByName("Plan Type");
		}

		if (prevItem != null && prevItem.getOffer() != null) {
			prevPlanTypeHolder.value = prevItem.getOffer().getCATALOG_ITEM()
					.getDynBillPropValueByName("Plan Type");
		}

	}

	public ErrorCode setSimAttributes(List<DispResource> outputList,
			List<ApItem> simApItems) {
		// Every SIM must match an output resource by ICCID; the first match wins. On the first
		// unmatched SIM the method returns errorCN, and attributes already set on earlier SIMs
		// stay set. An empty SIM list returns successCN.
		for (ApItem simItem : simApItems) {
			boolean isComponentUpdated = false;
			String isCR672ON = ConfigItemServices.getConfigValueByName("IsCR672ON");
			String componentIccid = simItem.getAttribute("ICCID");
			for (DispResource outputResource : outputList) {
				// Wireless order actions get IMSI, KI, PIN and PUK (and HPEDSP when "IsCR672ON" is
				// "true"); other actions get only the IMSI.
				if (((OmOrderActionImpl) simItem.getOrderAction()).isWireless()
						&& componentIccid.equals(outputResource.getvalueVal())) {
					simItem.setAttribute("IMSI_ATT",
							((DispResourceImpl) outputResource).getm_simImsi());
					simItem.setAttribute("KI",
							((DispResourceImpl) outputResource).getm_simKI());
					simItem.setAttribute("PIN",
							((DispResourceImpl) outputResource).getm_simPIN1());
					simItem.setAttribute("PUK",
							((DispResourceImpl) outputResource).getm_simPUK1());
					if ("true".equals(isCR672ON)) {
						simItem.setAttribute("HPEDSP",
								((DispResourceImpl) outputResource)
										.getm_simHPEDSP());
					}
					isComponentUpdated = true;
					break;
				} else if (componentIccid.equals(outputResource.getvalueVal())) {
					simItem.setAttribute("IMSI_ATT",
							((DispResourceImpl) outputResource).getm_simImsi());
					isComponentUpdated = true;
					break;
				}

			}
			if (isComponentUpdated == false) {
				_log.error("Cannot find response corresponding to SIM: " + componentIccid);
				return ErrorCode.errorCN;
			}

		}

		return ErrorCode.successCN;

	}
	
	 public boolean isARBetweenCashierAndDTERequired() 
	 {
		return false;
	 }

	@Override
	public boolean isNewcustomerIndicatorRequired() {
		return false;
	}
	public boolean isUpgradeEquipmentReplaceOffer(OmOrderActionImpl orderAction)
	{
		boolean isROUpgradeEquipment = false;
		// Null or non-replace-offer actions return false without reading the upgrade attribute.
		if (orderAction != null && orderAction.isPartOfReplaceOffer())
		{
			isROUpgradeEquipment = isUpgradeEquipment(orderAction);
		}
		return isROUpgradeEquipment;
	
	}
	public boolean isUpgradeEquipmentProvide(OmOrderActionImpl orderAction)
	{
		boolean isPRUpgradeEquipment = false;
		if(orderAction == null) return isPRUpgradeEquipment;
		
		if(OaNameGroup.getInstance().isProvideOA(orderAction.getorderTypeName()))
		{
			isPRUpgradeEquipment = isUpgradeEquipment(orderAction);
		}
		return isPRUpgradeEquipment;
	
	}
	public boolean isUpgradeEquipment(OmOrderActionImpl orderAction)
	{
		boolean isUpgradeEquipment = false;
		if(orderAction == null) return isUpgradeEquipment;
		
		DynOrderingAtr dynAtr = orderAction.getDynAtrByName(OmDYNAtrNameImplTP.IS_UPGRADE_EQUIPMENT);
		// A missing IS_UPGRADE_EQUIPMENT attribute counts as false.
		if (dynAtr != null && dynAtr.getDynAtrValAsBoolean())
		{
			isUpgradeEquipment = true;
		}
		
		return isUpgradeEquipment;
	
	}
	
	protected OrderingContext createOrderingContext(IlSession session, String salesChannel) {
		OrderingContext ordContext = new OrderingContext();

		// The security token and locale come from the session; the sales channel string is
		// converted to the CIH sales channel type.
		ordContext.setSecurityToken(session.getAsmTicket());
		ordContext.setLocale(session.getLocale());
		ordContext.setSalesChannel(CihOmsIntermediateFilter
				.salesChannelStr2SalesChannelRVT(salesChannel));
		return ordContext;
	}

	public int getRemainingVoluntarySuspendDays(ApItem product) {
		int remainingDays = 0;
		String remainingDaysAtrs = product
				.getAttribute("Remaining_Voluntary_Suspend_Days");
		if (Utils.isNotEmpty(remainingDaysAtrs)) {
			try {
				remainingDays = Integer.parseInt(remainingDaysAtrs);
				// Only a suspended product with a positive stored count is adjusted; otherwise the
				// parsed value is returned unchanged. Example: stored 30 and suspended 12 days ago
				// gives 18; suspended 40 days ago gives 0.
				if (APStatusTP.SU.getCode().equals(product.getStatus())
						&& remainingDays > 0) {
					ActionTypeTP.ActionType versionAction = null;
					String versionStatus = null;
					ApItem suspendVersion = null;
					ApItem productVer = product;

					// Walk back through the suspended versions to the one created by the suspend action
					while (productVer != null) {
						// The action type is checked before the status, so the version created by
						// the suspend is accepted whatever its own status is; any earlier
						// non-suspended version ends the walk with no suspend version found.
						versionAction = productVer.getOrderActionType();
						versionStatus = productVer.getStatus();

						if (versionAction == ActionTypeTPImpl.SU) {
							suspendVersion = productVer;
							break;
						} else if (!APStatusTP.SU.getCode().equals(
								versionStatus)) {
							break;
						}

						productVer = (ApItem) productVer.getPreviousVersion();
					}

					if (suspendVersion != null) {
						Date suspendDate = suspendVersion.getStartDateVal();
						Date currentDate = DateTime.getDate();
						int suspDaysPassed = DateTime
								.getDayDiff(currentDate, suspendDate);

						// A suspend start after today yields 0 rather than more days than were
						// stored.
						if (suspDaysPassed < 0) {
							if (_log.canLogInfo()) {
								_log.info("Current Date is less than SuspensionDate for product "
										+ product.getAttribute("MSISDN")
										+ ". Returning 0");
							}
							remainingDays = 0;
						} else {
							remainingDays -= suspDaysPassed;

							if (remainingDays < 0) {
								if (_log.canLogInfo()) {
									_log.info("Remaining Suspend Days are less then Suspend Days Passed for product "
											+ product
													.getAttribute("MSISDN")
											+ ". Returning 0");
								}
								remainingDays = 0;
							}
						}
					} else {
						remainingDays = 0;
						if (_log.canLogDebug()) {
							_log.debug(product.getAttribute("MSISDN")
									+ " is not currently voluntary suspended");
						}
					}
				}
			} catch (NumberFormatException e) {
				if (_log.canLogError()) {
					_log.error("Remaining_Voluntary_Suspend_Days for product "
							+ product.getAttribute("MSISDN")
							+ " is not a valid number. Returning 0");
				}
				remainingDays = 0;
			}
		}
		return remainingDays;
	}
	
	/**
	 * Delegates through getInst() so an override of _getRegionForSAP in that instance is used.
	 */
	public static String getRegionForSAP(OmOrderAction iOA) {
		return getInst()._getRegionForSAP(iOA);
	}

	/**
	 * 
	 * @param iOA
	 * @return the region of the order action's customer
	 */
	protected String _getRegionForSAP(OmOrderAction iOA) {
		return getRegion(iOA.getcustomerId());
	}
	
	public boolean isToCallBillingForPrepaid(ApTechImpl product) {
		boolean isToCallBillingForPrepaid = true;

		boolean isReplaceOffer = getInst().isReplaceOfferOA((OmOrderActionImpl) product
				.getOrderActionVal());

		// For a replace offer, billing is skipped only when the previous item was a prepaid offer
		// and neither it nor the new item has installments; otherwise it is skipped when the order
		// action has no installments.
		if (isReplaceOffer) {
			ApTechImpl prevItem = (ApTechImpl) product.getPreviousItem();

			if (!EPCDependentServices.getInstance()
					.isInstallmentsExist(product)
					&& prevItem != null
					&& prevItem.isOfferPrepaid()
					&& !EPCDependentServices.getInstance()
							.isInstallmentsExist(prevItem)) {
				isToCallBillingForPrepaid = false;
			}
		} else if (!EPCDependentServices
				.getInstance()
				.isInstallmentsExist((OmOrderActionImpl) product
						.getOrderActionVal())) {
			isToCallBillingForPrepaid = false;
		}

		return isToCallBillingForPrepaid;
	}
	
	public ErrorCode checkNullMSISDN(OmOrderActionImpl oa, String msisdn) {
		// An empty MSISDN fails the same as null; the message carrying the order unit ID goes on
		// the session message stack.
		if (Utils.isNullOrEmpty(msisdn)) {
			IlMessage msg = new IlMessage(
					3000089,
					oa.getOrderUnitIdVal());
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		return ErrorCode.successCN;
	}
	
	public  boolean isNonFinancePrepaidOA( OmOrderAction orderAction )
	{
		ApTechImpl 							product 		= null;				

		orderAction.getorderTypeName();
		EPCDependentServices 				epcService 		= EPCDependentServices.getInstance();
		boolean isNonFinancePrepaidKit = false;

		product 			= (ApTechImpl)orderAction.getAPITEM_RELVal();
		
		// Non-finance means a prepaid offer with no installments on the product.
		if (product.isOfferPrepaid() && !epcService.isInstallmentsExist(product))
		{
			isNonFinancePrepaidKit = true;
		}
		
		return isNonFinancePrepaidKit;
	}
	
	

	public boolean isEquipmentSKUDefined(PcCatalogItem offerCatalogItem)
	{
		boolean isEquipSKUdefined = false;
		String equipSKU = offerCatalogItem.getDynBillPropValueByName("Equipment SKU");
		// "00000000" counts as no equipment SKU, the same as null or empty.
		if (!Utils.isNullOrEmpty(equipSKU) && !"00000000".equals(equipSKU))
		{
			isEquipSKUdefined = true;
		}
		
		return isEquipSKUdefined;
	}
	public boolean isSimSKUDefined(PcCatalogItem offerCatalogItem)
	{
		boolean isSimSKUdefined = false;
		String simSKU = offerCatalogItem.getDynBillPropValueByName("SIM SKU");
		if (!Utils.isNullOrEmpty(simSKU))
		{
			isSimSKUdefined = true;
		}
		return isSimSKUdefined;
	}	
	
	/**
	 * Delegates through getInst() so an override of _getDealerForSAP in that instance is used.
	 */
	public static String getDealerIDForSAP(OmOrderAction iOA) {
		return getInst()._getDealerForSAP(iOA);
	}

	/**
	 * 
	 * @param iOA
	 * @return the dealer ID of the order action's order
	 */
	protected String _getDealerForSAP(OmOrderAction iOA) {
		return getInst().getDealerID(iOA.getorder());
	}
	
	public ErrorCode debitPrepaidBalance(OmOrderActionImpl omOrderAction, int amount){
		
		ErrorCode 			status 			= 	ErrorCode.successCN ;
		
		// The deducted flag makes this a no-op on repeat calls, returning successCN without
		// contacting the balance service.
		if(!isPrepaidChargesDeducted((OmOrderActionImpl) omOrderAction)){
			
			String trama = getTramaStringForDebit(omOrderAction.getServiceId(), amount);
			
			if (null != trama)
			{
				status = invokeUpdatePrepaidBalance(trama, (OmOrderActionImpl) omOrderAction);
					
				// Amount and flag are stored only after the balance service reports success, so a
				// failed debit can be retried.
				if(ErrorCode.successCN.equals(status)) {
					omOrderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.PREPAID_CHARGES_DEDUCTED_AMOUNT, String.valueOf(amount));
					omOrderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.IS_PREPAID_CHARGES_DEDUCTED, Boolean.valueOf(true));
				}
			}
			else 
			{
				IlMessage msg = new IlMessage(3219,null );
	    		IlSession.getSession().getMESSAGE_STACK().push(msg);
	    		status = ErrorCode.errorCN;
			}
			
		}
		
		return status;
	}
	
	public ErrorCode creditPrepaidBalance(OmOrderActionImpl omOrderAction)
    { 
    	
		ErrorCode status = ErrorCode.successCN ;
		
		OmOrderActionHolder		omOAHolder			= new OmOrderActionHolder();
		
		// Credit back happens only when a debit was recorded and its stored amount is above zero;
		// otherwise successCN is returned with no call.
		if(isPrepaidChargesDeducted((OmOrderActionImpl) omOrderAction)){
			
			int prepaidDebitedAmount = getPrepaidDebitedAmount((OmOrderActionImpl) omOrderAction);
			
			if(prepaidDebitedAmount > 0){
				
				String trama = getTramaStringForCredit(omOrderAction.getServiceId(), prepaidDebitedAmount);
					
				if (null != trama){
					
					status = invokeUpdatePrepaidBalance(trama, (OmOrderActionImpl) omOrderAction);
					
					// After a successful credit the flag is cleared on the parent order action.
					if(ErrorCode.successCN.equals(status)) {
						omOrderAction.getParentOrderAction(omOAHolder);
						
						OmOrderActionImpl parentOA = (OmOrderActionImpl) omOAHolder.getValue();
						DynOrderingAtr isPrepaidChargesDeducted = parentOA.getDynAtrByName(OmDYNAtrNameImplTP.IS_PREPAID_CHARGES_DEDUCTED);
						isPrepaidChargesDeducted.setAtrValue(false);
					}
				}
				else 
				{
					IlMessage msg = new IlMessage(3219,null );
		    		IlSession.getSession().getMESSAGE_STACK().push(msg);
		    		status = ErrorCode.errorCN;
				}
			}
		}
		return status;
    	
    }
	
	
	public int calculatePaidFromBalanceCharges(NPCNode npcNode){
		
		boolean paidFromBalanceIndicator = false;
		Double chargesToBeDeducted = 0.0;
		
		List<ChargeInfo> allChargeInfoList = new ArrayList<ChargeInfo>();
		NPCUtilsImpl.getInstance().getAllCharges(npcNode, allChargeInfoList);
		
		for(ChargeInfo chargeInfo : allChargeInfoList) {
			
			// Sums one-time charges marked "Y" as paid from balance. The total is truncated, not
			// rounded: 10.75 plus 5.5 gives 16.25 and returns 16.
			paidFromBalanceIndicator = "Y".equals(chargeInfo.getpaidFromBalance()) ? true : false;
			
			if(ChargeCodeTypeTP.OneTime.toString().equals(chargeInfo.getchargeCodeType()) && paidFromBalanceIndicator) {
				
				chargesToBeDeducted += Double.parseDouble(chargeInfo.getactualPrice());
			}
		}
		return chargesToBeDeducted.intValue();
	}
	
	public boolean isPrepaidChargesDeducted( OmOrderActionImpl orderAction )
	{
		boolean isBalanceDebited = false;
		
		OrderActionParentRelationTP		iParentRel 		= null;
		OmOrderActionImpl 				omOrderAction 	= (OmOrderActionImpl) orderAction;
		OmOrderActionHolder 			parentOAHolder 	= new OmOrderActionHolder();
		
		iParentRel = omOrderAction.getParentRelationVal();
		
		// For a CA child the flag is read from the parent order action; if the parent holder comes
		// back empty, the action's own attribute is used.
		if (OrderActionParentRelationTP.CA.equals(iParentRel))
        {
            if (orderAction.getParentOrderAction(parentOAHolder))
            {
            	omOrderAction = (OmOrderActionImpl) parentOAHolder.getValue();
            
            	if(null == omOrderAction){
            		omOrderAction = (OmOrderActionImpl) orderAction;
            	}
            }
        }
		
		DynOrderingAtr isPrepaidChargesDeducted 			= 	omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.IS_PREPAID_CHARGES_DEDUCTED);
		
		if(null != isPrepaidChargesDeducted && isPrepaidChargesDeducted.getDynAtrValAsBoolean()){
			isBalanceDebited = true;
		}
		
		return isBalanceDebited;
	}
	
	public int getPrepaidDebitedAmount( OmOrderActionImpl orderAction )
	{
		int 							charges 		= 0;
		
		OmOrderActionHolder 			parentOAHolder 	= new OmOrderActionHolder();
		OrderActionParentRelationTP		iParentRel 		= null;
		OmOrderActionImpl 				omOrderAction 	= (OmOrderActionImpl) orderAction;

		
		iParentRel = omOrderAction.getParentRelationVal();
		
		// Same parent lookup as isPrepaidChargesDeducted, so the flag and the amount are read from
		// the same order action.
		if (OrderActionParentRelationTP.CA.equals(iParentRel))
        {
            if (orderAction.getParentOrderAction(parentOAHolder))
            {
            	omOrderAction = (OmOrderActionImpl) parentOAHolder.getValue();
            
            	if(null == omOrderAction){
            		omOrderAction = (OmOrderActionImpl) orderAction;
            	}
            }
        }
		
		DynOrderingAtr prepaidChargesDeducted = omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.PREPAID_CHARGES_DEDUCTED_AMOUNT);
		
		if (null != prepaidChargesDeducted){
			charges = UtilsImpl.getDynAtrValAsInt(prepaidChargesDeducted);
		}
		
		return charges;
	}
	
	public ErrorCode invokeUpdatePrepaidBalance(String trama,OmOrderActionImpl omOrderAction){
		
		ErrorCode 					status 					= null;
		AnyObjectHolder				output					= new AnyObjectHolder();
		EjecutarTramaRequest 		ejecutarTramaRequest 	= new EjecutarTramaRequest();
		EjecutarTramaResponse 		ejecutarTramaResponse	= null;
		
		ejecutarTramaRequest.setTrama(trama);
		
		status = ExternalInterface.getExternalInterface().updatePrepaidBalance(ejecutarTramaRequest,output);
		
		// A transport success is not enough: a response code other than "1" turns it into errorCN
		// with the response description. A missing response, message or code is left as success.
		if (ErrorCode.successCN.equals(status)){
			
			ejecutarTramaResponse = (EjecutarTramaResponse) output.value;
			
			if (null != ejecutarTramaResponse && null != ejecutarTramaResponse.getMensaje() && null != ejecutarTramaResponse.getMensaje().getCodigorespuesta() && !"1".equals(ejecutarTramaResponse.getMensaje().getCodigorespuesta())) {
	    		
				IlMessage msg = new IlMessage(4000177, ejecutarTramaResponse.getMensaje().getDescripcion());
				msg.getMessageAdditionalRefs().put("processObject",omOrderAction);
	    		IlSession.getSession().getMESSAGE_STACK().push(msg);
	    		status = ErrorCode.errorCN;
			}
		}
		else{
			IlMessage msg = new IlMessage(4000177, null);
    		IlSession.getSession().getMESSAGE_STACK().push(msg);
		}
		
		LOG.info("ActivityServicesImpl::invokeUpdatePrepaidBalance - Update Prepaid Balance Status : "+status);
		
		return status;
	}

}
