/*
 * Extends offer and product validation to keep customer data current and to adjust how validation
 * problems may be resolved. Before the base load it writes the order ID, the order-action type and
 * the installation address ID into the customer general-storage map. After a successful base load
 * it also writes the session's prime-TV eligibility flag there. Whatever the load status, it then
 * sets these values on the customer with the current transaction suspended. During validation,
 * TechnologyNotAvailable problems allow only Replace and add Replace to the user actions.
 * NotServiceable problems, or a result containing a PV order action, block every resolution, and
 * order actions whose offer must be replaced bypass the base update.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.Transaction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.CacheUtility;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.api.services.lib.ItemValidationResult;
import mellano.oms.api.services.lib.ValidationProblemInfoBase;
import mellano.oms.cust.infra.domains.ValidationTypeTP;
import mellano.oms.cust.osmediation.CustomerProxyOsImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.OfferProductReplaceIndicatorTP;
import mellano.oms.infra.domains.UserActionTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.bo.ValidationProblemInfo;
import mellano.oms.osact.foundation.ValidateOffersAndProductsActivity;
import mellano.oms.osmediation.MlCustomer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
* The purpose of this class is to override default generated behaviour, so that system understands behaviour when
* validation results "TechnologyNotAvailable" needs to be handled 
*/
public abstract class ValidateOffersAndProductsImpl extends ValidateOffersAndProductsActivity {
	
	/**
	 * orderID, oaType and isPrimeTVOfferEligible are filled during load and read back when the
	 * customer is updated.
	 */
	String orderID;
	String oaType;
	String isPrimeTVOfferEligible;
	/**
	 * Fetched once per instance at construction; values put here go into the map returned by
	 * CustomerProxyOsImpl.getGeneralStorage.
	 */
	Map<String,String> generalCustomerStorage = CustomerProxyOsImpl.getGeneralStorage();
	
	private static Log _log = LogManagerFactory.get().find(ValidateOffersAndProductsImpl.class);

	@Override
	public ErrorCode load(BooleanHolder ioIsToPromptForm) {

		// The storage entries are written before super.load so the base load can already see the
		// current order and address.
		setOrderIDAndOrderTypeAtCustomer();
		setInstallationAddressIDOnCustomer();
		
		ErrorCode status = super.load(ioIsToPromptForm);
		if(ErrorCode.successCN == status){
			//If load flow is success then get the value of isPrimeTVOfferEligible from Session and set it on ---->Customer 
			setPrimeTVOfferEligibleAtCustomer();
		}
		// Commit the customer changes so that we dont lose the data
		saveCustomerInformation();
		return status;
	}

	@Override
	protected ErrorCode validate() {
		// The base result is returned unchanged; the loop only extends the user actions offered.
		ErrorCode errorCode = super.validate();
		// If the Technology-not-available code is present in the service validation list,
		// then Add the USER-ACTION = Replace
		
			for (ItemValidationResult result : getvalidationResults()) {
				if (result.getValidationProblems() != null && !result.getValidationProblems().isEmpty()) {
					for(ValidationProblemInfoBase problemInfo: result.getValidationProblems()){
						if(problemInfo.getValidationProblemType() == ValidationTypeTP.TechnologyNotAvailable){
							// Works on a copy of the current user actions and stores it back only
							// when Replace is missing, so Replace appears at most once however
							// many problems match.
							List<UserActionTP> availableUserActions = new ArrayList<UserActionTP>();
							availableUserActions.addAll(getavailableUserActions());
							if (!availableUserActions.contains(UserActionTP.Replace)){
								availableUserActions.add(UserActionTP.Replace);
								setavailableUserActions(availableUserActions);
							}
						}
					}
				}
			}
		return errorCode;
	}
	
	private void setOrderIDAndOrderTypeAtCustomer() {
		//Set OrderID and OrderActionType on the Customer
		orderID = getorderId();
		// Stores the code of the order type, not the enum value itself.
		oaType = getOrderAction().getOrderTypeNameVal().getCode();
		generalCustomerStorage.put("CURRENT_ORDER_ID", orderID);
		generalCustomerStorage.put("OA_TYPE", oaType);
	}
	
	private void setInstallationAddressIDOnCustomer() {
		// When the order action or its item is missing, no address entry is written and only a log
		// line records it.
		if(null != getOrderAction() && null != getOrderAction().getAPITEM_RELVal()){
			//Fetch InstallationAddressID from OrderAction and set it on Customer
			generalCustomerStorage.put("InstallationAddressId", getOrderAction().getAPITEM_RELVal().getInstallationAddressIdVal());
			_log.info("ValidateOffersAndProductsImpl::setInstallationAddressIDOnCustomer() InstallationAddressID ==>"+getOrderAction().getAPITEM_RELVal().getInstallationAddressIdVal());
		}else{
			_log.info("ValidateOffersAndProductsImpl::setInstallationAddressIDOnCustomer() ==> OrderAction / Ap_Item is Null");
		}
	}
	
	private void setPrimeTVOfferEligibleAtCustomer() {
		IlSession currentSession = IlSession.getSession();
		if(null != currentSession){
			Object isPrimeTVOfferEligibleVariableFromSession = currentSession.getData("isPrimeTVOfferEligible");
			if(null != isPrimeTVOfferEligibleVariableFromSession){
				// The session value is turned into text with String.valueOf, so Boolean.TRUE
				// becomes "true"; with no session value the field keeps its previous content,
				// initially null.
				isPrimeTVOfferEligible = String.valueOf(isPrimeTVOfferEligibleVariableFromSession);
				generalCustomerStorage.put("isPrimeTVOfferEligible", isPrimeTVOfferEligible);
			}
		}
	}
	
	
	
	private void saveCustomerInformation() {
		boolean callSetValuesOnCustomerMethod = false;
		// The local flag is false, so the else branch is the one that runs.
		if(callSetValuesOnCustomerMethod)
		{
			setValuesOnCustomer();
		}
		else {
			String customerId = (getOrderAction().getCustomerIdVal());
			MlCustomerPHDImpl mlCustomer = (MlCustomerPHDImpl)MlCustomer.GetCustomerByCustomerId(customerId);
			
			// Suspends the surrounding transaction while the customer is updated; the finally
			// block resumes it even if a setter throws.
			Transaction.suspend();
	        try
	        {
	        	mlCustomer.setCurrentOrderIDForEligibility(orderID);
	        	mlCustomer.setCurrentOATypeForEligibility(oaType);
	          	// Boolean.valueOf on a null or non-"true" string yields false, so a missing
	          	// session flag marks the customer as not eligible.
	          	mlCustomer.setPrimeTVOfferEligible(Boolean.valueOf(isPrimeTVOfferEligible));
	         	mlCustomer.setAdditionalAttrForGui();
	        }
	        finally
	        {
	            Transaction.resume(); 
	        }
			
		}
	}

	/**
	 * Switches to a fresh session through ActivityManager, carries the current activity into it
	 * and commits the customer changes there. The previous session and activity are restored in
	 * finally. When the commit returns null, the top message of the inner session is moved onto
	 * the previous session's stack.
	 */
	private void setValuesOnCustomer() {
		Activity oldActivity 			    = null;
		NegotiableActivity activity         = null;
		MlCustomerPHDImpl customer          = null;
		IlSession session                   = null;
		IlMessage msg                       = null;
		String custID                       = null;
		try
		{
			oldActivity = IlSession.getSession().getActivityVal();
			activity    = (NegotiableActivity)IlSession.getSession().getActivityVal();
			session     = ActivityManager.getInstance().setSessionAndGetPrevSession();

			IlSession.getSession().setActivityVal(activity);

			custID   = getOrderAction().getCustomerIdVal();
			customer = (MlCustomerPHDImpl)MlCustomer.GetCustomerByCustomerId(custID);
			if (customer != null)
			{
				customer = commitCustomerChanges(customer);
			}
		}
		catch (Exception e)
		{

			IlMessage msgError = new IlMessage(3009, custID);
			IlSession.getSession().getMessageStack().push(msgError);
			// Returning here still runs the finally block, so the session and activity are
			// restored after an exception.
			return ;
		}
		finally
		{
			if (session != null)
			{
				if (customer == null)
				{
					msg = (IlMessage)IlSession.getSession().getMessageStack().pop();
					CacheUtility.remove(customer);
				}

				ActivityManager.getInstance().unsetCurrSessionAndSetPrevSession(session);
				if (msg != null)
				{
					session.getMessageStack().push(msg);
				}
			}
			IlSession.getSession().setActivityVal(oldActivity);
		}
	}
		
	/**
	 * Sets the order ID and type inside its own transaction. Only when that commit succeeds does
	 * it refresh the GUI attributes, with the transaction suspended, and return the customer; a
	 * failed commit returns null.
	 */
	private MlCustomerPHDImpl commitCustomerChanges(MlCustomerPHDImpl cust) {
		IlSession.startTransaction();
		cust.setCurrentOrderIDForEligibility(orderID);
		cust.setCurrentOATypeForEligibility(oaType);
		if (IlSession.endTransaction(true) == ErrorCode.successCN)
		{
			Transaction.suspend();
	        try
	        {
	          cust.setAdditionalAttrForGui();
	        }
	        finally
	        {
	            Transaction.resume(); 
	        }
			return cust;
		}	
		return null;
	}
	
	@Override
	protected void defineBehaviorForValidationProblem(ItemValidationResult result, ValidationProblemInfo problemInfo) {
		// Checks run in order: NotServiceable blocks everything, TechnologyNotAvailable allows
		// only Replace, then a PV order action blocks everything, and only otherwise the base
		// behaviour applies.
		if (problemInfo.getValidationProblemType() == ValidationTypeTP.NotServiceable){
			problemInfo.setAllowContinue(false);
			problemInfo.setAllowReplace(false);
			problemInfo.setAllowIgnore(false);
			return;
		}
		if(problemInfo.getValidationProblemType() == ValidationTypeTP.TechnologyNotAvailable){
			problemInfo.setAllowContinue(false);
			problemInfo.setAllowReplace(true);
			problemInfo.setAllowIgnore(false);
			return;
		}
			
		if(modifyResultsForMoveOA(result, problemInfo)){return;}
		super.defineBehaviorForValidationProblem(result, problemInfo);
	}
	
	private boolean modifyResultsForMoveOA(ItemValidationResult result, ValidationProblemInfo problemInfo){
		boolean isResultsModifiedDueToMove = false;
		// Every order action is checked; any PV order action in the result blocks continue,
		// replace and ignore and makes the method report true.
		Iterator<OmOrderAction> iterator = result.getOrderActions().iterator();
		while(iterator.hasNext()){
			OmOrderAction orderAction = iterator.next();
			if(ActionTypeTP.PV == orderAction.getOrderTypeNameVal()){
				problemInfo.setAllowContinue(false);
				problemInfo.setAllowReplace(false);
				problemInfo.setAllowIgnore(false);
				isResultsModifiedDueToMove = true;
			}
		}
		return isResultsModifiedDueToMove;
	}
	
	@Override
	protected void updateOrderAction(ItemValidationResult result, OmOrderAction oa) {
		// Order actions whose offer replacement is mandatory skip the base update entirely.
		if(oa.getofferMustBeReplaced() == OfferProductReplaceIndicatorTP.Mandatory){return;}
		super.updateOrderAction(result, oa);
	}
	
	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	
	public String getOaType() {
		return this.oaType;
	}

	public void setOaType(String oaType) {
		this.oaType = oaType;
	}
}
