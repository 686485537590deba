/*
 * Sends e-mail customer notifications for an order action through the ENS interface. Two entry
 * points each take one delimited string, split it with delimiters from RogersInitializer, and pass
 * template ids, an optional customer id and an order action id to sendCustomerNotification. That
 * method resolves the order action and customer and stops early when the order's send-notification
 * flag is off. It then loads each template by primary key, builds one Notification per template
 * from the customer's contact, address and name data, and sends it. Temporary-item expiry messages
 * use a fixed template list and are skipped for items already ceased.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApVersion;
import mellano.oms.cust.infra.RogersInitializer;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.NotificationTemplate;
import mellano.oms.cust.osact.general.NotifyENS;
import mellano.oms.cust.osmediation.ENSInterface;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.osmediation.MlCustomer;

import com.prilano.rci.schemas.CRCCommon.CRCWorkOrderType;
import com.prilano.rci.schemas.CRCCommon.EventContextType;
import com.prilano.rci.schemas.CRCEvent.CRCEventType;
import com.prilano.rci.schemas.CRCEvent.CRCEventTypeEventData;
import com.prilano.rci.schemas.ENS.Notification;
import com.prilano.rci.schemas.ENS.NotificationAddress;
import com.prilano.rci.schemas.ENS.NotificationAddressPhoneNumber;
import com.prilano.rci.schemas.ENS.NotificationAddressPostalAddress;
import com.prilano.rci.schemas.ENS.NotificationCategory;
import com.prilano.rci.schemas.ENS.NotificationContact;
import com.prilano.rci.schemas.ENS.NotificationDeliveryMethod;
import com.prilano.rci.schemas.ENS.NotificationDeliveryMode;
import com.prilano.rci.schemas.ENS.NotificationLanguage;
import com.prilano.rci.schemas.ENS.NotificationTemplateData;
import com.prilano.rci.schemas.ENS.NotificationTemplateDataBillingData;
import com.prilano.rci.schemas.ENS.NotificationTemplateDataCRC;
import com.prilano.rci.schemas.ENS.NotificationTemplateDataCollectionData;
import com.prilano.rci.schemas.ENS.NotificationTemplateDataOrderData;
import com.prilano.rci.schemas.ENS.NotificationTemplateDataPromotionData;
import com.prilano.rci.schemas.ENS.NotificationTemplateDataSupportData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CustomerNotificationService {

    /**
     * Created lazily by getInstance; the public constructor still lets other code build separate
     * instances.
     */
    private static CustomerNotificationService mInstance = null;
    private static Log log = LogManagerFactory.get().find(CustomerNotificationService.class);

    public CustomerNotificationService() {
    }
    
    public static synchronized CustomerNotificationService getInstance() {
		if (mInstance == null) {
			mInstance = (CustomerNotificationService) Factory.CreateAnon(
				CustomerNotificationService.class);
		}
		return mInstance;
	}
    
    /**
     * This method sends a customer notification for finished expiration of Temporary Item
     * @param iOperationInput
     * @return errorCN on invalid input or unknown item, successCN otherwise
     */
    public ErrorCode handleTemporaryItemsExpiryNotification(String iOperationInput) {
    	String[] inputs = new String[2];
    	// The input must split into exactly two tokens: the temporary item id, then the order
    	// action id.
    	if (!parseTemporaryItemsInput(iOperationInput, inputs)) {
    		log.error("CustomerNotificationService#handleTemporaryItemsExpiryNotification() - invalid input: " + iOperationInput);
    		return ErrorCode.errorCN;
    	}
    	String tempItemId = inputs[0];
    	String orderActionId = inputs[1];
    	// if the item is ceased, skip sending notification
    	ApItem tempItem = getLastVersion(tempItemId);
    	if (tempItem == null) {
    		log.error("Can't find temporary item with id " + tempItemId);
    		return ErrorCode.errorCN;
    	}
		// A ceased item returns success without sending anything.
		if (tempItem.getFinalStatusVal() == APStatusTP.CE) {
			log.info("Item with id " + tempItemId + " is already ceased. No need to send notification for it");
			return ErrorCode.successCN;
		}
    	List<String> templateIds = Arrays.asList(NotifyENS.TEMPORARY_ITEMS_TEMPLATE_IDS);
    	// Unlike handleCustomerNotification, this returns the send result, so a missing order
    	// action or customer surfaces here as errorCN.
    	return sendCustomerNotification(templateIds, null, null, orderActionId);
    }
    
    /**
     * This method sends customer notification based on the template id provided as a first parameter of the operation
     *
     * @param iOperationInput
     * @return errorCN on invalid input, successCN otherwise
     */
    public ErrorCode handleCustomerNotification(String iOperationInput) {
    	String[] inputs = new String[3];
    	// The input must split into exactly three tokens: the template ids (joined by a second
    	// delimiter), the customer id, then the order action id.
    	if (!parseCustomerNotificationInput(iOperationInput, inputs)) {
    		log.error("CustomerNotificationService#handleCustomerNotification() - invalid input: " + iOperationInput);
    		return ErrorCode.errorCN;
    	}
    	String templateIdsAsString = inputs[0];
    	String customerId = inputs[1];
        String orderActionId = inputs[2];
        // Generate Template id List from concatenated list of templateIds.        
        List<String> templateIds = new ArrayList<>();
        if (!parseTemplateIds(templateIdsAsString, templateIds)) {
        	log.error("CustomerNotificationService#handleCustomerNotification() - invalid list of template ids: " + templateIds);
        	// but we can try anyway
        }
        // The send result is discarded, so this entry point reports successCN once the input
        // parses, even if the order action or customer is not found.
        sendCustomerNotification(templateIds, null, customerId, orderActionId);
        return ErrorCode.successCN;
    }

    // messageParameters is map: templateId -> <map: Parameter name -> Parameter Object>
	public ErrorCode sendCustomerNotification(List<String> templateIds, Map<String, Map<String, Object>> messageParameters,
            String customerId, String orderActionId) {
		
    	log.debug("===> Enter CustomerNotificationService --> sendCustomerNotification()");
    	
    	// The order action is resolved first because it supplies the fallback customer id and the
    	// order whose flag decides whether anything is sent.
    	OmOrderActionImpl orderAction = (OmOrderActionImpl) OmOrderActionImpl.findAnyOrderActionByID(orderActionId);
    	if (orderAction == null) {
    		log.error("CustomerNotificationService#sendCustomerNotification() - invalid input OA id: " + orderActionId);
    		return ErrorCode.errorCN;
    	}
    	
    	// A null customer id means the order action's own customer is used;
    	// handleTemporaryItemsExpiryNotification always relies on this.
    	if (customerId == null) {
    		customerId = orderAction.getCustomerIdVal();
    	}
    	
    	MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(customerId);
    	if (customer == null) {
    		log.error("CustomerNotificationService#sendCustomerNotification() - invalid input customer id: " + customerId);
    		return ErrorCode.errorCN;
    	}
    	
    	// check if client really wants to receive any notifications
    	if (!customerWantsNotifications(orderAction)) {
    		// otherwise we should not send notifications at all
    		log.info("The customer doesn't want notifications for OA #" + orderActionId);
    		// Opting out is not an error: successCN is returned without contacting ENS, and only
    		// after both lookups have succeeded.
    		return ErrorCode.successCN;
    	}

    	// With no parameter map, each template gets null parameters from the lookup below, and its
    	// data sections are built from null.
    	if (messageParameters == null) {
    		messageParameters = new HashMap<String, Map<String, Object>>();
    	}

    	// Each template is sent separately, in list order. A template id that cannot be loaded is
    	// skipped and the rest still go out; duplicate ids produce duplicate notifications.
    	for ( String templateID : templateIds ) {
    		
    		NotificationTemplate template = getTemplateById(templateID);
    		if (template == null) {
    			continue;
    		}
    		
    		Map<String, Object> templateParameters = messageParameters.get(templateID);
    		Notification notification = createNotification(templateID, templateParameters, customer, orderAction);
    		
    		ObjectHolder response = new ObjectHolder();
    		// The response placed in the holder does not affect the result; successCN is returned
    		// after the loop whatever ENS answers.
    		ENSInterface.getENSInterface().sendNotification(notification, response);
    	}
    	
    	return ErrorCode.successCN;
    }

	private NotificationTemplate getTemplateById(String templateID) {
    	
		try {
	    	DataManager dm = DataManagerFactory.get();
    		// A lookup failure is logged and turned into null, which the caller treats as "skip
    		// this template".
    		return (NotificationTemplate) dm.queryByPrimaryKey(NotificationTemplate.class, templateID);
		} catch (DataManagerException e) {
			log.error("Can't load template with id " + templateID);
		}
		
		return null;
	}

	// parameters is a map Parameter name -> Parameter value
	@SuppressWarnings("deprecation")
	private Notification createNotification(String templateID, Map<String, Object> templateParameters,
			MlCustomerPHDImpl customer, OmOrderActionImpl orderAction) {
		
    	Notification notification = new Notification();
    	notification.setTemplateID(templateID);
    	Random gen = new Random();
    	// The request id is a random number from 0 to 999,999,999 as decimal text, drawn from a
    	// new Random on each call; e.g. 42 becomes "42".
    	notification.setRequestID(Integer.toString(gen.nextInt(1000000000)));
    	notification.setCategory(NotificationCategory.General);
    	notification.setInteractionReq(false);
    	notification.setDeliveryMethod(NotificationDeliveryMethod.EMail);
    	// The delivery mode is stamped with the current time; its second argument is left null.
    	NotificationDeliveryMode deliveryMode = new NotificationDeliveryMode(new Date(), null);
   		notification.setDeliveryMode(deliveryMode);
    	notification.setLanguage(NotificationLanguage.fromString(customer.getCommunicationLanguageVal().toString()));
    	
    	NotificationAddress address = new NotificationAddress();
    	address.setEmail(customer.getcontactVal().getEmailVal());
    	NotificationAddressPhoneNumber phone = new NotificationAddressPhoneNumber();
    	phone.setPhoneNumber(customer.getcontactVal().getPhoneNumberVal());
    	// Phone type and province code are sent as empty strings rather than taken from customer
    	// data.
    	phone.setPhoneType("");
    	address.setPhoneNumber(phone);
    	NotificationAddressPostalAddress postalAddress = new NotificationAddressPostalAddress();
    	postalAddress.setAddr1(customer.getOfficialAddressVal().getAddressLine1Val());
    	postalAddress.setCity(customer.getOfficialAddressVal().getCityVal());
    	postalAddress.setCountry(customer.getOfficialAddressVal().getCountryVal());
    	postalAddress.setPostalCode(customer.getOfficialAddressVal().getPostCodeVal());
    	postalAddress.setStateProvCd("");
    	address.setPostalAddress(postalAddress);
    	notification.setAddress(address);

    	NotificationContact contact = new NotificationContact();
    	contact.setFirstname(customer.getFirstNameVal());
    	contact.setLastname(customer.getLastNameVal());
    	contact.setTitle(customer.getTitleNameVal());
    	notification.setContact(contact);
    	
    	// Every data section is created even when no parameters were given for this template, so
    	// the notification always carries all six sections.
    	NotificationTemplateData data = new NotificationTemplateData();
    	data.setBillingData(createBillingData(templateParameters));
    	data.setCollectionData(createCollectionData(templateParameters));
    	data.setCRC(createCRCData(templateParameters));
    	data.setOrderData(createOrderData(templateParameters));
    	data.setPromotionData(createPromotionData(templateParameters));
    	data.setSupportData(createSupportData(templateParameters));
    	notification.setTemplateData(data);
    	
		return notification;
	}

	private boolean customerWantsNotifications(OmOrderActionImpl orderAction) {
		
		OmOrderImpl order = (OmOrderImpl) orderAction.getOrderVal(false);
		// The order's send-notification flag alone decides whether any notification for this order
		// action is sent.
		return order.ism_sendNotification();
	}

	// TODO - need to fill it
	private NotificationTemplateDataCollectionData createCollectionData(Map<String, Object> parameters) {
		NotificationTemplateDataCollectionData collectionData = new NotificationTemplateDataCollectionData();
		
		return collectionData;
	}

	// TODO - need to fill it
	private NotificationTemplateDataBillingData createBillingData(Map<String, Object> parameters){
		NotificationTemplateDataBillingData billingData = new NotificationTemplateDataBillingData();
		return billingData;
	}

	// TODO - need to fill it
	private NotificationTemplateDataCRC createCRCData(Map<String, Object> parameters) {
		// Nests an event context, and event data holding a work order, inside the CRC event, so
		// these nested objects exist even though they carry no values.
		CRCEventType crcEvent = new CRCEventType();
		EventContextType eventContext = new EventContextType();
		crcEvent.setEventContext(eventContext);
		CRCEventTypeEventData eventData = new CRCEventTypeEventData();
		CRCWorkOrderType workOrder = new CRCWorkOrderType();
		eventData.setWorkOrder(workOrder);
		crcEvent.setEventData(eventData);
	        
		NotificationTemplateDataCRC crcData = new NotificationTemplateDataCRC();
		crcData.setCRCEvent(crcEvent);
		return crcData;
	}

	// TODO - need to fill it
	private NotificationTemplateDataOrderData createOrderData(Map<String, Object> parameters){
		NotificationTemplateDataOrderData orderData = new NotificationTemplateDataOrderData();
		
		return orderData;
	}

	// TODO - need to fill it
	private NotificationTemplateDataPromotionData createPromotionData(Map<String, Object> parameters) {
		NotificationTemplateDataPromotionData promotionData = new NotificationTemplateDataPromotionData();
	
		return promotionData;
	}

	// TODO - need to fill it
	private NotificationTemplateDataSupportData createSupportData(Map<String, Object> parameters) {
		NotificationTemplateDataSupportData supportData = new NotificationTemplateDataSupportData();
		
		return supportData;
	}

	private boolean parseTemporaryItemsInput(String iOperationInput, String[] inputs) {
    	String delimiter = RogersInitializer.getInstance().getEnsInputDelimiter();
    	// String.split treats the delimiter as a regular expression and drops trailing empty
    	// tokens, so an input ending with the delimiter yields fewer tokens and fails the count
    	// check. For example, with ";" as the delimiter, "T1;OA9" gives the two tokens "T1" and
    	// "OA9".
    	String[] tokens = iOperationInput.split(delimiter);
    	if (tokens.length != 2) {
    		return false;
    	}
    	for (int i = 0; i <= 1; i++) {
    		inputs[i] = tokens[i];
    	}
    	return true;
	}

	private boolean parseCustomerNotificationInput(String iOperationInput, String[] inputs) {
		
    	String delimiter = RogersInitializer.getInstance().getEnsInputDelimiter();
    	// Same token rules as parseTemporaryItemsInput, but exactly three tokens are required. For
    	// example, with ";" as the delimiter, "A,B;C7;OA9" yields template list text "A,B",
    	// customer "C7" and order action "OA9".
    	String[] tokens = iOperationInput.split(delimiter);
    	if (tokens.length != 3) {
    		return false;
    	}
    	for (int i = 0; i <= 2; i++) {
    		inputs[i] = tokens[i];
    	}
    	return true;
	}

	private boolean parseTemplateIds(String templateIdsAsString, List<String> templateIds) {
	
    	String delimiter = RogersInitializer.getInstance().getEnsTemplateIdsDelimiter();
    	// Uses a delimiter separate from the operation input's. Each piece, including any empty
    	// middle token, becomes a template id; the method always returns true.
    	String[] templateIdsAsStringArray = templateIdsAsString.split(delimiter);
   		templateIds.addAll(Arrays.asList(templateIdsAsStringArray));
   		return true;
	}
	
	private ApItem getLastVersion(String itemId) {
		// Returns null when no object has this id or its last version is not an ApItem; the caller
		// logs both cases as an unknown item.
		ApObj apObj = ApObj.getObjById(itemId);
		if (apObj == null) {
			return null;
		}
		ApVersion version = apObj.getLastVersion();
		return version instanceof ApItem ? (ApItem)version : null;
	}

}
