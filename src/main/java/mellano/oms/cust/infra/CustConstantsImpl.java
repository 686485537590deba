package mellano.oms.cust.infra;

import mellano.oms.phd.infra.PHDConstants;

/**
 * The class CustConstantsImpl contains constants for the Infrastructure project.
 */
public abstract class CustConstantsImpl extends PHDConstants {

	
	/** The Constant DIRECTORY_LISTING. */
	public static final String DIRECTORY_LISTING = "DIRE";

    /** The Constant EMPTY_STRING. */
    public static final String EMPTY_STRING = "";

	/** The Constant dominantsCN. */
	public static final String dominantsCN="DOM";


    /** The Constant DL_PRIMARY_LIST_SQL. */
    public static final String DL_PRIMARY_LIST_SQL = "DLPrimaryListingQuery";
    
    /** The Constant DL_SECONDARY_LIST_SQL. */
    public static final String DL_SECONDARY_LIST_SQL = "DLSecondaryListingQuery";
    
    /** The Constant PRIMARY_LIST. */
    public static final String PRIMARY_LIST = "primaryList";

    /** The Constant SECONDARY_LIST. */
    public static final String SECONDARY_LIST = "secondaryList";
    
    /** The Constant DIRECTORY_LISTING_SERVICE_TYPE. */
    public static final String DIRECTORY_LISTING_SERVICE_TYPE = "BLIF";
    
    /** The Constant PHONE_LINE_SERVICE_TYPE. */
    public static final String PHONE_LINE_SERVICE_TYPE = "TN";
    
    /** The Constant BEFORE_STRING_PATTERN. */
    public static final String BEFORE_STRING_PATTERN = "before";

    /** The Constant AFTER_STRING_PATTERN. */
    public static final String AFTER_STRING_PATTERN = "after";

    /** The Constant PHONE_NUMBER_ATTRIBUTE. */
    public static final String PHONE_NUMBER_ATTRIBUTE = "Phone_Number";
    
    /** The Constant DIRECTORY_LISTING_MAIN_ATTRIBUTE. */
    public static final String DIRECTORY_LISTING_MAIN_ATTRIBUTE = "Main_TN";

    /**
     * Neither final nor copied on use, so reassigning it or changing an element affects every
     * user.
     */
    public static char[] FRENCH_LOWERCASE_CHAR = new char[]{'à','â','æ','è','é','ê','ë','î','ï','ô','œ','ù','û','ÿ','ü','ç'};

    /** The Constant MAIN. */
    public static final String MAIN = "Main";

    /** The Constant MAIN_DIRECTORY_LISTING. */
    public static final String MAIN_DIRECTORY_LISTING = "MainDirectoryListing";

    /** The Constant COUPON_CODE_VALIDATION_SQL. */
    public static final String COUPON_CODE_VALIDATION_SQL = "CouponCodeValidationQuery";

    /** The Constant SPECIAL_COUPON_CODE. */
    public static String SPECIAL_COUPON_CODE = "999";

    /** The Constant FORCE_HIDE. */
    public static final String FORCE_HIDE = "ForceHide";

    /** The Constant DOUBLE_UNDERSCORE. */
    public static final String DOUBLE_UNDERSCORE = "__";
         /**The Constants for order statuses*/
       	public static final String WAITINGCN="W";
        /**
         * Single-letter status codes compared as text; they must match the stored values exactly.
         */
        public final static  String SUCCESSFULLCN="S";
        public final static  String UNANSWEREDCN="U";
    	public static final String TO_BE_RESENDCN="R";
    	public static final String FRS="FRS";
    	public static final String CE_STORAGE="CREDIT_EVALUATION_INFO";

	public static final String UPBP = "UPBP";
    
    /** The Constant CancelOrderActionCN. */
	public final static String CancelOrderActionCN="CancelOrderAction";
	public static final String PortOutCN="PortOut";
	/**
	 * DESRET is DES and RET joined; keep it in step if either changes.
	 */
	public static final String DES="DES";   // Disconnect Primary Service
    public static final String RET="RET";     // Retrieve Equipment
    public static final String DESRET = "DESRET";
    public static final String DOOR2DOOR = "DD";

}
