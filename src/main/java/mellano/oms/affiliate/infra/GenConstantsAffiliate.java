/*
 * Shared constants for the affiliate layer: component and service-type codes, reason and status
 * codes, flex attribute and group names, message text and the fixed values of the AC register
 * interface. Interface fields are implicitly public, static and final, even where the modifiers
 * are left out.
 */
package mellano.oms.affiliate.infra;

public interface GenConstantsAffiliate {

	public String[] OATYPE_FOR_CREDITEVALUATION_CLAROCHILE = { "PR", "CH", "RO", "CW", "ES" };
	public static final String MVPN_COMP_SERVICE_TYPE = "MVPN";
	public static final String M2M_SERVICE_TYPE_CN = "M2M";
	public static final String PrivateAPNComponentName_CN = "Private_APN";
	public static final String PrivateAPNServiceType_CN = "PAPN";
	public static final String GROUP_NAME_REESTABLISH = "Reestablish";
	public static final String STRING_ON_BEHALF_USER_ID = "OnBehalfUserID";
	public static final String IS_COLLECTION_FLOW = "IsCollectionFlow";
	public static final String STRING_VALORADO = "V";
	public static final String FAILURE_REASON_CODE = "CHUPFL";
	public static final String STOLE_REASON_CODE = "CHUPRO";
	public static final String SEGURO_CLAROUP_COMPONENT = "20851057";
	
	/**
	 * SimpleDateFormat pattern giving abbreviated weekday and month, two-digit day, 24-hour time,
	 * time-zone name and four-digit year, the same layout java.util.Date.toString() produces.
	 */
	public static final String DEFAULT_DATE_FORMAT = "EEE MMM dd HH:mm:ss z yyyy";
	public String COMPLETED_KSU_STATUS = "Completed";
	public String NOTINSTALLED_KSU_STATUS = "NotInstalled";
	public String String_ON = "ON";

	public String FEASIBILITY_CHECK_RESULTS_FROM_MET = "FeasibilityCheckResultsFromMET";
	// Registro AC Interface Start
	public String REGISTER_AC_CRM = "MELLANO_OMS";
	public String REGISTER_AC_ACTIVITY_REASON_REGISTER = "Register";
	public String REGISTER_AC_ACTIVITY_REASON_UPDATE = "Update";
	/**
	 * Unlike Register and Update, this reason is all upper-case, and equals() comparisons against
	 * it are case-sensitive.
	 */
	public String REGISTER_AC_ACTIVITY_REASON_CREATE = "CREATE";
	public String REGISTER_AC_STATUS = "Pending";
	public String REGISTER_AC_COUNTRY_CODE = "56";
	public String REGISTER_AC_COORD_STATUS_NOT_FOUND = "not_found";
	public String REGISTER_AC_COORD_STATUS_FOUND = "found";
	public String REGISTER_AC_RECORD_TYPE = "regular";
	public String REGISTER_AC_LANGUAGE = "es";
	/**
	 * ZERO is an int while ONE and TWO are strings, so they cannot be compared with each other or
	 * swapped without conversion.
	 */
	public int REGISTER_AC_VALUE_ZERO = 0;
	public String REGISTER_AC_VALUE_ONE = "1";
	public String REGISTER_AC_VALUE_TWO = "2";
	public String REGISTER_AC_TRANSACTION_TYPE = "customer";
	public String REGISTER_AC_ACTIVITY_TYPE = "RET";
	public String PLAN_TYPE_HFB = "HFB";
	public String CUSTOMER_TYPE_P = "P";
	public String REGISTER_AC_ACTIVITY_INS = "INS";
	public String REGISTER_AC_ACTIVITY_DOW = "DOW";
	public String REGISTER_AC_ACTIVITY_UPG = "UPG";
	public String REGISTER_AC_ACTIVITY_MIX = "MIX";

	public String INSTALLATION_ADDRESS_ID = "InstallationAddressId";
	
	public String STRING_EQP = "EQP";
	
	public String AVAILABLE_TECHNOLOGIES_PER_PRODUCT = "AvailableTechnologiesPerProduct";
	/**
	 * Full sentence text rather than a code, so any edit changes the message itself.
	 */
	public String PENDING_ORDER_EXISTS_ON_THIS_CUSTOMER_AND_INSTALLATION_ADDRESS = "Pending Order exists on this customer and installation address.";
	
	public String PREMIUM_CHANNELS_COMPONENT_CID="23118751";
	public String GROUP_OF_PREMIUM_CHANNELS_COMPONENT_CID="23118721";
	
	/**
	 * All constants for FCE
	 */
	public String FCE_CRM_REQ_INSTALLATION_FEE = "InstallationFee";
	public String FlexAttr_AUID = "AUID";
	
	public String DiscountStatus_NEW = "NEW";
	public String DiscountStatus_NONE = "NONE";
	public String DiscountStatus_REM = "REM";
	
	public String OperationCode_TriggerAutoCeaseActivity = "TriggerAutoCeaseActivity";
	public String ReasonCode_ManageAutoCease = "CEAUTO";
	
	public  String STRING_QUESTION_MARK = "?";
	
	public  String SAP_APIIndicator_Reserve = "Reserve";

	public  String PCC_Default_Reason_Text = "Descripcion automatica";
    
	/**
	 * A single line-feed character, not a carriage-return and line-feed pair.
	 */
	public  String NEW_LINE_SYMBOL_CN = "\n";
	/**
	 * All constants end for FCE
	 */
	
	// Registro AC Interface End


}
