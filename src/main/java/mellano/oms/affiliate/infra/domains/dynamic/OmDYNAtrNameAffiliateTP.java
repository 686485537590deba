/*
 * Publishes a set of attribute handles as public static final constants. Each handle is obtained
 * once by passing a fixed string code to def.findByCode and casting the result to OmDYNAtrName.
 * The lookups run in textual order during class initialization. Java starts that initialization
 * only after the superclass OmDYNAtrNameImplTP has been initialized, so any static setup of the
 * inherited def has already run before the first lookup. Callers read these fields instead of
 * repeating the string codes, and because the fields are final, no handle can be replaced once
 * initialization completes.
 */
package mellano.oms.affiliate.infra.domains.dynamic;

import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;

/**
 * Adds only static constants to OmDYNAtrNameImplTP and declares no methods. Every lookup goes
 * through the inherited def.
 */
public class OmDYNAtrNameAffiliateTP extends OmDYNAtrNameImplTP {
	/**
	 * The cast is checked at run time. If findByCode returns an object that is not an
	 * OmDYNAtrName, class initialization fails with an error, and every constant in this class
	 * becomes unusable, not just this one. A null result passes the cast and leaves the field
	 * null.
	 */
	public static final OmDYNAtrName SITEID = (OmDYNAtrName)def.findByCode("SITE_ID");
	public static final OmDYNAtrName ORGANIZATIONID = (OmDYNAtrName)def.findByCode("ORGANIZATION_ID");
	public static final OmDYNAtrName MOVE_REMAINING_INSTALLMENTS = (OmDYNAtrName)def.findByCode("MOVE_REMAINING_INSTALLMENTS");
	public static final OmDYNAtrName ONBEHALFLOGINNAME = (OmDYNAtrName)def.findByCode("ONBEHALF_LOGIN_NAME");
	public static final OmDYNAtrName CREDITAPPROVALID = (OmDYNAtrName)def.findByCode("CREDIT_APPROVAL_ID");
	public static final OmDYNAtrName USERREGION = (OmDYNAtrName)def.findByCode("USER_REGION");
	public static final OmDYNAtrName SECONDCREDITAPPROVALID = (OmDYNAtrName)def.findByCode("SECOND_CREDIT_APPROVAL_ID");
	public static final OmDYNAtrName IMMEDIATE_RETURN = (OmDYNAtrName) def.findByCode("IMMEDIATE_RETURN");
	public static final OmDYNAtrName CREDIT_SCORE = (OmDYNAtrName) def.findByCode("CREDIT_SCORE");
	public static final OmDYNAtrName GLP_INSTALLATION_FEE = (OmDYNAtrName) def.findByCode("GLP_INSTALLATION_FEE");
	public static final OmDYNAtrName ALLOWANCE_ID = (OmDYNAtrName) def.findByCode("ALLOWANCE_ID");
	public static final OmDYNAtrName ALLOWANCE_NAME = (OmDYNAtrName) def.findByCode("ALLOWANCE_NAME");
	public static final OmDYNAtrName ALLOWANCE_DESCRIPTION = (OmDYNAtrName) def.findByCode("ALLOWANCE_DESCRIPTION");
	public static final OmDYNAtrName LAST_EQUIPMENT_USED = (OmDYNAtrName) def.findByCode("LAST_EQUIPMENT_USED");
	/**
	 * The field name and the code differ here. The lookup uses the string
	 * LAST_ACTIVE_POST_SUBSCRIBER, so anyone tracing the stored attribute must search by that
	 * code, not by the field name.
	 */
	public static final OmDYNAtrName LAST_ACTIVE_POSTPAID_SUBSCRIBER = (OmDYNAtrName) def.findByCode("LAST_ACTIVE_POST_SUBSCRIBER");
	public static final OmDYNAtrName APPOINTMENT_SCHEDULED = (OmDYNAtrName) def.findByCode("APPOINTMENT_SCHEDULED");
	public static final OmDYNAtrName CALL_IMM_SERVICE_COUNT = (OmDYNAtrName) def.findByCode("CALL_IMM_SERVICE_COUNT");
	public static final OmDYNAtrName SALES_CHANNEL_IVR_FLOW = (OmDYNAtrName) def.findByCode("SALES_CHANNEL_IVR_FLOW");
	/**
	 * The name and the code differ here as well. The handle named for portability is found under
	 * the code INTERNAL_CROSS_PORTIN_FLOW.
	 */
	public static final OmDYNAtrName INTERNAL_CROSS_PORTABILITY_FLOW = (OmDYNAtrName) def.findByCode("INTERNAL_CROSS_PORTIN_FLOW");
	public static final OmDYNAtrName CEASE_PART_OF_IVR_MIGRATION = (OmDYNAtrName) def.findByCode("CEASE_PART_OF_IVR_MIGRATION");
	public static final OmDYNAtrName PROVIDE_PART_OF_IVR_MIGRATION = (OmDYNAtrName) def.findByCode("PROVIDE_PART_OF_IVR_MIGRATION");
	public static final OmDYNAtrName NEED_TO_UPD_AUTOLAUNCH_REQUEST = (OmDYNAtrName) def.findByCode("NEED_TO_UPD_AUTOLAUNCH_REQUEST");
	public static final OmDYNAtrName CREDIT_SCORE_REF = (OmDYNAtrName) def.findByCode("CREDIT_SCORE_REF");
	public static final OmDYNAtrName CONTACT_NAME1 = (OmDYNAtrName) def.findByCode("CONTACT_NAME1");
	public static final OmDYNAtrName CONTACT_PHONE1 = (OmDYNAtrName) def.findByCode("CONTACT_PHONE1");
	public static final OmDYNAtrName CONTACT_NAME2 = (OmDYNAtrName) def.findByCode("CONTACT_NAME2");
	public static final OmDYNAtrName CONTACT_PHONE2 = (OmDYNAtrName) def.findByCode("CONTACT_PHONE2");
	public static final OmDYNAtrName ADDITIONAL_ADDRESS_INFO = (OmDYNAtrName) def.findByCode("ADDITIONAL_ADDRESS_INFO");
	public static final OmDYNAtrName GENERAL_COMMENTS = (OmDYNAtrName) def.findByCode("GENERAL_COMMENTS");
	public static final OmDYNAtrName RELATED_APP_NUMBER = (OmDYNAtrName) def.findByCode("RELATED_APP_NUMBER");
	
	public static final OmDYNAtrName IS_TECHNICIAN_REQUIRED = (OmDYNAtrName) def.findByCode("IS_TECHNICIAN_REQUIRED");
	public static final OmDYNAtrName IS_BOOKED_IN_BSS = (OmDYNAtrName) def.findByCode("IS_BOOKED_IN_BSS");
	public static final OmDYNAtrName LIST_PRICE = (OmDYNAtrName) def.findByCode("LIST_PRICE");
	/**
	 * The code is passed in mixed case exactly as written, as are the codes for
	 * Cease_Service_Code, Donor_Customer_Type and MANAGE_ORDER_VERSION. Changing the letter case
	 * in the string changes the key handed to findByCode, even when the Java field keeps its name.
	 */
	public static final OmDYNAtrName Eligible_To_Inform_Neon = (OmDYNAtrName) def.findByCode("Eligible_To_Inform_Neon");
	public static final OmDYNAtrName REASON_CODE = (OmDYNAtrName) def.findByCode("REASON_CODE");
	public static final OmDYNAtrName IS_FULFILLMENT_CALLED = (OmDYNAtrName) def.findByCode("IS_FULFILLMENT_CALLED");
	
	public static final OmDYNAtrName SAP_CENTRE = (OmDYNAtrName) def.findByCode("SAP_CENTRE");
	/**
	 * The extra space before the cast does not matter. The lookup is the same single findByCode
	 * call with the code SAP_SINERGIA_CLIENT_ID.
	 */
	public static final OmDYNAtrName SAP_SINERGIA_CLIENT_ID =  (OmDYNAtrName) def.findByCode("SAP_SINERGIA_CLIENT_ID");
	public static final OmDYNAtrName APPOINTMENT_NUMBER = (OmDYNAtrName) def.findByCode("APPOINTMENT_NUMBER");
	public static final OmDYNAtrName SAP_BEHAVIOR = (OmDYNAtrName) def.findByCode("SAP_BEHAVIOR");
	
	public static final OmDYNAtrName NODE = (OmDYNAtrName) def.findByCode("NODE");
	public static final OmDYNAtrName IS_TO_COMPLETE_HFR = (OmDYNAtrName) def.findByCode("IS_TO_COMPLETE_HFR");
	
	public static final OmDYNAtrName ON_BEHALF_TYPE = (OmDYNAtrName) def.findByCode("ON_BEHALF_TYPE");
	public static final OmDYNAtrName ON_BEHALF_VALUE= (OmDYNAtrName) def.findByCode("ON_BEHALF_VALUE");
	public static final OmDYNAtrName ADDRESS_TYPE_IND = (OmDYNAtrName)def.findByCode("ADDRESS_TYPE_IND");
	public static final OmDYNAtrName SUBSCRIBER_IDS = (OmDYNAtrName)def.findByCode("SUBSCRIBER_IDS");
	public static final OmDYNAtrName INITIATOR_SYSTEM_ID = (OmDYNAtrName)def.findByCode("INITIATOR_SYSTEM_ID");
	public static final OmDYNAtrName ASSOCIATED_ND_ORDER = (OmDYNAtrName)def.findByCode("ASSOCIATED_ND_ORDER");
	public static final OmDYNAtrName ND_TRIGGERED_BY_OR =(OmDYNAtrName)def.findByCode("ND_TRIGGERED_BY_OR");
	public static final OmDYNAtrName Cease_Service_Code =(OmDYNAtrName)def.findByCode("Cease_Service_Code");
	
	public static final OmDYNAtrName TRIGGER_AUTO_CEASE =(OmDYNAtrName)def.findByCode("TRIGGER_AUTO_CEASE");
	public static final OmDYNAtrName AUTO_CEASED_ORDERID=(OmDYNAtrName)def.findByCode("AUTO_CEASED_ORDERID");
	public static final OmDYNAtrName IS_NOTIFY_ESB_INVOKED=(OmDYNAtrName)def.findByCode("IS_NOTIFY_ESB_INVOKED");
	public static final OmDYNAtrName TRIGGER_AUTO_CANCEL =(OmDYNAtrName)def.findByCode("TRIGGER_AUTO_CANCEL");
	
	//Retention
	public static final OmDYNAtrName CPD_MAIN_AP_ID_AND_OFFER_INST = (OmDYNAtrName) def.findByCode("CPD_MAIN_AP_ID_AND_OFFER_INST");
	/**
	 * These Java field names mix case, while their codes RETENTION_CASE_ID and
	 * LOAD_UPDATEEQUIPMENTDETAILS are all upper case. The field name is therefore not a reliable
	 * guide to the stored code, and only the string argument counts.
	 */
	public static final OmDYNAtrName Retention_CASE_ID = (OmDYNAtrName) def.findByCode("RETENTION_CASE_ID");
	public static final OmDYNAtrName Load_UpdateEquipmentDetails = (OmDYNAtrName) def.findByCode("LOAD_UPDATEEQUIPMENTDETAILS");
	public static final OmDYNAtrName IS_ACTIVATION_OR_UPGRADE = (OmDYNAtrName)def.findByCode("IS_ACTIVATION_OR_UPGRADE");
	/**
	 * To add an attribute, add another line of this same shape with its code string. The new
	 * constant is then initialized together with all the others the first time the class is used.
	 */
	public static final OmDYNAtrName Donor_Customer_Type = (OmDYNAtrName)def.findByCode("Donor_Customer_Type");
	
	//ValidationType
	public static final OmDYNAtrName VALIDATION_TYPE = (OmDYNAtrName)def.findByCode("VALIDATION_TYPE");
	
	//Traceability
	public static final OmDYNAtrName TRACEABILITY_CODE = (OmDYNAtrName)def.findByCode("TRACEABILITY_CODE");
	
	//Only Eqp Change Order
	public static final OmDYNAtrName ONLY_NON_PROV_EQP_CHANGE = (OmDYNAtrName)def.findByCode("ONLY_NON_PROV_EQP_CHANGE");
	
	//Manage Order Version
	public static final OmDYNAtrName MANAGE_ORDER_VERSION = (OmDYNAtrName) def.findByCode("Manage_Order_Version");
}
