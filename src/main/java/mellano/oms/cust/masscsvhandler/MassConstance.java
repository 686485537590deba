/*
 * String constants for the CSV mass-request handling: request-type names, a header field name and
 * dynamic-property names. The private constructor keeps the class from being created, so the
 * constants are read statically.
 */
package mellano.oms.cust.masscsvhandler;

final public class MassConstance{

	//name of the header element
	public static final String MASS_REQUEST_TYPE =  "Action type";
	/**
	 * The request-type values are plain strings. Nothing in this class ties them to a particular
	 * file or translator.
	 */
	public static final String PORT_IN_OFFER_REQUEST_TYPE =  "PortInOffer";
	public static final String PROVIDE_OFFER_REQUEST_TYPE =  "ProvideOffer";
	public static final String REPLACE_OFFER_REQUEST_TYPE =  "ReplaceOffer";
	public static final String CHANGE_STATUS_REQUEST_TYPE = "ChangeStatus";
	public static final String CHANGE_OWNERSHIP_REQUEST_TYPE ="ChangeOwnership";
	public static final String CHANGE_CONFIGURATION_REQUEST_TYPE ="ChangeConfiguration";	
	/**
	 * ProvideOfferCsvTranslator uses several of the names from here on as dynamic-property keys.
	 * These are EPC_OFFER_ID, CUSTOMER_ID, BillingArrangmentID, ICCID, SIM_SERIAL, RESERVATION_ID,
	 * CONTACT_ID, MSISDN and SpendingLimit.
	 */
	public static final String EPC_OFFER_ID = "epcOfferID";
	public static final String	BYPASS_PROVISIONING = "BypassProvisioning";
	public static final String	PRODUCT_IDENTIFIER = "ProductIdentifier";
	public static final String	IDENTIFIER_TYPE = "IdentifierType";
	public static final String	CUSTOMER_ID = "CustomerID";
	public static final String	SIM_SERIAL = "SIMSerial";
	public static final String	ICCID = "ICCID";
	public static final String	RESERVATION_ID = "ReservationID";
	public static final String	CONTACT_ID = "ContactID";
	public static final String	MSISDN =  "MSISDN";
	public static final String	CSV_TRANSLATOR = "CsvTranslator";
	public static final String	SubProductID = "SubProductID";	
	public static final String	PCN_ID = "PcnID";
	public static final String	CHANGE_STATUS_CODE = "ChangeStatusCode";
	public static final String	UP = "UP";
	public static final String	TARGET_OFFER_ID = "TargetOfferID";
	public static final String	TARGET_CUSTOMER_ID = "TargetCustomerID";
	public static final String	TARGET_CONTACT_ID = "TargetContactID";
	public static final String	TARGET_PCN_ID = "TargetPCNID";
	public static final String	TARGET_OFFER_NAME = "TargetOfferName";
	public static final String	PID = "pid";
	public static final String	SpendingLimit = "SpendingLimit";
	public static final String BillingArrangmentID = "BillingArrangmentID";
	
	/**
	 * Private, so no instance can be made outside this class.
	 */
	private MassConstance() {
	}

}
