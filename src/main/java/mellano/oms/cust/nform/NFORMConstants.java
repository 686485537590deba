/*
 * Holds shared string constants: the ADD, REM and UPD results of NFORMActivityHelper.getType, an
 * NA marker, an attribute name, a dashed separator line and the security profiles separator.
 */
package mellano.oms.cust.nform;

public class NFORMConstants
{
	public static String EMPTY_STRING = "";
	public static final String ADD = "ADD";;
	public static final String REM = "REM";
	public static final String UPD = "UPD";
	public static String atrDisplayFORM = "Make_Fulfillment_Options_Visible";
	public static final String NotApplicable = "NA";
	public static final String Boltrue = "true";
	public static final String lineSeparator = "\n----------------------------------------------------------------";
	public static final String securityProfilesSeparator=":";
	
	
	
}
