/*
 * Wraps a set of remote service consumers (payment lookup, immediate charges and payments, open
 * balance, credit creation, collection search and equipment refunds) behind one shared instance
 * obtained through getArInstancePHDImpl. Most public methods follow the same steps: build a
 * consumer, load its input, invoke it, copy its results into holder parameters supplied by the
 * caller, and return successCN. Any caught exception becomes message 3009 pushed on the session
 * message stack, and the method returns errorCN. The refund paths share the request builders
 * createRefundRequest and the response checks handleRefundResponse and isRefundDone. Callers must
 * pass non-null holders.
 */
package mellano.oms.cust.osmediation;

import mellano.ar.datalayer.datatypes.AR7CeaseOrderActionIdInputDt;
import mellano.ar.datalayer.datatypes.AR7CeaseOrderActionIdResponseDt;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OperationException;
import mellano.oms.cust.aif.consumer.ChargeInfoInput;
import mellano.oms.cust.aif.consumer.CreateCreditConsumer;
import mellano.oms.cust.aif.consumer.CreateImmediateChargePaymentService;
import mellano.oms.cust.aif.consumer.FindPaymentByPaymentId;
import mellano.oms.cust.aif.consumer.GetOpenBalanceService;
import mellano.oms.cust.aif.consumer.RefundEquipmentChargesService;
import mellano.oms.cust.aif.consumer.SearchByAccountIdsConsumer;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.BooleanValHolder;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.phd.osmediation.ArInterfacePHD;

import java.util.List;
import java.util.Set;

/**
 * The class is abstract, and its instance is made only through Factory.CreateAnon, which supplies
 * the object used at run time.
 */
public abstract class ArInterfacePHDImpl extends ArInterfacePHD
{
   public static final String atch$ArInterfacePHDImpl$PrimaryKey = "ObjName";

   /**
    * Returns the shared instance and builds it on first use. If creation throws, message 3009 goes
    * on the session stack and null is returned, so callers must be ready for null.
    */
   public static ArInterfacePHDImpl getArInstancePHDImpl()
   {
      try
      {
    	 // This unsynchronized check is the fast path. The volatile field makes a fully built
    	 // instance visible to other threads, and the synchronized creator checks again before
    	 // building.
    	 if(interfaceObj == null)
    		 createArInstancePHDImpl();
    	 
         return interfaceObj;
      }
      catch (Exception exception)
      {
         IlMessage message = new IlMessage( 3009, exception, true );
         IlSession.getSession().getMessageStack().push( message );
         return null;
      }
   }
   
   
   
   private static synchronized void createArInstancePHDImpl()
   {
	   // The second check inside the lock stops a thread that waited on the lock from creating a
	   // second instance after another thread has already made one.
	   if ( interfaceObj == null )
	   {
		   interfaceObj = (ArInterfacePHDImpl)Factory.CreateAnon(ArInterfacePHDImpl.class);
	   }
   }
   
   private static volatile ArInterfacePHDImpl interfaceObj = null;

   public static final Log log = LogManagerFactory.get().find(CmInterfacePHDImpl.class);
   
/**
 * Asks the payment lookup consumer whether iPaymentId is valid and writes BooleanValTP._1 or
 * BooleanValTP._0 into oPaymentIsValidH. The id is set before setInput, and both run before
 * invoke.
 */
public ErrorCode findPaymentByPaymentIdService( long iPaymentId, BooleanValHolder oPaymentIsValidH )
   {
      try
      {
    	  
    	  FindPaymentByPaymentId findPaymentByPaymentIdClient = (FindPaymentByPaymentId)Factory.CreateAnon(FindPaymentByPaymentId.class);
    	  findPaymentByPaymentIdClient.setPaymentId(iPaymentId);
    	  findPaymentByPaymentIdClient.setInput();
    	  findPaymentByPaymentIdClient.invoke();
    	  
    	  if(findPaymentByPaymentIdClient.getPaymentIsValid())
    		  oPaymentIsValidH.setValue(BooleanValTP._1);
    	  else
    		  oPaymentIsValidH.setValue(BooleanValTP._0);
    	  
		return ErrorCode.successCN;
      }
      catch (Exception exception)
      {
    	 // On failure the holder is forced to _0, so a caller that ignores the error code still
    	 // sees the payment as invalid.
    	 oPaymentIsValidH.setValue(BooleanValTP._0);
         IlMessage message = new IlMessage( 3009, exception, true );
         IlSession.getSession().getMessageStack().push( message );
         return ErrorCode.errorCN;
      }
   }


/**
 * Sends immediate charges and/or payments for the given order actions. Order actions are passed as
 * charge data only when isToSendCharges is true. The service is invoked only when that yields at
 * least one charge input or isToSendPayments is true; otherwise isPaymentNeededH becomes false,
 * doChargesExistH stays false and isClosedInvoiceIndH is left untouched.
 */
public ErrorCode createImmediateCharges( List oOrderActions, BooleanHolder doChargesExistH, String stepInstanceId, boolean isToSendCharges, boolean isToSendPayments, String customerIdVal, BooleanHolder isClosedInvoiceIndH, BooleanHolder isPaymentNeededH)
   {
      try
      {
         // Reset first so that an exception raised before the service runs leaves the caller with
         // false.
         doChargesExistH.value = false;
		 CreateImmediateChargePaymentService createImmediateChargePaymentServiceClient = CreateImmediateChargePaymentService.createAndInit();
		 
		 if(isToSendCharges)
			 createImmediateChargePaymentServiceClient.setChargeInfoArray(oOrderActions);

		 String salesChannel = IlSession.getSession().getsalesChannel();
		 
		 // Only for the WAP sales channel is the service given the "Dummy Payment" behaviour;
		 // other channels keep whatever createAndInit set.
		 if(SalesChannelImplTP.WAP.getCode().equals(salesChannel))
			 createImmediateChargePaymentServiceClient.setmSaleChnlBehaviour("Dummy Payment");
		 
		 // Read after setChargeInfoArray so that it reflects the charges built from the order
		 // actions when charges are being sent.
		 ChargeInfoInput[] getmChargeInfoInput = createImmediateChargePaymentServiceClient.getmChargeInfoInput();

		 
		 if((getmChargeInfoInput != null && getmChargeInfoInput.length > 0) || isToSendPayments ){
			 // Example: charge amounts of 0.0 and 12.5 make isPaymentNeededH true, while amounts
			 // that are all zero or negative make it false.
			 isPaymentNeededH.value = isPaymentNeededIInAR(getmChargeInfoInput);
			 // This is set before invoke and then replaced by whether an invoice was created.
			 // After a successful call it therefore reports the invoice outcome rather than the
			 // mere presence of charges.
			 doChargesExistH.value = true;
			 
			 createImmediateChargePaymentServiceClient.setData(oOrderActions, stepInstanceId, isToSendCharges, isToSendPayments, customerIdVal);
			 
			 createImmediateChargePaymentServiceClient.invoke();
			 
			 boolean isInvoiceCreated = createImmediateChargePaymentServiceClient.getmIsInvoiceCreated();
			 
			 if(isInvoiceCreated)
				 doChargesExistH.value = true;
			 else
				 doChargesExistH.value = false;

			 boolean isClosedInvoiceInd = createImmediateChargePaymentServiceClient.getmClosedInvoiceInd();
			 
			 if(isClosedInvoiceInd)
				 isClosedInvoiceIndH.value = true;
			 else 
				 isClosedInvoiceIndH.value = false;
		 }
		 else
			 isPaymentNeededH.value = false;
         
         return ErrorCode.successCN;
      }
      catch (Exception exception)
      {
         IlMessage message = new IlMessage( 3009, exception, true );
         IlSession.getSession().getMessageStack().push( message );
         return ErrorCode.errorCN;
      }
   }

   /**
    * Returns true if any charge has a positive amount.
    */
   private boolean isPaymentNeededIInAR(ChargeInfoInput[] getmChargeInfoInput) {
	 
	   // Stops at the first amount above zero; an empty array gives false.
	   for (ChargeInfoInput charge : getmChargeInfoInput) {
		   if(charge.getmChargeAmount() > 0.0)
			   return true;
	}
	return false;
   }


/**
 * Queries the open balance for mainItem. isBalanceClosedH is reset to false first and becomes true
 * only when the service reports a closed balance, so it stays false after an exception.
 */
public ErrorCode getOpenBalance(ApItem mainItem, BooleanHolder isBalanceClosedH)
   {
      try
      {
         isBalanceClosedH.value = false;
         
         GetOpenBalanceService getOpenBalanceServiceClient = GetOpenBalanceService.createAndInit();
         
         getOpenBalanceServiceClient.setData(mainItem);
         getOpenBalanceServiceClient.invoke();
         
         boolean isBalanceClosed = getOpenBalanceServiceClient.getmIsBalanceClosed();
         
         if(isBalanceClosed)
        	 isBalanceClosedH.value = true;
         
         return ErrorCode.successCN;
      }
      catch (Exception exception)
      {
         IlMessage message = new IlMessage( 3009, exception, true );
         IlSession.getSession().getMessageStack().push( message );
         return ErrorCode.errorCN;
      }
   }
   
/**
 * Creates a credit for the order action using prepaidBalance and stores the consumer's output
 * object in output.value. If invoke throws, output is left unchanged.
 */
public ErrorCode createCredit(OmOrderActionImpl oa, Double prepaidBalance, AnyObjectHolder output) {
      
      try
      {
    	  CreateCreditConsumer consumer = CreateCreditConsumer.createAndInit();
    	  consumer.setData(oa,prepaidBalance);
    	  consumer.invoke();
    	  output.value = consumer.getMOutput();
    	  return ErrorCode.successCN;
      }
      catch (Exception exception)
      {
         IlMessage message = new IlMessage( 3009, exception, true );
         IlSession.getSession().getMessageStack().push( message );
         return ErrorCode.errorCN;
      }
   
   }

	/**
	 * Returns true when any account id returned by getAllBANForProduct for the product comes back
	 * with the collection indicator set. Unlike the other methods, it reports failure through
	 * errorH and catches only the three connector exceptions; any other runtime exception reaches
	 * the caller.
	 */
	public boolean isProductInCollection(ApTechImpl product, ErrorCodeHolder  errorH) {
	
		ErrorCode status =ErrorCode.successCN;	
		Set<String> accountIDs = null;
		boolean isAssocAccountsInCollection = false; 
		try {
			accountIDs = UtilsImpl.getInstance().getAllBANForProduct(product);
			SearchByAccountIdsConsumer searchByAccountIdsConsumer = SearchByAccountIdsConsumer.createAndInit();
			searchByAccountIdsConsumer.setAccountIDs(accountIDs);
			searchByAccountIdsConsumer.invoke();
			AccountsWithCollectionIndicator[] accntsWithCollnIndArray = searchByAccountIdsConsumer.getAccounts();
			// The loop does not stop at the first match; the result is true if at least one
			// account matches.
			for (AccountsWithCollectionIndicator accountsWithCollectionIndicator : accntsWithCollnIndArray) {
				// 89 is 'Y'
				if(89==accountsWithCollectionIndicator.getCollectionIndicator())
				{
					isAssocAccountsInCollection=true;
				}
			}
		}
		catch (ExternalSystemUnAvailableException exception)
		{
			IlMessage message = new IlMessage( 3009, exception, true );
			IlSession.getSession().getMessageStack().push( message );
			status = ErrorCode.errorCN;
		} catch (ApplicationSecurityException exception) {
			IlMessage message = new IlMessage( 3009, exception, true );
			IlSession.getSession().getMessageStack().push( message );
			status = ErrorCode.errorCN;
		} catch (OperationException exception) {
			IlMessage message = new IlMessage( 3009, exception, true );
			IlSession.getSession().getMessageStack().push( message );
			status = ErrorCode.errorCN;
		}
		// errorH is always written. After a caught exception it holds errorCN, and the returned
		// flag is whatever had been reached, which is false unless the loop had already matched.
		errorH.value=status;
		return isAssocAccountsInCollection;
	}


	/**
	 * Refunds equipment charges for one order action, using the service's own success flag and
	 * error string. The refund counts as done whenever the service reports success; a non-empty
	 * error string alongside success also displays RefundEquipmentChargesAPIErrorMessageCN for the
	 * order action. The return is successCN even when no refund was done; only an exception gives
	 * errorCN.
	 */
	public ErrorCode refundEquipmentCharges(String orderActionId,
			BooleanHolder isRefundDone, StringHolder errorString)
	{
		try
	      {
			isRefundDone.value = false;
			
			RefundEquipmentChargesService refundEquipmentChargesServiceClient = RefundEquipmentChargesService.createAndInit();
			
			refundEquipmentChargesServiceClient.setData(orderActionId);
			refundEquipmentChargesServiceClient.invoke();
			
			boolean isRefundDoneSuccessfully = refundEquipmentChargesServiceClient.getmIsRefundSuccessful();
			
			String exceptionString = refundEquipmentChargesServiceClient.getmErrorString();
			
			// errorString always receives the service's text, including null or empty.
			errorString.value = exceptionString;
			
			if(isRefundDoneSuccessfully && ActivityServicesImpl.isStringNullOrEmpty(exceptionString))
				isRefundDone.value = true;
			else if(isRefundDoneSuccessfully && !ActivityServicesImpl.isStringNullOrEmpty(exceptionString))
			{
				isRefundDone.value = true;
				IlMessage message = new IlMessage( MsgImpl.RefundEquipmentChargesAPIErrorMessageCN, orderActionId );
				message.displayMsg();
				
			}
			else
				isRefundDone.value = false;
	      
			 return ErrorCode.successCN;
		}catch (Exception exception)
	      {
	         IlMessage message = new IlMessage( 3009, exception, true );
	         IlSession.getSession().getMessageStack().push( message );
	         return ErrorCode.errorCN;
	      }
	}

 
	
	/**
	 * This variant also sends a cease request carrying the refund indicator and account id, and it
	 * reads the outcome from the first response entry only.
	 */
	public ErrorCode refundEquipmentCharges(String orderActionId,char isAutoRefundNeeded, Long faId,
			BooleanHolder isRefundDone, StringHolder errorString) {
		
		 try
	      {
			 isRefundDone.value = false;
			
			RefundEquipmentChargesService refundEquipmentChargesServiceClient = RefundEquipmentChargesService.createAndInit();
			
			refundEquipmentChargesServiceClient.setData(orderActionId);
			refundEquipmentChargesServiceClient.setCeaseOrderActionRequest(createRefundRequest(orderActionId,isAutoRefundNeeded,faId));
			refundEquipmentChargesServiceClient.invoke();
			
			boolean isRefundDoneSuccessfully = false;
			String exceptionString = null;
			
			// With an empty response array the refund is treated as not done and errorString is
			// set to null. Here any indicator other than 'N' counts as success, whereas
			// isRefundDone accepts only 'Y'.
			if (refundEquipmentChargesServiceClient.getCeaseOrderActionResponse().length > 0) {
				// getSuccessInd yields a byte, and the cast lets it be compared as a character;
				// for example, 78 compares equal to 'N'.
				char successInd = (char) refundEquipmentChargesServiceClient.getCeaseOrderActionResponse()[0].getSuccessInd();
				isRefundDoneSuccessfully = (successInd != 'N');
				exceptionString = refundEquipmentChargesServiceClient.getCeaseOrderActionResponse()[0].getL7failuredesc();
			}
			
			errorString.value = exceptionString;
			
			if(isRefundDoneSuccessfully && ActivityServicesImpl.isStringNullOrEmpty(exceptionString))
				isRefundDone.value = true;
			else if(isRefundDoneSuccessfully && !ActivityServicesImpl.isStringNullOrEmpty(exceptionString))
			{
				isRefundDone.value = true;
				IlMessage message = new IlMessage( MsgImpl.RefundEquipmentChargesAPIErrorMessageCN, orderActionId );
				message.displayMsg();
				
			}
			else
				isRefundDone.value = false;
	      
			 return ErrorCode.successCN;
		}catch (Exception exception)
	      {
	         IlMessage message = new IlMessage( 3009, exception, true );
	         IlSession.getSession().getMessageStack().push( message );
	         return ErrorCode.errorCN;
	      }
		
	}


	
	/**
	 * Refunds several order actions in one call without a refund indicator or account id. The
	 * result is errorCN if any response entry fails isRefundDone, and successCN for an empty
	 * response array.
	 */
	public ErrorCode refundEquipmentChargesForDTHandTFI(List<String> orderActionIds) {
		try {
			RefundEquipmentChargesService refundEquipmentChargesServiceClient = RefundEquipmentChargesService.createAndInit();
			AR7CeaseOrderActionIdInputDt[] ceaseOrderActionRequest = createRefundRequest(orderActionIds);
			refundEquipmentChargesServiceClient.setCeaseOrderActionRequest(ceaseOrderActionRequest);
			refundEquipmentChargesServiceClient.invoke();
			AR7CeaseOrderActionIdResponseDt[] ceaseOrderActionResponse = refundEquipmentChargesServiceClient.getCeaseOrderActionResponse();
			return handleRefundResponse(ceaseOrderActionResponse);
		} catch (Exception e) {
			IlMessage message = new IlMessage( 3009, e, true );
			IlSession.getSession().getMessageStack().push( message );
			return ErrorCode.errorCN;
		}
	}

	


	/**
	 * This method is used to build the CeaseOrderActionRequest
	 * @param orderActionIds
	 */
	public AR7CeaseOrderActionIdInputDt[] createRefundRequest(
			List<String> orderActionIds) {
		// Builds one request entry per id, in list order; an empty list gives an empty array.
		AR7CeaseOrderActionIdInputDt[] ceaseOrderActionRequest = new AR7CeaseOrderActionIdInputDt[orderActionIds.size()] ;
		for (int i = 0; i < (orderActionIds.size()); i++) {
			
				ceaseOrderActionRequest[i] = new AR7CeaseOrderActionIdInputDt();
				ceaseOrderActionRequest[i].setL7OrderActionID(orderActionIds.get(i));
			
			
		}
		return  ceaseOrderActionRequest;
	}
	
	/***
	 * This method is used to build the CeaseOrderActionRequest
	 * @param orderActionId
	 * @param isAutoRefundNeeded
	 * @param faId
	 */
	public AR7CeaseOrderActionIdInputDt[] createRefundRequest(
			String orderActionId,char isAutoRefundNeeded,Long faId) {
		AR7CeaseOrderActionIdInputDt[] ceaseOrderActionRequest = new AR7CeaseOrderActionIdInputDt[1] ;
		ceaseOrderActionRequest[0] = new AR7CeaseOrderActionIdInputDt();
		ceaseOrderActionRequest[0].setL7OrderActionID(orderActionId);
		// The char is narrowed to its low 8 bits; ASCII flags such as 'Y' (89) pass through
		// unchanged.
		ceaseOrderActionRequest[0].setL7RefundInd((byte)isAutoRefundNeeded);
		ceaseOrderActionRequest[0].setAccountId(faId);
		return  ceaseOrderActionRequest;
	}
	
	/**
	 * Checks every entry without stopping early, so a single failing entry is enough to return
	 * errorCN.
	 */
	public ErrorCode handleRefundResponse(
			AR7CeaseOrderActionIdResponseDt[] ceaseOrderActionResponse) {
		ErrorCode status = ErrorCode.successCN;
		for (int i = 0; i < ceaseOrderActionResponse.length; i++) {
			if (!isRefundDone( ceaseOrderActionResponse[i])) {
				status = ErrorCode.errorCN;
			}
		}
		return status ;
	}

	/*
	 * A refund counts as done when the success indicator is 'Y'.
	 */
	public boolean isRefundDone( AR7CeaseOrderActionIdResponseDt  ceaseOrderActionResponse) {
		boolean isRefundDone = false ;
		byte isRefundDoneSuccessfully = ceaseOrderActionResponse.getSuccessInd();
		String exceptionString = ceaseOrderActionResponse.getL7failuredesc();
		// The failure description does not change the result: with 'Y' both branches give true, so
		// the outcome depends on the indicator alone.
		if (isRefundDoneSuccessfully == 'Y' && ActivityServicesImpl.isStringNullOrEmpty(exceptionString)) {
			isRefundDone = true;
		}
		else if(isRefundDoneSuccessfully == 'Y' && !ActivityServicesImpl.isStringNullOrEmpty(exceptionString)) {
			isRefundDone = true;
		}
		else {
			isRefundDone = false;
		}
		return isRefundDone;
}


	/*
	 * This method is used to update refund status on order action's dynamic attribute
	 */
	public void updateDynamicAttribute(String oaID) {

		// Looks up the order action by unit id oaID and stores IS_REFUND_DONE as true in the
		// database. The flag is always written as true, and the holder value is cast to
		// OmOrderActionImpl before the update.
		OmOrderActionHolder omOrderActionHolder = new OmOrderActionHolder();

		OmOrderAction.getOrderActionByUnitId(oaID, false, omOrderActionHolder);
		ActivityServicesImpl.getInst().updateDynamicAttributeOnOrderActionInDB((OmOrderActionImpl)omOrderActionHolder.getValue(),OmDYNAtrNameImplTP.IS_REFUND_DONE,true);
	
	}


}
