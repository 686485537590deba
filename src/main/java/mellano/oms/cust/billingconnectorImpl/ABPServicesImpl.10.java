package mellano.oms.cust.billingconnectorImpl;
import mellano.bl3g.datatypes.CustomerCyclesInfo;
import mellano.csm3g.datatypes.OffersComparisonInfo;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApItem;
import mellano.oms.connector.AbnormalFlowException;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.omsinterface.GetCycleInfo;
import mellano.oms.omsinterface.GetCycleInfoResponse;
import mellano.oms.omsinterface.GetCycleInfoResponseInfo;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.phd.billingconnector.ABPServicesPHD;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import java.sql.SQLException;
import java.util.Date;
import java.util.Iterator;

public class ABPServicesImpl extends ABPServicesPHD {

	private static String CycleActiveStatus = "OP";
	/**
	 * Static and settable, so a change applies to every instance.
	 */
	private static byte AMX_ADRESS_TYPE = 81;

	public GetCycleInfo setResponseReturnFromInvoicing(CustomerCyclesInfo[] getCycleInfoOutput) {

		Date cycleEndDate = null;
		Date cycleStartDate = null;

		GetCycleInfo getCycleInfo = new GetCycleInfo();
		GetCycleInfoResponse getCycleInfoResponse = new GetCycleInfoResponse();
		GetCycleInfoResponseInfo getCycleInfoResponseInfo = new GetCycleInfoResponseInfo();

		// get only the open cycle
		boolean foundOpenCycle = false;
		// The scan stops at the first cycle with status "OP", compared ignoring case; an empty
		// array returns null.
		for (int i = 0; i < getCycleInfoOutput.length && !foundOpenCycle; i++) {
			if (CycleActiveStatus.equalsIgnoreCase(getCycleInfoOutput[i].getStatus())) {

				cycleEndDate = getCycleInfoOutput[i].getEndDate();
				cycleStartDate = getCycleInfoOutput[i].getStartDate();
				foundOpenCycle = true;
			}
		}

		// not found active cycle
		if (!foundOpenCycle)
			return null;

		// The response's date field carries the cycle end date.
		getCycleInfoResponseInfo.setdateAsDate(cycleEndDate);
		getCycleInfoResponseInfo.setStartDateAsDate(cycleStartDate);
		
		getCycleInfoResponse.setGetCycleInfoResponseInfo(getCycleInfoResponseInfo);
		getCycleInfo.setGetCycleInfoResponse(getCycleInfoResponse);

		return getCycleInfo;
	}

	public static byte getAMX_ADRESS_TYPE() {
		return AMX_ADRESS_TYPE;
	}

	public static void setAMX_ADRESS_TYPE(byte paramAMX_ADRESS_TYPE) {
		AMX_ADRESS_TYPE = paramAMX_ADRESS_TYPE;
	}
	
	protected void updatePricePlansAccordingCMOfferChanges(TypedCollection pricePlans,	OffersComparisonInfo[] subscriberOffers, TypedList updatedPricePlans) {
		for (int i =0; i < subscriberOffers.length; i++) {
			// Offers are skipped when either side is missing or the second side has no offer
			// instance id.
			if (subscriberOffers[i].isFirstSubSrvAgrInfoNull() || subscriberOffers[i].isSecondSubSrvAgrInfoNull() || subscriberOffers[i].getSecondSubSrvAgrInfo().isOfferInstanceIdNull()) {
				continue;
			}

			// In case there is a billing id in the first parameter, replace it with the new one
			if (!subscriberOffers[i].getFirstSubSrvAgrInfo().isOfferInstanceIdNull()) {
				Integer billingIDInt = subscriberOffers[i].getFirstSubSrvAgrInfo().getOfferInstanceId();
				Integer newBillingIDInt = subscriberOffers[i].getSecondSubSrvAgrInfo().getOfferInstanceId();
				for (Iterator iterator = pricePlans.iterator(); iterator.hasNext();) {
					PricePlan pp = (PricePlan)iterator.next();
					// Only the first plan with the old billing id is renumbered.
					if (pp.getbillingID().equals(billingIDInt.toString())) {
						pp.setbillingID(newBillingIDInt.toString());						
						updatedPricePlans.add(pp);
						break;
					}
				}
			}
			else {
				// Otherwise match the price plans by the soc of the second parameter
				String soc = subscriberOffers[i].getSecondSubSrvAgrInfo().getSoc();
				Integer offerInstanceId = subscriberOffers[i].getSecondSubSrvAgrInfo().getOfferInstanceId();

				for (Iterator iterator = pricePlans.iterator(); iterator.hasNext();) {
					PricePlan pp = (PricePlan)iterator.next();
					// Every plan with action "UP" and a matching catalog id is renumbered, so one
					// offer can update several plans.
					if ("UP".equals(pp.getaction()) && pp.getcatalogID().equals(soc)) {
						pp.setbillingID(offerInstanceId.toString());
						updatedPricePlans.add(pp);
					}
				}
			}
		}
	}
	
	protected void updateDynamicAttributeInDB(OmOrderActionImpl orderActionImpl, OmDYNAtrNameTP.OmDYNAtrName atrName, Object value) throws DataManagerException{
		orderActionImpl.addDynAtrToContainer(atrName, value);
		// Only the AtrValue_Int attribute is written to the database for this dynamic attribute.
		mellano.epi.reflect.Attribute[] dynamicAttribute = { Utils.requireAttribute(DynOrderingAtr.class, "AtrValue_Int") };
		DynOrderingAtr dynAtrToUpdate = orderActionImpl.getDynAtrByName(atrName);
		
		DataManagerFactory.get().updateAttributes(dynAtrToUpdate,dynamicAttribute);
	}
	
	protected void updateSusbcriberIdOnProduct(ApTechImpl product, String SubscrNumber) throws DataManagerException {
	  	// A null product or an empty number leaves the product unchanged.
	  	if ((null == product) || Utils.isNullOrEmpty(SubscrNumber) ) return;
	  	
	  	product.setsubscriberIDVal(SubscrNumber);
	  	mellano.epi.reflect.Attribute[] atrs = { Utils.requireAttribute(ApItem.class, "subscriberID") };
	  	DataManagerFactory.get().updateAttributes(product, atrs);
	}
	
	protected void updateAgreementIdOnProduct(ApTechImpl product,String SubscrNumber) throws DataManagerException {
		if ((null == product) || Utils.isNullOrEmpty(SubscrNumber)  ) return;
		
		product.setagreementId(SubscrNumber);
		mellano.epi.reflect.Attribute[] atrs = { Utils.requireAttribute(ApTechImpl.class, "agreementId") };
		DataManagerFactory.get().updateAttributes(product, atrs);
	}

	protected boolean isCallToCMRequired(OmOrderActionImpl orderActionImpl){
		boolean isCallToCMRequired = true;
		DynOrderingAtr isCMCallDynAttr = orderActionImpl.getDynAtrByName(OmDYNAtrNameImplTP.IS_CM_API_CALL_DONE);
		
		// While the transaction is suspended, the stored flag is ignored and the CM call counts as
		// required.
		if ((null != isCMCallDynAttr) && (!Transaction.isSuspended())){
			isCallToCMRequired = !(isCMCallDynAttr.getDynAtrValAsBoolean()); 
		}
		return isCallToCMRequired;
	}
	
	protected boolean isCeaseNotInGracePeriod(OmOrderActionImpl orderActionImpl){
		boolean isCeaseNotInGracePeriod = true;
		// The result is the IS_CEASE_WITHIN_GP flag as read; the initial true is always
		// overwritten.
		isCeaseNotInGracePeriod = orderActionImpl.getBooleanValueFromDynAtrFromOA(OmDYNAtrNameImplTP.IS_CEASE_WITHIN_GP);
		
		return isCeaseNotInGracePeriod;
	}
	
	protected void invokeOrderChargeRequest(OmOrderActionImpl orderActionImpl, Object[] billingParams, ConnectorSession connectorSession, String SubscrNumber,  String callId) throws SQLException, ConnectorSessionException
	{
		ApTechImpl product = (ApTechImpl) orderActionImpl.getAPITEM_RELVal();

		try {
			// The CM-call flag is persisted before the billing call, so isCallToCMRequired reports
			// false on a rerun even if the call below then fails.
			updateDynamicAttributeInDB(orderActionImpl, OmDYNAtrNameImplTP.IS_CM_API_CALL_DONE, true);
			// in case the invoicing call was done there is no need to call invoicing again.
			DynOrderingAtr isCallToInvoicingDoneForOldSubscriberAtr = orderActionImpl.getDynAtrByName(OmDYNAtrNameImplTP.INVOICING_CALL_STATUS);
			
			// Status "2" means invoicing already succeeded, so the charge request is skipped; a
			// missing attribute or any other value sends it.
			if ( (null == isCallToInvoicingDoneForOldSubscriberAtr) || 
				   !("2".equals(isCallToInvoicingDoneForOldSubscriberAtr.getDynAtrValAsString())) ){
					connectorSession.invoke(getorderChargeRequest(), billingParams, callId);
			}

			// Status "1" is kept only for a change-ownership action whose callId is set and
			// differs from the order action's customer; every other success stores "2".
			if (OaNameGroupPHDImpl.getInst().isChangeOwnershipOA(orderActionImpl.getorderTypeName()) 
				&& !StringUtil.isEmptyOrNull(callId) && !orderActionImpl.getCustomerIdVal().equals(callId) ){
				updateDynamicAttributeInDB(orderActionImpl, OmDYNAtrNameImplTP.INVOICING_CALL_STATUS, "1");
			} else {
				updateDynamicAttributeInDB(orderActionImpl, OmDYNAtrNameImplTP.INVOICING_CALL_STATUS, "2");
			}
		} 
		catch (AbnormalFlowException exc) {
	  		// in case the call fails, set the old subscriber and save the status of the call as failed
	        try {
	            // The failure state is written in its own transaction, which is always ended with
	            // true in the finally block, even when the exception is rethrown.
	            IlSession.startTransaction();
	            
	            // Status "1" is stored on failure only when the call was made for the order
	            // action's own customer.
	            if (orderActionImpl.getCustomerIdVal().equals(callId) ){
	            	updateDynamicAttributeInDB(orderActionImpl, OmDYNAtrNameImplTP.INVOICING_CALL_STATUS, "1");
	            }
				// Group-level products keep the number in agreementId; all others keep it in
				// subscriberID.
				if (null != SubscrNumber) {
	            	if (product.isGroupLevel())
	            		updateAgreementIdOnProduct(product, SubscrNumber);
	            	else
	            		updateSusbcriberIdOnProduct(product, SubscrNumber);
	            }
			}
			catch (DataManagerException dme) {
	           	// throw the exception received from invoicing
	           	throw new ConnectorSessionException(exc, null);
			}
		    finally {
		    	IlSession.endTransaction(true);
		    }
			
			if(OaNameGroupPHDImpl.getInst().isChangeOwnershipOA(orderActionImpl.getOrderTypeNameVal()) ||  	
				OaNameGroupPHDImpl.getInst().isReestablishOA(orderActionImpl.getOrderTypeNameVal())){
				// stop processing for change ownership/reestablish order action that failed in invoicing
				throw new ConnectorSessionException(exc, null);
			}
			
			// throw the exception received from invoicing
			throw new ConnectorSessionException(exc, null);
	  	} 
		catch (DataManagerException exc) {
		    // Data errors from the success path surface to callers as SQLException.
		    throw new SQLException(exc);
		}
	}
	
	protected boolean isCallToInvoicingDoneForOldSubscriber(OmOrderActionImpl orderActionImpl){
		boolean isCallToInvoicingDoneForOldSubscriber = true;
		DynOrderingAtr isCallToInvoicingDoneForOldSubscriberAtr = orderActionImpl.getDynAtrByName(OmDYNAtrNameImplTP.INVOICING_CALL_STATUS);
		
		if (null != isCallToInvoicingDoneForOldSubscriberAtr)	{
			// Only "1" counts as done, so "2" returns false; a missing attribute returns true.
			isCallToInvoicingDoneForOldSubscriber = "1".equals(isCallToInvoicingDoneForOldSubscriberAtr.getDynAtrValAsString());
		}
		return isCallToInvoicingDoneForOldSubscriber;
	}
}
