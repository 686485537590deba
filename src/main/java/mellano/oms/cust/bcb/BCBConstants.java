/*
 * Shared attribute names, codes and indicator values for BCB handling; BCBServices reads and
 * writes product main-item attributes under these names and compares service types and flags
 * against these values, so editing one changes what is matched or stored.
 */
package mellano.oms.cust.bcb;

public class BCBConstants {

	//Attributes

	public static final String atrBCBQualification = "BCB_Qualification";
	public static final String atrLOB = "Line_of_Business";
	public static final String atrBundleCode = "BCB_Bundle_Code";
	public static final String atrNumbOfQualLOB = "Number_of_Qualified_LOB";
	public static final String atrWirelessQualForBCB = "Wireless_Qualified_for_BCB";
	public static final String wireless = "wireless";
	/**
	 * Appended after each eligible LOB key when the bundle code is built, so keys A and B give
	 * A#B#, which ends with the separator.
	 */
	public static final String Separator = "#";
	public static final int minRequiredLOBsNumber = 2;
	public static final String BCBProductServiceType = "BCB";
	public static final String saleChannelAMSS = "SS";
	public static final String qualifiedBillFrequencyNumber = "1";
	public static final String emptyString = "";
	/**
	 * Wireless is counted for a product only when its wireless-qualified attribute equals this
	 * exact value, with case taken into account.
	 */
	public static final String existingIndicatorYes = "Yes";
	public static final String existingIndicatorNo = "No";
	public static final String custTypeConsumer = "I";
	public static final String custTypeBusiness = "B";
	public static final String custSubTypeSmall = "Z";
	public static final String custSubTypeMedium = "O";
	public static final String custBusinessTypePartnership = "PTN";
	public static final String custBusinessTypeSoleProprietorship = "SLP";
	
	public static final String atrServiceAddress = "Service_address";
	public static final String atrServiceAddressID = "Service_address_ID";
	
	public static final String BCBCeaseReasonID = "CE1BB";
	public static final String BCBSuspendReasonID = "SU1BB";
	public static final String BCBResumeReasonID = "RS1BB";
}
