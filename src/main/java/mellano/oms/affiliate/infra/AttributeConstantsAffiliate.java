/*
 * Attribute names are kept here as string constants, so any code that reads or writes an attribute
 * uses one shared spelling. As interface fields they are implicitly public, static and final, and
 * any type extending this interface sees them without qualification. Most values are attribute
 * names, but a few look like values to compare against. Several names differ from a neighbour only
 * by spacing, an underscore or a plural, so the exact string must be matched when adding or
 * reusing one.
 */
package mellano.oms.affiliate.infra;

/**
 * This interface contains attribute name constants.
 */

public interface AttributeConstantsAffiliate {

	/**
	 * Ranks equipment; Offer_Rank and OLD_Offer_Rank below hold the current and previous offer
	 * rank.
	 */
	public static final String atrEquipment_Rank = "Equipment_Rank";
	/** Offer ranking Attribute
	 *  */
	public static final String atrOffer_Rank = "Offer_Rank";
	/**
	 * Attribute to indicate old offer rank.
	 */
	public static final String atrOLD_Offer_Rank = "OLD_Offer_Rank";

	/**
	 * Attribute to represent the commitment start date of equipment
	 */
	public static final String atrEquipment_Commitment_Start_Date = "Equipment_Commitment_Start_Date";

	/**
	 * Attribute to represent the commitment end date of equipment
	 */
	public static final String atrEquipment_Commitment_End_Date = "Equipment_Commitment_End_Date";
	/**
	 * Attribute to represent the downgrade penalty rule of equipment
	 */
	public static final String atrEquipment_Downgrade_Penalty_Rule = "Equipment_Downgrade_Penalty_Rule";

	public static final String atrIs_Retention_Product_Offering = "Is_Retention_Product_Offering";

	/**
	 * Attribute to represent the equipment discount details.
	 */
	public static final String atrTotal_Equipment_Discount = "Total_Equipment_Discount";
	public static final String atrSKU = "SKU";
	
	/**
	 * The stored string is GPRS_Service_Status, singular, unlike GPRS_Services_Status on the next
	 * line, so the two constants name different attributes.
	 */
	public static final String atrGPRS_Services_Status_Wireless = "GPRS_Service_Status";
	
	public static final String atrGPRS_Services_Status = "GPRS_Services_Status";
    
	public static final String atrVoice_Services_Status = "Voice_Services_Status";
    
    /**
     * The constant says New, but the stored name is plain Plan_Market; the old one is
     * Old_Plan_Market.
     */
    public static final String atrNew_Plan_Market = "Plan_Market";
    
    public static final String atrOld_Plan_Market = "Old_Plan_Market";
    
    public static final String atrMVPN_PP_SPRT = "MVPN_PP_SPRT";
    
    /**
     * Holds free text with spaces rather than an underscore-joined name, and shares its prefix
     * with MVPN_PP_SPRT above.
     */
    public static final String atrMVPN_PP_SPRT_VAL = "Moved to Prepaid";
    
    /**
     * Contains a space, Is Onnet, unlike the underscore-joined names around it.
     */
    public static final String atrISOnnetCN = "Is Onnet";
    
    public static final String atrNumberOfFriendsChangeInOrderCN = "Number_of_Friend_Change_in_the_Order";
    
    public static final String atrNumberOfFriendsTillOrderCN = "Number_of_friend_update_till_order";
    
    /**
	 * Pattern of the F&amp;F number complex attribute names.
	 */
    public static final String FnF_COMPLEX_ATTRIBUTE_PATTERN = "^F&F_Number+_+[0-9]{1,}$";
    
    /**
	 * Equipment_Commitment_Duration
	 */
    public static final String atrEquipment_Commitment_Duration = "Equipment_Commitment_Duration";
    
    public static final String atrSubsidy_Amount_For_SMB = "Subsidy_Amount_For_SMB";
    
    /**
     * Uses underscores, Plan_Family_Category; atrPLAN_FAMILY_CATEGORY below has the same words
     * separated by spaces, so the two strings never compare equal.
     */
    public static final String atrPLAN_FAMILY = "Plan_Family_Category";
    
    public static final String atrAPN_ID_CN = "APN_ID";
    
    public static final String atrAPN_Name_CN = "APN_Name";
    
    public static final String atrDownload_EQOSID_CN = "Download_EQOSID";
    
    public static final String atrUpload_EQOSID_CN = "Upload_EQOSID";
    
    public static final String atrCUG_List = "CUG_List";
    
    public static final String atrPLAN_FAMILY_CATEGORY = "Plan Family Category";
    
    public static final String atrSubsidy_Percentage_For_SMB = "Subsidy_Percentage_For_SMB";
    
    
    public static final String atrTotal_Number_of_Voice_FnF = "Total Number of Voice FnF";
    
    public static final String atrUAL = "UAL";
    
    public static final String atrSTBL = "STBL";
    
    public static final String atrBBL = "BBL";
    
    public static final String atrMAC = "MAC";
    
    public static final String atrSerialNo = "SERIALNO";
    
    /**
     * The stored string is task_done, not the words of the constant's name, and lookups must use
     * task_done itself.
     */
    public static final String atrSOM_NOT_INSTALLED_INDENTIFIER_ATTR = "task_done";
    
    public static final String atrRecommendedType = "Recommended_Type";
    
    public static final String atrInstalledEquipmentType = "Installed_Equipment_Type";
    
    public static final String atrHostUnitAddress = "Host_Unit_Add_WL";
    
    public static final String atrNODE = "NODE";
    
    public static final String atrHUB = "HUB";
    
    public static final String atrDTV_HEADEND = "DTV_HEADEND";

    public static final String atrHOME_EXCHANGE_ID = "HOME_EXCHANGE_ID";
    
    /**
     * The three feasibility constants lack the atr prefix and use camel-case values such as
     * VoiceNode.
     */
    public static final String FEASIBILITY_ATTRIBUTE_VOICENODE =  "VoiceNode";

    public static final String FEASIBILITY_ATTRIBUTE_HFCNODE =  "HFCNode";

    public static final String FEASIBILITY_ATTRIBUTE_DTVNODE =  "DTVNode";
    
    public static final String atrSTBTYPE = "STB_type";
    
    public static final String atrSTBNUMBER = "Number_of_STB";
    
    public static final String atrEQUIPMENTTYPE = "Equipment_Type_TV";
    
    /**
     * Lowercase true and false as strings, for comparing attribute values held as text.
     */
    public static final String atrTrue = "true";
    
    public static final String atrFalse = "false";
    
    /**
     * Both scheduling names mix an underscore and a space, as in Schedule_to cease_EOC, and must
     * be matched exactly.
     */
    public static final String atrScheduleToCeaseEOC = "Schedule_to cease_EOC";
    
    public static final String atrScheduleToCeaseDate = "Schedule_to cease_date";
	
}
