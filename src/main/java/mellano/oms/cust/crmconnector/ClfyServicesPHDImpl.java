package mellano.oms.cust.crmconnector;

import mellano.epi.mapping.DataMapper;
import mellano.epi.session.EpiSessionContext;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.connector.AbnormalFlowException;
import mellano.oms.connector.ConnectorUtils;
import mellano.oms.crmconnector.clfyconnector.ClfyServices;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.LanguageCodeTP;
import mellano.oms.infra.domains.PasswordStatusTP;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.GetUserInfo;
import mellano.oms.omsinterface.Order;
import mellano.oms.omsinterface.PasswordValidation;
import mellano.oms.omsinterface.RootCustomer;
import mellano.oms.omsinterface.User;
import mellano.oms.omsinterface.UserLoginInfo;
import mellano.oms.omsinterface._Interface;
import mellano.oms.osact.foundation.CreateNewOrder;
import mellano.oms.osact.services.AnonymousCustomerServices;
import mellano.oms.phd.crmconnector.ClfyServicesPHD;

import com.mellano.cih.common.core.MaskInfo;
import com.clarify.api.crmoms.library.CreateOrUpdateOrderHeaderDetails;
import com.clarify.api.crmoms.library.CreateOrUpdateOrderHeaderOutputs;
import com.clarify.api.crmoms.library.CreateOrUpdateSubscriptionHeaderOutputs;
import com.crmimpl.crm.api.crmoms.library.XCreateOrUpdateSubscriptionHeaderDetailsExt;
import com.crmimpl.crm.api.crmoms.library.XCreateOrUpdateSubscriptionHeaderOutputsExt;
import com.crmimpl.crm.api.crmoms.library.XGetSecurityClassOutputsExt;
import com.crmimpl.crm.api.crmoms.library.XGetSpeedBoostPreviewOutput;
import com.crmimpl.crm.oms.queueservices.lib.XGetRoutingInfoResponse;
import com.crmimpl.crm.oms.queueservices.lib.XGetUserQueuesResponse;

import java.sql.SQLException;

@SuppressWarnings({"serial"})
public class ClfyServicesPHDImpl extends ClfyServicesPHD {	

	// Method id passed to ConnectorUtils.invoke in getUserInfo.
	private static int getExtSecurityClassMethodID = 1161;
	
	// Static, so the setter changes the id for every instance.
	private static int notifyAssignedProductFunctionID = 1182;
	
	// Mapping name used by DataMapper in getNotifyAssignedProductResponse.
	final private String _Interface_XCreateOrUpdateSubscriptionHeaderOutputsExt = "_Interface_XCreateOrUpdateSubscriptionHeaderOutputsExt";
	/**
	 * @return the notifyAssignedProductFunctionID
	 */
	public static int getNotifyAssignedProductFunctionID() {
		return notifyAssignedProductFunctionID;
	}

	/**
	 * @param notifyAssignedProductFunctionID the notifyAssignedProductFunctionID to set
	 */
	public static void setNotifyAssignedProductFunctionID(
			int notifyAssignedProductFunctionID) {
		ClfyServicesPHDImpl.notifyAssignedProductFunctionID = notifyAssignedProductFunctionID;
	}

	/**
	 * Copies company and contact details from the root customer into the customer where they are missing.
	 */
	public void copyRootCustomer2Customer(Customer customer,
			RootCustomer rootCustomer) {
		// Only fields that are null are copied, so an empty string counts as set. Contacts are
		// replaced when the list is null or empty.
		if (customer != null && rootCustomer != null) {
			if (customer.getcompanyCode() == null)
				customer.setcompanyCode(rootCustomer.getcompanyCode());
			if (customer.getcompanyName() == null)
				customer.setcompanyName(rootCustomer.getcompanyName());
			if (customer.getbusinessType() == null)
				customer.setbusinessType(rootCustomer.getbusinessType());
			if (customer.getContact() == null || customer.getContact().size() == 0)
				customer.setContact(rootCustomer.getContact());
		}
	}
	
	/**
	 * Creates OMS _Interface object for Subscription notification response .
	 * 
	 * @param subscriptionHeader
	 *          The subscription header details object filled by CRM services
	 * @return The OMS _Interface object
	 */
	public _Interface getNotifyAssignedProductResponse(XCreateOrUpdateSubscriptionHeaderOutputsExt subscriptionHeader) {
		_Interface inter = new _Interface();
		EpiSessionContext epiSessionContext = EpiSessionContext.getCurrentSession();
		DataMapper.map(epiSessionContext, _Interface_XCreateOrUpdateSubscriptionHeaderOutputsExt, subscriptionHeader, inter);
		return inter;
	}
	
	// data must carry a GetUserInfo request with login info, or this throws NullPointerException.
	// The language falls back to the EN code when there is no session or the session has no
	// language.
	public _Interface getUserInfo(_Interface data, Context context) throws SQLException, AbnormalFlowException {		
		// create new _Interface object 
		_Interface theInterface = new _Interface();
		GetUserInfo getUserInfo = data.getGetUserInfo();
        UserLoginInfo userLoginInfo = getUserInfo.getGetUserInfoRequest().getUserLoginInfo();	
		String userId = userLoginInfo.getuserID();
        String lang = LanguageCodeTP.EN.getCode();
		if (IlSession.getSession() != null && IlSession.getSession().getlanguageCodeStr() != null) {
			lang = IlSession.getSession().getlanguageCodeStr();
		}
		// This overload takes data and context directly, unlike the params array used by
		// notifyOrder and notifyProduct.
		XGetSecurityClassOutputsExt securityClassOutputs = (XGetSecurityClassOutputsExt) ConnectorUtils.invoke(context.getinterfaceName(), getExtSecurityClassMethodID,
				data, context);

        EpiSessionContext epiSessionContext = EpiSessionContext.getCurrentSession();
        // The mapping must produce a GetUserInfoResponse with a User, or the next line throws
        // NullPointerException.
        DataMapper.map(epiSessionContext, securityClassOutputs, theInterface);        
        User user = theInterface.getGetUserInfo().getGetUserInfoResponse().getUser();
        // The user id also serves as the first name, and the last name is a single space.
        user.setID(userId);
        user.setfirstName(userId);
        user.setlastName(" ");
        user.setlanguage(lang);
        
        // Called after the defaults above are set, so it sees them.
        fillUserData(user);
        
        PasswordValidation passwordValidation = new PasswordValidation();
        // The status is always VA. Validity comes from the CRM's isUserValidInd flag.
        passwordValidation.setpasswordStatus(PasswordStatusTP.VA.getCode());
        passwordValidation.setisUserValidIndAsBoolean(securityClassOutputs.getIsUserValidInd());
        
        fillPasswordValidation(passwordValidation);
        
        theInterface.getGetUserInfo().getGetUserInfoResponse().setPasswordValidation(passwordValidation);

		return theInterface;
	}
	
	
	/**
	 * Creates OMS _Interface object for Get Team by Member service response .
	 * 
	 * @param userQueueResponse
	 *          The user queue response details object filled by CRM services
	 * @return The OMS _Interface object
	 */
	public _Interface getTeamsByMemberResponse(XGetUserQueuesResponse userQueueResponse) {
		_Interface inter = new _Interface();
		EpiSessionContext epiSessionContext = EpiSessionContext.getCurrentSession();
		DataMapper.map(epiSessionContext, "_Interface_XGetUserQueuesResponse", userQueueResponse, inter);
		return inter;
	}
	
	/**
	 * Creates OMS _Interface object for Get Routing Info Response .
	 * 
	 * @param routingInfoResponse
	 *          The routingInfoResponse object filled by CRM services
	 * @return The OMS _Interface object
	 */
	public _Interface getRoutingInfoResponse(XGetRoutingInfoResponse routingInfoResponse) {
		_Interface inter = new _Interface();
		EpiSessionContext epiSessionContext = EpiSessionContext.getCurrentSession();
		DataMapper.map(epiSessionContext, "_Interface_XGetRoutingInfoResponse", routingInfoResponse, inter);
		return inter;
	}
	
	/**
	 * Creates OMS _Interface object for Get Speed boost preview Response .
	 * 
	 * @param sbp
	 *          The Speed boost preview Response object filled by CRM services
	 * @return The OMS _Interface object
	 */
	public _Interface getSpeedBoostPreviewInfoResponse(XGetSpeedBoostPreviewOutput sbp) {
		_Interface inter = new _Interface();
		EpiSessionContext epiSessionContext = EpiSessionContext.getCurrentSession();
		DataMapper.map(epiSessionContext, "_Interface_XGetSpeedBoostPreviewOutput", sbp, inter);
		return inter;
	}
	
	
	public CreateOrUpdateOrderHeaderOutputs notifyOrder(_Interface data, Context context) throws SQLException, AbnormalFlowException {
		int functionID = ClfyServices.getNotifyOrderFunctionID();

		Order order = data.getNotifyOrder().getNotifyOrderRequest().getOrder();

		String anonymousCustomerID = AnonymousCustomerServices.getInstance().getAnonymousCustomerId();
		String custId = order.getcustomerID();
		// A missing customer id is treated as the anonymous customer.
		if (custId == null) {
			custId = anonymousCustomerID;
		}
		String contactId = order.getcontactID();
		CreateOrUpdateOrderHeaderOutputs createOrUpdateOrderHeaderOutputs = null;

		CreateOrUpdateOrderHeaderDetails headerDetails = new CreateOrUpdateOrderHeaderDetails();

		// Only an anonymous customer with no contact skips the CRM call. Any other combination,
		// including a known customer without a contact, is sent.
		if (custId.equals(anonymousCustomerID) && contactId == null) {
			// anonymous customer without contact: nothing to notify, return empty outputs
			createOrUpdateOrderHeaderOutputs = new CreateOrUpdateOrderHeaderOutputs();
		} else {
			// map input structures.
			DataMapper.map(IlSession.getCurrentSession(), data, headerDetails);
			// The context is mapped into the same header after data.
			DataMapper.map(IlSession.getCurrentSession(), context, headerDetails);

			Object[] params = new Object[1];
			params[0] = headerDetails;
			// invokes CRM process and extract data.
			createOrUpdateOrderHeaderOutputs = (CreateOrUpdateOrderHeaderOutputs) ConnectorUtils.invoke(
					context.getinterfaceName(), functionID, params);
		}

		return createOrUpdateOrderHeaderOutputs;
	}
	
	/**
	 * Invoke the clarify process that Notify the designated source system of a product assignment.
	 * from the input data and the processData
	 * 
	 * @param data
	 *            the interface object
	 * @param context
	 *            the called context
	 * @return the function result
	 */
	public CreateOrUpdateSubscriptionHeaderOutputs notifyProduct(_Interface data, Context context)
			throws SQLException, AbnormalFlowException {
		// Uses the static, settable id from this class rather than one from ClfyServices.
		int functionID = getNotifyAssignedProductFunctionID();

		// map input structures.
		XCreateOrUpdateSubscriptionHeaderDetailsExt headerDetails = new XCreateOrUpdateSubscriptionHeaderDetailsExt();

		DataMapper.map(IlSession.getCurrentSession(), data, headerDetails);
		DataMapper.map(IlSession.getCurrentSession(), context, headerDetails);

	
	
		Object[] params = new Object[1];
		params[0] = headerDetails;
		// invokes CRM process and extract data.
		CreateOrUpdateSubscriptionHeaderOutputs createOrUpdateSubscriptionHeaderOutputs = (CreateOrUpdateSubscriptionHeaderOutputs) ConnectorUtils.invoke(context.getinterfaceName(),
				functionID, params);
		return createOrUpdateSubscriptionHeaderOutputs;
	}
	
	/**
	 * Returns the mask info for RetrieveCustomerAccountInfo in the collection flow, or null otherwise.
	 */
	@Override
	public MaskInfo getMaskInfoForRetrieveCustomer(_Interface data, Context context) {
		MaskInfo retrieveCustomerMaskInfo = null;
		boolean isCollectionFlow = false;
		if(null != IlSession.getSession()){
			// The session value must be a Boolean, or the cast throws ClassCastException. If it is
			// absent, the flow is not a collection flow.
			final Object isCollectionFlowObj = IlSession.getSession().getData("IsCollectionFlow");
			if(null != isCollectionFlowObj){
			isCollectionFlow = (Boolean) isCollectionFlowObj ;
			}
		}
		if (shouldAddMaskInfoData(isCollectionFlow)) {
			retrieveCustomerMaskInfo = createMaskInfoForCollectionFlow();
		} 
		return retrieveCustomerMaskInfo;
	} 

	private boolean shouldAddMaskInfoData(boolean isCollectionFlow) {
		// The activity must be a NegotiableActivity or null, or the cast throws
		// ClassCastException. The mask applies only in a collection flow with no activity or a
		// CreateNewOrder activity.
		if (!isCollectionFlow) {
			return false;
		}
		NegotiableActivity activity = (NegotiableActivity) IlSession.getSession().getActivityVal();
		return activity == null || activity instanceof CreateNewOrder;
	}

	private MaskInfo createMaskInfoForCollectionFlow() {
		// MaskInfo is built from these two paths as given. Changing either changes what is masked.
		String[] maskPropPathList = new String[] { "CustomerProfile.getCustomerBillingProfile", "RetrieveCustomerAccountInfo" };
		MaskInfo retrieveCustomerMaskInfo =  new MaskInfo(maskPropPathList);
		return retrieveCustomerMaskInfo;
	}
	
}
