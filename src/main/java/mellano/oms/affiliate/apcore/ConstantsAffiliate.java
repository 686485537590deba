/*
 * Declares shared constants for the affiliate layer on top of the base Constants interface. They
 * cover customer type codes, GUI control codes, market and affiliate codes, IVR migration reason
 * and key names, item parameter names, and header and key strings for TPD porting files.
 */
package mellano.oms.affiliate.apcore;

import mellano.oms.cust.apcore.Constants;

/**
 * Constants used by the affiliate layer.
 */
public interface ConstantsAffiliate extends Constants {
	public static final String RESIDENTIAL_CUSTOMER_TYPE_CODE_CN = "RESIDENTIAL";

	public static final String SMB_CUSTOMER_TYPE_CODE_CN = "SMB";

	public static final String SUCCESS_CN = "Success";

	/**
	 * GUI control codes: "1" marks a text field and "2" a combo box.
	 */
	public static final String TEXT_FIELD_CODE_GUI_CN = "1";

	public static final String COMBO_BOX_CODE_GUI_CN = "2";

	public static final String marketChileCN = "2";

	public static final String affiliateClaroCN = "CLAROCHILE";

	public static final String InPlanComponentServiceTypeCN = "FFIP";

	public static final String FirstBillableEventReasonCode = "FBE";

	/**
	 * Single-character delimiter and state codes kept as strings so they can be compared with
	 * String.equals.
	 */
	public final static String DELIMITER_STAR = "*";
	
	public final static String CMSTATE_OPEN = "O";
	public final static String CMSTATE_TENATIVE = "T";

	/**
	 * Holds the two IVR migration reason IDs below, joined by a semicolon into one string.
	 */
	public final static String ReplaceOfferViaIvrProvideAPI = "PRMIG;CEMIG";
	
	public final static String ProvideIVRMigrationPRReasonID = "PRMIG";
	
	public final static String ProvideIVRMigrationCEReasonID = "CEMIG";
	
	/**
	 * Several colon-separated values stored together in one string.
	 */
	public final static String DefaultParentCompEligibleCalcBOVal = "21946227:22030527:22029297:22023477:257373";
	
	/**
	 * Key names for the provide step instance, order and order action IDs in the IVR migration
	 * flow.
	 */
	public final static String ProvideIVRMigrationStepInstance_id = "provideStepInstanceId";
	
	public final static String ProvideIVRMigrationOrderId = "provideOrderId";
	
	public final static String ProvideIVRMigrationOrderActionId = "provideOrderActionId";

	/*
	 * Item parameter names
	 */
	public static final String COUNT_RENEWAL = "Count_Renewal";
	/**
	 * Like COUNT_RENEWAL, this is the name of an item parameter, not a value.
	 */
	public static final String COUNT_BROKEN_DEVICE = "Count_Broken_Device";
	
	public static final String ONE_AMX = "ONEAMX";
	public static final String PORTABILITY_GATEWAY = "OAP";
	
	
	public static final int TDP_FILENAME_LENGTH = 28;
	/**
	 * TPDHEADER and TPDKEYS hold the same comma-separated field list.
	 */
	public static final String TPDHEADER = "TelephoneNumber,ServiceType,Receiver,Donor,CeaseServiceCode";
	public static final String TPDKEYS = "TelephoneNumber,ServiceType,Receiver,Donor,CeaseServiceCode";
	public static final String TPDPortingRequest = "TPDPortingRequest";
	/**
	 * TPDKey1 to TPDKey3 end with a trailing comma, while TPDKey4 and TPDKey5 do not.
	 */
	public static final String TPDKey1 = "TelephoneNumber,";
	public static final String TPDKey2 = "ServiceType,";
	public static final String TPDKey3 = "Receiver,";
	public static final String TPDKey4 = "Donor" ;
	public static final String TPDKey5 = "CeaseServiceCode";
	
	/**
	 * Single-letter yes and no flag values.
	 */
	public static final String YES_CN ="Y";
	public static final String NO_CN ="N";
	
	public static final String CEASE_SERVICE_CODE_KEY_NAME = "CeaseServiceCodeKey";
	
	public static final String WRLSPortInComponentServiceTypeCN = "PIN";
	
}
