/*
 * Names role operations and related settings as interface constants, so code can implement or
 * reference this interface and use the names without qualification. Each value is the exact string
 * to match, so X_TBROLE_OPERATIONCN keeps its trailing space and only matches text that ends in a
 * space as well. The allocate-number tab has one name for enabling and another for disabling.
 */
package mellano.oms.cust.infra;

public interface RoleOperationConstants {

    String AuthUserForParkingCN = "AuthUserForParking";

    String OverrideSuspendNoticCN = "OverrideSuspendNotic";

    String OverrideCeaseNoticeCN = "OverrideCeaseNotice";

    String OverrideBuyerRemorseCN = "OverrideBuyerRemorse";

    String SpecialLeadTimeCN = "SpecialLeadTime";

    String X_TBROLE_OPERATIONCN = "X_TBROLE_OPERATION ";
	
	String NDDTimeSlotCN ="NDDTimeSlot";

	String NDDCurrentEffDateCN="NDDCurrentEffDate";

	String SpecialUserForMDUCN="SpecialUserForMDU";
	
	String RL_OPERATION_DISABLE_FNF_COUNT = "DisableFnFCount";
	
	String ENABLE_WAIVE_CHARGE_OPERATIONCN = "EnableWaiveCharge";
	
	String ALLOCATE_NUMBER_TAB_ENABLED = "AllocateNumTabEnable";
	String ALLOCATE_NUMBER_TAB_DISABLED = "AllocateNumTabDisable";

	String ENABLE_RESUME_DATE="EnableResumeDate";
	
	String ENABLE_SCHEDULE_TECHNICIAN="EnableTechnicianIndicator";

	String WAIVE_SUSPEND_ELIGIBILITY_CHECKS = "WaiveSuspendEligibilityChecks";

	String USER_ROLES_ELIGIBILE_FOR_REESTABLISH = "RolesEligibileForReestablish";
	
	String ALLOW_CRM_CASE_CREATION = "AllowCRMCaseCreation";
	
	String SKIP_DECODER_VALIDATIONS = "SkipDecoderValidations";
	
	String IsEligibleForDecliningSharedEquipCN = "IsEligibleForDecliningSharedEquip";
}
