package mellano.oms.phd.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.Transaction;
import mellano.epi.reflect.Attribute;
import mellano.gpve.utils.datatypes.request.CustomerType;
import mellano.ofc.async.lib.SubscribeInput;
import mellano.ofc.async.lib.SubsriptionRole;
import mellano.ofc.process.ActivityManager;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.AmendAllowedTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.infra.domains.ProvisioningStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmProvisioningInfo;
import mellano.oms.osact.general.AbstractExternalInterfaceActivity;
import mellano.oms.osproduct.IItemDiff;
import mellano.oms.phd.aamintegration.builder.RequestBuilderContext;
import mellano.oms.phd.aamintegration.persist.ActivationMessage;
import mellano.oms.phd.aif.consumer.ProcessActivationOrderConsumerOutput;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.osmediation.AAMInterface;
import mellano.oms.phd.osproduct.ItemDiff_Activation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* RequestActivation.
*/
public abstract class RequestActivation extends
                                        AbstractExternalInterfaceActivity
{

  /**
  * Primary key attribute name.
  */
  public static final String atch$RequestActivation$PrimaryKey = "ObjName";

  public static final String msgTypeCN = "RequestActivationMessage";

  public static final String errorExecutingInActivation = 
	  "The call to Activation service did not complete successfully";
  
  /**
   * Retry policy ID used when the activation system is not available.
   */
  public static final String retryPolicy = "RequestActivation";
  
  
protected boolean completeActivityInd = true;

  /**
  * find.
  *
  * @param pk
  *          the primary key
  *
  * @return the found entity
  */
  public static IlEntity find(final String pk)
  {
      return (IlEntity) DataManagerFactory.get().findByPrimaryKey(RequestActivation.class,
          pk);
  }

  /**
  * create.
  *
  * @param pk
  *          the primary key
  *
  * @return the created entity
  *
  * @throws DataManagerException
  *           if the entity could not be created
  */
  public static IlEntity create(final String pk)
    throws DataManagerException
  {
      return (IlEntity) DataManagerFactory.get().create(RequestActivation.class, pk);
  }
  
  public RequestActivation()
  {
  	super();
	// No product difference is computed for this activity.
	isProductDiffNeeded = false;
  }

  /**
  * run.
  *
  * @param activityObject
  *          the step instance to run
  */
  public static void run(final mellano.bpm.StepInst activityObject)
  {
    ActivityManager.getInstance().runActivity(activityObject);
  }

  /**
  * invokeInterface.
  *
  * @return the result of handling the activation acknowledgment
  */
  protected ErrorCode invokeInterface()
  {
	  
    try
    {
		RequestBuilderContext context = RequestBuilderContext.create(getOrderAction());
		
		ProcessActivationOrderConsumerOutput acknowledgment = 
			AAMInterface.getFulfillmentInterface().processActivationOrder(context);
		return handleAcknowledgment(acknowledgment);
    }
    catch (Exception e)
    {
		
		// The failure reason is recorded on the activity, and the exception also goes to the
		// message stack as message 3009.
		createActivityFailedException(errorExecutingInActivation);
		
      IlMessage msg = new IlMessage(3009,
          e, true);
      IlSession.getSession().getMessageStack().push(msg); 
      return ErrorCode.errorCN;
      
    }
  }

	protected List<SubscribeInput> createSubscribeMessages() {
		List<SubscribeInput> SubscribeInputList = new ArrayList<SubscribeInput>();
		List<ApItem> apItems = getRelevantMainItems();
		if (apItems.isEmpty() || apItems == null) 
			return SubscribeInputList;
	
		for(ApItem currentApItem : apItems){
			SubscribeInput subscInput =  createAndInitSubscribeMessageInput(currentApItem);
			subscInput.setMsgType(getMessageType());
			SubscribeInputList.add(subscInput);
		}
		return SubscribeInputList;
	}


  protected List<ApItem> getRelevantMainItems() {
    List<ApItem> relevantMainItems = new ArrayList<ApItem>();
    List<OmOrderAction> relevantOAs = getRelevantOAs();
    OmOrderAction currentOrderAction;
    for(Iterator<OmOrderAction> it = relevantOAs.iterator(); it.hasNext();){
      currentOrderAction = it.next();
      relevantMainItems.add(currentOrderAction.getAPITEM_RELVal().getMainItem());
    }
    return relevantMainItems;
  }

  public SubscribeInput createAndInitSubscribeMessageInput(ApItem apItem) {
    SubscribeInput subscInput = (SubscribeInput)Factory.CreateAnon(SubscribeInput.class);
    subscInput.setCorrelationId(apItem.getOrderActionIdVal());
    subscInput.setSenderId(getStepInstanceIdVal());
    subscInput.setRole(SubsriptionRole.Sender);
    return subscInput;
  }
  
public String getMessageType(){
	return msgTypeCN;
}

protected void setPONR()
{
	OmOrderActionImpl oa = (OmOrderActionImpl)getOrderAction();
	
	// Only wireless and BAFI order actions lose amend and cancel; all others keep their current
	// settings.
	if (oa.isWireless() || oa.isBAFIProduct())
	{
	    oa.setAmendAllowedIndVal (AmendAllowedTP.NA);
	    oa.setCancelAllowedVal (CancelAllowedTP.NA);
	}
}
	/**
	 * Returns the activation item diff implementor, or null for a cancel
	 * order action.
	 */
	protected IItemDiff getItemDiffImplementorInstance(OmOrderAction orderAction){
		// A cancel order action gets no item diff.
		if (orderAction.isCancel() == BooleanValTP.TRUE)
			return null;
		IItemDiff itemDiffInstance = (IItemDiff)Factory.CreateAnon(ItemDiff_Activation.class);
		return itemDiffInstance;
	}
	
	protected void updateOAProvisioningStatus (ProvisioningStatusTP.ProvisioningStatus provisioningStatus) throws DataManagerException {
		// The update runs with the current transaction suspended. The suspended transaction is
		// resumed in finally, even when the update throws. Only the provisioning status attribute
		// is written.
		Transaction.suspend();
		try {
			Attribute[] attrsToUpdate = {
					Utils.requireAttribute(OmProvisioningInfo.class, "m_provisioningStatus")
			};
			
			OmOrderAction orderAction = getOrderAction();
			orderAction.getPROVISIONING_INFO().setProvisioningStatus(provisioningStatus);
	        DataManagerFactory.get().updateAttributes(orderAction.getPROVISIONING_INFO(), attrsToUpdate);
	        
	        // Add this in order to alter also the running object, otherwise it does not alter for the start processor transaction.
	        orderAction.getPROVISIONING_INFO().setProvisioningStatus(provisioningStatus);
	        		
		} finally {
			Transaction.resume();
		}		
    }
	
	/**
	 * Handle the acknowledgment from the AAMSystem system.
	 * 
	 * @param acknowledgment
	 * @return success if the acknowledgment from AAMSystem was received and
	 * 	successfully processed. error otherwise.
	 */
	protected ErrorCode handleAcknowledgment(ProcessActivationOrderConsumerOutput acknowledgment) {
		  
		ErrorCode status = ErrorCode.successCN;
		  /**
		  * Get Fulfillment Option according to oa
		  */
		  OmOrderActionImpl oa = (OmOrderActionImpl) getorderActionRef();	
		  
		  String mFulfillmentOption = oa
				  .getDynAtrByName(OmDYNAtrNameTP.FULFILLMENT_OPTION)
				  .getDynAtrValAsString();
		
		// ASYNC-QUEUED and NR succeed without retry, and AAM_NOT_AVAILABLE fails with retry under
		// the "RequestActivation" policy. Any other status is a rejection that fails the activity.
		// Both success paths set the point of no return unless the fulfillment option is TE.
		if (acknowledgment.getStatus().equals("ASYNC-QUEUED")) {
			// Our asset was sent to the queue.
			isRetryNeeded = false;
			
    		// Only the queued path stores the request. NR, unavailable and rejected
    		// acknowledgments are not saved.
    		saveRequest(acknowledgment);
    		
			if (!(FulfillmentOptionsTP.TE.getCode().equals(mFulfillmentOption)))
    			oa.setPONR();
    		
			return ErrorCode.successCN;
		} else {
			try {
				// Each branch writes its provisioning status first. If that write throws, the
				// activity fails without retry.
				if (acknowledgment.getStatus().equals("NR")) {
					// No request needed - this asset does not have to be sent.
					updateOAProvisioningStatus(ProvisioningStatusTP.NR);
	
					isRetryNeeded = false; 
	
					if (!(FulfillmentOptionsTP.TE.getCode().equals(mFulfillmentOption)))
	        			oa.setPONR();
					
					status = ErrorCode.successCN;
				} else if (acknowledgment.getStatus().equals("AAM_NOT_AVAILABLE")) {
					// We were unable to send the request.
					updateOAProvisioningStatus(ProvisioningStatusTP.TER);
	
					isRetryNeeded = true; 
	
					// Set the retry policy
					setRetryPolicyID(RequestActivation.retryPolicy);
					
					status = ErrorCode.errorCN;
				} else {
					// Request rejected by external system
					updateOAProvisioningStatus(ProvisioningStatusTP.REJ);
					
					StringBuffer msg = new StringBuffer();
					msg.append("Request for provisioning was rejected by external system with status: ")
						.append(acknowledgment.getStatus()).append(" and status message: ")
						.append(acknowledgment.getStatusMessage());
					createActivityFailedException(msg.toString());
					
					status = ErrorCode.errorCN;
				}

				return status;
			} catch (DataManagerException e) {
				isRetryNeeded = false; 
				return ErrorCode.errorCN;
			}
		}
	}
	
    /**
     * Save the request in the DB so for future reference.
     * @param acknowledgment
     */
    protected void saveRequest(
        ProcessActivationOrderConsumerOutput acknowledgment) 
    {
    	final OmOrderAction oa = getOrderAction();
    	final ApItem mainItem = oa.getAPITEM_RELVal();
    	
    	// A provide order action stores a new message keyed by the main item's AP id. Other order
    	// actions only refresh the customer on an already stored message, and do nothing when none
    	// exists.
    	if (OaNameGroup.getInstance().isProvideOA(getOrderAction().getOrderTypeNameVal()))
    	{
    		ActivationMessage.create(mainItem.getAPIdVal(), acknowledgment.getRequestMessage());
    	}
    	else
    	{
    		// Update the customer info of the stored activation message
    		ActivationMessage activationMessage = ActivationMessage.get(mainItem.getAPIdVal());
    		
    		if (activationMessage!=null)
    		{
    			CustomerType customer = acknowledgment.getRequestMessage().getBody().getActivationOrder().getCustomer();
    			activationMessage.setCustomerType(customer);
    		}
    	}
    }
}
