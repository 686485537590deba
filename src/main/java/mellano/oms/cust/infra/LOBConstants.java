package mellano.oms.cust.infra;

/**
 * Constants for the lines of business.
 */
public interface LOBConstants {

    /** The LOB_NAME for the Broadband LOB. Value is BCB */
    String LINE_OF_BUSINESS_BCB = "BCB";
    /** The LOB_NAME for the Phone LOB. Value is RHP */
    String LINE_OF_BUSINESS_RHP = "RHP";
    /** The string representation of the DTH LOB. Value is TV */
    String LINE_OF_BUSINESS_TV = "TV";

    /** The string representation of the Magazines LOB. Value is Magazine */
    String LOB_MAGAZINES = "Magazine";

    /** The string representation of the Fixed_Line (PSTN) LOB. Value is Phone */
    String LOB_PHONE_LINE = "Phone";

    /** The service type of a commitment. Value is COMM */
    String Commitment_ServiceType = "COMM";

    /** The string representation of the Internet LOB. Value is Internet */
    String LOB_INTERNET = "Internet";
    /** The string representation of the Base_Plan LOB. Value is Base_Plan */
    String LINE_OF_BUSINESS_Base_Plan = "Base_Plan";

    /**
     * The LOB_NAME attribute value for the DTH LOB in the CAB table. Value is D
     */
    String DTH_TFI_LOB_CN = "D";

    /** The LOB_NAME for the Wireless LOB. Value is W */
    String LINE_OF_BUSINESS_Wireless = "W";
    /**
     * The LOB_NAME attribute value for the Wireless LOB in the CAB table. Value is W
     */
    String WLSM_LOB_CN = "W";
}
