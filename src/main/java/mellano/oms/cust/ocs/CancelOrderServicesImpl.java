package mellano.oms.cust.ocs;

import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.api.IcsInterfaceCls;
import mellano.oms.api.IcsInterfaceEx;
import mellano.oms.api.ProcessingException;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.services.ProductSyncDatesService;
import mellano.oms.ics.IcsController;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.exceptions.OmsBaseException;
import mellano.oms.infra.exceptions.OmsIllegalEntityStateException;
import mellano.oms.ocs.CancelOrderServices;
import mellano.oms.ocs.lib.CancelOAInfo;
import mellano.oms.ocs.lib.CancelOrderInfo;
import mellano.oms.ocs.lib.OrderCancellationInput;
import mellano.oms.ocs.lib.OrderCancellationOutput;
import mellano.oms.ocs.lib.ValidateOrderCancellationOutput;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.CeaseRequest;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.GetProductByDateRequest;
import mellano.oms.omsinterface.GetProductByDateResponse;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.OrderActionRequest;
import mellano.oms.omsinterface.Product;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

/**
 * This class overrides the OCS class "CancelOrderServices".
 * It is not advised to change the implementation of a method.
 * Only pre-validation and post-business-logic are allowed.
 */
public class CancelOrderServicesImpl extends mellano.oms.ocs.CancelOrderServices
{	

/**
 * Allows additional logic to be performed on an order cancellation.
 * 
 * <p>Related items that are left without active dominants are ceased
 * before the normal cancellation is performed by super.</p>
 * 
 * @param input a pojo consisting of order cancellation and rollback 
 * information.
 * @return the output of the standard order cancellation.
 * @exception OmsBaseException
 */
    public OrderCancellationOutput orderCancellation( OrderCancellationInput input ) throws OmsBaseException
  {
		// This single association type limits both the subordinate and the dominant lookups below.
		List assocTypes = EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class,AssociationTypeTP.RE );
		ListSet connectedItems = new TypedListSet(ApItem.class);
    	List<String> oaIDs = null;
    
	    // When no order action infos are given, the order actions are resolved from the orders.
	    if(input.getCancelOAInfos() == null)
    		oaIDs = getOAInfoByOrder(input);
    	else
    		oaIDs = getOAInfoFromInput(input);
    	
    	if(Utils.isNotEmpty(oaIDs)){
    		for(String oaInfo : oaIDs) {
    	
    	
	    	OmOrderAction oa = OmOrderAction.findOrderActionByID(oaInfo);
	    	
	    	if(oa != null)
	    		connectedItems = oa.getAPITEM_RELVal().getSubordinates(assocTypes, null, null, true, APStatusTP.AC);          
	    	else
	    		continue;
	    	
	    	for(Object connectedItem : connectedItems) {	   
	      	   ApItem ap = (ApItem)connectedItem;
	           ListSet dominants = ap.getDominants(assocTypes, null, null, true, APStatusTP.AC);
	           
	           // For this order type, the order action's own apitem is dropped from the dominants,
	           // so it no longer keeps its subordinates alive.
	           if(oa.getOrderTypeNameVal().equals(ActionTypeTP.PR)){
	               dominants.remove(oa.getAPITEM_RELVal());
	            }
	           // An item is ceased only when no active RE dominant is left and its version state
	           // is not OR.
	           if(dominants.isEmpty() && (ap.getVersionStateVal() != APStateTP.OR)){
	        	   CeaseRequest ceaseRequest = new CeaseRequest();
	               OrderActionRequest orderActionRequest = new OrderActionRequest();
		           Context context =new Context();
		           String salesChannel = IlSession.getSession().getSalesChannel();
		           String languag  = IlSession.getSession().getlanguageCode().getCode();
		           context.setsalesChannel(salesChannel);
		           context.setlanguage(languag);
		           GetProductByDateRequest prodRequest= new GetProductByDateRequest();
		           Date versionDate    = TimeManagerFactory.get().getCurrentDate();
		           prodRequest.setretrieveActionsAsInt(1);
		           prodRequest.setdateAsDate(versionDate);
		           prodRequest.setapId(ap.getAPIdVal());
		           
		           try {
		        	   GetProductByDateResponse res = ProductConfigurationServices.getProductByDate(prodRequest,context);
		        	   Product product = new Product();
		               product.setDynamicProduct(res.getDynamicProduct());
		               orderActionRequest.setProduct(product);
		               OrderAction orderAction = new OrderAction();
		               // The cease is due at the end of the current day.
		               orderAction.setserviceRequiredDateAsDate(DateTime.toEndOfDay(TimeManagerFactory.get().getCurrentDate()));
		               orderAction.setreason("30");
		               orderAction.setreasonText("Cease by dependency");
		               orderActionRequest.setOrderAction(orderAction);
		               ceaseRequest.addOrderActionRequest(orderActionRequest);
		               Customer customer = new Customer();
		               customer.setID(ap.getCustomerIdVal());
		               ceaseRequest.setCustomer(customer);
		               IcsInterfaceEx ifc = (IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
		               ifc.cease(ceaseRequest, IcsController.controller.generateContextForICS("Cease"));
	               }catch(ProcessingException e){                 
	    	          IlMessage msg = new IlMessage(3009, e, true);
	                  IlSession.getSession().getMessageStack().push(msg);
	                }
	           
	           }// end if(dominants.isEmpty() )
	      	}// end for connected items
	} // end outside for
	}	 // end if (Utils.isNotEmpty...)
    	
	 // Dependent ceases are requested before the standard cancellation runs.
	 return super.orderCancellation( input );
}	 

private List<String> getOAInfoFromInput(OrderCancellationInput input){

	List<String> oaIDs = new ArrayList<String>();
	List<CancelOAInfo> oaInfos = input.getCancelOAInfos();
	// Null or empty input yields an empty list, so the caller skips all cease processing.
	if(Utils.isNotEmpty(input.getCancelOAInfos())){
		for(CancelOAInfo oaInfo : oaInfos){	
			oaIDs.add(oaInfo.getOrderActionIDVal());
		}
	}
	return oaIDs;
}


private List<String> getOAInfoByOrder(OrderCancellationInput input){
    
	List<String> oaIDs = new ArrayList<String>();
    List<CancelOrderInfo> orderInfos = input.getCancelOrderInfos();
	List<String> orderIDs = new ArrayList<String>();

	if(Utils.isNotEmpty(orderInfos)){
		for(CancelOrderInfo orderInfo : orderInfos){	
			orderIDs.add(orderInfo.getOrderRefIDVal());
		}
	}
	if(orderIDs != null){
		for(String orderID : orderIDs){
			List<String> tmpOAIDs = OmOrderImpl.getOAIDsByOrderID(orderID);
			// Order action IDs from all orders are appended in order, and duplicates are not
			// removed.
			oaIDs.addAll(tmpOAIDs);
		}
	}
	
	
	return oaIDs;
}


  /**
	  * hook for validations before the cancel.
	  * 
	  * @param input input details for the cancel order.
	  * @return the inputs providing errors information
	  * @exception mellano.oms.infra.exceptions.OmsBaseException on error executing
	  */
	public ValidateOrderCancellationOutput validateBeforeCancel( OrderCancellationInput input ) throws OmsBaseException
	{
		
		ValidateOrderCancellationOutput validateOutput = super.validateBeforeCancel( input );
		
		
		// This iterates the valid map's own key set while the map is changed below. That stays
		// safe only because the loop throws right after the first removal.
		Set<OmOrderAction> oasToCancel = validateOutput.getValidOrderActionsMap().keySet();
		List errorMessages = validateOutput.getInformationMessages();
		Map validOrderActionsMap = validateOutput.getValidOrderActionsMap();
		Map notValidOrderActionsMap = validateOutput.getNotValidOrderActionsMap();
		
		for(OmOrderAction oa : oasToCancel)
		{
			boolean isValid = checkIfCancelAllowed(oa.getAPITEM_RELVal(), errorMessages);
			
			if(!isValid)
			{
				CancelOAInfo oaInfo = (CancelOAInfo)validOrderActionsMap.get(oa);
				validOrderActionsMap.remove(oa);
				notValidOrderActionsMap.put(oa, oaInfo);
				validateOutput.setInformationMessages(errorMessages);
				validateOutput.setValidOrderActionsMap(validOrderActionsMap);
				validateOutput.setNotValidOrderActionsMap(notValidOrderActionsMap);
				
				//Clear pending session messages and fail with the first information message.
				IlSession.getSession().getMessageStack().clear();
				// This takes the first entry of the whole list, which may be one already returned
				// by super rather than the message just added. The list is not empty here, because
				// a false result always adds a message.
				OmsIllegalEntityStateException e = new OmsIllegalEntityStateException(errorMessages.get(0).toString());
     			throw e;
				
			}
		}
			
		return validateOutput;
	}

	//Method that checks if cancelling an order is allowed
	private boolean checkIfCancelAllowed(ApItem apitem, List errMsgs)
	{
		//Only synch-date dominants are checked: the cancellation is blocked when the last
		//sub apitem has the same due date, no other dominant shares that date and
		//dominants on different due dates are left.
		
		boolean isAllowed = true;
		
		// Only dominants need checking; any other apitem is always allowed.
		if(ProductSyncDatesService.getInstance().isDominant(apitem))
		{
			ListSet apitems = ProductSyncDatesService.getInstance().getSubApitems(apitem);
			
			for(Iterator iter= apitems.iterator();iter.hasNext(); ){
			    ApItem subApitem  =  (ApItem) iter.next();
			    
			    //A linked OA may not exist for all products on an order.
			    //If the linked OA is null then it is ok to cancel the OA.
			    if(subApitem.getOrderActionVal() != null && apitem.getOrderActionVal() != null)
			    {
			    // The block is reached only when a sub apitem's due date equals this apitem's due
			    // date and it is the last one in the set. For example, with sub apitems [A on
			    // another date, B on the same date], B is checked; with [B on the same date, C on
			    // another date], no sub apitem is checked and cancellation is allowed.
			    if((subApitem.getOrderActionVal().getDueDateVal().compareTo(apitem.getOrderActionVal().getDueDateVal()) == 0) && !iter.hasNext())
			    {
			    	if(!isMoreThenOneProductAtThisDate(apitem, subApitem))
			    		if(theirIsMoreApitemsLeftOnDifDD(subApitem, errMsgs))
			    			isAllowed = false;
			    }
			    else
			    {
			    	// Any other sub apitem is passed over, so the last one is still looked at.
			    	continue;
			    }
			    }
				
			}
		}
		
		return isAllowed;
	}

	//This method will return true if another dominant apitem of subApitem (other than domApitem)
	//has the same due date as subApitem, otherwise return false
	private boolean isMoreThenOneProductAtThisDate(ApItem domApitem, ApItem subApitem)
	{
		ListSet	apitems =  ProductSyncDatesService.getInstance().getDomApitems(subApitem.getDomAssociations(), subApitem);
		Boolean thereIsMore = false;
		for(Iterator iter= apitems.iterator();iter.hasNext(); ){
			    ApItem apitem  =  (ApItem) iter.next();
			    // Dominants without an order action are ignored. The passed dominant itself is
			    // excluded by equals.
			    if(subApitem.getOrderActionVal() != null && apitem.getOrderActionVal() != null && 
			    		(apitem.getOrderActionVal().getDueDateVal().compareTo(subApitem.getOrderActionVal().getDueDateVal()) == 0)
			    		&& !apitem.equals(domApitem))
			    {
			    	thereIsMore = true;
			    }
		}
		
		return thereIsMore;
	}
	
	
	//This method return true if there is a dominant apitem of subApitem whose DD differs from the subApitem DD
	//it will add er. msg in errMsgs about it.
	private boolean theirIsMoreApitemsLeftOnDifDD(ApItem subApitem, List errMsgs)
	{
		ListSet	apitems =   ProductSyncDatesService.getInstance().getDomApitems(subApitem.getDomAssociations(), subApitem);
		Boolean thereIsMore = false;
		StringBuilder temp = new StringBuilder();
		int count = 0;
		
		for(Iterator iter= apitems.iterator();iter.hasNext(); ){
		    ApItem apitem  =  (ApItem) iter.next();
		    
		    // Only dominants whose due date differs count, and those without an order action are
		    // skipped.
		    if(subApitem.getOrderActionVal() != null && apitem.getOrderActionVal() != null && (apitem.getOrderActionVal().getDueDateVal().compareTo(subApitem.getOrderActionVal().getDueDateVal()) != 0))
		    {
		    	OmOrderAction mainOA = apitem.getOrderActionVal();
		    	OmOrderAction subOA = subApitem.getOrderActionVal();
		    	
		    	//A cease sub OA under a PV OA, or a PR sub OA under a CM OA, does not block the cancellation.
				if((OaNameGroup.getInstance().isCeaseOA(subOA.getOrderTypeNameVal()) && (mainOA.getOrderTypeNameVal() == ActionTypeTP.PV))
		    			|| (subOA.getOrderTypeNameVal() == ActionTypeTP.PR) && mainOA.getOrderTypeNameVal() == ActionTypeTP.CM)
		    	{
		    	  continue;	
		    	}
		    	
		    	thereIsMore = true;
		    	
		    	// This builds a comma-separated list of order unit IDs, for example "U1, U2".
		    	if(count > 0)
		    		temp.append(", ");
		    	
		    	temp.append(apitem.getOrderActionVal().getOrderUnitIdVal());
		    	count++;
		    }
		    
		}
		
		// The message is added only when at least one dominant blocks, so the caller's list grows
		// only on a false result.
		if(thereIsMore)
		{
			IlMessage msg = new IlMessage(MsgImpl.RescheduleAdditionalProduct, temp.toString());
			errMsgs.add(msg.getMsgText()); 
		}
		
		return thereIsMore;
		
	}
	/**
	 * Hook for loading cancellation reasons for the solution.
	 * 
	 * @return ErrorCode.successCN.
	 */
	public ErrorCode loadRetentionCancelReasons() {
		
		
		// No reasons are loaded; this always reports success.
		return mellano.oms.infra.ErrorCode.successCN;
	}
}
