/*
 * Names of message fields and expected reply values used with external interfaces. Fields in an
 * interface are implicitly public, static and final.
 */
package mellano.oms.cust.infra;

public interface InterfaceConstants
{
	 final static String ASMS_SERIAL_NUMBER = "Serial_Number";
	 final static String ASMS_MAC_NUMBER = "MacNum";
	 final static String ASMS_MAC_TYPE = "MacType";	
	 final static String ASMS_MANUFACTURER = "Equipment_Manufacturer";
	 final static String ASMS_ORGANIZATION = "OrganizationCode";
	 final static String ASMS_SKU = "SKU";
	 final static String ASMS_LOCATION_ID = "LocatorId";
	 final static String ASMS_RETURN_CODE = "ReturnCode";
	 final static String ASMS_SUB_INEVNTORY = "Subinventory";
	 final static String ASMS_FAULT_CODE = "FaultCode";
	 final static String ASMS_FAULT_STRING = "FaultString";
	 final static String ASMS_DATA_MAC_ADDRESS = "DataMacAddress";
	 /**
	  * The constant names do not map one to one onto field names. For example, the cable MAC
	  * constant holds "MacAddress" and the data MAC constant holds "DataMacAddress".
	  */
	 final static String ASMS_CABLE_MAC_ADDRESS = "MacAddress";
	 final static String ASMS_PRODUCT_CODE = "Product_Code";
	 final static String ASMS_SKU_DESCRIPTION = "SkuDescription";
	 final static String ASMS_CPE_DETAILS_IND ="CpeDetailsInd";
	 
	 /**
	  * NRIS_SUCCESS, HANDLE_PORTING_ACK, SUCCESS_STRING and PORTING_FC_RESPONSE_STATUS_SUCCESS all
	  * hold "Success", so a reply matching one matches them all.
	  */
	 final static String NRIS_SUCCESS = "Success";
	 
	 
	 final static String QUARANTINE_STORE_ID = "QUA";
	 
	 /*Handle Porting*/
	 final static String HANDLE_PORTING_ACK = "Success";
	 final static String HANDLE_PORTING_APPROVED = "AP";
	 final static String HANDLE_PORTING_FAILURE = "FA";
	 final static String HANDLE_PORTING_FINALCONFIRMATION = "FC";
	 /*Notify ESB*/
	 final static String NOTIFYESB_REJECTED = "RE";
	 final static String NOTIFYESB_SUCCESS = "SU";
	 
	 final static String SUCCESS_STRING = "Success";
	 final static String FAILURE_STRING = "Failure";
	 final static String ERROR_STRING = "Error";
	 final static String ACKNOWLEDGEMENT_STRING = "Acknowledgement";
	 final static String RequestService_INTERFACE = "RequestService";
	 final static String UpdateCPEDetails_INTERFACE = "UpdateCPEDetails";
	 final static String PORTING_FC_RESPONSE_STATUS_SUCCESS = "Success";
	 final static String PORTING_FC_RESPONSE_STATUS_FAILURE = "Failure";
	 
	 final static String VALIDATEPORTIN_STATUS_VALID = "Valid";
	 final static String VALIDATEPORTIN_STATUS_INVALID = "Invalid";
	 final static String ID_DOCUMENT_NUMBER_CN = "IDDocumentNumber";
	 final static String ID_DOCUMENT_TYPE_CN = "IDDocumentType";
	 /**
	  * These success responses are the string "1", not a number, so they must be compared as text.
	  */
	 final static String UPDATE_PREPAID_BALANCE_SUCCESS_RESPONSE = "1";
	 final static String ON_PEAK_BALANCE = "OnPeakBalance";
	final static String EJECUTAR_TRAMA_SUCCESS_RESPONSE = "1";
	final static String DEFAULT_NOTES_FOR_CONVERSION_DATA = "Migration data";
	final static String DEFAULT_USER_FOR_CONVERSION_DATA = "CONV";
	
}
