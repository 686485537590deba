/*
 * String constants for the ndd package. They cover product and install labels, attribute names,
 * the ADD/REM component action types returned by ProductAppointmentDetails.getType, separators,
 * root type names and a set of two-letter codes.
 */
package mellano.oms.cust.ndd;

public interface NDDConstants {
	
	public static final String tech_basic = "Tech Install Basic";
	public static final String tech_full = "Tech Install Full";
	public static final String tech = "Tech";
	public static final String tech_install = "Tech Install";
	public static final String fulfilmentOption = "Fulfillment_Options";
	public static final String returnMethod = "Return_Method";
	public static final String technicianPickUp = "Technician_Pick _Up";
	public static final String ADD = "ADD";
    public static final String REM = "REM";
	public static final String EMPTY_STRING = "";
	public static final String COMMA_STRING = ",";
    public static final String CollectionCategory = "Collection";
    public static final String ROOT_TYPE_SALES = "Sales Order";
    public static final String ROOT_TYPE_NONSALES = "Case";
    public static final String OMS = "OMS";
    public static final String CUSTOMER_SUBTYPE_SMB = "SMB";
    /**
     * The class matches any one character that is not an ASCII digit, so replacing matches with ""
     * keeps only digits; for example, "(55) 1-2" becomes "5512".
     */
    public static final String NON_NUMERIC_REG_EXP = "[^0-9]";
    
    public static final String WOM_IM = "IM";
	public static final String WOM_TA = "TA";
	public static final String WOM_TB = "TB";
	public static final String WOM_TC = "TC";
	public static final String WOM_TE = "TE";
	public static final String WOM_TF = "TF";
	public static final String WOM_TJ = "TJ";
	public static final String WOM_TN = "TN";
	public static final String WOM_TP = "TP";
}
