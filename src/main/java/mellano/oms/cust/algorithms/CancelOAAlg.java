/*
 * Handles a request to cancel an order action, driven by the algorithm's comma-separated reference
 * text. Position 0 holds a reason code and position 1 a cancel type. A PICC cancel type is refused
 * unless the order action's service type is LD. An eligible order action, one that allows cancel
 * and has no dependent order actions, gets an AutoLaunch cancel request scheduled for a delayed
 * time. When registration fails, or the order action is not eligible, a technician cancel
 * notification is created for the session role and team instead. Everything runs in one
 * transaction that commits unless an exception or the PICC refusal sets commit to false.
 */
package mellano.oms.cust.algorithms;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.alcore.OmsActivityLayer;
import mellano.oms.cust.infra.AlgorithmException;
import mellano.oms.cust.infra.domains.dynamic.DescTextTPImpl;
import mellano.oms.cust.osact.general.AutoLaunchICSCancelInput;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorHandler;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.dynamic.DescTextTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrderAction;

import java.util.Date;

abstract public class CancelOAAlg extends ErrorHandler
{
    private static final Log log = LogManagerFactory.get().find(CancelOAAlg.class);
    
    /**
     * Delay factor shared by all instances and settable from outside; it defaults to 0, which
     * makes the hold-until time the current time.
     */
    public static long ms_delayPropagationByMinutes;
    private  String    autoLaunchOperationCode       =  "ACNCL";
    private  String    piccReasonType                = "PICC";
    public  static final String refTextDelimiter2ndLevelCN = ";";

    
    /**
     * Positions of the values inside the comma-split reference text. For the text R1,PICC the
     * reason code is R1 and the cancel type is PICC; for the text R1 alone the cancel type stays
     * null.
     */
    enum RefTextValuesIndexes {
        reasonCode(0),
        cancelType(1);
        
        public int val = 0;

        RefTextValuesIndexes(int val){
               this.val = val;
        }
    }

    

    /** for db access layer */
    public static ErrorHandler find(java.lang.String pk)
    {
        return (ErrorHandler) DataManagerFactory.get().findByPrimaryKey(CancelOAAlg.class, pk);
    }



    /** for db access layer */
    public static ErrorHandler create(java.lang.String pk) throws DataManagerException
    {
        return (ErrorHandler) DataManagerFactory.get().create(CancelOAAlg.class, pk);
    }


    public boolean run()
    {

        boolean commit = true;
        OmOrderAction orderAction = null;
        // Started before the try, so when it fails the method returns false at once and the
        // finally never runs.
        ErrorCode errCode = IlSession.startTransaction();
        if (errCode != ErrorCode.successCN ) 
        {
            commit = false;
            log.error("Can not start transaction. Class " + this.getClass().getName());
            return commit;
        }
        try 
        {
            String[]values = null;
            String refText = getrefText();
              if ((refText ==null)) throw new AlgorithmException("Ref text is null or empty");
              values = refText.split(",");
              String specialReason = null;
            orderAction = (OmOrderAction) getDataObj().getprocessObject();
            // The order action's sales channel is copied into the session only when the session
            // has none yet, so an existing session value wins.
            if (IlSession.getSession().getsalesChannel() == null)
                IlSession.getSession().setsalesChannel(orderAction.getSalesChannelVal());
            String custId = orderAction.getcustomerId();
            RefTextValuesIndexes index = RefTextValuesIndexes.cancelType;
            // Guards against reference text with fewer fields than the index needs; a missing
            // field leaves the value null.
            if(values.length >= index.val+1)
            	specialReason = values[index.val];
            // A refused PICC request returns false, so the transaction ends without commit and no
            // notification is created.
            if(piccReasonType.equals(specialReason)){
            	if(!isEligibleForPICCStatus(orderAction)){
            		 log.error("Order Action " + orderAction.getOrderUnitIdVal() + "will not be Cancelled Inspite of receiving " +
            				"PICC status from ASMS"+ this.getClass().getName());
            		 commit = false;
            		 return commit;
            	}
            }
              if(isOAEligibleForCancel(orderAction))
            {
                 String reasonCode = null;
                 String rootCustId = orderAction.getorder().getcustomerId();
                 String actionType = orderAction.getOrderTypeNameVal().getCode().toString();
                 index = RefTextValuesIndexes.reasonCode;
                 if(values.length >= index.val+1)
                      reasonCode = values[index.val];
                 AutoLaunchICSCancelInput input;
                 input = AutoLaunchICSCancelInput.getInstance(custId, orderAction.getId(), actionType, rootCustId, reasonCode);
                 ErrorCode res = generateAutoLaunchForCancelOA(input);
                 // Falls back to the order pool notification, so an eligible order action is still
                 // handled when the AutoLaunch registration returns null.
                 if (res != ErrorCode.successCN)//if failed to generate autoLaunch push it to technician pool
                 {
                    pushToOrderPool(orderAction, custId);
                 }
              }
              else
              {
                  pushToOrderPool(orderAction, custId);
              }

        } catch (Exception e) 
                    {
                        IlMessage msg = new IlMessage(3009, e, true);
                        IlSession.getSession().getMessageStack().push(msg);
                        commit = false;
                        return commit;
                    } 
            finally {
                // Ends the transaction on every exit with the final commit flag; a failure here is
                // only logged.
                errCode = IlSession.endTransaction(commit);
            if (errCode != ErrorCode.successCN ) {
                        log.error("Can not stop transaction. Class " + this.getClass().getName());
                        }
                    
            }
          return commit;
        }

    /**
     * Only service type LD qualifies; a null service type throws, and run turns that into a false
     * return.
     */
    protected boolean isEligibleForPICCStatus(OmOrderAction orderAction) 
    {
    	boolean isEligible = false;
    	
    	 if(orderAction.getServiceType().equals("LD")){
    		 isEligible = true;
    	 }
    	return isEligible;
	}

	/**
	 * When the session role is empty, both role and team come from the DefaultRole and DefaultTeam
	 * config items, so the session team is dropped even if it was set.
	 */
	protected void pushToOrderPool(OmOrderAction orderAction, String custId)
    {
        String role = IlSession.getSession().getRoleIdVal();
        String team = IlSession.getSession().getTeamVal();
        if (role.length() == 0 )
        {
           role = ConfigItemServices.getConfigValueByName("DefaultRole");
           team = ConfigItemServices.getConfigValueByName("DefaultTeam");
        }
        
        
        
        // Creates a notification for the order action and customer, addressed to the chosen role
        // and team. It uses the technician cancel description and the HandleFulfillmentResponse
        // display name.
        OmsActivityLayer.getInstance()
        .createNotification(orderAction.getId(), 
                            custId, 
                            role, 
                            team, 
                            null,
                            null, 
                            DescTextTPImpl.TechnicianCancelNotification, 
                            DescTextTP.ACTIVITY_DISP_NAME_HandleFulfillmentResponse,
                            null);
        
    }
    
    
   /**
    * Eligible only when the order action allows cancel and reports no dependent order actions. A
    * failed dependency lookup also counts as not eligible.
    */
   private boolean isOAEligibleForCancel(OmOrderAction oa)
   {
       ListSet orderActionsList = new TypedListSet(OmOrderAction.class);
       ListSetHolder oOrderActionsH = new ListSetHolder(orderActionsList);
       boolean includeMe = false;
       BooleanHolder includeMeH = new BooleanHolder(includeMe);
       if ( !oa.isCancelAllowed(false) )
           return false;

       ErrorCode retcode = oa.getDependentOrderActions(oOrderActionsH, includeMeH);
       if ( retcode != ErrorCode.successCN )
           return false;

       // Reads the list back from the holder because the callee may put a different list into it.
       orderActionsList = (ListSet)oOrderActionsH.getValue();
       if ( !orderActionsList.isEmpty() ) return false;
       return true;
   }
   
    protected ErrorCode generateAutoLaunchForCancelOA(AutoLaunchICSCancelInput input)
    {
        String oaId = input.getOrderActionId();
        log.info("Registering AutoLaunch Cancel OA for OA ID " + oaId);
        // Registers the request under operation code ACNCL with the input's string form as
        // payload; a null result is reported as errorCN.
        Object autoLaunch = AutoLaunch.registerRequest(calcHoldUntilDateForCancelOA(),autoLaunchOperationCode , input.toString());
        if (autoLaunch == null)
        {
            log.info("Registering AutoLaunch Cancel OA for OA ID " +oaId +
                     "failed");
            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;
    }
    
    public Date calcHoldUntilDateForCancelOA()
    {
        // Adds twice the configured minutes, in milliseconds, to the current time. With a value of
        // 15, the hold lasts 30 minutes, which is 1,800,000 ms.
        return new Date(TimeManagerFactory.get().getCurrentTimeMillis() + ms_delayPropagationByMinutes*2*60*1000);
    }
    
    
}
