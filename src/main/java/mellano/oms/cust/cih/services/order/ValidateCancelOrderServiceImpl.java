/*
 * Customizes cancel-order validation in two ways. setOmOrderActionReasonArray maps reason entries
 * to service reasons after a filtering hook that subclasses can override. getCustomerType works
 * out the customer account type from whichever cancel input is present, resolving offers, order
 * actions or orders through inherited getters.
 */
package mellano.oms.cust.cih.services.order;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.ListSet;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.cih.services.order.ValidateCancelOrderService;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.oem.OmReasonCodeFilter;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.ocs.lib.CancelOAInfo;
import mellano.oms.ocs.lib.CancelOfferInfo;
import mellano.oms.ocs.lib.CancelOrderInfo;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.osmediation.MlCustomer;

import com.mellano.cih.common.datatypes.OrderActionReason;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ValidateCancelOrderServiceImpl extends ValidateCancelOrderService
{
	
	protected OrderActionReason[] setOmOrderActionReasonArray(ListSet filteredReasonList)
	{
		// The hook runs before the emptiness check and can only act on the list in place, so a
		// filter that removes every entry yields a zero-length array.
		filterReasonList(filteredReasonList);
		OrderActionReason[] orderActionReasonsArr = null;
		if(filteredReasonList == null || filteredReasonList.isEmpty()) 
		{
			return new OrderActionReason[0];
		}
	    
		ArrayList<OrderActionReason> oaReasonArrayList = new ArrayList<OrderActionReason>();
		OrderActionReason orderActionReason = null;
		
		for (Object omOrderActionReasonObj : filteredReasonList) {
			orderActionReason = new OrderActionReason();
			
			// Each entry must be an OmorderActionReason; the output keeps the list's iteration
			// order.
			DataMapper.map(IlSession.getSession(), (OmorderActionReason) omOrderActionReasonObj, orderActionReason);		
			oaReasonArrayList.add(orderActionReason);
		}
		orderActionReasonsArr = oaReasonArrayList.toArray(new OrderActionReason[0]);
		return orderActionReasonsArr ;
	}
	
	
	
	/**
	 * Hook for filtering the OmOrderActionReason list.
	 * */
	protected void filterReasonList(ListSet reasonList)
	{
		// Does nothing by default.
		
	}
	
	public CihErrorHandler getCihErrorHandler() 
	{
		// A new handler is created through the factory on each call.
		return (CihErrorHandler) Factory.CreateAnon(CihErrorHandler.class);
	}
	protected String getCustomerType(){
		List cancelOAInfos = getOrderActionInfos();
		List cancelOrderInfos = getOrderInfos();
		List<CancelOfferInfo> listResult = getOfferInfos();
		String customerType = null;
		
		
		// Offer input takes precedence; when it is present but yields no customer ID, null is
		// returned without trying the other inputs.
		if(listResult != null){ // If CancelOffer exists.
			 String customerID = getCustomerIDFromApOffer();
			 if(customerID != null){ // Customer ID exists.
				 MlCustomer mlCustomerObj = OmReasonCodeFilter.getCustomer(customerID);
				 customerType = mlCustomerObj.getCustomerAccountTypeVal();
			 }
		} else if (customerType == null && cancelOAInfos == null && cancelOrderInfos == null ){
			// Reached only when none of the three input lists is set; the type then comes from the
			// first value of the valid order actions map.
			Map validOrderAction = getValidOrderActions();
			
			if(validOrderAction != null && validOrderAction.values().iterator().hasNext()){
				CancelOAInfo cancelOAInfo = (CancelOAInfo)validOrderAction.values().iterator().next();
				String orderActionVal = cancelOAInfo.getOrderActionIDVal();
				OmOrderActionImpl omOrderActionImplobj = (OmOrderActionImpl) OmOrderActionImpl.getOrderActionByUnitId(orderActionVal);
				
				if(omOrderActionImplobj != null){
					customerType = OmReasonCodeFilter.getCustomerTypeFromOA(omOrderActionImplobj);
				}
			}
			
		} else if(customerType == null && cancelOAInfos != null){
			// Only the first order action input is used.
			CancelOAInfo info = (CancelOAInfo) cancelOAInfos.get(0);
			String orderActionVal = info.getOrderActionIDVal();
			OmOrderActionImpl omOrderActionImplobj = (OmOrderActionImpl) OmOrderActionImpl.getOrderActionByUnitId(orderActionVal);
			
			if(omOrderActionImplobj != null){
				customerType = OmReasonCodeFilter.getCustomerTypeFromOA(omOrderActionImplobj);
			}
		} else if( customerType == null && (cancelOrderInfos != null)){
			CancelOrderInfo info = (CancelOrderInfo) cancelOrderInfos.get(0);
			String orderID = info.getOrderIDVal();
			OmOrderHolder oOrder = new OmOrderHolder();
			OmOrderImpl.getOrderByUnitId(orderID, false, oOrder); 
			
			// A missing order leaves oOrder.value null, so the type stays null.
			if (oOrder.value!= null){
				customerType = OmReasonCodeFilter.getCustomerTypeFromOA(oOrder.value);
			}
		}
		
		return customerType;
	}


	protected String getCustomerIDFromApOffer() {
		
		List<CancelOfferInfo> listResult = getOfferInfos();
		// Only the first offer info is used.
		CancelOfferInfo apOfferInfo = listResult.get(0);
		String apOfferID = apOfferInfo.getOfferApIDVal();
		// The key is the offer AP ID followed by "__0", so offer "555" gives "555__0".
		String primaryKey = new StringBuilder().append(apOfferID).append("__").append("0").toString(); //Appending version_no
		try {
			// Fetching the ApOffer Object 
			ApOffer apOfferObj = (ApOffer) DataManagerFactory.get().queryByPrimaryKey(ApOffer.class,primaryKey);
			return apOfferObj.getCustomerIdVal();
		} catch (DataManagerException e) {
			// On a lookup failure, message 3009 is pushed on the session stack and null is
			// returned, which makes getCustomerType return null.
			IlMessage msg = new IlMessage(3009);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}	

}
