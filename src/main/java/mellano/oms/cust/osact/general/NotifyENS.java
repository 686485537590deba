/*
 * Loads the notification templates that match the current order action's mode and status and
 * narrows them by action type, work order state, shipping address and amend rules, then sends the
 * surviving template ids with the customer and order action ids to CustomerNotificationService.
 * The template list is shared state: loadRelevantTemplates creates it, each filter removes entries
 * in place, and callCustomerNotificationService reads what is left, so loading has to come first.
 * The public run method does none of this and reports success straight away.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.WorkOrderStatusTp;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.CustomerNotificationService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.oem.OmOrderAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class NotifyENS extends AutomaticActivity{

	public static final String atch$NotifyENS$PrimaryKey = "ObjName";

	/**
	 * Template ids are matched against each template's getObjName, so a template's ObjName serves
	 * as its id throughout this class.
	 */
	public static final String TECHNICIAN_APPOINTMENT_TEMPLATE_ID = "10";
	public static final String SHIPPING_DETAILS_TEMPLATE_ID = "20";
	public static final String MOVE_AMENDED_TEMPLATE_ID = "30";
	public static final String CONFIRM_APPOINTMENT_TEMPLATE_ID = "40";
	public static final String[] TEMPORARY_ITEMS_TEMPLATE_IDS = {"100", "200"};

	private static Log _log = LogManagerFactory.get().find(NotifyENS.class);

    /**
     * Looks the entity up by primary key through the shared DataManager and casts the result to
     * IlEntity.
     */
    public static IlEntity find(final String pk)
    {
        return (IlEntity) DataManagerFactory.get().findByPrimaryKey(NotifyENS.class, pk);
    }


    /**
     * Creates a new entity under the given key; a DataManagerException from the data manager
     * reaches the caller.
     */
    public static IlEntity create(final String pk) throws DataManagerException
    {
        return (IlEntity) DataManagerFactory.get().create(NotifyENS.class, pk);
    }

    /**
     * Hands the workflow step to the ActivityManager singleton to run.
     */
    public static void run(StepInst step)
    {
        ActivityManager.getInstance().runActivity(step);
    }
    
	
    	/* 
    	 * Integration class does nothing: the activity always completes successfully.
    	 */
    	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus)
    	{
    	    ErrorCode alwaysSuccess = ErrorCode.successCN;
    	    // Just do nothing.
            oCompletionStatus.value = ActivityCompletionStatusTP.Success;
            oCompleteActivity.value = true;
            return alwaysSuccess;
    	}

		
		
		
		// auxiliary methods
	    private List<NotificationTemplate> relevantTemplates;

	    /**
	     * The pipeline has a fixed order. It loads first, because every filter iterates
	     * relevantTemplates. Filters only remove entries. Whatever ids remain are sent in a single
	     * service call, even when none remain.
	     */
	    private void handleImmediateNotifications()
	    {
	        //  read data
	        loadRelevantTemplates();

	        // filter relevant
		 	filterRelevantTemplatesByOAType();
		 	removeTechnicianAppointmentTemplateIfNecessary();
		 	removeShippingDetailsTemplateIfNecessary();
		 	performAdditionalChecksForAmend();

	        // call the service
	        callCustomerNotificationService();
	    }




	    private void handleFutureNotifications()
	    {
            @SuppressWarnings("deprecation")
            OrderActionStatusTP.OrderActionStatus oaStatus = getOrderAction().getorderActionStatus();
            // Returns at once for any status other than NO.
            if (oaStatus != OrderActionStatusTP.NO)
            {
                return; // not interested
            }



	    }




	    /**
	     * Builds a query-by-example probe carrying the order's mode, the order action's status and
	     * isActive true, so only active templates matching both values are appended to
	     * relevantTemplates.
	     */
	    private void loadRelevantTemplates()
	    {
            // The list is created before the query, so a failed query leaves an empty or partly
            // filled list rather than null and the filters that follow can still iterate it.
            this.relevantTemplates = new ArrayList<NotificationTemplate>();
            @SuppressWarnings("deprecation")
            DynOrderModeTP.DynOrderMode oaMode = getOrderAction().getorder().getorderMode();
            @SuppressWarnings("deprecation")
            OrderActionStatusTP.OrderActionStatus oaStatus = getOrderAction().getorderActionStatus();

            // query templates
            try
            {
                DataManager dm = DataManagerFactory.get();
                // This instance exists only as the query example, and its set fields are the match
                // criteria.
                NotificationTemplate example = (NotificationTemplate) dm.createTemporary(NotificationTemplate.class);
                example.setorderActionMode(oaMode);
                example.setorderActionStatus(oaStatus);
                example.setisActive(true);
                DataManagerFactory.get().queryByExample(example, this.relevantTemplates);
            }
            catch (DataManagerException e)
            {
                // The error is logged and swallowed, so the pipeline carries on with whatever the
                // list holds.
                _log.error("Error while loading templates in NotifyENS", e);
            }

	    }




		/**
		 * Keeps a template only when its orderActionTypes contain the current order action's type;
		 * the iterator's remove deletes entries without breaking the loop.
		 */
		private void filterRelevantTemplatesByOAType()
		{
		    ActionTypeTP.ActionType currentOAType = getOrderAction().getOrderTypeNameVal();
		    Iterator<NotificationTemplate> it = this.relevantTemplates.iterator();
		    while (it.hasNext())
		    {
		        NotificationTemplate template = it.next();

                // Starts as discard, so a template whose type array is empty is always removed.
                // Example: with current type X, types [A, X] keep the template and [A, B] remove
                // it.
                boolean discard = true;
                ActionTypeTP.ActionType[] actionTypes = template.getorderActionTypes();
		        for (ActionTypeTP.ActionType actionType : actionTypes)
		        {
		            if (actionType.equals(currentOAType))
		            {
		                discard = false;
		                break;
		            }
		        }

		        if (discard)
		        {
		            it.remove();
		        }
		    }
		}
		
		
		
		
		
		/**
		 * At the Deliver status, drops the technician appointment template unless
		 * the work order is in RE status and its notification is not skipped.
		 */
		private void removeTechnicianAppointmentTemplateIfNecessary()
		{
		    OmOrderActionImpl orderAction = (OmOrderActionImpl) getOrderAction();
		    
		    @SuppressWarnings("deprecation")
            OrderActionStatusTP.OrderActionStatus oaStatus = orderAction.getorderActionStatus();
		    // This check applies only at the DE status; at any other status all templates are
		    // kept.
		    if (oaStatus != OrderActionStatusTP.DE)
		    {
		        return; // not interested
		    }
		    
		    // this is the Deliver point
		    boolean removeTemplate = false;
		    
            WorkOrderDetails workOrder = orderAction.getWorkOrder();
		    // A missing work order, a status code other than RE's, or a set skip flag each lead to
		    // removal; the flag only ever changes from false to true.
		    if (workOrder == null)
		    {
		        removeTemplate = true;
		    }
		    else if (!WorkOrderStatusTp.RE.getCode().equals(workOrder.getStatus()))
		    {
		        removeTemplate = true;
		    }
		    
            // The skip flag is checked on its own, so a work order in RE status is still removed
            // when it skips notification. Example: RE with skip false keeps the template, and RE
            // with skip true removes it.
            if (workOrder != null && workOrder.getSkipNotification())
		    {
		        removeTemplate = true;
		    }
		    
		    if (removeTemplate)
		    {
		        // Stops at the first template whose ObjName equals the technician appointment id.
		        Iterator<NotificationTemplate> it = this.relevantTemplates.iterator();
		        while (it.hasNext())
		        {
		            NotificationTemplate template = it.next();
        		    if (TECHNICIAN_APPOINTMENT_TEMPLATE_ID.equals(template.getObjName()))
        		    {
        		        it.remove();
        		        break;
        		    }
		        }
		    }
		}





		/**
		 * At the Deliver status, drops the shipping details template when no shipping address is set.
		 */
        private void removeShippingDetailsTemplateIfNecessary()
        {
            OmOrderActionImpl orderAction = (OmOrderActionImpl) getOrderAction();
            
            @SuppressWarnings("deprecation")
            OrderActionStatusTP.OrderActionStatus oaStatus = orderAction.getorderActionStatus();
            // Like the technician check, this applies only at the DE status.
            if (oaStatus != OrderActionStatusTP.DE)
            {
                return; // not interested
            }
            
            // Removal happens only when the shipping address id is judged null or empty by
            // ActivityServicesImpl.isStringNullOrEmpty.
            if (ActivityServicesImpl.isStringNullOrEmpty(orderAction.getmShippingAddressId()))
            {
                Iterator<NotificationTemplate> it = this.relevantTemplates.iterator();
                while (it.hasNext())
                {
                    NotificationTemplate template = it.next();
                    if (SHIPPING_DETAILS_TEMPLATE_ID .equals(template.getObjName()))
                    {
                        it.remove();
                        break;
                    }
                }
            }
        }
        




        /**
         * For an amend OA, checks the templates against the first amended OA.
         */
        private void performAdditionalChecksForAmend()
        {
            
            // if the OA is not amend, nothing to do here
            if (getOrderAction().isAmend() == BooleanValTP.FALSE)
            {
                // Only an explicit FALSE skips the amend checks; any other isAmend value goes on.
                return;
            }
            
            
            // gather relevant data
            OmOrderAction amendingOA = getOrderAction();
            ListSetHolder amendedOAH = new ListSetHolder();
            amendingOA.getAmendedOrderActions(amendedOAH);
            // Assumes the holder lists at least one amended order action and uses only the first
            // one.
            OmOrderActionImpl beingAmendedOA = (OmOrderActionImpl) amendedOAH.value.get(0); 

            
            // perform the checks
            removeConfirmTechicianAppontmentTemplateIfNecessary(beingAmendedOA);
            // Both checks act on the same list but remove different ids, so their order does not
            // change the result.
            removeMoveAmendedTemplateIfNecessary(beingAmendedOA);
            
        }




        private void callCustomerNotificationService()
	    {
	        CustomerNotificationService service = CustomerNotificationService.getInstance();

	        // retrieve relevant templates ids
	        List<String> templateIds = new ArrayList<String>();
	        // The ids keep the order in which the templates are left in relevantTemplates.
	        for (NotificationTemplate template : relevantTemplates)
	        {
	            templateIds.add((template.getObjName()));
	        }

	        // acquire oa details
	        String customerId = getOrderAction().getCustomerIdVal();
	        // The order action id comes from the activity's own getter, not from the order action.
	        // The service also receives the customer id and the template ids, with null as its
	        // second argument.
	        String orderActionId = getOrderActionIdVal();
	        
	        // call the service
	        service.sendCustomerNotification(
	                templateIds, null, customerId, orderActionId);
	    }



        /**
         * Drops the confirm appointment template when the amending OA has no work order id or the same
         * one as the amended OA, or when its work order is not in RE status or skips notification.
         * 
         * @param beingAmendedOA the OA being amended
         */
        private void removeConfirmTechicianAppontmentTemplateIfNecessary(OmOrderActionImpl beingAmendedOA)
        {
            OmOrderActionImpl amendingOA = (OmOrderActionImpl) getOrderAction();

            boolean removeTemplate = false;
            String woIdAmendingOA = amendingOA.getWorkOrderIdVal();
            String woIdBeingAmendedOA = beingAmendedOA.getWorkOrderIdVal();
            // Example: amending work order id W2 against amended W1 passes this test, while W1
            // against W1, or a null amending id, marks the template for removal.
            if (woIdAmendingOA == null || woIdAmendingOA.equals(woIdBeingAmendedOA))
            {
                removeTemplate = true;
            }
            
            // The work order checks match those made at Deliver. They can only set the flag, so
            // any single failing test removes the template.
            WorkOrderDetails workOrderAmendingOA = amendingOA.getWorkOrder();
            if (workOrderAmendingOA == null)
            {
                removeTemplate = true;
            }
            else if (!WorkOrderStatusTp.RE.getCode().equals(workOrderAmendingOA.getStatus()))
            {
                removeTemplate = true;
            }
            
            if (workOrderAmendingOA != null && workOrderAmendingOA.getSkipNotification())
            {
                removeTemplate = true;
            }
            
            if (removeTemplate)
            {
                Iterator<NotificationTemplate> it = this.relevantTemplates.iterator();
                while (it.hasNext())
                {
                    NotificationTemplate template = it.next();
                    // Removes only the first template whose ObjName equals
                    // CONFIRM_APPOINTMENT_TEMPLATE_ID.
                    if (CONFIRM_APPOINTMENT_TEMPLATE_ID .equals(template.getObjName()))
                    {
                        it.remove();
                        break;
                    }
                }
            }
        }
        
        
        /**
         * Drops the MoveAmended template unless the amended OA is a move OA.
         *
         * @param beingAmendedOA the OA being amended
         */
        private void removeMoveAmendedTemplateIfNecessary(OmOrderActionImpl beingAmendedOA)
        {
            ActionTypeTP.ActionType beingAmendedOAType = beingAmendedOA.getorderTypeName();
            // The decision rests on the amended order action's type as judged by OaNameGroup, not
            // on the amending one's.
            if (OaNameGroup.getInstance().isMoveOA(beingAmendedOAType))
            {
                return;
            }
            
            // remove the MoveAmended template
            Iterator<NotificationTemplate> it = this.relevantTemplates.iterator();
            // Stops after removing the first template whose ObjName matches
            // MOVE_AMENDED_TEMPLATE_ID.
            while (it.hasNext())
            {
                NotificationTemplate template = it.next();
                if (MOVE_AMENDED_TEMPLATE_ID .equals(template.getObjName()))
                {
                    it.remove();
                    break;
                }
                
            }
        }

}
