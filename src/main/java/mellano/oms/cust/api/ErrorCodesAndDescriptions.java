/*
 * Maps each error case to a fixed pair of a code string and a message template, read through
 * getCode and getDescription. Codes come either as zero-padded numbers, kept as strings so leading
 * zeros survive, or as symbolic names. They are not unique, so a code alone cannot identify one
 * constant. Templates mark where a caller-supplied value goes with %s% in most entries and with
 * plain %s in several cancel-group entries.
 */
package mellano.oms.cust.api;

public enum ErrorCodesAndDescriptions {

	/**
	 * The first group uses four-digit codes from 0000 to 0010 with fixed messages that take no
	 * values.
	 */
	BLANK_ERROR_FIELD("ok00", ""),
	INPUT_PARAMETER_IS_NULL("0000", "Input parameter is Null"),
	CONTEXT_IS_NULL("0001", "Context is Null"),
	NO_ACTIVE_LINES_FOUND("0002", "Active prepaidLines not found for this customer"),
	INVALID_ZONE("0003", "Zone is not valid"),
	INVALID_REQUEST_CODE("0004", "Request Code is not valid"),
	INVALID_EQUIPMENT_TYPE("0005", "Equipment Type is not valid"),
	INVALID_AQUISATION_TYPE("0006", "Acquisition Type is not valid"),
	SERVICE_EXECUTION_FAILED("0007", "Service Execution Failed"),
	ORDERING_CONTEXT_MISSING("0008", "Ordering Context is missing"),
	SALES_CHANNEL_MISSING("0009", "Sales Channel is missing"),
	ICCID_PREACTIVATED("0010" , "ICCID preactivated"),
	
	/**
	 * From here codes are mostly symbolic and usually equal the constant name, but not always:
	 * FNF_NUMBER_ALREADY_EXIST carries FNF_NUMBER_ALREADY_EXISTS. Callers should compare getCode
	 * values, not name().
	 */
	INVALID_TICKET("INVALID_TICKET", "Ticket is not valid"),
	INPUT_VALIDATION_ERROR("INPUT_VALIDATION_ERROR","Input parameter %s% in the request cannot be null"),
	INVALID_SUBSCRIBER_ID("INVALID_SUBSCRIBER_ID","The subscriber ID - %s% is not a valid subscriber ID"),
	PENDING_ORDER_EXISTS_ON_PRODUCT("PENDING_ORDER_EXISTS_ON_PRODUCT","There is a pending order for the subscriber - %s% "),
	INVALID_ACTION("INVALID_ACTION","Requested action %s% is invalid"),
	INPUT_NUMBER_FORMAT_NOT_VALID("INPUT_NUMBER_FORMAT_NOT_VALID","The format of number %s% is not a valid format"),
	INPUT_NUMBER_HAS_RURAL_NUMBER_FORMAT("INPUT_NUMBER_HAS_RURAL_NUMBER_FORMAT","The number %s% has the format of rural numbers"),
	INPUT_FNF_NUMBER_IS_NOT_VALID("INPUT_FNF_NUMBER_IS_NOT_VALID", "FnF number %s% is incorrect, it should contain 11 digits and starts with prefix 56"),
	MANDATORY_PARAMETER_MISSING("MANDATORY_PARAMETER_MISSING","Mandatory Parameter %s% is missing in the request"),
	PROPERTY_NOT_FOUND_ON_PRODUCT("PROPERTY_NOT_FOUND_ON_PRODUCT","%s% property does not exist on product"),
	MISSING_ATTRIBUTE_IN_REQUEST("MISSING_ATTRIBUTE_IN_REQUEST","Attributes missing in request"),
	ATTRIBUTE_NOT_FOUND_ON_PRODUCT("ATTRIBUTE_NOT_FOUND_ON_PRODUCT","%s% attribute does not exist on product"),
	PRODUCT_NOT_ASSIGNED("PRODUCT_NOT_ASSIGNED","The product for the subscriber- %s% is not assigned"),
	PROCESSING_ERROR("PROCESSING_ERROR","Request could not be completed because of processing error"),
	MULTIPLE_REQUEST_FOR_SAME_COMPONENT("MULTIPLE_REQUEST_FOR_SAME_COMPONENT","Can not have multiple requests for same component"),
	INVALID_SERVICE_CAPTION("INVALID_SERVICE_CAPTION","Service caption %s% is invalid"),
	/**
	 * Shares the code INVALID_ACTION with the INVALID_ACTION constant and differs only in the
	 * message, which names Price Plan.
	 */
	INVALID_ACTION_FOR_PP("INVALID_ACTION","Requested action %s% is invalid for Price Plan"),
	NO_SUCH_COMPONENT_IN_PRODUCT("NO_SUCH_COMPONENT_IN_PRODUCT","Component %s% does not exist in product"),
	COMPONENT_ALREADY_EXIST_IN_PRODUCT("COMPONENT_ALREADY_EXIST_IN_PRODUCT","Component already assigned to product"),
	PRODUCT_SUSPENDED("PRODUCT_SUSPENDED","Product is already suspended"),
	PRODUCT_NOT_SUSPENDED_BY("PRODUCT_NOT_SUSPENDED_BY","Product is not suspended by action - %s%"),
	NOT_LAST_SUSPENSION("NOT_LAST_SUSPENSION","%s% Action is not last suspension"),
	DISCONTINUE_PENDING_ORDER_ERROR("DISCONTINUE_PENDING_ORDER_ERROR","Unable to cancel pending order"),
	NO_FNF_COMPONENTS("NO_FNF_COMPONENTS","The subscriber- %s% has not subscribed to FnF service"),
	/**
	 * Holds two %s% markers, the parameter name first and the subscriber second. Its code equals
	 * MANDATORY_PARAMETER_MISSING's, so only the constant or the text tells the two apart.
	 */
	MANDATORY_PARAMETER_MISSING_FOR_SUBSCRIBER("MANDATORY_PARAMETER_MISSING","Mandatory Parameter %s% is missing in the request for subscriber - %s%"),
	REPLACE_LEASING_EQUIPMENT("REPLACE_LEASING_EQUIPMENT","Action not allowed. An error has occurred due to product compatibility. Replace offer post2pre with leasing equipment is not allowed."),
	FNF_NUMBERS_NOT_SPECIFIED_IN_REQUEST("FNF_NUMBERS_NOT_SPECIFIED_IN_REQUEST","FNF numbers are not specified in the request"),
	FNF_NUMBER_ALREADY_EXIST("FNF_NUMBER_ALREADY_EXISTS","FNF Number %s% already assigned to the product"),
	CANNOT_ADD_MORE_FNF_NUMBERS("CANNOT_ADD_MORE_FNF_NUMBERS","FNF List exhausted - Can not add more numbers"),
	FNF_NUMBER_TO_ADD_NOT_SPECIFIED("FNF_NUMBER_TO_ADD_NOT_SPECIFIED","There are no FnF numbers to be added in the request for the subscriber"),
	FNF_NUMBER_TO_REMOVE_NOT_SPECIFIED("FNF_NUMBER_TO_REMOVE_NOT_SPECIFIED","There are no FnF numbers to be removed in the request for the subscriber"),
	FNF_NUMBER_NOT_FOUND("FNF_NUMBER_NOT_FOUND","FNF number to remove is not assigned to the customer"),
	INVALID_PI_NOT_TODO_DESTINO("INVALID_PI_NOT_TODO_DESTINO", "The destination offer is not a Todo destino offer"),
	CUSTOMER_DELINQUENT("CUSTOMER_DELINQUENT","Action not allowed. Customer is blocked due to Delinquency."),
	REPLACE_OFFER_NOT_ALLOWED("REPLACE_OFFER_NOT_ALLOWED","LIMIT FOR REPLACE OFFER PER DAY/CYCLE IS ALREADY EXCEEDED"),
	
	MSISDN_INVALID("MSISDN_INVALID","Entered MSISDN %s% is not in AVAILABLE State"),
	ICCID_INVALID("ICCID_INVALID","Entered ICCID %s% is not in AVAILABLE State"),
	/**
	 * MSISDN_LENGTH and ICCID_LENGTH share INVALID_LENGTH, and the two _CHARS entries share
	 * INVALID_CHARACTER; only the message says which number failed.
	 */
	MSISDN_LENGTH("INVALID_LENGTH","Entered MSISDN should be of 11 digits"),
	MSISDN_CHARS("INVALID_CHARACTER","Entered MSISDN contains non numeric character"),	
	ICCID_LENGTH("INVALID_LENGTH","Entered ICCID should be either 19 or 20 digits"),
	ICCID_CHARS("INVALID_CHARACTER","Entered ICCID contains non numeric character"),
	MSISDN_INVALID_PATTERN("MSISDN_INVALID_PATTERN","Entered MSISDN %s% should always start with 56"),
	/**
	 * Both pool checks reuse MSISDN_INVALID, so a receiver sees one code for three different
	 * failures.
	 */
	INVALID_CONTINGENCY_POOL("MSISDN_INVALID","Entered MSISDN %s% is not from CONTINGENCY Pool"),
	INVALID_OFFLINE_POOL("MSISDN_INVALID","Entered MSISDN %s% is not from AOD_OFFLINE Pool"),
	/**
	 * Takes two values, the attribute name and then the offending value.
	 */
	ATTR_MISSING_NULL_OR_NOT_VALID("ATTR_MISSING_NULL_OR_NOT_VALID" , "Attribute %s%' is missing or value is null or invalid. Value: %s%"),
	
	BLOCK_REESTABLISH_PORTED_OUT("BLOCK_REESTABLISH_PORTED_OUT" , "Reestablish is not allowed for Ported Out Subscriber."),
	HANDLE_PENDING_ORDER_ERROR("HANDLE_PENDING_ORDER_ERROR" , "PortOut will be handled by auto request: %s%"),
	PORTOUT_PENDING_ORDER_ERROR("PORTOUT_PENDING_ORDER_ERROR" , "PortOut order is already in progress: %s%"),
	
	//  ILTS BALANCE CHECK
	
	MANDATORY_PARAMTER_MISSING("008","Mandatory %s% is not passed in input"),
	/**
	 * The balance-check group switches to three-digit numeric codes. These overlap with the later
	 * groups: 001, for example, is also INVALID_INPUT_SOM and INVALID_ORDER_ID.
	 */
	INPUT_FORMAT_INVALID("001","Input format of %s% is not valid"),
	MSISDN_MANDATORY("009","MSISDN  is mandatory for input reason %s%"),
	OFFER_NOT_SELLABLE("005","Offer ID passed is not salable"),
	/**
	 * The whole message is the caller's value, so this entry contributes only the code 011.
	 */
	MISCELLANEOUS_BUSINESS_ERROR("011","%s%"),
	OFFER_ID_INVALID("006","Offer ID passed is invalid"),
	ICCID_ALREADY_EXISTING("004","ICCID already in reserved status"),
	/**
	 * TECHNICAL_ERROR and INTERNAL_ERROR share INTERNAL_SYSTEM_ERROR; their texts differ in
	 * whether the trailing value is an ICCID or an MSISDN.
	 */
	TECHNICAL_ERROR("INTERNAL_SYSTEM_ERROR","Request could not be completed because of Internal System error. Please contact system administrator : ICCID- %s%"),
	/**
	 * The first value is the attribute or value that is missing, the second is the element it
	 * belongs in.
	 */
	MANDATORY_DETAIL_ATTRIBUTE_MISSING("020","Mandatory Attribute/Value -  %s% is missing from element %s%"),
	SRM_RESOURCES_NOT_RETRIEVED("002","Resources were not retrieved from Subscriber Resource Manager"),
	ICCID_NOT_AVAILABLE("003","Entered ICCID %s% is not in AVAILABLE State"),	
	INTERNAL_ERROR("INTERNAL_SYSTEM_ERROR","Request could not be completed because of Internal System error. Please contact system administrator : MSISDN - %s%"),
	NO_OFFER_FOUND("012","No offer found for MSISDN - %s%"),
	NO_PRODUCT_FOUND("013","No product found for MSISDN - %s%"),

	// PRMIGRATION
	SUBSCRIBER_IS_NOT_PREPAID("PRMIG_SUBSCRIBER_VALIDATION","Current active subscriber %s% is not prepaid."),
	INVALID_OFFER("PRMIG_OFFER_VALIDATION","Invalid Offer ID - Only Postpaid or Hybrid are allowed for activation."),
	PRMIG_INVALID_ACTION_TYPE("PRMIG_ACTION_TYPE_VALIDATION","Action Type is not valid."),
	/**
	 * Takes the pending order id first and the ICCID second.
	 */
	PENDING_ORDER_EXISTS("PENDING_ORDER_EXISTS","Pending request exists - ORDER_ID: %s% - ICCID: %s%"),
	CUSTOMER_NOT_VALID("PRMIG_CUSTOMER_VALIDATION","Customer cannot be Prepaid."),
	MSISDN_IS_NOT_ACTIVE("MSISDN_IS_NOT_ACTIVE","MSISDN - %s% is not active."),
	REQUEST_NOT_VALID("REQUEST_NOT_VALID","%s% does not associated with MSISDN %s%"),
	IMSI_NOT_VALID("IMSI_NOT_VALID","IMSI %s% is not valid with ICCID %s%"),
	
	//CANCEL
	
	MISCELLANEOUS_ERROR("1",""),
	/**
	 * Every cancel entry uses code 1, so only the description distinguishes PONR passed, already
	 * cancelled and already completed.
	 */
	CANCEL_ERROR_PONR ("1","Cancel not allowed, PONR already passed"),	
	CANCEL_ERROR_ALREADY_CANCELLED ("1","Cancel not allowed, order already cancelled"),
	CANCEL_ERROR_COMPLETED ("1","Cancel not allowed, order already completed"),
	/**
	 * 013 is also NO_PRODUCT_FOUND's code. This entry and several below mark values with %s
	 * instead of %s%.
	 */
	REASON_CODE_INVALID("013","ReasonCode %s is not valid for actionType %s"),
	INVALID_INPUT("017","APID %s doesn\u0092t exist or not Active"),
	SERVICE_ACTION("016","Service Action is not valid %s% "),
	SERVICE_TYPE("028","Service Type is not valid %s% "),
	PENDING_ORDER_EXISTS_ON_SERVICEID("027","Pending Order exists on the product. The order must be cancelled/submitted to start new order "),
	INTERNAL_ERRORS("014", "Internal Error: %s"),
	EXTERNAL_PRODUCT_ID("026","Provided externalProductId %s is not active."),
	
	//SOM
	
	INVALID_INPUT_SOM("001","Input format of %s% is not valid"),
	/**
	 * The SOM entries reuse the balance-check codes 001, 008, 002 and 003 with their own wording.
	 */
	MANDATORY_INPUT_MISSING("008","Input Parameter %s%  is missing"),
	SRM_ERROR("002","Error Received from Resource Management System (SRM)"),
	/**
	 * Takes the ICCID first and its current state second.
	 */
	ICCID_STATUS_RESERVED("003","Entered ICCID %s% is not in AVAILABLE State. Current State of ICCID is %s%"),
 	
	// CPE Details Provider Error Codes
	INVALID_ORDER_ID("001","The OrderActionID field has an invalid value"),
	MISSING_MANDATORY_PARAMETER("002","Missing mandatory parameter: %s%"),
	ERROR_WHILE_PROCESSING("003","Error while processing the Request. Please check Logs / DB for more information"),
	INVALID_ASSIGNMENT_ID("004" ,"Order action is not ready to receive the Equipment Details. Please check the status of the activity in OMS"),
	INVALID_SALES_CHANNEL("005","Sales Channel is other than IV"),
	INVALID_STATUS("006","Status field should always be sent with value Success"),
	/**
	 * Reuses 003 from ERROR_WHILE_PROCESSING but carries the error text itself instead of pointing
	 * to logs.
	 */
	ERROR_WHILE_PROCESSING_PARAM("003", "Error while processing the Request. Error is : %s%"),
	
	// Order Action Details Provider ETL Impl Error Codes
	PENDING_ORDER_EXITS_ON_PRODUCT("PENDING_ORDER_EXITS_ON_PRODUCT", "Pending OA on the Assigned product"),
	/**
	 * The semicolon ends the constant list, so new constants go before it, not after.
	 */
	PENDING_HFC_ORDER_EXISTS_FOR_SAME_IA_AND_CUSTOMER("PENDING_HFC_ORDER_EXISTS_FOR_SAME_IA_AND_CUSTOMER", "Pending orders exist for HFC Technology at Customer and Installation Addres");

	
	
	/**
	 * Set once by the constructor; nothing in the enum changes it later, so each constant's pair
	 * stays fixed.
	 */
	private String code;
    private String description;
	
	
    /**
     * Enum constructors are implicitly private, so only the constant list above creates these
     * pairs.
     */
    ErrorCodesAndDescriptions(String code, String description) {
        this.code = code;
        this.description = description;
    }


	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}


	/**
	 * @return the description
	 */
	public String getDescription() {
		// Returned as stored, with its placeholder markers still in place.
		return description;
	}


}
