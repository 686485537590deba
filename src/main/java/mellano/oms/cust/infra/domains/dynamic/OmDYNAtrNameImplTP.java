/*
 * Publishes dynamic attribute names as static constants. Each one is looked up once by its code
 * string through the shared `def` instance of OmDYNAtrNameTP when this class is first initialized.
 * Because the class extends OmDYNAtrNameTP, the JVM initializes that superclass before this one,
 * so `def` exists before any lookup here runs. Callers can then use the fields as fixed keys
 * instead of repeating `findByCode` with literal strings, and every reader shares the same
 * resolved objects.
 */
package mellano.oms.cust.infra.domains.dynamic;

import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;

/**
 * Declares only static fields. Every lookup goes through OmDYNAtrNameTP.def, so no instance of
 * this class is created or needed for the constants to resolve.
 */
public class OmDYNAtrNameImplTP extends OmDYNAtrNameTP
{
	/**
	 * Fields are assigned in textual order during class initialization, one lookup per code, and
	 * the results are shared for the life of the loaded class. If `findByCode` returned an object
	 * of another type, the cast would throw ClassCastException. That would surface as
	 * ExceptionInInitializerError on the first use of this class, and as NoClassDefFoundError on
	 * every use after that. A null result passes the cast unchanged. Most field names repeat their
	 * code, but where they differ, the string literal is what is looked up.
	 */
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_FIRST_QUOTATION = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IS_FIRST_QUOTATION");

	public static final OmDYNAtrNameTP.OmDYNAtrName NUM_RC = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("NUM_RC");

	public static final OmDYNAtrNameTP.OmDYNAtrName SEQUENCE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("SEQUENCE");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_SIM_RESERVED = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IS_SIM_RESERVED");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_RC_PAY_DONE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IS_RC_PAY_DONE");
	
	public static final OmDYNAtrNameTP.OmDYNAtrName LEASING_ACC_IND = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("LEASING_ACC_IND");
	public static final OmDYNAtrNameTP.OmDYNAtrName LEASING_ACC_IND_VISIBLE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("LEASING_ACC_IND_VISIBLE");
	public static final OmDYNAtrNameTP.OmDYNAtrName ACTIVATION_FEE_ACC_IND = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("ACTIVATION_FEE_ACC_IND");
	public static final OmDYNAtrNameTP.OmDYNAtrName LEASING_DISCOUNTS_REMOVAL_IND = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("LEASING_DISCOUNTS_REMOVAL_IND");
	// Custom tag for the IMEI number of the MSISDN
	public static final OmDYNAtrNameTP.OmDYNAtrName IMEI_UPADTE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IMEI_UPADTE");
	public static final OmDYNAtrNameTP.OmDYNAtrName ORIGINAL_ACTIVITY_DATE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("ORIGINAL_ACTIVITY_DATE");
	/** Equipment refund indicator */
	public static final OmDYNAtrNameTP.OmDYNAtrName CALL_REFUNDEQUIPMENTCHARGES_API = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("CALL_REFUNDEQUIPMENTCHARGE_API");
	/**
	 * The constant just above looks up CALL_REFUNDEQUIPMENTCHARGE_API, without the S that its
	 * field name carries. Search stored data and configuration by that string, not by the field
	 * name.
	 */
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_EQUIP_IND = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IS_EQUIP_IND");
	/** Whether to skip summary calculation for the retention and non-retention flow */
	public static final OmDYNAtrNameTP.OmDYNAtrName SKIP_SUMMARY_DUE_TO_RETENTION = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("SKIP_SUMMARY_DUE_TO_RETENTION");
	public static final OmDYNAtrNameTP.OmDYNAtrName SHARED_SYNC_CRITERIA = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("SHARED_SYNC_CRITERIA");
	public static final OmDYNAtrNameTP.OmDYNAtrName PREACTIVATED_KIT_MSISDN = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("PREACTIVATED_KIT_MSISDN");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_REVERT_CEASE_MIGRATION = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IS_REVERT_CEASE_MIGRATION");
	// Whether to calculate FNF or Debt summary
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_FNF_CALC_REQD = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IS_FNF_CALC_REQD");
	// Whether the device is upgraded in the eligibility upgrade
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_UPGRADE_EQUIPMENT = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IS_UPGRADE_EQUIPMENT");
	// New msisdn for the new order after submitting the upgrade
	public static final OmDYNAtrNameTP.OmDYNAtrName NEW_MSISDN_UPGRADE_EQUIPMENT = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("NEW_MSISDN_UPGRADE_EQUIPMENT");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_CREATE_CREDIT_CALLED = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IS_CREATE_CREDIT_CALLED");
	// Multiline kit SKU
	public static final OmDYNAtrNameTP.OmDYNAtrName MULTILINE_KIT_SKU = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("MULTILINE_KIT_SKU");
	// Multiline kit type
	public static final OmDYNAtrNameTP.OmDYNAtrName MULTILINE_KIT_TYPE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("MULTILINE_KIT_TYPE");
	// Multiline kit region
	public static final OmDYNAtrNameTP.OmDYNAtrName MULTILINE_ORIGIN_REGION = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("MULTILINE_ORIGIN_REGION");
	// Multiline kit reservation id
	public static final OmDYNAtrNameTP.OmDYNAtrName MULTILINE_KIT_RESERVATION_ID = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("MULTILINE_KIT_RESERVATION_ID");
	// Kit reservation id
	public static final OmDYNAtrNameTP.OmDYNAtrName KIT_RESERVATION_ID = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("KIT_RESERVATION_ID");
	// Normal kit non pre-activated flow
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_NON_PRE_ACT_FLOW = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
	.findByCode("IS_NON_PRE_ACT_FLOW");
	// Multiline kit availability
	public static final OmDYNAtrNameTP.OmDYNAtrName MULTILINE_EqpAvailability = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("MULTILINE_EQP_AVAILABILITY");
	/**
	 * Both this field and MULTILINE_EqpAvailability above are spelled differently from their
	 * codes, which are CREDIT_APPROVAL_ID and MULTILINE_EQP_AVAILABILITY.
	 */
	public static final OmDYNAtrNameTP.OmDYNAtrName CREDITAPPROVALID = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("CREDIT_APPROVAL_ID");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_UPDATE_PREPAID_CALLED = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IS_UPDATE_PREPAID_CALLED");
	public static final OmDYNAtrNameTP.OmDYNAtrName PAY_MEANS = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("PAY_MEANS");
	// This attribute is used for checking if the Equipment exist in the order
	public static final OmDYNAtrNameTP.OmDYNAtrName TOTAL_EQPT_AMT = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("TOTAL_EQPT_AMT");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_PREPAID_CHARGES_DEDUCTED = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IS_PREPAID_CHARGES_DEDUCTED");
	/**
	 * The code looked up is PREPAID_CHARGES_DEDUCTED_AMT, which ends in AMT rather than the AMOUNT
	 * of the field name. It is a separate entry from the IS_PREPAID_CHARGES_DEDUCTED code above.
	 */
	public static final OmDYNAtrNameTP.OmDYNAtrName PREPAID_CHARGES_DEDUCTED_AMOUNT = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("PREPAID_CHARGES_DEDUCTED_AMT");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_DOCUMENT_DELIVERED = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IS_DOCUMENT_DELIVERED");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_DEPOSIT_PAY_DONE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IS_DEPOSIT_PAY_DONE");
	public static final OmDYNAtrNameTP.OmDYNAtrName RESERVED_SKU_ID = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
					.findByCode("RESERVED_SKU_ID");
			
	public static final OmDYNAtrNameTP.OmDYNAtrName CANCEL_PORTIN_IND = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
                    .findByCode("CANCEL_PORTIN_IND");
    /**
     * Field name and code differ entirely: PORTINFINALFAILURE resolves the
     * PI_FINAL_CONFIRMATION_CODE entry.
     */
    public static final OmDYNAtrNameTP.OmDYNAtrName PORTINFINALFAILURE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
                .findByCode("PI_FINAL_CONFIRMATION_CODE");
    /**
     * ONBEHALFSALESCHANNEL and the next constant, ONBESALESCHANNEL, look up two distinct codes,
     * ONBEHALF_SALES_CHANNEL and ON_BE_SALES_CHANNEL. They resolve to separate entries and are not
     * aliases of each other.
     */
    public static final OmDYNAtrNameTP.OmDYNAtrName ONBEHALFSALESCHANNEL = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
    .findByCode("ONBEHALF_SALES_CHANNEL");
	public static final OmDYNAtrNameTP.OmDYNAtrName ONBESALESCHANNEL = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
	    .findByCode("ON_BE_SALES_CHANNEL");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_CM_API_CALL_DONE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IS_CM_API_CALL_DONE");
	public static final OmDYNAtrNameTP.OmDYNAtrName INVOICING_CALL_STATUS = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
	.findByCode("INVOICING_CALL_STATUS");

	public static final OmDYNAtrNameTP.OmDYNAtrName MIGRATED_MSISDN = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
	.findByCode("MIGRATED_MSISDN");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_REPLACE_OFFER_COUNT_UPDATED = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
	.findByCode("IS_REPLACE_OFFER_COUNT_UPDATED");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_TO_PERFORM_RELEASE_RESOURCE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
	.findByCode("IS_TO_PERFORM_RELEASE_RESOURCE");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_REFUND_DONE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
	.findByCode("IS_REFUND_DONE");
	public static final OmDYNAtrNameTP.OmDYNAtrName MSISDN_HISTORY = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
	.findByCode("MSISDN_HISTORY"); 
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_TECHNICIAN_REACHED = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
	.findByCode("IS_TECHNICIAN_REACHED");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_CEASE_WITHIN_GP = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
	.findByCode("IS_CEASE_WITHIN_GP");
	public static final OmDYNAtrNameTP.OmDYNAtrName SMART_CARD_ID = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
	.findByCode("SMART_CARD_ID"); 
	public static final OmDYNAtrNameTP.OmDYNAtrName STB_SERIAL_NUMBER = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
	.findByCode("STB_SERIAL_NUMBER");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_TO_CREATE_PICKUPCASE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
	.findByCode("IS_TO_CREATE_PICKUPCASE");
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_TO_SKIP_SCHEDULE_TECHNICIAN = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IS_TO_SKIP_SCHEDULE_TECHNICIAN");
	
	/**
	 * CYCLE_START_DATE and CYCLE_END_DATE are independent codes. Nothing here ties them together
	 * or checks their order.
	 */
	public static final OmDYNAtrNameTP.OmDYNAtrName CYCLE_START_DATE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("CYCLE_START_DATE");
	public static final OmDYNAtrNameTP.OmDYNAtrName CYCLE_END_DATE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("CYCLE_END_DATE");
	
	/**
	 * The IS_ prefix exists only in the field name; the code looked up is IMM_ACCOUNT_ID.
	 */
	public static final OmDYNAtrNameTP.OmDYNAtrName IS_IMM_ACCOUNT_ID = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
			.findByCode("IMM_ACCOUNT_ID");
	
	/**
	 * New entries follow the same pattern. The string literal is the only link to the domain data,
	 * so it must match the stored code, whatever the field is called.
	 */
	public static final OmDYNAtrNameTP.OmDYNAtrName CASE_CPD_PROMO_CHANGE = (OmDYNAtrNameTP.OmDYNAtrName) OmDYNAtrNameTP.def
	.findByCode("CASE_CPD_PROMO_CHANGE");
}
