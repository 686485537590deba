/*
 * String constants for attribute names, equipment and group codes, and the shared characteristic
 * code. Consts extends this interface, so the same values can be reached through Consts. Each
 * value is a fixed string, so changing one changes what every user of the constant sends or
 * compares.
 */
package mellano.oms.cust.infra;

public interface DTHConstants {

	//Common SPECIFICATION CHARACTERISTICS
	public static final String DTH_CHAR="A";

	public static final String atrSTBSerialNumber = "STB_Serial_Number_WL";
	public static final String atrModemSerialNumber = "MON";
	public static final String additionalEquipSerial = "ADDN";
	public static final String atrSTBTypeInstalled = "STB_Type_Installed";
	public static final String atrSMCId = "Smartcard_ID_WL";
	public static final String atrSTBName = "STB_Name";
	public static final String STB = "STB";
	public static final String STB_GROUP = "STBC";
	public static final String atrSTBTypeToBeInstalled = "STB_Type_To_Be_Installed";
	public static final String atrIncluded_In_Plan = "Included_In_Plan";
	public static final String STBID = "STBID";
	public static final String SMART_CARD = "Smartcard";
	public static final String SMC = "SMC";
	public static final String INSTALL_ADDRESS_ID = "INSTALL_ADDRESS_ID";
	
	public static final String EQPT_TYPE_DECODER = "DECODER";
	public static final String STBL = "STBL";
	
	public static final String INC_STB = "Included_STB";
	public static final String EQP_GROUP = "Group_Of_Equipment_F_TV";
}
