/*
 * Shared string and byte constants for status codes, resource types, portability flags, SRM
 * attribute names, billing and charge attribute labels, delimiters, migration codes and order
 * action type codes. Several values appear under more than one name, and the arrays group related
 * names so they can be iterated. All fields are implicitly static and final, so implementing
 * classes can use them without qualification.
 */
package mellano.oms.cust.apcore;

public interface Constants {
    /**
     * String forms of 0 and 1, for comparing against text values rather than numbers.
     */
    public static final String zero_StringCN = "0";
    public static final String one_StringCN = "1";
   public static final String DeliveryMethod_StringCN = "DeliveryMethod";
   public static final String Shipping_StringCN = "Shipping";
   /**
    * Two-letter status codes, compared as strings.
    */
   public static final String CA_StringCN = "CA";
   public static final String OR_StringCN = "OR";
   public static final String SU_StringCN = "SU";
   public static final String CE_StringCN = "CE";
   public static final String AC_StringCN = "AC";
   /**
    * The constant name and its value differ: the attribute checked is "Fulfillment_Options".
    */
   public static final String FulfillmentMethod_StringCN = "Fulfillment_Options";
   public static final String Courier_StringCN = "CO";
   public static final String Aging_StringCN = "AGING";
   public static final String ExtAging_StringCN = "EXT AGING";

	/**
	 * Resource status labels are mixed-case words with spaces, while Assigned_Available uses upper
	 * case with an underscore, so exact string matches must follow each spelling.
	 */
	public final static String Active_StringCN ="Active";
	public final static String Reserved_String ="Reserved";
	public final static String PreActivated_String ="Pre Activated";
	public final static String Available_String ="Available"; 
	public final static String Assigned_Available_StringCN = "ASSIGNED_AVAILABLE";
	public final static String tn_attr_code_StringCN = "Phone_Number";

	/**
	 * Resource type codes keep the exact case shown, for example "RHPc" and "staticIP".
	 */
	public final static  String RESOURCE_TYPE_LIGHT_STATIC_IP_StringCN = "LIGHT";
	public final static  String RESOURCE_TYPE_REG_STATIC_IP_StringCN = "REGULAR";
	public final static  String RESOURCE_TYPE_RHP_StringCN = "RHPc";
	public final static  String RESOURCE_TYPE_MSISDN_StringCN = "MSISDN";
	public final static  String RESOURCE_TYPE_STATIC_IP_StringCN = "staticIP";
	public final static  String RESOURCE_TYPE_TELEPHONE_StringCN = "TN";
	public final static  String RESOURCE_TYPE_SIM_StringCN = "SIM";
	public final static  String PORT_IN_ROGERS_CARRIER_CODE = "743B";

	/**
	 * The SRM static IP type is "STATIC_IP", a different string from
	 * RESOURCE_TYPE_STATIC_IP_StringCN ("staticIP"), so the two cannot be swapped.
	 */
	public final static String SRM_RESOURCE_TYPE_STATIC_IP = "STATIC_IP";
	
	/**
	 * The char literals fit in a byte because they are compile-time ASCII constants, so no cast is
	 * needed.
	 */
	public final static  byte isPortable_NO = 'N';
  public final static  byte isPortable_YES = 'Y';
	public final static  String isPortable_NO_String = "N";
	public final static  String isPortable_YES_String = "Y";
	/**
	 * A third portability value beside "N" and "Y".
	 */
	public final static  String isPortable_YES_Winback_String = "W";

	/**
	 * Result keys for the outcomes of porting validation.
	 */
	public final static  String NonPortability_Response_From_SRM_StringCN = "NonPortability_Response_From_SRM"; 
	public final static  String RateCenter_Mismatch_StringCN = "RateCenter_Mismatch"; 
	public final static  String PortingValidationFailedForProvinceCode = "PortingValidationFailedForProvinceCode";
	public final static  String No_Porting_Agreement_With_Rogers_StringCN = "No_Porting_Agreement_With_Rogers"; 
	public final static  String Porting_Validation_Succeeded_StringCN = "Porting_Validation_Succeeded"; 

	/**
	 * The final modifier fixes only the array reference, so any code that writes an element
	 * changes it for every user of the constant.
	 */
	public final static String[] tnServiceTypeArr = {"EMTA","PHON"};

	public final static String[] staticIPServiceTypeArr = {"IPAD"};
	
	/**
	 * Seven attribute codes: five numbered address slots followed by Broadcast and SRM_ExtId.
	 */
	public final static String[] staticIP_attr_code_arr =  {"Static_IP_Address1","Static_IP_Address2","Static_IP_Address3",
						"Static_IP_Address4","Static_IP_Address5","Broadcast","SRM_ExtId"
																													};
	/**
	 * Adding 1 to 5 to this prefix gives the first five entries of staticIP_attr_code_arr, for
	 * example "Static_IP_Address3".
	 */
	public final static String STATIC_IP_ADDR_ATTR_PREFIX = "Static_IP_Address";

	/**
	 * Names of the attributes SRM returns for a telephone number.
	 */
	public final static String SRM_TN_RET_ACTIVITY_RSN_CODE = "ACTIVITY_RSN_CODE";
	public final static String SRM_TN_RET_ACT_RSN_FREE_DESC = "ACT_RSN_FREE_DESC";
	public final static String SRM_TN_RET_AGING_END_DATE = "AGING_END_DATE";
	public final static String SRM_TN_RET_PORTED_FROM_OCN = "PORTED_FROM_OCN";
	public final static String SRM_TN_RET_PORTED_TO_OCN = "PORTED_TO_OCN";
	public final static String SRM_TN_RET_RATE_CENTER = "RATE_CENTER";
	public final static String SRM_TN_RET_RELEASE_IND = "RELEASE_IND";
	public final static String SRM_TN_RET_PORT_IND = "PORT_IND";
	public final static String SRM_TN_RET_SWITCH_CLLI = "SWITCH_CLLI";
	public final static String SRM_TN_RET_WINBACK_IND = "WINBACK_IND";
	public final static String SRM_TN_RET_PROVINCE_CODE = "PROVINCE_CODE";

	/**
	 * Names of the SIM attributes SRM returns.
	 */
	public final static String SRM_TN_SIM_IMSI = "IMSI_ATT";
	public final static String SRM_TN_SIM_KI = "KI";
	public final static String SRM_TN_SIM_PIN1 = "PIN1";
	public final static String SRM_TN_SIM_PIN2 = "PIN2";
	public final static String SRM_TN_SIM_PUK1 = "PUK1";
	public final static String SRM_TN_SIM_PUK2 = "PUK2";
	public final static String SRM_TN_SIM_HPEDSP = "HPEDSP";

	public final static String SRM_TN_PORTED_IN = "PORTED IN";
	
	/**
	 * Collects 19 names: the 11 telephone return attributes, six SIM attributes, then
	 * SRM_TN_PORTED_IN and SRM_TN_SIM_HPEDSP.
	 */
	public final static String[] SRM_TN_RET_ATTRS = { SRM_TN_RET_ACTIVITY_RSN_CODE,
																		SRM_TN_RET_ACT_RSN_FREE_DESC,
																		SRM_TN_RET_AGING_END_DATE,
																		SRM_TN_RET_PORTED_FROM_OCN,
																		SRM_TN_RET_PORTED_TO_OCN,
																		SRM_TN_RET_RATE_CENTER,
																		SRM_TN_RET_RELEASE_IND,
																		SRM_TN_RET_PORT_IND,
																		SRM_TN_RET_SWITCH_CLLI,
																		SRM_TN_RET_WINBACK_IND,
																		SRM_TN_RET_PROVINCE_CODE,
																		SRM_TN_SIM_IMSI,
																		SRM_TN_SIM_KI,
																		SRM_TN_SIM_PIN1,
																		SRM_TN_SIM_PIN2,
																		SRM_TN_SIM_PUK1,
																		SRM_TN_SIM_PUK2,
																		SRM_TN_PORTED_IN,
																		SRM_TN_SIM_HPEDSP
																		};
	/**
	 * Same value as SRM_TN_RET_AGING_END_DATE, so aging end date has the same name for IP and
	 * telephone returns.
	 */
	public final static String SRM_IP_RET_AGING_END_DATE = "AGING_END_DATE";
	public final static String SRM_IP_RET_COUNTER_AGING_RETRY = "COUNTER_AGING_RETRY";
	public final static String SRM_IP_RET_GATEWAY = "GATEWAY";
	public final static String SRM_IP_RET_MASK = "MASK";
	public final static String SRM_IP_RET_SUBNET = "SUBNET";
	public final static String SRM_IP_RET_TYPE = "TYPE";

  /**
   * The six IP return attribute names, in declaration order.
   */
  public final static String[] SRM_IP_RET_ATTRS = { SRM_IP_RET_AGING_END_DATE,
  																	SRM_IP_RET_COUNTER_AGING_RETRY,
  																	SRM_IP_RET_GATEWAY,
  																	SRM_IP_RET_MASK,
  																	SRM_IP_RET_SUBNET,
  																	SRM_IP_RET_TYPE 
  																	 };
	public static final String TVAccountTypeAttributeName = "TV_Account_Type";
	
	/**
	 * Two-character default value, kept as text so the leading zero survives.
	 */
	public static final String DEFAULT_SUBSCRIBER_VALUE = "01";
	public static final String SAVING_CODE = "SavingCode";
	
	/**
	 * Labels contain spaces, so they must match exactly as written.
	 */
	public static final String BILL_START_DATE = "Cycle Start Date";
	public static final String BILL_END_DATE = "Cycle End Date";
	
   /**
    * DEFAULT_CYCLE_CODE and INVOICING_EXTERNAL_ID both hold "1" but are separate constants and can
    * change independently.
    */
   public static final String DEFAULT_CYCLE_CODE = "1";
   
   public static final String INVOICING_EXTERNAL_ID = "1";
 	
 	//Constant For attributes of charge info
 	
 	
 	public static final String SUBSCRIBER_SUB_TYPE = "Subscriber sub type";
 	/**
 	 * Charge-info attribute labels are mixed-case words with spaces.
 	 */
 	public static final String SUBSCRIBER_TYPE = "Subscriber type";
 	public static final String SERVICE_PROVINCE = "Service province";
 	public static final String CUSTOMER_SUB_TYPE = "Customer sub type";
 	public static final String CUSTOMER_TYPE = "Customer type";

 	/**
 	 * Entity types as single-byte codes: 'S' for a customer and 'R' for a subscriber.
 	 */
 	public static final byte ENTITY_TYPE_CUSTOMER =  'S';
 	public static final byte ENTITY_TYPE_SUBSCRIBER =  'R';

	/**
	 * Text form of false, for comparing against string attribute values.
	 */
	public static final String STRING_FALSE = "false";
	public static final String GET_TAX_INFORMATION_IND = "GetTaxInformationInd";
	
	public static final String ANONYMOUS_CUSTOMER_ID_STRINGCN = "99999999";
	
	public static final String EMPTY_STRING_CN = "";

	/**
	 * Port-out reason and port-in service type codes.
	 */
	public static final String portOutReasonCodeCN = "POUT";
	public static final String portInServiceTypeCN = "POIN";

	/**
	 * Long distance has two service type codes, "LD" and "LDIS".
	 */
	public static final String ldServiceTypeCN = "LD";
	public static final String ldServiceTypeCN2 = "LDIS";

	public static final String ldProviderAttrNameCN = "Current_Long_Distance_Provider";
	public static final String ldTnAttrNameCN = "LD_Alone_Number";

	public static final String portInEMUIAttrNameCN = "EMUI";

	public static final String productCaptionCN = "TV"; 
	public static final String analogTVComponentServiceTypeCN = "Analog_TV";
	public static final String digitalTVComponentServiceTypeCN = "DITV";
	public static final String  stbComponentServiceTypeCN = "STB";
	public static final String  attrNameSTBTypeCN = "STB_Type";

	/**
	 * keyDel and pathDelimiter share the value "~~".
	 */
	public static final String keyDel = "~~";
	/**
	 * Each quality has a plain and a PVR variant, so membership in hdArr or sdArr covers both.
	 */
	public static final String[] hdArr = {"HD","HD PVR"};
	public static final String[] sdArr = {"SD","SD PVR"};
	public static final String pathDelimiter = "~~";
	public static final String rootOfPath = "mainComp";

	/**
	 * Labels kept as plain words for matching change, amend, aligned and definition values.
	 */
	public static final String CHANGE_CN = "Change";
	public static final String AMEND_CN = "Amend";
	public static final String ALIGNED_CN = "Aligned"; 
	public static final String DEFINITION_CN = "Definition";
	public static final String HD_CN = "HD";
	public static final String SD_CN = "SD";

	public static final String SRM_IP_RET_LRN = "LRN";
	
	/**
	 * Keys for next-due-date overrides and the current effective date.
	 */
	public static final String NDD_OVERRIDE_TIME_SLOT = "NDDTimeSlot";
	public static final String NDD_ALLOW_CONFLICT_APP = "NDDConflictApp";
	public final static String NDD_CURRENT_START_DATE = "NDDCurrentEffDate";
	/**
	 * Same value as SRM_TN_RET_PROVINCE_CODE.
	 */
	public final static String ProvinceCodeCN = "PROVINCE_CODE";
	
	public final static byte isWireless_YES = 'Y';
	
	/**
	 * Service type codes; RHP_SERVICE_TYPE is "TN", the same value as
	 * RESOURCE_TYPE_TELEPHONE_StringCN.
	 */
	public static final String SPECIAL_DISCOUNT_SERVICE_TYPE = "SDIS"; 
	public static final String INTERNET_SERVICE_TYPE = "HS"; 
	public static final String MODEM_SERVICE_TYPE = "MODM";
	public static final String RHP_SERVICE_TYPE = "TN";
	public static final String DiscountBillingOfferInstanceID = "Discount_Billing_offer_Instance_ID";
	
	public static final String ACTIVITY_NAME_PORT_IN = "PORT_IN";
	public static final String ACTIVITY_NAME_PORT_OUT = "PORT_OUT";
	public static final String attr_Aging_End_Date = "Aging_End_Date";
	
	public final static String COMP_NAME_DIRECTORY_LISTING = "Directory_Listing";
	
	public final static String BillingOfferPropertyName ="BillingOfferType";

	/**
	 * Single-letter value of the BillingOfferType property.
	 */
	public final static String InstallationBillingOffer = "I";
	/**
	 * These values repeat SUB_PRODUCT_ID and SUB_PRODUCT_CODE further down, so either name matches
	 * the same text.
	 */
	public final static String massSubProdIdentifier_CID     = "SubProductID";
	public final static String massSubProdIdentifier_Caption = "SubProductCode";
	public final static String massSubProdIdentifier_Name =	"SubProductName";
	public static final String ACTIVITY_FOR_MASS_RULES_COLLECTION = "CollectionActivity";
	public static final String ACTIVITY_FOR_MASS_RULES_IVR = "IVRActivity";
	/**
	 * Customer and subscriber field names in upper case with underscores.
	 */
	public static final String Customer_First_Name 	=	"FIRST_NAME"; 
	public static final String Customer_Last_Name 	=	"LAST_NAME"; 
	public static final String Sub_Affiliate 			  =	"SUB_AFFILIATE";
	public static final String Sub_Type 			      =	"SUB_TYPE";
	public static final String Sub_Bill_Cycle_Day       = "SUB_BILL_CYCLE_DAY";
	public static final String Billing_Offer_ID		    = "BILLING_OFFER_ID";
	public static final String Material_code            =	"MATERIAL_CODE";
	public static final String Is_UBN                   =  "IsUBN";
	public static final String Leftover_Balance         =  "Left_Over_Balance";
	public static final String Promotional_Balance      =  "Promotional_Balance";
	
	public static final String  Wireless_Main           = "Wireless_Main";
	public static final String  Base_Plan               = "Base_Plan";
	public static final String  attrPlan_Type           = "Plan_Type";
	public static final String  attrPlan_Type_Wl        = "Plan_Type_WL";
	/**
	 * Same value as GEN_EQUIPMENT further down.
	 */
	public static final String  Equipment        		= "GEN_EQUIPMENT";
	public static final String  attrBase_Plan_Billing_Offer_ID        = "Base_Plan_Billing_Offer_ID";
	
	
	/**
	 * Two-letter codes, compared as strings.
	 */
	public static final String Collection_Change               		= "CN";
	public static final String Port_In               		= "PI";
	public static final String Reestablish			= "RE";
	public static final String ReplaceOffer      = "RG";
	/**
	 * Day-first mask without a year; Date_Mask_YEAR adds the four-digit year.
	 */
	public static final String Date_Mask = "dd/MM";
	/**
	 * Same characters as DELIMITER_SEMICOLON, DELIMITER_COLON and DELIMITER_COMMA below.
	 */
	public static final String PAIR_SEPARATOR = ";"; 
	public static final String KEY_VALUE_SEPARATOR = ":"; 
	public static final String VALUE_SEPARATOR = ","; 
	public static final String Choose_Inelig_Offers_DP =	"ChooseIneligOffersDP";
	public static final String SharedSyncCriteriaCN = "SHARED_SYNC_CRITERIA";
	/**
	 * Migration codes between prepaid, postpaid and hybrid. Postpaid_to_Hybrid ("MPH") and
	 * Hybrid_to_Postpaid ("MHP") are three letters long, while the others are four.
	 */
	public static final String Prepaid_to_Postpaid = "MPRP";
	public static final String Prepaid_to_Hybrid ="MPRH" ; 
	public static final String Postpaid_to_Prepaid = "MPPR";
	public static final String Postpaid_to_Hybrid ="MPH" ;
	public static final String Hybrid_to_Prepaid ="MHPR" ;
	public static final String Hybrid_to_Postpaid = "MHP" ;
	public static final String DELIMITER_SEMICOLON = ";";
	public static final String DELIMITER_COMMA = ",";
	public static final String DELIMITER_COLON = ":";
	public static final String BLANK = "";
	public static final String DOT = ".";
	public static final String DELIMITER_EQUAL = "=";
		
	/**
	 * The Java string is \|\|, which as a regular expression matches a literal "||". It therefore
	 * works with String.split but not with indexOf or equals.
	 */
	public static final String DELIMITER_PIPE_CN = "\\|\\|";
	
	/**
	 * Kept as text, for comparing against string values.
	 */
	public static final String  TWO_AS_NUMBER = "2" ; 

	final public static String   RESOURCE_TYPE_ICCID_StringCN = "ICCID";
	final public static String   PRSIAP = "PRSIAP";

	final public static String Date_Mask_YEAR = "dd/MM/yyyy";
	final public static String SRM_TN_SC_UA = "UA";

	final public static String TFI_Equipment = "TFI_Equipment";
	/**
	 * Key for credit check details and an "ON" switch value.
	 */
	final public static String CreditCheckInfoCN = "CREDIT_CHECK_INFO";
	final public static String ON =  "ON";

	final public static String CR648 = "CR648";
	
	/**
	 * Message codes kept as strings so leading zeros such as "000" are preserved.
	 */
	final public static String MSG_CODE_000  = "000";
	final public static String MSG_CODE_102  = "102";
	final public static String MSG_CODE_306  = "306";
	final public static String MSG_CODE_505  = "505";
	final public static String MSG_CODE_506  = "506";
	
	/**
	 * Names tied to equipment moves: the move type and its center and warehouse values.
	 */
	final public static String CENTER = "Center";
	final public static String MOVE_TYPE = "Move_Type";
	final public static String WAREHOUSE = "Warehouse";

	/**
	 * Equipment and card component names.
	 */
	final public static String GEN_EQUIPMENT = "GEN_EQUIPMENT";
	final public static String TEMP_EQUIPMENT = "Temp_Equipment";
	final public static String SIM_CARD = "SIM_CARD";
	final public static String IV = "IV";
	final public static String CUSTOMER_REQUEST = "CREQ";
	
	final public static String SUB_PRODUCT_ID = "SubProductID";
	final public static String SUB_PRODUCT_CODE = "SubProductCode";
	final public static String SUB_PRODUCT_APID = "SubProductApId";
	/**
	 * Sales channel code and the main-products key.
	 */
	final public static String SALES_CHANNEL_DAC  = "DAC";
	final public static String ProductsMain  = "ProductsMain";
	
	/**
	 * Order action type codes for add, remove and update.
	 */
	public final static String ADD_ORDER_ACTION_TYPE = "AD";
	public final static String REMOVE_ORDER_ACTION_TYPE = "RM";
	public final static String UPDATE_ORDER_ACTION_TYPE = "UP";
	
}
