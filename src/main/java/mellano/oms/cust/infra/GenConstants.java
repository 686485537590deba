/*
 * Holds the shared constants of the order management code as fields of one interface: text codes,
 * attribute and property names, component ids kept as digit strings, date patterns, delimiters,
 * user messages, and a few ints, bytes, boxed numbers and arrays. Every field of an interface is
 * implicitly public, static and final, so callers read them as GenConstants.NAME or inherit the
 * names by implementing the interface. Each String or primitive field set from a literal is a
 * compile-time constant, copied into every class that reads it when that class compiles, so
 * changing a value means rebuilding those classes too. Many names share one value, and equals
 * cannot tell such names apart at runtime.
 */
package mellano.oms.cust.infra;

/**
 * This is the common Constant class for all commonly used constants.
 */
public interface GenConstants {
	/**
	 * Compared with equals these match only the lower-case words; Boolean.parseBoolean ignores
	 * case, so "TRUE" parses to true but does not equal STRING_TRUE.
	 */
	public static final String STRING_TRUE = "true";
	public static final String STRING_FALSE = "false";
	/**
	 * These are text, not numbers: Integer.parseInt turns STRING_ZERO into 0 and STRING_HUNDRED
	 * into 100, and STRING_ZEROONE further down also parses to 1 yet is not equal to STRING_ONE as
	 * a String.
	 */
	public static final String STRING_ZERO = "0";
	public static final String STRING_ONE = "1";
	public static final String STRING_TWO = "2";
	public static final String STRING_THREE = "3";
	public static final String STRING_HUNDRED = "100";
	public static final String EMPLOYEE_CN = "E";
	public static final String COMPANY_CN = "C";
	public static final String STRING_RCPAIDBY_CN = "RC paid by";
	public static final String STRING_SPACECHAR = " ";
	public static final String STRING_EMPTY = "";
	/**
	 * Two underscores: "a__b".split(STRING_UNDERSCORE_DELIMITTER) gives "a", "" and "b", while
	 * splitting on this value gives only "a" and "b".
	 */
	public static final String STRING_2_UNDERSCORE = "__";
	public static final String STRING_UNDERSCORE_DELIMITTER = "_";
	/**
	 * Capitalised words; STRING_YES_CAPS further down is "YES", which equalsIgnoreCase matches but
	 * equals does not.
	 */
	public static final String STRING_YES = "Yes";
	public static final String STRING_NO = "No";
	public static final String STRING_Y = "Y";
	public static final String STRING_N = "N";
	public static final String STRING_ZEROONE = "01";
	/**
	 * An int, unlike most ids here, so it is compared with == and never equals its decimal text
	 * under String.equals.
	 */
	public static final int DEFAULT_POOL_IDCN = -1061109568;
	public static final String STRING_ACCOUNT_NAME = "AMX";
	public static final String STRING_DOT_DELIMITTER = ".";
	/**
	 * Use STRING_DOT_DELIMITTER for joining or indexOf, and this one for String.split, which takes
	 * a regex in which a bare dot matches any character: "1.2".split(".") yields an empty array,
	 * while "1.2".split(STRING_DOT_REGEX) yields "1" and "2".
	 */
	public static final String STRING_DOT_REGEX = "\\.";
	/**
	 * The four-letter text, not a null reference; String.valueOf of a null object and string
	 * concatenation with null both produce this text, so it matches values that went through such
	 * a conversion.
	 */
	public static final String  STRING_NULL = "null";
	public static final String  STRING_SERVER = "server";
	public final static String GET_TAX_INFORMATION_IND = "GetTaxInformationInd";
	public static final String NOTIF_METHODS_QUERY = "getNotificationMethodsX_TBNOTIF";
	
	public static final String GetAssociatedPriceQueryCN = "getAssociatedPrice";
	public static final String GetPackageCodeQueryCN = "getPackageCode";
	public static final String EQUIPMENT_STATUS_U = "U";
	public static final String EQUIPMENT_STATUS_L = "L";
	public static final String EQUIPMENT_STATUS_S = "S";		//Special Order Case
	public static final String BillingDateFormatCN = "YYYY-MM-DD HH:mm:ss";
	
	public static final String DOBDateFormatCN = "YYYYMMDD";
	/**
	 * MMM gives the short month name, whose text depends on the Locale handed to SimpleDateFormat,
	 * so text formatted under one locale can fail to parse with ParseException under another.
	 */
	public static final String DATE_FORMAT_DDMMMYYYCN = "dd-MMM-yyyy";
	/**
	 * Month first, unlike DATE_FORMAT and DATE_FORMAT_ddMMyyyy, which put the day first; the 4th
	 * of March renders as 03/04 here and 04/03 there, so one value must be read with the pattern
	 * it was written with.
	 */
	public static final String DATE_FORMAT_MMDDYYYCN = "MM/dd/yyyy";

	/** Common Constants for Balance manager **/
	
	public static final String Load_PREV_ITEM = "loadPrevItem";
	
	/**Prepaid Constants**/
	
	public static final String DEFAULT_SUBSCRIBER_VALUE = "1";
	public static final String SAVING_CODE = "SavingCode";
	
	//The following two constants are used in billing to get the first and last date of the month
	public static final String BILL_START_DATE = "CycleStartDate";
	public static final String BILL_END_DATE = "CycleEndDate";
	public static final String DEFAULT_CYCLE_CODE = "6";
	public static final String INVOICING_EXTERNAL_ID = "1";
	// Subscriber and customer profile types
	public static final String SUBSCRIBER_SUB_TYPE = "Subscriber sub type";
	public static final String SUBSCRIBER_TYPE = "Subscriber type";
	public static final String SERVICE_PROVINCE = "Service province";
	public static final String CUSTOMER_SUB_TYPE = "Customer sub type";
	public static final String CUSTOMER_TYPE = "Customer type";
	/**
	 * Bytes set from char literals: 'S' is 83 and 'R' is 82, which fit the byte range, so no cast
	 * is needed. They compare with == against a byte or char, whereas EntityType_Subscriber
	 * further down is the String "S", which never equals a Byte.
	 */
	public static final byte ENTITY_TYPE_CUSTOMER = 'S';
	public static final byte ENTITY_TYPE_SUBSCRIBER = 'R';

	public static final String ADD_SERVICE	= "ADD_SERVICE";
	public static final String REMOVE_SERVICE	= "REMOVE_SERVICE";
	public static final String NO_SERVICE_CHANGE = "NO_CHANGE";

	public static final String GLPRComp = "GLPR"; //Global Re-Intl Roaming product component - defined in OMS for calling the same the Pricer
	/**
	 * GLPRComp and GLPRCOMP are separate fields with different values whose names differ only in
	 * case; Java names are case-sensitive, so choosing the wrong one still compiles.
	 */
	public static final String GLPRCOMP = "GLPRCOMP";

	/**
	 * Same text as the PRDS field further down.
	 */
	public static final String PR_StandAlone = "PRDS";
	public static final String PRDS_COMPONENT_CAPTION = "ProductsMain";
	public static final String PRDS_COMPONENT_CID = "20743997";

	public static final String ACTIVITY_NAME_GETESTIMATEDBILL = "GetEstimatedBill";

	/**
	 * "S" is also the value of EQUIPMENT_STATUS_S and SERVICE_SUSPENDED_CN, so a bare "S" in data
	 * cannot show which of these was meant.
	 */
	public static final String EntityType_Subscriber = "S";
	public static final String OccurrenceNumber = "Number of occurrences";
	public static final String INTERNAL_ACCOUNT_CUSTOMER_TYPE = "N";

	public static final String REASON_CODE_OTHER = "30";
	public static final String REASON_FREE_TEXT_FOR_CEASE_SA_LD_ICS = "Cease Stand alone Long distance Product";

	public static final String PRE2POST_RSN_CODE = "PR2PS";
	public static final String POST2PRE_RSN_CODE = "CE2PR";
	public static final String StolenEquipment_RSN_CODE = "STEQ";
	public static final String ReturnEquipmentInGracePeriod_RSN_CODE = "REIGP";

	public static final String SaLdOperCode = "SALD";

	//Constants for RM Package Domain
	public static final String INVENTORY_TYPE_TECH = "Technician";
	public static final String INVENTORY_TYPE_STORE = "Store";
	public static final String INVENTORY_TYPE_AGENT = "Agent";
	public static final String SERVICE_TYPE_TIER = "TIER";

	//Constants for Inventory Item Type
	public static final String IM_TECH = "IM_TECH";
	public static final String IM_STORE = "IM_STORE";
	public static final String IM_AGENT = "IM_AGENT";

	public static final String DEFAULT_AGENT_ID = "Default";
	/**
	 * Same int as INT_ZERO; ZEROCN and the INT_ constants are primitives and can serve as case
	 * labels.
	 */
	public static final int ZEROCN = 0;
	/**
	 * Same text as DEFAULT_SERIAL_NUMBER; UNKNOWNCN_ES holds the Spanish word and differs under
	 * equals.
	 */
	public static final String UNKNOWNCN = "unknown";
	public static final String Equipment_Not_ReceivedReasonCN = "NRCA";

	//Constants for Warehouse and Technician ID
	public static final String WAREHOUSE_MAIN = "Main Warehouse";
	public static final String WAREHOUSE_LOCAL = "Local Warehouse";

	//Constants for Equipment Status
	public static final String NOT_AVAILABLE = "NotAvailable";
	public static final String AVAILABLE = "Available";
	//constants for Sales Channel
	public static final String SALES_CHANNEL_CC = "CC";
    //Equipment Types
	public static final String EQUIPMENT_TYPE_HANDSET = "HNDST";
	public static final String EQUIPMENT_TYPE_ACCESORY = "ACC";
	public static final String EQUIPMENT_TYPE_SIM = "SIM";
	public static final String EQUIPMENT_TYPE_EQUIPO = "EQUIPO";
	// Equipment type for Telephony tfi chile
	public static final String EQUIPMENT_TYPE_TELEPHONY_TFI = "TELEFONO TFI";
	public static final String EQUIPMENT_TYPE_SIM_TFI = "CHIP TFI";
	
	public static final String EQUIPMENT_TYPE_TV_HFC = "STNDTV";
	public static final String EQUIPMENT_TYPE_TELEPHONY_HFC = "STNDTL";
	public static final String EQUIPMENT_TYPE_BROADBAND_HFC = "STNDBB";
	
	public static final String EQUIPMENT_TYPE_BAFI = "ROUTER LTE";
	//Constants for determining Structure changed
	public static final String CID_EQUIPMENT_AND_SIM_COMPONENTCN = "201543";
	//Constant for checking whether its handset or not
    public static final String CID_EQUIPMENT = "201573";
	//Constants for Determining whether its a Telcel Order or Not
	public static final String CID_SIM_CARD	= "201663";
	public static final String CID_TEMP_EQUIPMENT = "201633";
	public static final String ACQ_TYPE_PRIVATE_OWN = "OWN";
	
	/**
	 * Not a compile-time constant: it is read from the line.separator system property once, when
	 * the interface is initialised, so it holds the running JVM's separator, "\n" on Unix-like
	 * systems and "\r\n" on Windows, and cannot be a case label. It is written without final, yet
	 * as an interface field it is final all the same.
	 */
	public static String STRING_NEW_LINE = System.getProperty("line.separator");
	public static final String CID_CN = "CID";
	public static final String EQPTYPE_CN = "Equipment_Type";
	public static final String MicroSIM_CN = "Micro_SIM";
	/**
	 * Same text as WIRELESS_PORT_IN_COMPONENT_CID further down.
	 */
	public static final String CID_PORTIN = "258123";
	public static final String EQUIPMENT_SERVICE_TYPE = "EQIP";
	public static final String WLN_EQUIPMENT_SERVICE_TYPE = "EQTEL";
	public static final String PORTIN_COMPONENT = "PORT_IN";
	public static final String SIM_CARD = "SIM_CARD";
	/**
	 * Same text as the field named SIM further down, which is not "SIM"; SIM_CN and NORMAL_SIM_CN
	 * hold "SIM".
	 */
	public static final String TEL_SIM_CARD = "SIM_F_TEL";
	/**
	 * Same text as GEN_EQUIPMENT_CAPTION_CN.
	 */
	public static final String EQUIPMENT_COMPONENT = "GEN_EQUIPMENT";

	public static final String TELEQUIPMENT_COMPONENT = "Equipment_F_TEL";
	public static final String TELEQUIPMENT_AND_TELSIM_COMPONENT = "Group_Of_Equipment_F_TEL";
	public static final String TFIEquipment = "TFI_Equipment_F_TEL";

	public static final String EQUIPMENT_AND_SIM_COMPONENT = "Equipment_SIM";
	public static final String Other_Fix = "Other_Fix";
	public static final String Other_Wireless = "Other_Wireless";
	public static final String Onnet_Wireless = "Onnet_Wireless";
	/**
	 * Built from the three constants above, so it holds their strings. final fixes only the array
	 * reference; storing into an element changes what every reader sees. A test such as
	 * Arrays.asList(...).contains(x) is case-sensitive and is false for null, since no element is
	 * null.
	 */
	public static final String[] listOfComponentsForRuralValidation = {Other_Fix, Other_Wireless, Onnet_Wireless};

	/* Component Attribute definition */
	public static final String FAID_CN = "FAID";
	public static final String DELIVERYMETHOD_CN = "PAYMENTDELIVERYMETHOD";
	public static final String PAYMENT_METHOD_CN = "PAYMENT_METHOD"; 
	public static final String TAXRELATION_CN = "TAXRELATION"; 
	public static final String TAXREVERSAL_CN = "TAXREVERSAL"; 
	public static final String AMOUNT_CN = "AMOUNT"; 
	public static final String PAYMENTSOURCEID_CN = "PAYMENTSOURCEID";
	
	public static final String WIRELESSMAIN_CN = "Wireless_Main";
	public static final String EQUIPMENT_COMMITMENT_COMPONENT = "Equipment_Commitment";
	public static final String FULFILLMENT_RETURN_COMPONENT = "FULFILLMENT_RETURN";

	/**
	 * Lower-case letters, unlike MONTHS_INTERVAL, WEEKS_INTERVAL and DAYS_INTERVAL further down,
	 * which are upper-case. In a SimpleDateFormat pattern, lower-case m means minutes, so MONTH is
	 * not a month pattern letter.
	 */
	public static final String YEAR = "y";
	public static final String MONTH = "m";
	public static final String DAY = "d";

	public static final String PORTIN_OA = "PI";

	/**
	 * Same text as BASE_PLAN_SERVICE_TYPE and the field PP.
	 */
	public static final String PRICE_PLAN = "PP";
	public static final String SRVC_TYPE_BASEPLAN_TEL = "PTTEL";
	public static final String CAPTION_BASEPLAN_TEL = "Base_Plan_Telephony_F_TEL";
	/**
	 * Same pattern as DATE_FORMAT_ddMMyyyy; day first, two-digit month, four-digit year.
	 */
	public static final String DATE_FORMAT = "dd/MM/yyyy";
	//WL Price Plan Changes
	public static final String PRICEPLAN_TYPE_BASIC = "BS";
	public static final String STRING_NEVER = "V";
	
	public static final String DUMMYORDER = "DUMMYORDER";

	/**
	 * Six two-letter codes in a shared, writable array, as with
	 * listOfComponentsForRuralValidation; a lookup must match case exactly. "PR" here is also the
	 * text of ACTION_PR and OFFER_PLAN_TYPE_PREPAID_CN.
	 */
	public static final String[] OATYPE_FOR_CREDITEVALUATION = {"PR", "CH", "RO", "CW", "RS", "ES"};

	//Equipment Configuration
	public static final String TEMP_EQUIPMENT = "Temp_Equipment";

	//Sim Category Check
	public static final String AFFILIATE_COMCEL = "COMCEL";
	public static final String AFFILIATE_CHILE = "CLAROCHILE";
    public static final String MARKET_CHILE = "CHILE";
    public static final String MARKET_COLOMBIA = "COLOMBIA";
	public static final String GEN_EQUIPMENT_CAPTION_CN = "GEN_EQUIPMENT";
	
	public static final String SPECIAL_USER_PORTOUT_CN= "SpecialUserPortOut";
	public static final String BASE_PLAN = "Base_Plan";
	public static final String PLAN_TYPE = "Plan_Type";
	public static final String PLAN_TYPE_WL = "Plan_Type_WL";

	/**
	 * A boxed Byte holding 81 ('Q'), unlike the primitive byte constants above, so it is not a
	 * compile-time constant and cannot be a case label. Compare with byteValue() or
	 * equals(Byte.valueOf((byte) 'Q')), not with a char or String.
	 */
	public static final Byte ADDRESS_TYPE_Q = (byte)'Q'; //For Question City, State, Neighbourhood
	public static final String CHARGE_CODE_TYPE_RC = "RC";
	/**
	 * Same text as armaTuPlanAtrDelim. With String.split, "a,,b" gives "a", "" and "b", while
	 * trailing empty parts are dropped, so "a,b," gives only "a" and "b".
	 */
	public static final String COMMA_DELIMETER = ",";
	public static final String NUMBER_OF_INSTALLMENTS = "Number of installments";
	public static final String TOTAL_EQUIPMENT_AMOUNT = "Total equipment amount";
	public static final String TOTAL_TAX_AMOUNT = "Total tax amount";
	public static final String INSTALLMENT_INTEREST = "Installment interest";
	public static final String INSTALLMENT_INTEREST_TAX = "Installment interest tax";

	public static final String  AAM_ACK_ASYNC_QUEUED = "ASYNC-QUEUED";
	public static final String AAM_ACK_AAM__NOT_AVAILABLE = "AAM_NOT_AVAILABLE";
	/**
	 * Includes the leading dot: "name" + XML_EXTENSION gives "name.xml", and
	 * endsWith(XML_EXTENSION) will not match "namexml".
	 */
	public static final String XML_EXTENSION = ".xml";
	public static final String NetworkElements = "NE";
	public static final String PortOutIndicator = "POUT";
	public static final String ReasonCodeDefault = "CREQ";
	public static final String ForwardSlash = "/";
	public static final String DATE_FORMAT_DDMMYYYY = "dd/mm/yyyy";
	public static final String DATE_FORMAT_ddMMyyyy = "dd/MM/yyyy";
    public static final String COURIER = "Courier";
    /**
     * The same layout as java.util.Date.toString() output, so SimpleDateFormat with an English
     * Locale can parse that text back. DATE_FORMAT_EEEMMM_CN further down writes z as zzz;
     * SimpleDateFormat treats one to three z letters alike, so both format the same.
     */
    public static final String DEFAULT_DATE_FORMAT = "EEE MMM dd HH:mm:ss z yyyy";

    /**
     * Same text as UNKNOWNCN.
     */
    public static final String DEFAULT_SERIAL_NUMBER = "unknown";

	
    public static final String CUSTOMER_ID="CUSTOMER_ID";
	public static final String ORDER_ID="ORDER_ID";
		
    /**
     * The three-digit sequence in each value makes these three keys sort by string order as 001,
     * 002, 003.
     */
    public static final String CE_CUSTOMER_ID ="CE_001_CUSTOMER_ID";
	public static final String CE_ORDER_ID ="CE_002_ORDER_ID";
	public static final String CE_APPROVAL_ID ="CE_003_APPROVAL_ID";
	
	/**
	 * A boxed Double, not a primitive, so it is not a compile-time constant. == against another
	 * Double compares references, and Double.equals separates 0.0 from -0.0:
	 * Double.valueOf(-0.0).equals(ZERO_DOUBLE) is false, though -0.0 == 0.0 holds for primitives.
	 */
	public static final Double ZERO_DOUBLE = 0.0;
	public final static String SERVICE_SUSPENDED_CN = "S";
	
	
	/**
	 * For example, "a=1;b=2" split on SEMI_COLON_CN gives "a=1" and "b=2", and each of those split
	 * on EQUAL_TO_CN gives a name and its value. Neither character has a regex meaning, so both
	 * work unquoted in split.
	 */
	public static final String SEMI_COLON_CN = ";";
	public static final String EQUAL_TO_CN = "=";
	public static final String SERVICE_TYPE_OUTGOING_VOICE_CN = "LSTEL";
	public static final String VOICE_ONNET_CN = "OVON";
	public static final String VOICE_OFFNET_CN = "OVOF";
	
	public static final String OMSCN = "OMS";
	public static final String UNDERSCORE = "_";
	public static final String ALL = "ALL";
	public static final String ONENOTALL = "ONENOTALL";
	public static final String MAIN_ITEM_SERVICE_ID = "Main_ServiceId";
	public static final String CUSTOMER_SUB_Type_I = "I";
    public static final String CUSTOMER_Type_B = "B";
    
    public static final String STRING_HYPEN_CN = "-";
	public static final String ARMA_TU_PLAN_COMPONENT = "ATP_Main";
	public static final String CALC_OFFER_RANK_BILLING_OFFER = "Calculate_Offer_Rank";
	/**
	 * Same text as COMMA_DELIMETER.
	 */
	public static final String armaTuPlanAtrDelim = ",";
	public static final String armaTuPlanOfferRankRLCAttr = "Offer rank";
	public static final String armaTuPlanTotalRCAfterDiscountRLCAttr = "Total portions of RC";
	public static final String DynPlanSubType = "Plan Sub Type";
	
	public static final String SERVICETYPE_FAMILYCUG = "FG";
	public static final String REQD_SIM_TYPE_CN = "Required_SIM_Type";
	/**
	 * SPSREQD_SIM_TYPE_CN and REQD_MICRO_SIM_CN hold the same text, while REQD_SIM_TYPE_CN
	 * differs.
	 */
	public static final String SPSREQD_SIM_TYPE_CN = "Required_Micro_SIM";
	public static final String REQD_MICRO_SIM_CN = "Required_Micro_SIM";
	
	public static final String MICRO_SIM_CN = "Micro SIM";
	public static final String NORMAL_SIM_CN = "SIM";
	public static final String SAP_PURCHASE_TYPE_CN = "SAP_Purchase_Type";
	/**
	 * Same texts as PRE_TYPE_CN and POST_TYPE_CN further down.
	 */
	public static final String SIM_PURCHASE_TYPE_PRE_CN = "PRE";
	public static final String SIM_PURCHASE_TYPE_POST_CN = "POST";
	
	/**
	 * "Plan Type" is also the value of DYN_PROP_PLAN_TYPE and DynPlanType, while PLAN_TYPE holds
	 * "Plan_Type" and PLAN_TYPE_SRM holds "PLAN_TYPE"; the three spellings differ under equals.
	 */
	public static final String OFFER_PLAN_TYPE_CN = "Plan Type";
	public static final String OFFER_TYPE = "Offer Type";
	public static final String OFFER_PLAN_TYPE_PREPAID_CN = "PR";
	public static final String PLAN_TYPE_STANDALONE_FOR_SAP = "KT";
	public static final String TELEPHONY_TFI = "TF";
	public static final String TELEPHONY_HFC_UNLIMITED_CN ="HFU";
	/**
	 * "HFC" is a prefix of "HFCC" and "HFU" of "HFUC", so startsWith on the shorter code also
	 * matches the corporate one; only equals separates them. OFFER_TYPE_HFC holds the same "HFC".
	 */
	public static final String TELEPHONY_HFC_CONTROLLED_CN ="HFC";
	public static final String TELEPHONY_HFC_UNLIMITED_CORPORATE ="HFUC";
	public static final String TELEPHONY_HFC_CONTROLLED_CORPORATE ="HFCC";
	public static final String TELEPHONY_TFI_CORPORATE ="TFC";
	public static final String DYN_PROP_PLAN_TYPE = "Plan Type";
	
	public static final String DynPlanType = "Plan Type";
	public static final String MOBILE_BROADBAND_SEVICETYPE = "BAP";
	public static final String USER_KEY = "mainItem";
	public static final String DYN_PROP_EquipmentSKU = "Equipment SKU";
	public static final String INVALID_INVOKE_UNIFIED_RESOURCE_ACTIVITY = "RM1-000055";

    /**
     * SIM_CN holds "SIM", like NORMAL_SIM_CN, whereas the field named SIM holds "SIM_F_TEL".
     */
    public static final String SIM_CN = "SIM";
    public static final String WRLN_SIM_CN = "SMTEL";
    public static final String PRE_TYPE_CN = "PRE";
    public static final String POST_TYPE_CN = "POST";
    public static final String REPLACE_OFFER_TYPE_DOMAIN_CN = "ReplaceOfferType";
    /**
     * A digit has no regex meaning, so String.split takes it unquoted: PRE2POST_RSN_CODE splits
     * into "PR" and "PS", and POST2PRE_RSN_CODE into "CE" and "PR".
     */
    public static final String REPLACE_TYPE_SPLITTER_CN = "2";
    
    public static final String ORDERID_PREFIX_AAM_ADDITIONAL_REQ = "A";
    public static final String AAM_ADDITIONAL_MSG_TYPE = "RequestActivationMessageAdd";
    public static final String COL_DEMIGRATION_REASON_CODE = "AUTLP";
    public static final String COL_DEMIGRATION_PUNISHMENTLEVEL_CODE = "90";
    
    public static final String attrHideActionCN = "Hide";
    public static final String attrDisabledActionCN = "Disable";
    public static final String COLON_DELIMETER=":";
    /**
     * Upper-case "YES"; equals does not match STRING_YES ("Yes"), equalsIgnoreCase does.
     */
    public static final String STRING_YES_CAPS = "YES";
    /**
     * Same text as the field NA; DAFAULT_FAF_VALUE_CN is "N/A" and does not match.
     */
    public static final String NOT_APPLICALBLE_CN = "NA";
    /**
     * Starts with an underscore, so appending it to a name, as "Base_Plan" + ENABLE_COMPONENT,
     * gives "Base_Plan_enableComponent" with no extra separator.
     */
    public static final String ENABLE_COMPONENT = "_enableComponent";
    public static final String MASS_SALES_CHANNEL_VAL = "MS";
    public static final String OFFER_PLAN_TYPE_HYBRID_CN = "HB";
    
    public static final String CREDIT_REASON_CN = "PADSCT";
    
    public static final String SELF_SERVICE_REASON_PRVTNC = "PRVTNC";
    public static final String CREDIT_TYPE_CN = "auto";
    public static final String CASHIER = "Cashier";

    public static final String MaterialCode = "1000883";
	public static final String FNF_CALCULATION_REQUIRED = "FNF_CALCULATION_REQUIRED";
	
	/**
	 * Same texts as STRING_YES and STRING_NO.
	 */
	public static final String FNF_CALCULATION_REQUIRED_Yes = "Yes";
	public static final String FNF_CALCULATION_REQUIRED_No = "No";
	public static final String English_Language = "EN";	
	public static final String FNF_ADD  = "ADD";	
	public static final String FNF_REMOVE  = "REMOVE";
	
	/**
	 * FNF_ADD and String_ADD hold upper-case "ADD" and "REMOVE", while the fields ADD and REMOVE
	 * further down hold "Add" and "Remove"; equals treats them as different.
	 */
	public static final String String_ADD = "ADD";
	public static final String String_REMOVE = "REMOVE";
	
	public static final String UpdateFnF_New_MSISDN_Prop = "NewMSISDNValue";
	public static final String UpdateFnF_Old_MSISDN_Prop = "OldMSISDNValue";
	public static final String UpdateFnF_FNF_Calc_Reqd_Prop = "FNFCalculationRequired";
	public static final String UpdateFnF_Ordering_Product_ID = "OrderingProductID";
	public static final String UpdateFnF_FNF_APID = "FnfAPID";
	public static final String UpdateFnF_Request_Type = "UpdateFnF";
	/**
	 * hh is the 12-hour clock (01 to 12) and a is the AM/PM marker, so 14:05 formats as 02:05 with
	 * PM; the marker's text follows the formatter's Locale.
	 */
	public static final String UpdateFnF_Date_Format = "dd/MM/yyyy-hh:mm:ss a";
	
	public static final String OPERATION_IDENTIFIER="OperationIdentifier";

	public static final String RCHG_PREP_COMPONENT_CN = "RCHG_PREP";

	public static final String DEALER_ID="DEALER_ID";
	public static final String EQUIPMENT_TYPE_KIT ="KIT";
	public static final String M2M_SERVICE_TYPE_CN = "M2M";
	public static final String PURCHASE_EQUIPMENT_ACTIVATION_CHARGE = "CPURCH";
	public static final String EQUIPMENT_ACTIVATION_CHARGE = "CACTIV";
	/**
	 * The same text as EQUIPMENT_ACTIVATION_CHARGE, so a charge code read back cannot show which
	 * name produced it, and using both as case labels in one switch is a duplicate-label compile
	 * error.
	 */
	public static final String LEASING_EQUIPMENT_ACTIVATION_CHARGE = "CACTIV";
	public static final String LEASING_TO_PURCHASE_ACTIVATION_CHARGES = "CCOCCMPEQPSUBS";
	public static final String CUSTOMER_TO_CHARGE_IND = "customerToBeChargedIndicator";
	public static final String APITEM = "ApItem";
	public static final String IVR_REASON_TEXT = "IVR Flows";
	/**
	 * A byte set from the int literal 89, which fits the byte range, so no cast is needed.
	 */
	public static final byte COLLECTION_INDICATOR = 89;
	public static final int INT_TWO = 2;
	public static final int INT_THREE = 3;
	public static final int INT_ONE = 1;
	public static final int INT_ZERO=0;
	/**
	 * A primitive int; INT_ constants are interchangeable with ZEROCN, TWO and the other int
	 * constants of equal value.
	 */
	public static final int INT_NEGATIVE_ONE = -1;
	public static final String DAFAULT_FAF_VALUE_CN = "N/A";
	
	/**
	 * Same text as STRING_ZERO; as text, "00" or " 0" would not match it under equals.
	 */
	public static final String updatePrepaidBalanceSuccessResponseCN = "0";
	public static final String PLAN_SERVICES = "Plan services";
	public static final String atrMultiLineKit_PlanSubType = "MLKT";
	public static final String SPS_NAME = "sps_component_name";
	public static final String STRING_FNFMSISDN = "FNFMSISDN";
	public static final String STRING_FNFINDICATORSLOTS = "FNFINDICATORSLOTS";
	public static final String BASE_PLAN_SERVICE_TYPE ="PP";
	public static final String BusinessType = "Business_Type";
	public static final String DYN_PROP_IS_MULTILINE="IS_MULTILINE";
	
	public static final String UNKNOWNCN_ES = "desconocido";
	public static final String PORTED_OUT = "PORTED OUT";
	
	/**
	 * Eight zeros as text; Long.parseLong reduces it to 0 and loses the length, so compare it as a
	 * String.
	 */
	public static final String DUMMY_EQUIPMENT_SKU = "00000000";
	public static final String DYN_PROP_SIM_SKU = "SIM SKU";
	public static final String ACQ_TYPE_PURCHASE = "PUR";
	public static final String EXCHANGE_OA_TYPE = "EX";
	public static final String EQUIPMENT_LEASING_CHARGE = "CLEASE";
	public static final String EQUIPMENT_LEASING_DISCOUNT_CHARGE = "DLEASE";
	/**
	 * "!" has no regex meaning and splits unquoted; STRING_ASTERISK_DELIMITER and PIPE further
	 * down do not.
	 */
	public static final String STRING_EXCLAMATION_DELIMITTER = "!";
	
	/**
	 * Same text as SEMI_COLON_CN.
	 */
	public static final String STRING_SEMI_COLON_DELIMITTER = ";";	
	
	public static final String BASE_PLAN_CID = "199893";
	
	public static final String UPDATEFNFCEASEORPOUT_REASON_TEXT = "UpdateFnFCeaseorPOUT";
	/**
	 * split("*") throws PatternSyntaxException, since * is a quantifier with nothing before it;
	 * pass "\\*" or Pattern.quote(STRING_ASTERISK_DELIMITER).
	 */
	public static final String STRING_ASTERISK_DELIMITER = "*";
	public static final String DEPARTMENT = "Department";
	
	public static final String IMSI = "IMSI";
	public static final String DYN_PROP_EQUIPMENT_CLASSIFICATION_CN = "Equipment Classification";
	public static final String ATR_EQUIPMENT_CLASSIFICATION_CN = "Equipment_Classification";
	/**
	 * Same text as the field NONE.
	 */
	public static final String STRING_NONE = "NONE";
	
	public static final String INTERNET = "Internet";
	public static final String ORIGINAL_ACTIVITY_DATE_FORMAT = "yyyy-MM-dd hh:mm:ss";
	public static final String MSISDN = "MSISDN";
	
	public static final String MIGRATED = "Migrated";
	public static final String PRSIAP = "PRSIAP";
	
	/**START Spanish messages for portability**/

	public static final String PIFinalConfirmationExceptionFACN = "La portabilidad no fue completada (FA). Por favor referirse a pestaña Notas en la Vista de Acción de Orden para más detalles.";
	/**
	 * User-facing Spanish texts; those ending in a colon read as labels for a request id placed
	 * after them. They contain non-ASCII letters, so the source file's encoding must match the
	 * compiler's encoding setting, or these strings come out garbled.
	 */
	public static final String PIFinalConfirmationExceptionRemarkFACN = "La portabilidad no fue completada (FA). Por favor referirse a pestaña Notas en la Vista de Acción de Orden para más detalles. ID de la solicitud:";
	public static final String PIFinalConfirmationFailedFCCN = "La portabilidad fue completada (FC). ID de la solicitud:";
	public static final String HandlePortInFailedCN = "La solicitud de portabilidad fue rechazada. Por favor referirse a pestaña Notas en la Vista de Acción de Orden para más detalles.";
	public static final String HandlePortInSuccessCN = "La solicitud de portabilidad fue aceptada. ID de la solicitud:";
	/**
	 * Begins with a space, unlike the other messages, so trim() or equals against an unpadded copy
	 * changes the result.
	 */
	public static final String PIFinalConfirmationAckCN = " La portabilidad fue aprobada (AP) pero aun no completada. ID de la solicitud:";
	
	public static final String SKU_PROPERTY_ID="203603";
	public static final String Equipment_Lease_TO_Purchase_PP_CID = "1497794";
	
	public static final String POUT_PROVIDER_CAT = "POUT_PROVIDER_CAT";
	public static final String PIN_PROVIDER_CAT = "PIN_PROVIDER_CAT";
	public static final String OUTGOING_OPERATOR_TYPE = "outgoingOperatorType";
	public static final String OA_REASON_ID = "reasonCode";
	
	public static final String ACTION_TYPE_FNF = "actionType";
	public static final String ACTION_TYPE = "ACTION_TYPE";
	/**
	 * Same text as EXTERNAL_PROVIDER_CATEGORY_DOMAIN further down.
	 */
	public static final String POUT_PROVIDER_CAT_DOMAIN = "AbsExternalProviderCatList";
	
	public static final String STRING_EIGHT = "8";
	public static final String STRING_ELEVEN = "11";
	public static final String STRING_REGULAR = "Regular";
	
	/**
	 * An int count, 39, not text.
	 */
	public static final int CSV_HEARER_LENGTH = 39;
	
	public static final String MAKE_PROPERTY_ID="203833";
	public static final String MODEL_PROPERTY_ID="203843";
	/**
	 * Despite the STRING prefix, both are ints, 15 and 8, and are compared numerically, for
	 * instance against String.length().
	 */
	public static final int STRING_IMEI = 15;
	public static final int STRING_MSISDN = 8;
	
	public static final String PEN_CN = "PEN";
	public static final String CAN_CN = "CAN";
	public static final String DONE_CN = "DONE";
	
	public static final String PORTED_NUMBER = "257043";
	public static final String CITY = "6115343";
	public static final String STATE = "6115333";
	public static final String NEIGHBOURHOOD = "6115353";
	public static final String DATE_FORMAT_CN = "dd/MM/yyyy-hh:mm:ss";
	public static final String ACQ_TYPE_LEASING = "LSG";
	
	public static final String WARRANTY_COMPONENT = "201603";
	/**
	 * Same int as INT_TWO.
	 */
	public static final int TWO = 2;
	
	//   constants for RevalidateCustomerAndSubscriberDetails
	public static final String PORT_OUT = "Port_Out";
	public static final String PORT_IN = "Port_In";
	public static final String ACTIVITY_TYPE = "ActivityType";
	/**
	 * Fits an int, but int arithmetic overflows from 25 days on: 25 * ONEDAYS_IN_MS would be
	 * 2,160,000,000, above Integer.MAX_VALUE 2,147,483,647, and wraps negative. Widen to long
	 * first, as 25L * ONEDAYS_IN_MS.
	 */
	public static final int ONEDAYS_IN_MS = 86400000; //1000*60*60*24;
	public static final String CASH = "Cash";
	public static final String STRING_PLUS_DELIMITTER = "+";
	/**
	 * split("+") throws PatternSyntaxException, because + is a quantifier with nothing to repeat;
	 * "1+2".split(STRING_PLUS_REGEX) gives "1" and "2", while STRING_PLUS_DELIMITTER suits joining
	 * and indexOf.
	 */
	public static final String STRING_PLUS_REGEX = "\\+";
	/**
	 * An int, 12, despite the STRING prefix.
	 */
	public final static int STRING_CAP = 12;
	
	 /**
	  * EEE and MMM give short day and month names in the formatter's Locale, so parsing needs the
	  * same Locale the text was written in.
	  */
	 public static final String DATE_FORMAT_EEEMMM_CN = "EEE MMM dd HH:mm:ss zzz yyyy";
	  
	 //constants for modifyAMAttributes
	 public static final String AAMP_SERVICE_TYPE ="AAMP";
	 public static final String AAMWL_SERVICE_TYPE_FOR_WIRELINE ="AAMWL";
	 
	 public static final String MPRE_SERVICE_TYPE ="MPRE";
	 
	 //Constants for  CreateIVRRequest
	  public static final String MVPN_SERVICE_TYPE = "MVPN";	
	  public static final String IMSGS_SERVICE_TYPE = "IMSGS";	
	  public static final String IMSG_CAPTION = "Incoming_Message";
	  
	  // MVPN Prepaid Support
	  public static final String MVPN_PP_SPRT_CN = "MVPN_PP_SPRT";
	  /**
	   * Mixed-case "Remove" and "Add", distinct under equals from FNF_REMOVE, String_REMOVE,
	   * FNF_ADD and String_ADD.
	   */
	  public static final String REMOVE ="Remove";
	  public static final String ADD = "Add";
	  public static final String MSISDNCOLLINGREASONCODE = "CECOL";
	  public static final String PREACTIVATIONSTATUS = "PRA";
	  public static final String PREPAIDINFO = "Prepaid_Info";
	  public static final String PLAN_TYPE_SRM = "PLAN_TYPE";
	  public static final String IS_MASS_CEASE_SRM = "IS_MASS";
	  
	 public static final String AODPR = "AODPR";
	 public static final String STRING_TEN = "10";
	 public static final String AOD_DUMMY_MAKE = "Primer";
	 public static final String AOD_DUMMY_MODEL = "Equipo";
	 public static final String AOD_OFFLINE = "AODOF";
	 public static final String AOD_CN = "AOD";
	 /**
	  * Same text as PR_StandAlone.
	  */
	 public static final String PRDS = "PRDS";
	 public static final String WLSM = "WLSM";
	 public static final String WRLN = "WRLN";
	 public static final String HB = "HB"; 

	 public static final String PP = "PP"; 
	 public static final String NA = "NA";
	 public static final String TFI = "TFI";
	 public static final String STRING_SEVEN = "7";
	 public static final int INTEGER_FOUR = 4;
	 /**
	  * An error-code text of the same shape as INVALID_INVOKE_UNIFIED_RESOURCE_ACTIVITY, with a
	  * different prefix and number.
	  */
	 public static final String INVALID_INVOKE_UNIFIED_RESOURCE_ACTIVITY_POOLID = "RM7-000001";
	 public static final String DTH_TFI = "DTHnTFI";
	 public static final String WIRELESS = "Wireless";
	 public static final String WIRELINE = "Wireline";
	 public static final String STANDALONE = "Standalone";
	 
	 public static final String TV_EQUIPMENT_GROUP = "23118931";
	 public static final String TVSTB ="TVSTB";
	 public static final String TVSMC ="TVSMC";
	 public static final String TVINS ="TVINS";
	 /**
	  * Same text as GROUP_OF_EQUIPMENT_F_TEL_COMP further down.
	  */
	 public static final String FTEL_EQUIPMENT_GROUP = "23164191";
	 /**
	  * The field FTEL holds "TMTL", while MASS_FTEL holds "FTEL"; go by the values, not the names.
	  */
	 public static final String FTEL = "TMTL";
	 public static final String TV = "TV";
	 public static final String BROADBAND = "Broadband";
	 /**
	  * Holds "SIM_F_TEL", the same as TEL_SIM_CARD, not "SIM".
	  */
	 public static final String SIM = "SIM_F_TEL";
	 
	 /**
	  * Underscore here, a space in SUPPORTED_EQUIP_TYPES; the two names do not match each other
	  * under equals.
	  */
	 public static final String SUPPORTED_TYPES = "Supported_Types";
	 public static final String TV_EQUIPMENT = "Group_Of_Equipment_F_TV";
	 public static final String BB_EQUIPMENT = "Group_Of_Equipment_F_BB";
	 
	 public static final String STB_EQP = "Base_STB_F_TV";
	 public static final String SMARTCARD = "Smartcard_F_TV";
	 public static final String STB_COMP = "STB_F_TV";
	 
	 public static final String WIFI_MODEM = "Wifi_Modem";
	 public static final String UAL = "UAL";
	 public static final String MAC = "MAC";
	 public static final String RUT = "RUT";
	 public static final String REPLACE_EQUIPMENT_TYPE ="RE";
	 
	 public static final String NOT_REQUIRED = "NR";
	 public static final String EQUIPMENTS_CID = "EquipmentsCID";
	 public static final String SUPPORTED_EQUIP_TYPES = "Supported Types";
	 /**
	  * English text; ES_PLEASE_SELECT further down holds the Spanish one, so a check for "no
	  * choice made" has to know which of the two was shown.
	  */
	 public static final String PLEASE_SELECT = "Please Select";
	 public static final String READ_ONLY = "READONLY";
	 
	 public static final String NOT_APPLICABLE_OA_FOR_NOTIFY_CPE = "NotApplicableOAForNotifyCPE";
	 public static final String NOTIFY_DISCOUNT = "ND";
	 public static final String VALIDATE_PORT_IN_RC = "VALIDATEPORTIN";
	 public static final String HANDLE_PORT_IN_RC = "HANDLEPORTIN";
	 public static final String VALIDATE_PORT_IN = "ValidatePortin";
	 public static final String HANDLE_PORT_IN = "HandlePortin";
	 public static final String DEBT_VALUE = "DebtValue";
	 public static final String PENDING_INVOICE_ID = "PendingInvoiceId";
	 public static final String SUCCESS = "Success";
	 /**
	  * Same text as BB_PLAN.
	  */
	 public static final String BB = "BABA";
	 
	 public static final String STRING_GENERIC = "Generic";
	 public static final String STRING_POPUP = "Popup";
	 
	 public static final String SOM_LOGIN_API_USERID="SOMLoginUserId";
	 public static final String SOM_LOGIN_API_PASSWORD ="SOMLoginPassword";
	 public static final String OFFER_TYPE_HFC="HFC";
	 
	 public static final String STB_Serial_Number = "STB_Serial_Number_WL";
	 
	 public static final String MON = "MON";
	 public static final String HFT = "HFT";
	 public static final String HFB = "HFB";
	 public static final String SAT = "SAT";
	 
	 public static final String Fix_MSISDN="Fix_MSISDN";
	 public static final String FULL="FULL";
	 public static final String PARTIAL="PARTIAL";
	 public static final String NONE="NONE";
	
	 public static final String Wireline_PORTIN_COMPONENT = "Port_In_F_TEL";
	 public static final String ADDITIONAL_IND = "Additional Indicator";
	 /**
	  * In String.format a % starts a conversion, so a literal percent sign in a format string is
	  * written as %%; as a plain argument it passes through unchanged.
	  */
	 public static final String Percentage_Sign_CN = "%";
	 public static final String DYN_PROP_Total_DECODERS_ALLOWED="Total No of Decoders Allowed";
	 public static final String DYN_PROP_MAX_HD_DECODERS_ALLOWED="Max No of HD Decoders Allowed";
	 public static final String DYN_PROP_MAX_FULL_HD_DECODERS_ALLOWED="Max No of Full HD Decoders Allowed";
	 public static final String DYN_PROP_MAX_STD_DECODERS_ALLOWED="Max No of STD Decoders Allowed";
	 public static final String DYN_PROP_MAX_DTA_HD_ALLOWED="Max No of DTA HD Allowed";
	 public static final String DYN_PROP_MAX_DTA_SD_ALLOWED="Max No of DTA SD Allowed";
	 
	 public static final String ATTR_VAL_Full_HD = "DECO HD FULL PVR";
	 /**
	  * ATTR_VAL_HD is a prefix of ATTR_VAL_Full_HD, so startsWith with it also matches the full HD
	  * value; only equals keeps the two apart.
	  */
	 public static final String ATTR_VAL_HD = "DECO HD";
	 public static final String ATTR_VAL_STD = "DECO STD";
	 public static final String ATTR_VAL_DTA_HD = "DECO DTA HD";
	 public static final String ATTR_VAL_DTA_SD = "DECO DTA SD";
	 
	 public static final String REASON_EQSELL = "EQSELL";
	 
	 public static final String GLP_WLN_OFFER_ID = "23174601";
	 public static final String GLP_WLN_OFFER_ID_IVR = "23210731";
	 public static final String OVERRIDDEN_BY_LIGHT_CEE = "Overridden By Light CEE";
	 public static final String OVERRIDDEN_BY_FULL_CEE = "Overridden By Full CEE";
	 
	 public static final String TV_VAS = "Wireline_TV_VAS";
	 public static final String TYPE = "Type";
	 public static final String HYBRID_DEVICE = "Hybrid Device";
	 public static final String GREATER_THAN_EQUAL_TO=">=";
	 public static final String LESS_THAN_EQUAL_TO="<=";
	 public static final String REASON_CESA="CESA";
	 
	 public static final int TDP_HEARER_LENGTH = 4;
	 
	 public static final String CLARO_VIDEO = "Claro Video TV";
	 
	 public static final String TECHNICIAN_INSTALLATION_METHOD = "T";
	 public static final String OWN_INSTALLATION_METHOD = "O";
	 public static final String TV_BB_PLAN = "TVBB";
	 public static final String TV_PLAN = "TVM";
	 public static final String BB_PLAN = "BABA";

    /**
     * Ends in a colon with no space, whereas JMS_RESOURCE_FAILURE_ERROR ends in ": ", so appending
     * "x" gives "...null:x" here and "...message: x" there.
     */
    public static final String RESOURCE_NAME_ERROR = "Resource name is empty or null:";
 	/** START  OMS-JMS Deployment **/
    public static final String JMS_RESOURCE_FAILURE_ERROR = "General JMS resources failure for message: ";

    /**
     * Lower-case "en", the form java.util.Locale uses for language codes; English_Language is
     * "EN", and the two differ under equals.
     */
    public static final String English_Language_enCN = "en";
    
    public static final String INSTALLATION_NEEDED="Installation Needed";
    public static final String CHANGE_SIM_IVR_REASON_CODE = "CHCSIM";
    public static final String REASON_BLOCK_CE_SAPSK = "SAPSK";
    public static final String CRM_LIC_AGENDADOR_CALL_URL = "CRM_LIC_AGENDADOR_CALL_URL";
	public static final String CRM_LIC_AGENDADOR_CALL_URL_PARAMETER_CRM = "CRM_LIC_AGENDADOR_CALL_URL_PARAMETER_CRM";

	// attributes names used for CPE device information
	public static final String EQUIPMENT_MODEL = "equipmentModel";
	public static final String HOST_UNIT_ADDRESS = "hostUnitAddress";
	public static final String EQUIPMENT_CODE = "equipmentCode";
	public static final String PROVISIONABLE_IND = "provisionableInd";
	public static final String CM_MAC = "cmMac";
	public static final String MTA_MAC = "mtaMac";
	public static final String EQUIPMENT_MAKE = "equipmentMake";
	public static final String EQUIPMENT_CLASSIFICATION = "equipmentClassification";
	public static final String SKU = "SKU";
	public static final String SMARTCARD_ID = "smartcardID";
	public static final String EQUIPMENT_TYPE = "equipmentType";
	public static final String SECURITY_HEADER_TOKEN="securityHeaderToken";
	public static final String SECURITY_HEADER_USERNAME="securityHeaderUsername";
	public static final String ARM_LOGIN_API_USERNAME="ARMLoginUsername";
	public static final String ARM_LOGIN_API_PASSWORD="ARMLoginPassword";
	public static final String SECURE_LOGIN_SERVICE="SecureLoginService";
	
	public static final String CONTACT_NAME1 = "CONTACT_NAME1";
	public static final String CONTACT_NAME2 = "CONTACT_NAME2";
	public static final String CONTACT_PHONE1 = "CONTACT_PHONE1";
	public static final String CONTACT_PHONE2 = "CONTACT_PHONE2";
	public static final String COMMENTS = "COMMENTS";
	public static final String XA_REF_SEC = "XA_REF_SEC";

	public static final String SECURE_LOGIN_SERVICE_RESOURCE = "SecureLoginServiceImplServiceInterface";
	public static final String QUERY_CPE_SERVICE = "QueryCPEServiceInfo";
	public static final String QUERY_CPE_SERVICE_RESOURCE = "QueryCPEInfoServiceServiceInterface";
	public static final String ARM_CPE_DETAILS = "armCPEDetails";
	public static final String ARM_LOGIN_TOKEN = "armlogintoken";

	public static final String CHANGE_MASS_REQUEST_APID = "APID";
	public static final String CHANGE_MASS_REQUEST_PARENT_APID = "APID_PARENT";
	public static final String CHANGE_MASS_REQUEST_PARENT_CID = "CID_PARENT";
	public static final String CHANGE_MASS_REQUEST_PARENT_PRIMARY_ID = "PRIMARY_ID_PARENT";
	public static final String NOTIFY_ESB_CRITERIA = "NON_GLP";

	public static final String EQUIPMENT_TYPE_STANDALONE_WLN = "EXTENSORDLINK";
	public static final String MAINPLANTOBASEPLANSERVICETYPEMAPPING = "MainPlanToBasePlanServiceTypeMapping";
	public static final String EQUIPMENTS_CID_FOR_ARM = "EquipmentsCIDForARM";
	public static final String STRING_NINE = "9";
	public static final String STR_ATR_OFFERPLANID = "offerPlanID";
	public static final String STR_ATR_EQUIPMENTCID = "equipmentCID";
	public static final String STR_PK_PROVIDE_WLNIVR = "PrWlnIVR";
	/**
	 * Same text as WIRELINE_PORT_IN_COMPONENT_CID.
	 */
	public static final String PORTIN_COMPONENT_CID = "23177901";

	public static final String SERVICE_TYPE_FOR_HFC_VALIDATION = "ServiceTypeForHFCValidation";
	public static final String PLAN_TYPE_FOR_HFC_VALIDATION = "PlanTypeForHFCValidation";
	public static final String SWITCH_FOR_HFC_VALIDATION = "SwitchForHFCValidation";
	public static final String SWITCH_ON_FOR_HFC_VALIDATION = "ON";
	
	public static final String HANDLE_FULFILLMENT_RESPONSE = "HandleFulfillmentResponse";	
	/**
	 * HANDLE_FULFILLMENT_RESPONSE is a prefix of this value, so startsWith with the shorter one
	 * matches both.
	 */
	public static final String HANDLE_FULFILLMENT_RESPONSE_FINAL = "HandleFulfillmentResponseFinal";
	
	public static final String PRODUCT_TYPE="Product Type";
	public static final String MASS_FTEL = "FTEL";
	/**
	 * IM + UNDERSCORE + TECH gives "IM_TECH", the same text as IM_TECH.
	 */
	public static final String IM = "IM";
	public static final String TECH = "TECH";
	public static final String FEASIBILITY_ATTRIBUTE_APPOINTMENT_NUMBER = "ApptNumber";

	public static final String SEND_TO_TOA = "Send to TOA";
	/**
	 * As an int upper bound, a 19-character value is below it and passes a length check of
	 * length() <= ICCID_LENGTH.
	 */
	public static final int ICCID_LENGTH = 20; //For SIM 19 or 20 character long
	public static final String FAILURECN = "FAILURE";
	public static final String WARNINGCN = "WARNING";
	/**
	 * Upper-case; the field SUCCESS holds "Success", and DTH_TECH holds "Tech" while TECH holds
	 * "TECH", each pair differing under equals.
	 */
	public static final String SUCCESSCN = "SUCCESS";
	public static final String DTH_TECH ="Tech";
	public static final String DTH = "DTH";
	public static final String GLP_INSTALLATION_FEE_MAIN_COMPONENT = "GLP_Installation_Fee_Main_Component";
	public static final String SAP_INDICATOR = "SAP Indicator";
	public static final int INT_ICCID_18_LENGTH = 18;


	public final static String CHANGE_OWNERSHIP_AUTO_OPERATION = "ChangeOwnership";
	public static final String BASESTB = "23118961";
	public static final String STBCOMP = "23118991";	
	public static final String NEW ="NEW";
	public static final String EXISTING ="EXISTING";
	
	public static final String ADDITIONAL_EQUIPMENT_F_TEL ="Additional_Equipment_F_TEL";
	public static final String SAP_CENTER_WLN = "SAP_Center_WLN";
	public static final String SAP_WAREHOUSE_WLN = "SAP_Warehouse_WLN";
	public static final String SAP_MOVE_TYPE_WLN = "SAP_Move_Type_WLN";
	public static final String SAP_CENTER_WLS = "SAP_Center";
	public static final String SAP_WAREHOUSE_WLS = "SAP_Warehouse";
	public static final String SAP_MOVE_TYPE_WLS = "Sap_Move_Type";
	/**
	 * Same texts as STR_ENTRADA and STR_SALIDA.
	 */
	public static final String ENTRADA = "Entrada";
	public static final String SALIDA = "Salida";
	public static final String SIM_F_TEL_COMP = "23164251";
    /**
     * Same text as FTEL_EQUIPMENT_GROUP.
     */
    public static final String GROUP_OF_EQUIPMENT_F_TEL_COMP = "23164191";
    public static final String TFI_EQUIPMENT_F_TEL_COMP = "23164221";
	public static final String ADDITIONAL_EQUIPMENT_F_TEL_COMP = "23173061";
	public static final String EQUIPMENT_F_TEL_COMP = "23173471";

	
	public static final String DYN_PROP_MANDATORY_STB_TYPE = "Mandatory STB Type";
	public static final String DYN_PROP_TECHNOLOGY = "Technology";

	public static final String DYN_PROP_EQUIP_TYPE = "Equipment Type";
	public static final String DYN_PROP_ACQUISITION_TYPE = "Acquisition Type";
	
	public static final String TOA = "TOA";
	public final static String GLP = "GLP";

	public static final String GLP_DEPLOY_IND = "GLP Deployment Ind";
	public static final String INSTALLATION_FEE_GLP_OFFER = "23195491"; // GLP WL Offer ID
	
	public static final String CRM1 = "MELLANO_OMS";

	/**
	 * In int arithmetic 30 months is 30 / 12 = 2 whole years, with 30 % 12 = 6 months left over.
	 */
	public static final int NUMBER_OF_MONTHS_IN_YEAR = 12;
	public static final String EUP = "EUP";	
	
	public static final String SEGURO_CLARO_UP_COMPONENT = "Seguro_Claro_UP";
	public static final String BASE_PLAN_TV_CID = "23118631";
	public static final String BASE_PLAN_TELEPHONY_CID = "23163801";
	public static final String BASE_PLAN_BB_CID = "23180771";
	
	
	public final static String CANCEL_REGISTER_ACTIVITY_REASON_CODE = "CancelRegisterActivityReasonCode";
	/**
	 * A code as text, "99", not an int.
	 */
	public final static String CANCEL_REGISTER_ACTIVITY_FAILURE_CODE = "99";
	public final static String STR_ENTRADA = "Entrada";
	public final static String STR_SALIDA = "Salida";

	public static final String SOM_ATR_Smartcard_ID = "Smartcard_ID";
	public static final String SOM_ATR_Device_Serial_Number = "Device_Serial_Number";
	
	public static final String CEASE_SERVICE_CODE_DOMAIN_CN = "CeaseServiceCode";
	
	/**
	 * Shorter than the other component ids; ids compare as text, so a length or numeric-order test
	 * on it differs from one on the longer ids.
	 */
	public final static String SPECIAL_DISCOUNT_CID = "152";
	public final static String AUTOMATIC_DISCOUNT_CID = "22023477"; 
	public static final String PYD_CF_CID = "21946227";
	
	/**
	 * Same texts as CID_PORTIN and PORTIN_COMPONENT_CID, so one id can be reached under either
	 * name.
	 */
	public static final String WIRELESS_PORT_IN_COMPONENT_CID = "258123"; 
	public static final String WIRELINE_PORT_IN_COMPONENT_CID = "23177901";
	public static final String ES_PLEASE_SELECT = "Favor Seleccionar";
	/**
	 * split("|") reads the bar as an alternation of two empty patterns and splits between every
	 * character: "a|b".split(PIPE) gives "a", "|" and "b". Pass Pattern.quote(PIPE) or "\\|" to
	 * split on the bar.
	 */
	public final static String PIPE = "|";
	public static final String DISCOUNT_CONCEPT_IND = "Discount Concept Ind";
	public static final String ACTION_PR = "PR";
	public static final String ACTION_NE = "NE";
	public static final String ACTION_CE = "CE";
	public static final String ACTIVE = "AC";
	/**
	 * Upper-case interval letters, distinct from the lower-case YEAR, MONTH and DAY constants
	 * above.
	 */
	public static final String MONTHS_INTERVAL = "M";
	public static final String WEEKS_INTERVAL = "W";
	public static final String DAYS_INTERVAL = "D";
	public static final String CYCLE_INTERVAl = "C";
	/**
	 * For example, 3 weeks is 3 * DAYS_IN_A_WEEK = 21 days.
	 */
	public static final int DAYS_IN_A_WEEK = 7;
	
	//TECH
	public static final String ASSIGNED = "AS";
	public static final String ONE = "ONE";
	/**
	 * Coordinate default as text; Double.parseDouble gives 0.0, the same value as ZERO_DOUBLE
	 * unboxed.
	 */
	public static final String DEFAULT_LONGITUDE_LATITUDE = "0.0";
	public static final String ACTION_ND = "ND";
	public static final String BAFI = "BAFI";
	
	public static final String EXTERNAL_PROVIDER_DOMAIN = "AbsExternalProviderCatAssoc";
	/**
	 * Same text as POUT_PROVIDER_CAT_DOMAIN.
	 */
	public static final String EXTERNAL_PROVIDER_CATEGORY_DOMAIN = "AbsExternalProviderCatList";
	public static final String DYN_PROP_EXTERNAL_ALLOWANCE_ID = "external allowance id";
	public static final String BUSINESS_FLOW = "BUSINESS_FLOW";

	
	public static final String MAIN_TELEPHONY_CID = "23162521";
	public static final String A_La_Carte_PC_Comp_CID = "23118751";
	
	//Repair chage code
	public static final String Repair_Reason_Code = "CHREP";
	

}
