/*
 * Shared constants used as attribute names, logical names, service type codes, operator and market
 * identifiers, and status values.
 */
package mellano.oms.cust.infra;

public class GeneralConstants
{

	public static final String atrCommitmentStartDateCN = "Commitment_Start_Date";
	//Temporary Suspension
    public static final String atrTemporaryComponentDuration = "Service_Duration";
    public static final String atrTemporaryComponentInterval = "Interval";
    
   
	/**
	 * The constant name and its stored value differ, so matching is done on the value
	 * AuthUserForParking.
	 */
	public static final String AuthorizeParkingActionInHFRCN = "AuthUserForParking";

	public static final String PortOutReasonCodeCN = "NPDEAC" ;
	
	public static final String LongDistanceProductServiceTypeCN = "LD";
	
	public static final String atrRequestLongDistanceProviderCN = "Request_Long_Distance_Provider";
	
	public static final String PortInComponentServiceTypeCN = "POIN";
	
	public static final String LOGICAL_NAME_NegotiateInstallationAddressPrenegotiation ="NegotiateInstallationAddressPrenegotiation";
	
	//Operators and markets
	public static final String ComcelCN = "COMCEL" ;
	public static final String ClaroChileCN = "CLAROCHILE" ;
	public static final String ClaroPanamaCN = "CLAROPANAMA" ;
	public static final String MarketColombiaCN = "COLOMBIA";
	public static final String MarketChileCN = "CHILE";
	public static final String MarketPanamaCN = "PANAMA";
	
	/**
	 * The constant name is spelled differently from its value, so matching on the value needs
	 * SetCeaseSRD_AdditionalDays exactly.
	 */
	public static final String SetCeaseSRD_AdditionlaDaysCN = "SetCeaseSRD_AdditionalDays";
	public static final String HandleARPaymentsMCCN = "HandleARPaymentsMC";
	
	public static final String AuthorizeUserForImmediateCheckCN = "AuthUserImmediatePM";
	public static final String NewCN = "New";
	public static final String UpdateCN = "Update";
	public static final String RemovedCN = "Removed";
	public static final String ResumedCN = "Resumed";
	public static final String  ReestablishedCN = "Reestablished";
	public static final String NACN = "NA";
	
	public static final String NoOfDaysToBeRescheduledCN = "NoOfDaysToBeRescheduled";
	/**
	 * These two constants hold different strings that differ in case and underscores, so each
	 * lookup must use the exact spelling its source expects.
	 */
	public static final String portOutOperator = "portOutOperator";
	public static final String Port_Out_Operator = "Port_Out_Operator";
	//Prepaid Partial Payment
	public static final String Dummy_PaymentCN = "Dummy Payment";
	//Anatel Constants
	public static final int MSISDNMaxSize = 11;
	public static final String MSISDNCountryOperator = "56";
	public static final String ExternalSystem = "ExS";
	
	
	
}
