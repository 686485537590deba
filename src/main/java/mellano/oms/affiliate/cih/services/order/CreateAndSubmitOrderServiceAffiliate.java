/*
 * Extends the base create-and-submit order flow for IVR orders that may have to charge a prepaid
 * customer. After the base executeImpl succeeds, checkCustomerChargeIndicator takes the ApItem and
 * charge flag from the order's IVR map and builds the main node. It also asks a replace-offer
 * counting service whether the replacement is chargeable. If a charge is due, quotation,
 * configuration save and the prepaid balance update run in one session transaction, committed only
 * when both succeed. The fields mainNode, apItem and errorMessage carry state between these steps,
 * and outputMapping turns a balance-update failure into the output's only information message.
 */
package mellano.oms.affiliate.cih.services.order;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.npc.NPCMainNodeAffiliate;
import mellano.oms.affiliate.oem.OmOrderAffiliate;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.cih.services.order.CreateAndSubmitOrderService;
import mellano.oms.cust.aif.consumer.UpdatePrepaidBalanceRequest;
import mellano.oms.cust.aif.consumer.UpdatePrepaidBalanceResponse;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.api.services.IVRUtils;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.countOfReplaceOffer.CountOfReplaceOfferService;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.npc.QuoteProductForAllModes;
import mellano.oms.pc.PcProductDefinition;
import mellano.oms.pc.Relation;

import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.order.lib.CreateOrderOutput;
import com.mellano.cih.services.order.lib.OrderSummary;
import com.mellano.cih.services.orderingactivities.lib.CheckCustomerCreditContractOutputForSDO;
import com.mellano.cih.services.orderingactivities.lib.CountOfReplaceOfferOutput;
import com.mellano.cih.services.orderingactivities.lib.TotalPrices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateAndSubmitOrderServiceAffiliate
		extends CreateAndSubmitOrderService {
	/**
	 * Built by getMainNodeForIVR inside checkCustomerChargeIndicator. It is then read by the
	 * replace-offer check, quotation and the configuration save, so it must be set before any of
	 * them run.
	 */
	protected NPCMainNodeAffiliate mainNode;
	/**
	 * Last version of the item found under "ApItem" in the IVR map. It supplies the order action,
	 * the service id and the charges for the prepaid balance update.
	 */
	protected ApItem apItem;
	/**
	 * Set by callUpdatePrepaidBalanceAPI when the external status is not "0", or through the
	 * setter. outputMapping compares it with that exact text to choose its output.
	 */
	private String errorMessage; 

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	private static final Log LOG =
		LogManagerFactory.get().find(CreateAndSubmitOrderServiceAffiliate.class);


	@Override
	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode status = ErrorCode.successCN;
		HashMap ivrValueMap =
			getCreateAndSubmitOrderInput().getOrder().getMapHolderForIVRX9();

		// The base order flow always runs first. The charging branch is entered only when it
		// returns successCN and the IVR map asks for a charge, so a base failure is returned
		// unchanged.
		status = super.executeImpl();
		if(ErrorCode.successCN == status && checkCustomerChargeIndicator(ivrValueMap)){
			// Decides commit or rollback in the finally block. It is set once quotation succeeds,
			// and it stays true only if the prepaid balance update also succeeds; a caught
			// exception clears it.
			boolean isCommit=false;
			try {
				// Quotation, configuration save and balance update share this transaction, so a
				// failed balance update also rolls back the saved configuration.
				IlSession.startTransaction();
				LOG.info("Calling quotation");
				status = callQuotation();
				if(ErrorCode.successCN.equals(status)){
					isCommit=true;
					// The main node takes the item's order action before saving, so the
					// configuration is stored against that order action.
					mainNode.setOrderAction(apItem.getOrderAction());
					mainNode.saveConfiguration();  
					// This runs only after quotation succeeded. A failure also surfaces through
					// errorMessage, which outputMapping reads.
					LOG.info("Invoking UpdatePrepaidBalance API");
					status = callUpdatePrepaidBalanceAPI();
					isCommit = ErrorCode.successCN.equals(status);
				}
			} catch (ApItemCreationException e) {
				isCommit=false;
				LOG.info("ApItemCreation exception");
				return ErrorCode.errorCN;
			} catch (Exception generalException) {
				isCommit=false;
				LOG.info("exception: " + generalException);
				return ErrorCode.errorCN;
			} finally {
				// When quotation and the prepaid balance update both succeeded, the method returns
				// whatever endTransaction reports. Otherwise the transaction is rolled back and the
				// failure status is kept; when an exception is caught, errorCN is returned.
				ErrorCode endStatus = IlSession.endTransaction(isCommit);
				if(isCommit){
					status = endStatus;
				}
			}
			return status;
		}
		return status;
	}
	
	/**
	 * Copies the installation fee from the order's credit-check result onto the main node. It also
	 * stores the fee as a dynamic attribute on the first order found for the process group ID. It
	 * needs mainNode to be set, and it does nothing when there is no credit-check object.
	 */
	private void populateInstalationFee(){
		CheckCustomerCreditContractOutputForSDO creditObj = getCreateAndSubmitOrderInput().getOrder().getCheckCustomerCreditX9();
		if(creditObj!=null){
			mainNode.setInstallationFee(creditObj.getInstallationFeeX11());
			((OmOrderAffiliate) OmOrderAffiliate
			        .getOrderByOUId(getStartOrderingProcessOutput().getProcessGroupID()).
			        get(0)).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.GLP_INSTALLATION_FEE, creditObj.getInstallationFeeX11());
		}
	}
	
	/**
	 * True only when created order data exists and its header's sales channel string is exactly
	 * "IV". A null output or null order data gives false.
	 */
	private boolean isIVSalesChannel(CreateOrderOutput createOrderOutput){
		if(null != createOrderOutput && null != createOrderOutput.getCreatedOrderData()){
			if(createOrderOutput.getCreatedOrderData().getOrderHeader().getSalesChannel().getValueAsString().equals("IV"))
				return true;
		}
		return false;
	}
	
	/**
	 * Besides answering whether to charge, this sets apItem and mainNode as a side effect, so
	 * executeImpl depends on calling it before quotation. With a null map or no "ApItem" entry, it
	 * returns false and leaves both fields untouched.
	 */
	private boolean checkCustomerChargeIndicator(HashMap ivrValueMap){
		boolean customerHasToBeCharged=false;
		String chargeIndicatorVal =null;
		if (ivrValueMap != null) {
			Object obj = ivrValueMap.get("ApItem");
			if(obj ==null ){
				return customerHasToBeCharged;
			}
			apItem = (ApItem)obj;
			// Moves to the item's last version so the main node and later charges use the current
			// state.
			apItem = (ApItem)apItem.getLastVersion();
			getMainNodeForIVR(apItem);
			chargeIndicatorVal = (String) ivrValueMap.get("customerToBeChargedIndicator");
			boolean shouldReplaceBeChargedForNewImpl = false;
			shouldReplaceBeChargedForNewImpl = shouldReplaceBeChargedForNewImpl();
			// A charge is due when the map's indicator is the string "true" (case-sensitive), or
			// when the replace-offer service reports the replacement as chargeable. Any other
			// indicator value, or a missing one, relies on the service alone.
			if("true".equals(chargeIndicatorVal)|| shouldReplaceBeChargedForNewImpl){
				customerHasToBeCharged=true;
			}
		}
		return customerHasToBeCharged;
	}
	
	/**
	 * The config value must parse as an int; a missing or non-numeric value throws
	 * NumberFormatException. A CihBaseException from the service is printed and the replace offer
	 * is then treated as not chargeable.
	 */
	private boolean shouldReplaceBeChargedForNewImpl(){
	    CountOfReplaceOfferService service =
	            (CountOfReplaceOfferService) Factory.CreateAnon(CountOfReplaceOfferService.class);
	    // The allowed number of free replacements comes from configuration and goes to the service
	    // together with the main node.
	    int countOfFreeReplacementsAllowed = Integer.parseInt(ConfigItemServices.getConfigValueByName("NumberOfFreeReplaceAllowed"));
	    service.setInput(mainNode,countOfFreeReplacementsAllowed);
	    try {
	        // The ordering context is built from the current session before the service executes.
	        OrderingContext orderingContext = IVRUtils.prepareOrderingContext(IlSession.getSession());
	        service.setContext(orderingContext);
	        service.setApplicationContext(new ApplicationContext());
	        service.execute();
	    }
	    catch (CihBaseException e) {
	        e.printStackTrace();
	        return false;
	    }
	    CountOfReplaceOfferOutput output = (CountOfReplaceOfferOutput) service.getOutput();
	    return  output.isIsReplaceOfferChargeableX11();
	    
	}
	/**
	 * When the prepaid balance update failed, the output holds only that error text as a single
	 * information message, and the base mapping is skipped. Otherwise the base output is used
	 * unchanged. Both paths store the result through setCreateAndSubmitOrderOutput.
	 */
	@Override
	protected Object outputMapping() throws CihBaseException {
		CreateAndSubmitOrderOutput createAndSubmitOrderOutput = new CreateAndSubmitOrderOutput();
		if("UPDATE PREPAID BALANCE API RETURNED ERROR.ORDER IS CANCELLED".equals(errorMessage)){
			Message message[] = new Message[1];
			message[0] = new Message();
			message[0].setMessageText(errorMessage);
			createAndSubmitOrderOutput.setInformationMessages(message);
		}else{
			createAndSubmitOrderOutput = (CreateAndSubmitOrderOutput)super.outputMapping();
		}
		setCreateAndSubmitOrderOutput(createAndSubmitOrderOutput);
		return createAndSubmitOrderOutput;
	}

	/**
	 * Only ApTechImpl items are charged. For any other item type this returns successCN without
	 * calling out. A computed charge of exactly 0.0 also skips the external call and returns
	 * successCN.
	 */
	protected ErrorCode callUpdatePrepaidBalanceAPI(){
		ErrorCode status = ErrorCode.successCN;
		OmOrderActionImpl oa = (OmOrderActionImpl) apItem.getOrderAction();
		UpdatePrepaidBalanceRequest updatePrepaidBalanceRequestObj = new UpdatePrepaidBalanceRequest();
		if (apItem instanceof ApTechImpl) {
			updatePrepaidBalanceRequestObj.setAffiliateId(ActivityServicesImpl.getInst().getAffiliateCode());
			updatePrepaidBalanceRequestObj.setMarket(ActivityServicesImpl.getInst().getAffiliateMarketCode());
			updatePrepaidBalanceRequestObj.setSubscriptionId(apItem.getServiceIdVal());
			updatePrepaidBalanceRequestObj.setChargeAmount(getTotalOCChargesInOA((ApTechImpl)apItem));
			
			/* call update prepaid balance API only if the charge amount is non-zero */
			AnyObjectHolder output = new AnyObjectHolder();
			if(updatePrepaidBalanceRequestObj.getChargeAmount() !=0.0){
				status = ExternalInterface.getExternalInterface().updatePrepaidBalance(updatePrepaidBalanceRequestObj,output);
				UpdatePrepaidBalanceResponse updatePrepaidBalanceResponseObj = (UpdatePrepaidBalanceResponse)output.getValue();
				String apiCallStatus = updatePrepaidBalanceResponseObj.getStatus();
				// The response status string decides the result and overrides the ErrorCode the
				// interface returned. For example, "0" gives successCN and marks the order action
				// with IS_UPDATE_PREPAID_CALLED, while "1" gives errorCN and sets errorMessage.
				if(!(apiCallStatus.equals("0"))){/*anything other than success==0 is treated as error*/
					status = ErrorCode.errorCN;
					errorMessage = "UPDATE PREPAID BALANCE API RETURNED ERROR.ORDER IS CANCELLED"; /* UpdatePrepaidBalance API has failed */
				}else{
					status = ErrorCode.successCN;
					oa.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.IS_UPDATE_PREPAID_CALLED, Boolean.valueOf(true));
				}
			} 
		}
		return status;
	}
	
    /**
     * Returns the order's tax-inclusive one-time total from the created order summary. It returns
     * 0.0 and logs when the summary or its total prices are null.
     */
    protected double getTotalOCChargesInOrder() {
        double totalOCCharges = 0.0;
        OrderSummary orderSummary = getCreateOrderOutput().getCreatedOrderData();
        if(null != orderSummary) {
            TotalPrices totalPrices = orderSummary.getTotalPrices();
            if(null != totalPrices) {
                totalOCCharges = totalPrices.getTotalWithTaxOCX9();
            }
            else{
                LOG.info("CreateAndSubmitOrderServiceAffiliate.getTotalOCChargesInOrder : totalPrices is null ");
            }
        } else{
            LOG.info("CreateAndSubmitOrderServiceAffiliate.getTotalOCChargesInOrder : orderSummary is null ");
        }
        return totalOCCharges;
    }
    
	/**
	 * Sums the charges of the order action's active (AC) price plans. Only plans whose catalog
	 * caption appears in the configured list of billing offers for the prepaid balance API count,
	 * so the result is 0.0 when none match.
	 */
	protected double getTotalOCChargesInOA(ApTechImpl mainItem){
		OmOrderActionImpl oa = (OmOrderActionImpl)mainItem.getOrderAction();
		List<ApPricePlan> billingOffer =  oa.getAPITEM_REL().getAllPricePlans(APStatusTP.AC); 
		List<ApChargeInfoImpl> replaceOfferCharges = new ArrayList<ApChargeInfoImpl> ();
		for (ApPricePlan pricePlan : billingOffer) {
			getReplaceOfferChargesCharges(pricePlan, replaceOfferCharges);
        } 
		
		double totalReplaceOfferCharges = 0.0;
		totalReplaceOfferCharges = getTotalReplaceCharges(replaceOfferCharges);
		return totalReplaceOfferCharges;
		
	}
	/**
	 * Appends to the caller's list and returns nothing. A null plan, a null caption, or an empty
	 * or null allowed list adds no charges.
	 */
	private void getReplaceOfferChargesCharges(ApPricePlan billingOffer, List<ApChargeInfoImpl> replaceOfferCharges) {
		
		if(billingOffer != null){
			String boName = billingOffer.getCATALOG_ITEM().getCaptionVal();
			List<String> listOfChargesForUPBAPI = UtilsImpl.getInstance().getListOfValidBillingOffersForUpdatePrepaidBalanceAPI();
			if((null != boName ) && 
					(!UtilsImpl.getInstance().isListNullorEmpty(listOfChargesForUPBAPI))
							&& listOfChargesForUPBAPI.contains(boName)){
				List<ApChargeInfoImpl> chargesList = billingOffer.getChargeInfos();
				if(!UtilsImpl.getInstance().isListNullorEmpty(chargesList)){
					for(ApChargeInfoImpl apChargeInfo : chargesList){
						replaceOfferCharges.add(apChargeInfo);
					}
				}
			}
			
		}
	
	}
	
/**
 * Each charge adds actual price plus taxes minus subsidy. For example, charges (10, 2, 3) and (5,
 * 1, 0) give 9 + 6 = 15.0. An empty or null list gives 0.0.
 */
private double getTotalReplaceCharges(List<ApChargeInfoImpl> replaceOfferCharges){
	double totalCharge = 0.0;
	if(!UtilsImpl.getInstance().isListNullorEmpty(replaceOfferCharges)){
		for(ApChargeInfoImpl apChargeInfo : replaceOfferCharges){
			totalCharge = totalCharge + apChargeInfo.getactualPrice()+apChargeInfo.getTaxes()
			-apChargeInfo.getm_subsidyAmount();
		}
	}
	return totalCharge;
	
}
	
	
	/**
	 * Initialize the services and gets the mainNode object
	 */
	protected void getMainNodeForIVR(ApItem mainItem) {
		mainNode = (NPCMainNodeAffiliate)Factory.CreateAnon(NPCMainNodeAffiliate.class);
		mainNode.setItem(mainItem);		
		// A DataManagerException is ignored, which leaves the main node's customer unset.
		// callQuotation later reads that customer's currency.
		try {
			MlCustomerPHDImpl customerObj =
				(MlCustomerPHDImpl)DataManagerFactory.get().queryByPrimaryKey(
					MlCustomerPHDImpl.class,
					mainItem.getCustomerIdVal());
			mainNode.setMlCustomer(customerObj);
		}
		catch (DataManagerException e) {
		}
		
		// The node is marked as a replace-offer parent. Both relations are set before init, which
		// runs last.
		mainNode.setOaType(ActionTypeTP.ReplaceOfferParent);
		mainNode.setRelationToOffer(mainItem.getRootRelationVal());
		PcProductDefinition pcProd =
			(PcProductDefinition)mainItem.getRootRelationVal().getCHILDVal();
		Relation prod2MainRelstion = pcProd.getRelationToMainComponent();
		mainNode.setRelationToParent(prod2MainRelstion);
		mainNode.setHandleTopLevelOnly(false);
		mainNode.init();

	}
	
	/**
	 * Quotes the main node's order for the customer's address and currency, billed at the current
	 * date, with quotation rules turned off. It relies on getMainNodeForIVR having set mainNode
	 * with its item and customer.
	 */
	protected ErrorCode callQuotation() {

		QuoteProductForAllModes quoteProduct =
			(QuoteProductForAllModes)Factory.CreateAnon(
				QuoteProductForAllModes.class);
		quoteProduct.setAddress(mainNode.getCustomer().getAddress().returnOmsinterfaceAddress());
		quoteProduct.setBillingDate(
			DateTime.getDate());
		quoteProduct.setCurrency(mainNode.getMlCustomer().getCurrencyVal());
		quoteProduct.setMainNode(mainNode);
		quoteProduct.setOrder(mainNode.getApItem().getOrderAction().getorder());
		quoteProduct.setActivateQuotationRules(false);
		return quoteProduct.execute();
	}
}
