package mellano.oms.phd.ocs;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.api.ProcessingException;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.exceptions.OmsBaseException;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.OfferNode;
import mellano.oms.ocs.CreateOrderInternal;
import mellano.oms.ocs.lib.OrderActionInfo;
import mellano.oms.ocs.lib.OrderInfo;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.cih.services.orderaction.GetPendingOADataService;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.ocs.lib.OrderActionInfoPHD;
import mellano.oms.phd.oem.OmOrderActionPHD;
import mellano.oms.phd.services.orderaction.HandlePendingOAInput;
import mellano.oms.phd.services.orderaction.HandlePendingOAService;

import com.mellano.cih.common.datatypes.OrderActionReason;
import com.mellano.cih.services.oms.rvt.referencetable.OrderActionReasonRVT;
import com.mellano.cih.services.orderaction.lib.OrderActionOperation;

import java.util.Date;
import java.util.List;

public class CreateOrderInternalPHD extends CreateOrderInternal
{
    protected static final Log LOG_CN = LogManagerFactory.get().find(GetPendingOADataService.class);
    protected HandlePendingOAService mHandlePendingOAService = null;
    protected HandlePendingOAInput mHandlePendingOAInput = null;

    /**
     * The external reference is set only when given, otherwise the existing value stays.
     * handleOrderAction also calls this again for replace-offer products.
     */
    protected void updateOrderActionDetails(OmOrderAction oa, OrderActionInfo oaInfo)
    {
        super.updateOrderActionDetails(oa, oaInfo);

        OmOrderActionPHD oaPHD = (OmOrderActionPHD)oa;
        String salesChannel = IlSession.getSession().getSalesChannel();

        // mark order actions created by mass activities
        if ( UtilsPHD.getInstance().isMassActivitiesBehavior(salesChannel) )
        {
            oaPHD.addDynAtrToContainer(OmDYNAtrNameTP.IS_MASS_OA, Boolean.TRUE);
        }

        //Apply the external reference number given in the order action info
        OrderActionInfoPHD oaInfoPHD  = (OrderActionInfoPHD)oaInfo;
        String extRefNum = oaInfoPHD.getExtRefNumber();
        if (extRefNum != null)
        {
            oaPHD.setExtReferenceNumVal(extRefNum);
        }  
    }





    //override because of change order
    public void execute() throws ProcessingException, OmsBaseException{
		ErrorCode retCode = ErrorCode.successCN;

	        // Failure here throws before the try, so endTransaction is not called for a
	        // transaction that was never opened.
	        retCode = IlSession.startTransaction();
		// Check if new Transaction haven't been created by IlSession.StartTransaction()
		if (retCode != ErrorCode.successCN)
		{
			IlMessage msg = new IlMessage(454);
			throw new ProcessingException(msg.getMsgText());
		}
	    
		boolean commit = true;
	    try{

            //handle pending order actions: call HandlePendingOAService for the relevant
            //order action infos, in order to perform the auto-actions attached to the
            //pending order actions of existing instances

            mHandlePendingOAService = (HandlePendingOAService)Factory.CreateAnon(HandlePendingOAService.class);
			mHandlePendingOAInput = (HandlePendingOAInput)Factory.CreateAnon(HandlePendingOAInput.class);
            mHandlePendingOAService.setHandlePendingOAInput(mHandlePendingOAInput);

            mHandlePendingOAInput.setToPerformAutoAction(true);
            //do not pass any oa currentOaID , as there is no oa to exclude now
            mHandlePendingOAInput.setCurrentOaID(null);

            List<OrderActionInfo> orderActionInfosList = getInput().getOrderActionInfos();
            for( OrderActionInfo orderActionInfo : orderActionInfosList )
            {
                // Pending-OA handling runs only for infos where isToSkipPendingOaCheck returns
                // true, that is, types that are neither provide nor collection.
                if (!isToSkipPendingOaCheck(orderActionInfo))
                {
                    continue;
                }

                //set the current order action info to HandlePendingOAService
                setHandlePendingOA(orderActionInfo);
                preHandlePendingOA(orderActionInfo);

                // The same service and input objects are reused for every info. setHandlePendingOA
                // overwrites the per-info fields before each run.
                retCode = mHandlePendingOAService.execute();

                if (retCode != ErrorCode.successCN)
                {
                    commit = false;
                    break;
                }

                postHandlePendingOA(orderActionInfo);

                // A reject request from the service fails the whole order, like an execution
                // error.
                if (mHandlePendingOAService.getHandlePendingOAOutput().isToRejectRequest())
                {
                    retCode = ErrorCode.errorCN;
                    commit = false;
                    break;
                }
            }

            // Any pending-OA failure aborts with message 164 before super.execute, and finally
            // rolls back.
            if (retCode != ErrorCode.successCN)
            {
    	        retCode = ErrorCode.errorCN;
    	        commit = false;
                IlMessage msg = new IlMessage(164);
                throw new ProcessingException(msg.getMsgText());
            }


            // Runs only after all pending-OA handling succeeded, inside the same transaction.
            super.execute();
            
            //need to copy the result from super into a local parameter. otherwise, if commit fails, we will have incorrect status for placeOrder
            ErrorCode res = getOutput().getExecutionStatus();
            // An error status rolls back the transaction but is reported through the output, not
            // thrown.
            if(res == ErrorCode.errorCN)
            {
                commit = false;
            }
        }
	    catch (Exception rte)
	    {
	        commit = false;
	        throw rte;
	    }
	    finally
	    {
	            // If ending the transaction fails, message 453 is thrown, and it replaces any
	            // exception already leaving the try block.
	            if (IlSession.endTransaction(commit) != ErrorCode.successCN)
		    {
                IlMessage msg = new IlMessage(453);
			    throw new ProcessingException(msg.getMsgText());

		    }
	    }
	}
	

    protected boolean isToSkipPendingOaCheck(OrderActionInfo currentPendingOaInfo)
    {
        ActionTypeTP.ActionType actionType = currentPendingOaInfo.getOrderActionType();

    	return (!OaNameGroup.getInstance().isProvideOA(actionType) && !OaNameGroupPHD.getInst().isCollectionOA(actionType));

    }

    /**
     * Hook for subclasses, called just before the service runs for each handled info.
     */
    protected void preHandlePendingOA(OrderActionInfo currentPendingOaInfo)
    {
        //DO NOTHING
    }

    /**
     * Called only after a successful service run, before the reject check.
     */
    protected void postHandlePendingOA(OrderActionInfo currentPendingOaInfo)
    {
        //DO NOTHING
    }

    
    /**
     * Reason falls back to the wildcard "*". Due date falls back from the OA info to the order
     * info to the current date.
     */
    protected void setHandlePendingOA(OrderActionInfo currentPendingOaInfo)
    {
        mHandlePendingOAInput.setCurrentOaSalesChannel(currentPendingOaInfo.getSalesChannel());

        //initializeReasonID according to pendingOAInfo
        List<OrderActionOperation> oaOperation = ((OrderActionInfoPHD)currentPendingOaInfo).getOrderActionReasonList();
        String reasonId = null;

        if (!Utils.isNullOrEmpty(oaOperation))
        {
            //only the first reason is used
            OrderActionReason oaReasonObj = (OrderActionReason)oaOperation.get(0).getReason();

            if(oaReasonObj != null)
            {
                OrderActionReasonRVT reasonRvt = oaReasonObj.getReason();

                if (reasonRvt != null)
                {
                    reasonId = reasonRvt.getValueAsString();
                }
            }
        }

        if (reasonId != null)
        {
            mHandlePendingOAInput.setCurrentOaReasonID(reasonId);
        }
        else
        {
            //use wildcard
            mHandlePendingOAInput.setCurrentOaReasonID(PHDConstants.DEFAULT_REASON_ID_CN);
        }

        Date dueDate = currentPendingOaInfo.getServiceRequiredDate();

        if (dueDate == null)
        {
            dueDate = getInput().getOrderInfo().getServiceRequiredDate();

            if (dueDate == null)
            {
                dueDate = DateTime.getDate();
            }
        }

        mHandlePendingOAInput.setCurrentOaDueDate(dueDate);
        

        ActionTypeTP.ActionType actionType = currentPendingOaInfo.getOrderActionType();
        // Assumes the OA info always carries an action type.
        mHandlePendingOAInput.setCurrentOaActionType(actionType.getCode());

        List<NPCMainNode> relatedMainNodes = currentPendingOaInfo.getRelatedMainNodes();

        //take the first related apItem,
        if (!Utils.isNullOrEmpty(relatedMainNodes))
        {
            ApItem mainItem = relatedMainNodes.get(0).getItemVal();
            mHandlePendingOAInput.setProduct(mainItem);
        }   
        //no related main nodes: for a replace offer take the product from the source offer
        else if(ActionTypeTP.ReplaceOfferParent==currentPendingOaInfo.getOrderActionType())
        {
        	//first offer node
        	OfferNode offerNode = (OfferNode)((OrderActionInfo.ReplaceOfferInternalData)currentPendingOaInfo.getReplaceOfferData().get(0)).getSourceOfferNodes().get(0);
            //first product
        	ApItem mainItem=(ApItem)offerNode.getProducts().get(0).getItemVal();
        	mHandlePendingOAInput.setProduct(mainItem);
        	
        	
        }
    }


    /**
     * return error code indicating if the operation succeeded or not
     * @return error code indicating if the operation succeeded or not
     */
    protected ErrorCode handleOrderAction(List<NPCMainNode> allMainNodes, List<OrderActionInfo> oaInfos, OmOrder createdOrder, OrderInfo orderInfo) throws ApItemCreationException {
    	// Post-processing for replace offers: each product of the first target offer node gets
    	// reason, request line and quote flag from the parent OA info.
    	ErrorCode res = super.handleOrderAction(allMainNodes, oaInfos, createdOrder, orderInfo);
    	if(res != ErrorCode.successCN){
    		return res;
    	}
    	for (OrderActionInfo oai : oaInfos){
    		if(oai.getOrderActionType() == ActionTypeTP.ReplaceOfferParent){
    			List<NPCMainNode> products = ((OfferNode)((OrderActionInfo.ReplaceOfferInternalData)oai.getReplaceOfferData().get(0)).getTargetOfferNodes().get(0)).getProducts();
    			for (NPCMainNode currProd : products) {
    				OmOrderAction oa = currProd.getOrderAction();
    				
    				// Only the first entry of a non-empty reason list is read.
    				if (oai.getOrderActionReasonList() != null && !oai.getOrderActionReasonList().isEmpty()) {
						if (((OrderActionOperation)oai.getOrderActionReasonList().get(0)).getReasonText() != null ) {	
					  		oa.setreasonFreeText(((OrderActionOperation)oai.getOrderActionReasonList().get(0)).getReasonText());
						}
						 if (null != ((OrderActionOperation)oai.getOrderActionReasonList().get(0)).getReason() && null != ((OrderActionOperation)oai.getOrderActionReasonList().get(0)).getReason().getReason()){
							 oa.setreasonId(((OrderActionOperation)oai.getOrderActionReasonList().get(0)).getReason().getReason().getValueAsString());
				    		 } else {
				    			 // "CREQ" is the default reason ID when a reason entry exists but
				    			 // has no reason value. With a null or empty list the reason ID is
				    			 // left as is.
				    			 oa.setreasonId("CREQ");
				    		 }
					}
    				oa.setrequestLineId(oai.getRequestLineId());
					oa.setisCurrentQuoteUpdated(true);
					// This reapplies the mass-activity flag and external reference to each product
					// order action.
					updateOrderActionDetails(oa, oai);
    			}
    		}
    	}
		return res;
    }

}
