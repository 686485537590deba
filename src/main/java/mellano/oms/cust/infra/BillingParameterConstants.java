/*
 * Shared constants: two single-letter order type codes, a semicolon delimiter, three text labels
 * and three distinct byte status markers, all fixed at compile time.
 */
package mellano.oms.cust.infra;

public interface BillingParameterConstants 
{
	//order types
	public static final String ORDERTYPE_P  = "P";
	public static final String ORDERTYPE_S  = "S";
	public static final String NUMBER_LIST_DELIMITER  = ";";
	
	public static final String FNF  = "F&F";
	public static final String NUMBER  = "Number";
	
	public static final String RCSL  = "RC suspension limit";
	
	
	/**
	 * The three byte values differ, so one byte comparison tells these markers apart.
	 */
	public static final byte B_SUSPENDED       = 0x53;
	public static final byte B_OVON_SUSPENDED  = 0x4F;
	public static final byte B_OVOF_SUSPENDED  = 0x46;
		
}
