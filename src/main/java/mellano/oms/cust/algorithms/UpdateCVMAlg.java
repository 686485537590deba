package mellano.oms.cust.algorithms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.cust.cvm.CVMActivities;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrderAction;

/********************************************************************************
 ** Purpose:	    Update CVM features for a Telephone Number that references
 **					a mailbox, when the TN is disconnected or its number changes.
 **	Parameters:	  	None
 **						
 **	Return Values:  
 **		If Failure:		false
 **		If Success:		true
 ********************************************************************************/
public abstract class UpdateCVMAlg extends ErrorHandler {

    private static final Log log = LogManagerFactory.get().find(UpdateCVMAlg.class);    
	public static final String msAutoLaunchOperationCodeUpdateCVMReqCN = "CVM";
	private static final String RemoveCN = "remove";
	private static final String UpdateCN = "update";
	private static final String RHPMainCodeCN = "TN";
	
	private String mainRHP_apid = null;
	private String mailbox_apid = null;
	private String customer_id = null;
	private String updatedNumber = null;
	private OmOrderAction orderAction = null;
	
    public static ErrorHandler find(String pk) {
        return (ErrorHandler) DataManagerFactory.get()
                .findByPrimaryKey(UpdateCVMAlg.class, pk);
    }

    public static ErrorHandler create(String pk) throws DataManagerException {
        return (ErrorHandler) DataManagerFactory.get().create(UpdateCVMAlg.class,
                pk);
    }
	
	/**
	 * Returns false when the transaction cannot start or an exception is thrown. The transaction
	 * is committed only while commit is still true and is otherwise ended without commit, and a
	 * failure to commit it is logged without changing the return value.
	 */
	public boolean run() {

		boolean commit = true;
		ErrorCode errCode = null;
		StringBuilder str = new StringBuilder();
		ErrorCodeHolder oErrHolder = new ErrorCodeHolder();
		
		errCode = IlSession.startTransaction();
        if(errCode != ErrorCode.successCN) {
        	commit = false;
			log.error("Can not start transaction. Class " + this.getClass().getName());
			return(commit);
		}

        try{
        	if(log.canLogDebug()) {
        		log.debug("Starting Update CVM algorithm");
        	}
                      
            // isUpdateCVMNeeded must run first. It fills customer_id, the two APIDs and
            // updatedNumber, which registerToAutoLaunch writes into the operation input.
            int action = isUpdateCVMNeeded();
            if (registerToAutoLaunch(action) != ErrorCode.successCN) {
            	commit = false;
            }
                
        } catch (Exception e) {
    		IlMessage msg = new IlMessage(3009, e, true);
    		IlSession.getSession().getMessageStack().push(msg);
    		commit = false;
    	
        } finally {
        	if(commit) {
        		errCode = IlSession.endTransaction(commit);
        		if(!(errCode == ErrorCode.successCN)) {
        			str.append("Can not stop transaction. Class ");
        			str.append( this.getClass().getName() );
        			log.error(str.toString());
        			oErrHolder.value = ErrorCode.errorCN;
        		}
        	} else {
        		IlSession.endTransaction(false);
        	}
        } 
   
        return(commit);
    }
	
    /*
	 * Checks whether CVM provisioning is needed for the processed TN that
	 * is attached to a mailbox. Returns 0 when nothing is needed, otherwise
	 * the action computed by getAction (1 - remove, 2 - update).
	 * **/
    public int isUpdateCVMNeeded()
    {
    	int action = 0;
    	ApItem currPrd = null;        	
     	
        // Stored in a field because getAction and isTNnumberChanged read it, so they must be
        // called after this point.
        orderAction = (OmOrderAction)getDataObj().getprocessObject();
        		
		// Get the value of the current APitem
		currPrd = orderAction.getAPITEM_REL();
			
		// For CM orders the Action to return will be 0
		if(orderAction.getorderTypeName().equals(ActionTypeTP.CM))
		{
			return 0;
		}	

		// Only items whose service type code is "TN" can produce an action. Any other item returns
		// 0.
		if(RHPMainCodeCN.equals(currPrd.getserviceType().getCode()))
        {
			ApItem mailbox = CVMActivities.isAttached(currPrd);
			if (mailbox != null) {
				action = getAction(currPrd, mailbox);
				if (action != 0) {
					mailbox_apid = mailbox.getAPIdVal();
					mainRHP_apid = mailbox.getMainItem() != null ? mailbox.getMainItem().getAPIdVal() : null;
					if ((mailbox.getMainItem() != null) && (mailbox.getMainItem().getOrderActionVal() != null))
						customer_id = mailbox.getMainItem().getOrderActionVal().getcustomerId();
					// If any value needed for the operation input is missing, the action drops to
					// 0 and nothing is registered.
					if ((customer_id == null)
							|| (mainRHP_apid == null)
							|| (mailbox_apid == null)) {
						log
								.error("UpdateCVMAlg.isUpdateCVMNeeded: not all parameters needed for the ICS are populated phone number attribute on the TN ");
						action = 0;
					}
				}
			}
        }
		return action;
    }        
    
    /**
     * This function compute the desired action:
     *         1 - for removing all the CVM company associated to the mailbox and associate the TN(delete)
     * 		   2 - Remove the TN from current CVM association and add it to another CVM company 
     */
	private int getAction(ApItem rhp, ApItem attachMailbox) {	
		if(rhp!=null)
		{
			// A CE final status or a CW order means remove (1). Otherwise update (2) applies only
			// when the number changed.
			if(APStatusTP.CE.equals(rhp.getFinalStatusVal())|| this.orderAction.getOrderTypeNameVal()== ActionTypeTP.CW)
            {
                return 1;
            }
			else
			{	//Check that Phone Number attribute was changed
				// Besides deciding the action, this keeps the new number for the update operation
				// input.
				this.updatedNumber = isTNnumberChanged(rhp, attachMailbox);
				if(this.updatedNumber !=null) {
	                return 2;
				}
		      	return 0;
			}
		}
		return 0;
	}
	
	/**
	 * Registers a CVM auto-launch request whose operation input is
	 * customer_id;main TN APID;mailbox APID;[new number;]remove|update;
	 */
	public ErrorCode registerToAutoLaunch(int action) 
	{
		String operationInput = null;
		try {
			if (action == 0) 
				return ErrorCode.successCN;
            
			// Dedicated transaction for the auto-launch registration
			IlSession.startTransaction(); 
			FutureRequest futureRequest = null; 

			// Each failure below, and any exception, pushes a message, ends the dedicated
			// transaction without commit and returns errorCN.
			futureRequest = AutoLaunch.registerRequest(DateTime.getDate(),msAutoLaunchOperationCodeUpdateCVMReqCN, "");
			
			if (futureRequest == null) {
	            IlMessage msg = new IlMessage(24);
	    		IlSession.getSession().getMessageStack().push(msg);
				IlSession.endTransaction(false);
				return ErrorCode.errorCN;
			}

			String requestID = futureRequest.getRequestId();
	        
			if (requestID == null) {
	            IlMessage msg = new IlMessage(24);
	    		IlSession.getSession().getMessageStack().push(msg);
				IlSession.endTransaction(false);
				return ErrorCode.errorCN;
			}
       
			
            if(action ==1){
            	// With customer "C1", main TN "A1" and mailbox "M1", the input is
            	// "C1;A1;M1;remove;".
            	operationInput = customer_id+";" +
            					 mainRHP_apid + ";" +
            					 mailbox_apid + ";" +	  	
            			         RemoveCN + ";" ;            	
            }

            if(action ==2){
            	// With the same IDs and new number "555", the input is "C1;A1;M1;555;update;".
            	operationInput = customer_id+";" +
            					 mainRHP_apid + ";" +
            					 mailbox_apid + ";" +	   
            					 updatedNumber + ";" +
            			         UpdateCN + ";";            	
            }
                        
            
			ErrorCode errorCode = futureRequest.setOperationInput(operationInput);

			if (errorCode != ErrorCode.successCN) {
	            IlMessage msg = new IlMessage(24);
	    		IlSession.getSession().getMessageStack().push(msg);
				IlSession.endTransaction(false);
				return ErrorCode.errorCN;
			}

			if (errorCode != ErrorCode.successCN) {
	            IlMessage msg = new IlMessage(24);
	    		IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			
			// If committing fails, the transaction is ended again without commit and the failing
			// code is returned.
			errorCode = IlSession.endTransaction(true);

			if(errorCode == ErrorCode.successCN) {
				return errorCode;
			}
			else {
				IlSession.endTransaction(false);
				return errorCode;
			}

		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e,
					true);
			IlSession.getSession().getMessageStack().push(msg);
			IlSession.endTransaction(false);
			return ErrorCode.errorCN;
		}

	}


	
	/*-----------------------------------------------------------------------------------------	
	This method checks if the phone number attribute is populated and whether the phone number 
	differs from the phone number attached to the mailbox.	
	Returns the current phone number if it has changed. Otherwise, returns null.
	------------------------------------------------------------------------------------------*/
	
	public String isTNnumberChanged(ApItem rhp, ApItem attachMailbox)
	{ 
		// Returns null when the TN has no Phone_Number, when the order-type prerequisite below is
		// missing, or when the number equals the mailbox's attached number.
		String currentPhoneNumber = null;		
		currentPhoneNumber = rhp.getAttribute("Phone_Number");
		// Verify that Phone_Number has a value
		if (currentPhoneNumber==null)
		{
			log.error("UpdateCVMAlg.isTNnumberChanged: no phone number attribute on the TN " + rhp.getAPIdVal());
			return null;
		}

		// For PV orders the mailbox must already carry an attached phone number,
		// for other orders the TN must have a previous AP version
		if (orderAction.getorderTypeName().equals(ActionTypeTP.PV)) {
			String previousPhoneNumber = attachMailbox.getAttribute("Attached_Phone_Number");
			if(previousPhoneNumber==null)
			{
				return null;
			}
		}
		else
		{
			// Retrieve TN previous AP record			
			ApItem previousRHP = (ApItem) rhp.getPreviousVersion();
			if (previousRHP == null) {
				return null;	
			}
		}
				
		// The new number is always compared with the mailbox's Attached_Phone_Number, even for
		// non-PV orders where the previous TN version was fetched.
		if(!currentPhoneNumber.equals(attachMailbox.getAttribute("Attached_Phone_Number")))		
		{
			return currentPhoneNumber;	
		}
		return null;
	}
	
}
