/*
 * Sends add-or-update subscription notifications to the RCIS interface for the main product of an
 * order action, run as an automatic activity. run chooses which product configuration to report
 * according to whether the order action is a cancel, a provide or a change. sendRCISNotification
 * builds the request with populateInterfaceInput, calls RCISInterface, and sends a thrown
 * exception or an "Error" response status through handleRetryPolicy. getSubscriptionKey derives
 * the subscription ID from the Line_of_Business attribute and the service ID, and run also uses it
 * to detect a changed key. However a call ends, run marks the activity complete with Success.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.ahi.ExecutionMode;
import mellano.oms.ahi.NeedsAssignment;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.RCISInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.TitleTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.general.ActivityServices;

import com.prilano.rcis.schemas.AddUpdateCustomerSubscription.Request.AddUpdateCustomerSubscriptionRequest;
import com.prilano.rcis.schemas.AddUpdateCustomerSubscription.Response.AddUpdateCustomerSubscriptionResponse;
import com.prilano.rcis.schemas.BTCommon.RequestHeaderType;
import com.prilano.rcis.schemas.RCISBTTypes.BTSubscriptionType;
import com.prilano.rcis.schemas.RCISTypes.Address;
import com.prilano.rcis.schemas.RCISTypes.Municipality;
import com.prilano.rcis.schemas.RCISTypes.Name;
import com.prilano.rcis.schemas.RCISTypes.Subscription;

import java.util.Date;

public abstract class NotifyRCIS extends AutomaticActivity implements BusinessObject, NeedsAssignment {
	public static final String atch$DummyAutoAct$PrimaryKey = "ObjName";

	/**
	 * Policy name that handleRetryPolicy passes to ActivityServices, so both failure paths of
	 * sendRCISNotification use the same policy.
	 */
	protected static final String retryPolicy = "NotifyBilling";

	public static final String LOB_ATTRIBUTE = "Line_of_Business";
	/**
	 * The one LOB value whose subscription key is the bare service ID, without a LOB prefix.
	 */
	public static final String RHP_LOB = "Phone";
	public static final String EMPTY_STRING = "";

	public static Log _log = LogManagerFactory.get().find(NotifyRCIS.class);

	/**
	 * Maps the product item onto the request: subscription fields, subscriber address and name,
	 * contact and customer IDs, and a header filled from the current session's language and user
	 * with a fresh timestamp. A missing LOB attribute becomes an empty string, and a null title
	 * leaves the name title unset.
	 */
	private AddUpdateCustomerSubscriptionRequest populateInterfaceInput(ApItem apItem) {

		AddUpdateCustomerSubscriptionRequest request = new AddUpdateCustomerSubscriptionRequest();
		Subscription subs = new Subscription();
		String mLineOfBusiness = apItem.getAttribute(LOB_ATTRIBUTE);
		subs.setLOB(mLineOfBusiness == null ? EMPTY_STRING : mLineOfBusiness);
		subs.setSubscriptionID(getSubscriptionKey(apItem));
		subs.setCode(apItem.getServiceTypeVal().getDecode(IlSession.getSession().getLocale()));
		subs.setDescription(apItem.getCatalogItem().getNameForGUIVal());
		subs.setStatus(apItem.getStatus());
		subs.setEffectiveDate(apItem.getEndDateVal());
		subs.setExpirationDate(apItem.getRequestedExpirationDateVal());
		BTSubscriptionType subscriptionType = new BTSubscriptionType();
		subscriptionType.setSubscription(subs);
		Address address = new Address();

		address.setCity(apItem.getAddress().getCityVal());
		address.setStreetName(apItem.getAddress().getStreetVal());
		address.setStreetNumber(apItem.getAddress().getStreetNumberVal());
		address.setAddressLine1(apItem.getAddress().getAddressLine1Val());
		address.setAddressLine2(apItem.getAddress().getAddressLine2Val());
		address.setPostalCode(apItem.getAddress().getPostCodeVal());
		Municipality municipality = new Municipality();
		municipality.setCode(apItem.getAddress().getMunicipalityVal());
		// Municipality code and description are both filled from the same address value.
		municipality.setDescription(apItem.getAddress().getMunicipalityVal());
		address.setMunicipality(municipality);
		address.setCountry(apItem.getAddress().getCountryVal());
		address.setProvince(apItem.getAddress().getDistrictVal());
		subscriptionType.setSubscriberAddress(address);
		Name name = new Name();
		name.setFirstName(apItem.getConnectFirstNameVal());
		name.setLastName(apItem.getConnectLastNameVal());

		TitleTP.Title title = apItem.getConnectTitleVal();
		if (title != null) {
			name.setTitle(title.getCode());
		}
		subscriptionType.setSubscriberName(name);

		// The contact ID is the account ID of the item's order action, which must be an
		// OmOrderActionImpl for this cast to succeed.
		long mContactID = ((OmOrderActionImpl) apItem.getOrderActionVal()).getAccountId();
		subscriptionType.setContactID(String.valueOf(mContactID));

		subscriptionType.setCBPID(apItem.getCustomerIdVal());

		request.setSubscription(subscriptionType);
		RequestHeaderType reqHeaderType = new RequestHeaderType();
		reqHeaderType.setInstance("Prod");
		reqHeaderType.setLanguage(IlSession.getSession().getLanguageCodeVal().getCode());
		reqHeaderType.setRequestTimestamp(new Date());
		reqHeaderType.setSystem("OMS");
		reqHeaderType.setTransactionID("-1");
		reqHeaderType.setUserID(IlSession.getSession().getUserId());
		request.setRequestHeader(reqHeaderType);

		return request;

	}

	/**
	 * Example: LOB "Phone" with service ID "123" gives "123", while LOB "TV" gives "TV123". A
	 * missing LOB attribute gives the empty string, as does a Phone LOB whose service ID is null.
	 */
	private String getSubscriptionKey(ApItem apItem) {
		String subscriptionKey = null;
		String lob = apItem.getAttribute(LOB_ATTRIBUTE);

		if (lob != null) {
			if (lob.equals(RHP_LOB)) {
				// in case of LOB = phone use serviceID only
				subscriptionKey = apItem.getserviceId();
			} else {
				// for other LOBs use <LOB>serviceID
				subscriptionKey = lob + apItem.getserviceId();
			}
		}

		if (subscriptionKey == null) {
			subscriptionKey = EMPTY_STRING;
		}

		return subscriptionKey;
	}

	/**
	 * Returns successCN unless the interface call throws or the response header status equals
	 * "Error"; in those two cases the retry policy's result is returned instead. A null response
	 * is only logged and still counts as success.
	 */
	private ErrorCode sendRCISNotification(ApItem apItem) throws RuntimeException {

		AddUpdateCustomerSubscriptionRequest request = populateInterfaceInput(apItem);
		ObjectHolder out = new ObjectHolder();
		try {
			_log.info("calling RCIS interface for subscriber " + request.getSubscription().getSubscription().getSubscriptionID());
			RCISInterface.getRCISInterfaceImpl().addUpdateCustomerSubscription(request, out);
		} catch (Exception e) {
			_log.error(" call to RCIS interface for subscriber " + request.getSubscription().getSubscription().getSubscriptionID() + " failed with exception: " + e.getMessage());
			// push the message on the stack and return error code
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return handleRetryPolicy(getActivityExecutionModeVal());

		}
		// out.value is filled by addUpdateCustomerSubscription; it is cast to the response type
		// and may be null.
		AddUpdateCustomerSubscriptionResponse response = (AddUpdateCustomerSubscriptionResponse) out.value;
		if (response != null) {
			_log.info(" call to RCIS interface for subscriber " + request.getSubscription().getSubscription().getSubscriptionID() + " finised with status: " + response.getResponseHeader().getStatus());
			if (response.getResponseHeader().getStatus().equals("Error")) {
				return handleRetryPolicy(getActivityExecutionModeVal());
			}
		} else {
			_log.error(" call to RCIS interface for subscriber " + request.getSubscription().getSubscription().getSubscriptionID() + " failed retrieving response");
		}
		return ErrorCode.successCN;
	}

	/**
	 * Protected so subclasses can replace the retry decision; this version delegates to
	 * ActivityServices with the retryPolicy name.
	 */
	protected ErrorCode handleRetryPolicy(ExecutionMode mode) {
		return ActivityServices.getInstance().handleRetryPolicy(this, retryPolicy);

	}

	/**
	 * Cancel and provide order actions report the current product once. Other order actions
	 * compare the customer ID and subscription key with those of the previous version's item; if
	 * either differs, the previous configuration is reported first and then the new one; otherwise
	 * nothing is sent. Error codes from the sends are only logged.
	 */
	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {
		try {

			OmOrderAction oa = getorderActionRef();
			ApItem product = oa.getAPITEM_RELVal();

			if (oa.isCancel() == BooleanValTP.TRUE) {
				ErrorCode errCode = sendRCISNotification(product);
				_log.info("calling RCIS interface for provide " + product.getProductName() + " finished with " + (errCode == ErrorCode.successCN ? "success" : "error"));
			} else {
				if (OaNameGroup.getInstance().isProvideOA(oa.getOrderTypeNameVal())) {
					ErrorCode errCode = sendRCISNotification(product);
					_log.info("calling RCIS interface for provide " + product.getProductName() + " finished with " + (errCode == ErrorCode.successCN ? "success" : "error"));
					return ErrorCode.successCN;
				} else {
					// Objects.equals lets either customer ID be null. If getPreviousVersion()
					// returns null, the exception raised here is caught by the catch block below.
					if (!java.util.Objects.equals(product.getCustomerIdVal(), product.getPreviousVersion().getItemVal().getCustomerIdVal()) || !getSubscriptionKey(product).equals(getSubscriptionKey(product.getPreviousVersion().getItemVal()))) {
						// The previous configuration is sent before the new one, so RCIS receives
						// the old subscription data and then the replacement.
						ErrorCode errCode = sendRCISNotification(product.getPreviousVersion().getItemVal());
						_log.info("calling RCIS interface for previous configuration of " + product.getProductName() + " finished with " + (errCode == ErrorCode.successCN ? "success" : "error"));
						errCode = sendRCISNotification(product);
						_log.info("calling RCIS interface for new configuration of " + product.getProductName() + " finished with " + (errCode == ErrorCode.successCN ? "success" : "error"));
						return ErrorCode.successCN;
					}

					_log.info("for each reamoved component send notification with ceased status");
				}
			}
		} catch (Exception e) {
			_log.error("An exception occured in NotifyRCIS: ", e);
		}

		finally {
			// Runs on every path, including after a caught exception, so the activity always ends
			// complete with Success.
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
			oCompleteActivity.value = true;
		}
		return ErrorCode.successCN;
	}

	/**
	 * Looks up a persisted instance by primary key through the data manager.
	 */
	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(NotifyRCIS.class, pk);
	}

	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(NotifyRCIS.class, pk);
	}

	/**
	 * Static entry point from the process engine; ActivityManager drives the step, which ends in
	 * the instance run method.
	 */
	public static void run(StepInst step) {
		ActivityManager.getInstance().runActivity(step);
	}

}
