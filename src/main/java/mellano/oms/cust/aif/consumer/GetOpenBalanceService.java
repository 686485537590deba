package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.FAState;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrder;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.osmediation.MlCustomerPHD;

import com.mellano.services.cust.ARServicesDomain.GetOpenBalanceL7GetFAOpenBalanceInputs;
import com.mellano.services.cust.ARServicesDomain.GetOpenBalanceL7GetFAOpenBalanceResults;

import java.util.Iterator;
import java.util.List;

/**
 * Performs the operation
 * "com.mellano.services.cust.ARServicesDomain.GetOpenBalance.l7GetFAOpenBalance"
 *
 */
public class GetOpenBalanceService  extends
ExtOperationBase<GetOpenBalanceL7GetFAOpenBalanceInputs,GetOpenBalanceL7GetFAOpenBalanceResults>{
	
	/** Operation name used to build calls to the service through the AIF ServiceManager*/
	public final static String operationName =  "com.mellano.services.cust.ARServicesDomain.GetOpenBalance.l7GetFAOpenBalance";
	
	
	/**
	 * Primitive long, so it starts at 0. setmAsccountId unboxes its argument, so passing null
	 * throws NullPointerException.
	 */
	private long mAccountId;
	
	private String mOrderId;
		
	private boolean mIsBalanceClosed;


	/**
	 * Creates a GetOpenBalanceService object and sets its inputs.
	 */
	public static GetOpenBalanceService  createAndInit(){
		GetOpenBalanceService  getOpenBalance  = (GetOpenBalanceService) Factory.CreateAnon(GetOpenBalanceService.class);
		getOpenBalance.setInput() ;
		return getOpenBalance;
	}
	
	/**
	 * Retrieves the  AccountId to be passed to the service call.
	 * @return AccountId  to be passed to the service call.
	 */
	public Long  getmAsccountId(){
		return mAccountId;
	}
	
	/**
	 * Set the  accountId to be passed to the service call.
	 * @param  accountId : AccountId to be passed to the service call.
	 */
	public void setmAsccountId(Long accountId ){
		this.mAccountId = accountId;
	}
	
	/**
	 * Retrieves the orderId value to be passed to the service call.
	 * @return OrderId value to be passed to the service call.
	 */
	public String  getmOrderId(){
		return mOrderId;
	}
	
	/**
	 * Set the  orderId to be passed to the service call.
	 * @param  orderId :  orderId value to be passed to the service call.
	 */
	public void setmOrderId(String  orderId ){
		this.mOrderId = orderId;
	}
		
	
	/**
	 * getService call operation name.
	 * @return getService call operation name.
	 */
	protected String getOperationName() {
		return operationName;
	}
	
	public boolean getmIsBalanceClosed(){

		return this.mIsBalanceClosed;
	}

	public void setmIsBalanceClosed(boolean isBalanceClosed){
		this.mIsBalanceClosed = isBalanceClosed;
	}
	
	/**
	 * Creates the inputs to the backend  applicationservice.
	 */
	protected  void setInput(){	
		GetOpenBalanceL7GetFAOpenBalanceInputs input = getOperationInputs();
		setOperationInputs(input);
	}
	
	/**
	 * Retrieves the BackEnd Application services input.
	 * @return BackEnd Application service input.
	 */ 
	@Override
	protected GetOpenBalanceL7GetFAOpenBalanceInputs getOperationInputs(){
		// Created once and reused, so setInput and every later call see the same inputs object.
		if (operationInputs == null) {
			operationInputs =  new GetOpenBalanceL7GetFAOpenBalanceInputs();
		}

		return (GetOpenBalanceL7GetFAOpenBalanceInputs) operationInputs;

	}
	
	/**
	 * Sets the order id and the account id from the given item.
	 */
	public void setData(ApItem mainItem){
		
		// mainItem, its order action and its order must be non-null. The customer lookup must
		// return an MlCustomerPHDImpl or null, or the cast below throws.
		final OmOrder order = mainItem.getOrderAction().getorder();
        long accountID = 0;
        MlCustomerPHDImpl customer = null;
        customer = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(order
            .getCustomerIdVal());
        // This is the default account ID. It is kept unless one of the prepaid rules below
        // replaces it.
        accountID = ActivityServicesImpl.getInst().getAccountIDOfCustomer(
            order.getCustomerIdVal());
        boolean isPrepaid = false;
      
        isPrepaid = ActivityServicesImpl.getInst().isProductOfferPrepaid(
          mainItem);
      
       // Only a customer who is not prepaid but takes a prepaid offer switches to an open
       // financial account. If none is found, the ID becomes -1.
       if (null != customer && !customer.isPrepaid() && isPrepaid) {
    	   boolean isHavingValidFA = false;
           // This runs before the FA state list is read; keep that order.
           MlCustomerPHD.callGetCustomerInfoInterface(customer);           
           final List<FAState> fAListState = customer
           .getFAStateList();
           if(!Utils.isNullOrEmpty(fAListState)){
        	   // use the first financial account whose CM state is open
        	   for (final Iterator iterator = fAListState
        			    .iterator(); iterator.hasNext();) {
        			   final FAState faListItem = (FAState) iterator.next();
        			  
        			// The state is checked before equals is called, so an FA with no state is
        			// passed over.
        			if (!Utils.isNullOrEmpty(faListItem.getCMState()) && faListItem.getCMState().equals("O") ) {
        				// Example: FAs with states C and then O, where the O account is 123, give
        				// accountID 123. Later FAs are not looked at.
        				accountID = Long.valueOf(faListItem.getAccountID());
        				isHavingValidFA = true;
        				break;
        				
        							}
        		}
           }
           if(!isHavingValidFA)
           {
        	   accountID = -1;
           }
    	   
       }
       // This runs last, so a prepaid anonymous customer gets -1 even if an open FA was chosen
       // above.
       if(null != customer && customer.isPrepaidAnonymousVal()){
    	   accountID = -1;
       }
		this.setmOrderId(order.getOrderUnitIdVal());
		this.setmAsccountId(accountID);
		
	}
}
