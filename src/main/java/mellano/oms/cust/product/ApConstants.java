/*
 * Collects string constants that the comments group into product configuration codes, attribute
 * names, group, component and equipment names, period types and a few literal values. There is no
 * logic: every member is a public static String that any class can read directly.
 */
package mellano.oms.cust.product;

public class ApConstants {
	// product char config
	public static final String TV = "TV";
	public static final String STB = "STB";
	public static final String HSI_SERVICE_TYPE = "HS";
	public static final String HSI = "HSI";
	public static final String INMD = "INMD";
	public static final String PHMD = "PHMD";

	public static final String PHON = "PHON";
	
	/**
	 * EMTA, EMTA_RELATION and EMTA_EquipmentComponentCN all hold the same text.
	 */
	public static final String EMTA = "EMTA";
	
	
	public static final String grpCpeCN = "CPE";
	public static final String TVMainComponentCN = "TV";
	public static final String aLaCartComponentCN = "CART";
	public static final String PickListComponentCN = "PICK";
	public static final String ChannelPackageComponentCN = "CPAK";
	public static final String ThemePackComponentCN = "THPK";
	// attr
	public static final String atrTechTypeCN = "Technician_Type";
	public static final String atrTechnicianPickUp = "Technician_Pick_Up";
	/**
	 * atrUnknown and unkonwnCN differ only in letter case, so String.equals treats them as
	 * different while equalsIgnoreCase treats them as equal.
	 */
	public static final String atrUnknown = "Unknown";
	/**
	 * atrNA uses an underscore whereas atrNotApplicable holds a slash, so the two never compare
	 * equal.
	 */
	public static final String atrNA = "N_A";
	public static final String unkonwnCN = "unknown";
	public static final String EMTA_RELATION = "EMTA";
	public static final String EMTA_CAPTION = "eMTA";
	public static final String CABLE_MODEM_SERVICE = "CMDC";
	public static final String PORTABLE_MODEM_SERVICE = "PMDC";
	// Subscriber_Subtype_Indicator
	public static final String atrSubscriberSubTypeCN = "Subscriber_Subtype_Indicator";

	/**
	 * From here on, many fields are not final: they are shared by every user of the class, and any
	 * assignment to one changes what all readers see.
	 */
	public static String attrFulfillment_Options_TechCN = "Tech Install";

	public static String attrFulfillment_Options_CourierCN = "Courier";

	public static String attrShipmentDateCN = "Shipment_Date";

	// group
	public static String grpDepProdCN = "DepProd";

	public static String atrLOB = "Line_of_Business";
	public static String atrPhoneNumber = "Phone_Number";
	public static String atrMailboxNumber = "Mailbox_Number";
	public static String atrTroubleshootingOptions = "TroubleshootingOptions";
	public static String atrProvisioningStatus = "Provisioning_Status";

	public static String atrEmailAddress = "Email_Address";
	public static String atrPortNumber = "Port_Number";
	public static String atrCurrentLDProvider = "Current_LD_Provider";
	public static String atrHuntingIndicator = "Hunting_Indicator";
	public static String atrAcquisitionType = "Acquisition_Type";
	public static String atrFixMACAddress = "FixMACAddress";
	public static String atrSwapEquipment = "SwapEquipment";
	public static String atrPortSwap = "PortSwap";
	public static String atrPICCodeChange = "PICCodeChange";
	public static String atrChangeRegistrationKey = "ChangeRegistrationKey";
	public static String atrSuspendResumeFromSuspension = "SuspendAndResumeFromSuspension";
	public static String atrSwitchPPVorVOD = "SwitchPPVorVOD";
	public static String atrViewOnly = "ViewOnly";
	public static String atrHardZap = "HardZap";
	public static String atrSoftZap = "SoftZap";
	public static String atrReprovision = "ReProvisionVoicemail";
		
	public static String atrResetPIN = "ResetPIN";
	
	public static String atrCollectPurchase = "CollectPurchase";
	
	public static String atrNotApplicable = "N/A";
	
	public static final String atrAttachedVoiceMailNo = "Attached_Voice_Mail_Number";
	public static final String atrAttachedPhoneNo = "Attached_Phone_Number";
	
	
	// service component
	public static final String compAdditional_Outlet = "Additional_Outlet";
	public static final String compBasic_Outlet = "Basic_Outlet";
	
	// main service component for outlets
	public static final String compOutlet_Main = "Outlet_Main";
	
	/**
	 * HSI_MAIN and Phone_Line contain a space, unlike the underscore in atrPhoneLine, so
	 * Phone_Line and atrPhoneLine never match each other.
	 */
	public static final String HSI_MAIN = "HSI Main";
	public static final String Phone_Line = "Phone Line";
	public static final String atrPhoneLine = "Phone_Line";
	
	
	
	public static String remorseReasonCodeCN = "BM";
	public static String remorsePeriodType = "Buyer's Remorse";
	public static String regularPeriodType = "Regular";

	/**
	 * Separator casing differs between these names: compPreview_To_Lite has a capital To while
	 * compPreview_to_Express uses lower case, so each value must be copied exactly.
	 */
	public static final String compPreview = "Preview";
	public static final String compPreview_to_Express = "Preview_to_Express";
	public static final String compPreview_to_Extreme = "Preview_to_Extreme";
	public static final String compPreview_To_Lite = "Preview_To_Lite";
	public static final String compBoost_To_Express = "Boost_To_Express";
	public static final String compBoost_To_Lite = "Boost_To_Lite";
	
	public static final String EMTA_EquipmentComponentCN = "EMTA";
	public static final String CABLE_MODEM_EquipmentComponentCN = "Cable_Modem";
	public static final String PORTABLE_MODEM_EquipmentComponentCN = "Portable_Modem";
	public static final String STB_EquipmentComponentCN = "STB";
	
	
	/**
	 * A single comma; G below is a one-letter String, not a char.
	 */
	public static final String Delimiter = ",";
	public static final String G = "G";
	
	/**
	 * Held as a String, so it matches only an ID compared as text and spelled exactly the same,
	 * with no numeric conversion.
	 */
	public static final String InterceptMessageComponentCID = "55573";
	public static final String INTERCEPT_MESSAGE = "Intercept_Message";
	/**
	 * Field names and values differ here: atrMSISDNCN holds RLC_MSISDN and atrCatogory holds
	 * MSISDN_Type, so match on the value, not the field name.
	 */
	public static final String atrMSISDNCN = "RLC_MSISDN";
	public static final String atrTimeSlot = "TimeSlot";
	public static final String atrNip = "nip";
	public static final String atrCatogory = "MSISDN_Type";
	public static final String atrExternalProviderCN = "ExternalProviderAtt";
	
	  public static final String atrNumberOriginalType   =  "Number_Original_Type";
	  public static final String atrNo			=  "no";
	  public static final String atrPortedNumber =  "Ported_Number";
	
	  public static final String atrCAP   =  "CAP";

	 
}
