/*
 * Collects string literals and empty typed arrays shared across the module: attribute and
 * dynamic-property names, operation and auto-launch codes, delimiters, flag values, and the names
 * of operations held as strings.
 */
package mellano.oms.phd.infra;

import com.mellano.cih.services.orderingactivities.lib.CalculatedDeposit;
import com.mellano.cih.services.orderingactivities.lib.ImplementedAttribute;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOneTimeCharge;
import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;

public class PHDConstants
{
    /**
     * Name and value are used as a pair: the dynamic property IsContactRequired holding the string
     * "true".
     */
    public static final String isContactRequiredDynPropNameCN = "IsContactRequired";
    public static final String isContactRequiredDynPropValueCN = "true";
    /**
     * Flag values are kept as strings ("Yes"/"No", and "1"/"0" below), so comparisons are string
     * comparisons, not boolean ones.
     */
    public static final String  unknownCN = "unknown";
	public static final String yesCN = "Yes";
	public static final String noCN = "No";
	public static final String emptyStringCN = "";
	/**
	 * The auto-launch operation codes are CLREQ here and RVOA at the end of the class. The
	 * semicolon on the next line is named as the delimiter for auto-launch parameters.
	 */
	public static final String msAutoLaunchOperationCodeHandleChangeStatusReqCN = "CLREQ";
	public static final String msAutoLaunchParametersDelimiterCN = ";";    
    public static final String atrImpactLevelCN = "ImpactLevel"; 
    /**
     * A format placeholder; String.format replaces each %s with the next argument, for example
     * "A%s" with "1" gives "A1".
     */
    public static final String msTemplateParameterCN ="%s";
        
	/**
	 * The plain context template name and the variant for temporary items differ only by the _TM
	 * suffix.
	 */
	public static final String msIcsContextTemplateNameCN = "CONTEXT";
	public static final String msIcsContextTemplate_TemporaryItems_NameCN = "CONTEXT_TM";
    public static final String successCN = "SUCCESS";
    
    public static final String GLPropagationScopeCN = "GLPropagationScope";
    public static final String GLPropagationLevelCN = "GLPropagationLevel";
	public static final String GL_ACCEPTCN = "GLAccept";
    public static final String GL_MODIFY_LEVELCN = "GLModifyLevel";
	/**
	 * Operation names stored as plain strings rather than method references.
	 */
	public static final String getGLPropagationAffectedProductsCN = "getGLPropagationAffectedProducts";
    public static final String getCustomersByOrganizationIDsCN = "getCustomersByOrganizationIDs";
    public static final String getAffectingCN = "getAffecting";
    public static final String getActiveOrderActionIDsCN = "getActiveOrderActionIDs";
    public static final String glpGroupName = "GLP";
    public static final String PropagationCN = "Propagation";
    public static final String ChangeStatusActionTypeCN = "None";
    /**
     * Two separate promotion operation codes: PROMO and CPDPROMO.
     */
    public static final String OperCode    = "PROMO";
	public static final String CpdOperCode = "CPDPROMO";
    public static final String atrCommitmentPeriodCN = "Commitment_Period";
    public static final String atrCommitmentEndDateCN = "Commitment_End_Date";
    public static final String atrDeliveryMethod = "DeliveryMethod";
    public static final String shippedValue = "Shipping";

		//AKA SIM
    public static final String SIMDPropNameCN = "ResourceType";
    /**
     * SIM and MSISDN use the same property name, ResourceType, so only the value, S or C, tells
     * them apart; a check needs to compare both name and value.
     */
    public static final String SIMDPropValueCN = "S";

		//AKA MSISDN
    public static final String MSISDNPropNameCN = "ResourceType";
    public static final String MSISDNPropValueCN = "C";
    public static final String PrepaidReasonIdCN = "PP";
    
    /**
     * Shared zero-length arrays. A zero-length array has no elements that could change, so one
     * instance can be returned from any method or passed to toArray instead of allocating a new
     * one each time.
     */
    public static final ImplementedAttribute[] EMPTY_IMPL_ATTR_ARRAY = new ImplementedAttribute[0];
	public static final CalculatedDeposit[] EMPTY_DEPOSIT_ARRAY      = new CalculatedDeposit[0];
	public static final ImplementedOneTimeCharge[] EMPTY_IMPL_OME_TIME_CHARGE_ARRAY = new ImplementedOneTimeCharge[0];
	public static final String[] EMPTY_STRING_ARRAY = new String[0];
	public static final ImplementedProduct[] EMPTY_IMPL_PROD_ARRAY = new ImplementedProduct[0];
	public static final ImplementedPricingReference[] EMPTY_IMPL_PRICE_ARRAY = new ImplementedPricingReference[0];
	/**
	 * NA and NR are short codes; DEFAULT_EXT_TRANSACTION_IND_CN reuses the NA value.
	 */
	public final static String NOT_APPLICABLE="NA";
	public final static String NOT_REQUIRED="NR";
    /**
     * The default reason id is a single asterisk.
     */
    public final static String DEFAULT_REASON_ID_CN = "*";
    public final static String DEFAULT_EXT_TRANSACTION_IND_CN = NOT_APPLICABLE;
    public final static String STRING_1_CN = "1";
    public final static String STRING_0_CN = "0";
    public final static String STRING_UNDERSCORE_CN = "_";
    public final static String STRING_COMMA = ",";
    /**
     * The underscore, double underscore, and @~@ delimiters are distinct values. Splitting text
     * that uses "__" on "_" instead would yield empty pieces.
     */
    public final static String STRING_DOUBLE_UNDERSCORE_CN = "__";
	public final static String ON_HOLD_AUTO_REQUEST_DELIMITER_CN= "@~@";
	public static final String AUTO_LAUNCH_OPERATION_REVIVE_OA_CN = "RVOA";
	
	/**
	 * Read once when the class loads from the JVM line.separator property, so its value is \n on
	 * Unix-like systems and \r\n on Windows.
	 */
	public final static String NEW_LINE = System.getProperty("line.separator");	
}
