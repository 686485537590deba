/*
 * Reads named configuration values through a static facade that forwards each call to a
 * replaceable implementation held in one static field. The default implementation loads the
 * ConfigItem entity whose key is the given name via IlQuery, then returns its stored string or
 * parses it as an int. When the item is missing or its value is not a number, it pushes an
 * IlMessage onto the current session's message stack and returns null or 0 instead of throwing.
 * The many string constants are item names that callers pass to these lookups, and
 * checkConfigItemExists lets a caller test for an item without any message being pushed.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.cust.osact.foundation.mapping.ConfigItem;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;

/**
 * This class contains utility methods to perform some common operations on
 * ConfigItem class.
 */
public abstract class ConfigItemServices {

    /**
     * Each constant's value is used as the ConfigItem key when handed to getConfigValueByName,
     * getIntConfigValueByName or checkConfigItemExists, so it must match the stored key exactly.
     * Renaming the Java constant is harmless, but changing its string value points lookups at a
     * different item.
     */
    public static final String specialLeadTimeCN = "specialLeadTime";

    public static final String daysToProposalExpiryCN = "DaysToProposalExpiry";

	public static final String maxGapAllowedCN= "maxGapAllowed";
	
	public static final String maxDeviationForBillingStartDateInRAModeCN= "MaxDeviationForBillingStartDateInRAMode";
	
	public static final String ServiceabilityDataExpiryPeriodCN= "ServiceabilityDataExpiryPeriod";
	
	public static final String roleIDCN="DefaultRole";
	
	public static final String teamCN= "DefaultTeam";

    public static final String mduUserRoleCN = "SpecialUserForMDU";

    public static final String gracePeriodMDU = "gracePeriodMDU";	
    
    public static final String MoveAutoDiallerCaseNonTvCaseType1CN = "MoveAutoDiallerCaseNonTvCaseType1";

	public static final String MoveAutoDiallerCaseNonTvCaseType2CN = "MoveAutoDiallerCaseNonTvCaseType2";
    
	public static final String MoveAutoDiallerCaseNonTvCaseType3CN = "MoveAutoDiallerCaseNonTvCaseType3";
	
	public static final String MoveAutoDiallerCaseNonTvCaseType4CN = "MoveAutoDiallerCaseNonTvCaseType4";

	public static final String MoveAutoDiallerCaseNonTvCaseType5CN = "MoveAutoDiallerCaseNonTvCaseType5";
	
	public static final String MoveAutoDiallerCaseTvCaseType1CN = "MoveAutoDiallerCaseTvCaseType1";
	
	public static final String MoveAutoDiallerCaseTvCaseType2CN = "MoveAutoDiallerCaseTvCaseType2";

	public static final String MoveAutoDiallerCaseTvCaseType3CN = "MoveAutoDiallerCaseTvCaseType3";
	
	public static final String MoveAutoDiallerCaseTvCaseType4CN = "MoveAutoDiallerCaseTvCaseType4";
	
	public static final String MoveAutoDiallerCaseTvCaseType5CN = "MoveAutoDiallerCaseTvCaseType5";
	
	public static final String MoveCaseAllCaseType1CN = "MoveCaseAllCaseType1";
	
	public static final String MoveCaseAllCaseType2CN = "MoveCaseAllCaseType2";
	
	public static final String MoveCaseAllCaseType3CN = "MoveCaseAllCaseType3";
	
	public static final String MoveCaseAllCaseType4CN = "MoveCaseAllCaseType4";
	
	public static final String MoveCaseAllCaseType5CN = "MoveCaseAllCaseType5";
	
	public static final String MoveCloseCaseResolutionCode1CN = "MoveCloseCaseResolutionCode1";
	
	public static final String MoveCloseCaseResolutionCode2CN = "MoveCloseCaseResolutionCode2";
	
	public static final String MoveCloseCaseNewStatusCN = "MoveCloseCaseNewStatus";
	
	public static final String MoveCancelCloseCaseResolutionCode1CN = "MoveCancelCloseCaseResolutionCode1";
	
	public static final String MoveCancelCloseCaseResolutionCode2CN = "MoveCancelCloseCaseResolutionCode2";
	
	public static final String MoveCancelCloseCaseNewStatusCN = "MoveCancelCloseCaseNewStatus";
	
	public static final String ReasonCodeForCancelOACN = "ReasonCodeForCancelOA";
    
	public static final String PERIOD_OF_PROMOTIONAL_BALANCE_CN = "PeriodOfPromotionalBalance";
    
    public static final String DuplicationCodeFromNRISCN = "duplicateCode";
	
    public static final String MissingMandatoryFieldsCN = "MissingMandatoryFields";

	public static final String InvalidOrderActionCN = "InvalidOrderAction";

	public static final String NoAssignmentCN = "NoAssignment";
    
	public static final String NotInSFCN = "NotInSF";
	
	public static final String NotCourierFulfilmentCN = "NotCourierFulfilmentCN";
	
	public static final String NotShippedCN= "NotShipped";
	
	public static final String InvalidHeaderCN = "InvalidHeader";
    
	public static final String IsToReplaceEODTimeFromDBCN = "isToReplaceEODTimeFromDB";

	public static final String TimeToReplaceEODTimeCN = "TimeToReplaceEODTime";
	
	public static final String IsRetryRequiredCN = "isConnectorFeedbackRequired";
	
	public static final String UseConfiguredTimeSlotValueCN = "UseConfiguredTimeSlotValue";
	
	public static final String ConfiguredTimeSlotCN="ConfiguredTimeSlot";
	
	public static final String SpecialMessages="specialMessage";

    public static final String AutoResumeReasonCodeCN = "AutoResumeReasonCode";
	
	public static final String CreateCaseForHomeVisitLevel1CN = "CreateCaseForHomeVisitLevel1";
	
	public static final String CreateCaseForHomeVisitLevel2CN = "CreateCaseForHomeVisitLevel2";
	
	public static final String CreateCaseForHomeVisitLevel3CN = "CreateCaseForHomeVisitLevel3";
	
	public static final String CreateCaseForReviewSupportLevel1CN = "CreateCaseForReviewSupportLevel1";
	
	public static final String CreateCaseForReviewSupportLevel2CN = "CreateCaseForReviewSupportLevel2";
	
	public static final String CreateCaseForReviewSupportLevel3CN = "CreateCaseForReviewSupportLevel3";
	
	public static final String Comcel_PortIn_Days = "ComcelPortIn_MinSRDAfter_DaysTime";

	public static final String reestablishPassTimeCN = "reestablishPassTime";

    public static final String SUSPENSION_LIMIT = "SuspensionLimit";
	
    public static final String AffiliateIdCN= "Affiliate_Name";
  
    public static final String AffiliateMarketIdCN= "Affiliate_Country_Market";

    public static final String AffiliateCountryId_CRMCN= "Affiliate_Country_Market_CRM";


    public static final String Comcel_FamilyCUG_MaxSubscribersPerGroup ="FamilyCUG_MaxSubscribersPerGroup";
    
    public static final String Comcel_FamilyCUG_NumberOfChangesToGroup ="FamilyCUG_NumberOfChangesToGroup";
    
    public static final String Comcel_FamilyCUG_NumberOfMonthsSinceAdded ="FamilyCUG_NumberOfMonthsSinceAdded";

    public static final String FraudUserRolesCN = "FraudUserRoles";

    /**
     * Unlike the constants around them, these five names are not final, so any code can reassign
     * them at runtime and every later lookup that reads the field will use the new key.
     */
    public static String WAP_Category_ID = "WAP_Category_ID";
    
    public static String make_facet_ID = "WAP_make_facet_ID";
    
    public static String model_facet_ID = "WAP_model_facet_ID";
    
    public static String creditScore_facet_ID  = "WAP_creditScore_facet_ID";
    
    public static String commitment_facet_ID = "WAP_commitment_facet_ID";

    public static final String SUSPEND_2_RESUME_MAP = "Suspention2ResumingActionTypeMap";
    
    public static final String RESUME_SU_2_RESUME_AC_MAP =
        "Resume4Suspend2Resume4ActiveActionTypeMap";

    public static final String DEFAULT_REASON_TEXT_FOR_SF_RF =
        "DefaultReasonTextForSFandRF";
    
    public static final String ALIGN_DEFAULT_OPTIONAL_FROM_PREVIOUS_OFFER_MODE =
        "AlignDefaultOptionalFromPreviousOfferMode";
    //Equipment Classification facet ID
    public static final String EQUIPMENT_CLASSIFICATION_FACET_ID_CN = "EquipmentClassificationFacetID";
    //Generic Pool and All-Plans categoryID
    public static final String ALL_PLANS_CATEGORY_ID = "AllPlansCategoryID";
    
    public static final String GENERIC_POOL_ID = "GenericPoolId";
    
    public static final String Retention_Case_Type_Level1 = "Retention_Case_Type_Level1";
    
    public static final String QuoteValidDurationCN= "QuoteValidDuration";
	
	/**
	 * One shared implementation is used by every static lookup method; it starts as the
	 * entity-backed default and stays in place until setImplementation swaps it.
	 */
	private static ConfigItemServicesImplementationIntf confItemServ = new ConfigItemServicesImplementation();

	/**
	 * Replaces the implementation for all callers of this class from then on, for example with a
	 * stub that returns fixed values. The argument is stored without a null check, so passing null
	 * makes each later lookup throw NullPointerException.
	 */
	public static void setImplementation(
			ConfigItemServicesImplementationIntf implementation) {
		confItemServ = implementation;
	}

	/**
	 * Holds the same key as EQUIPMENT_GRACE_PERIOD below, so both constants read the same
	 * configuration item.
	 */
	public static final String equipmentGracePeriod = "EquipmentGracePeriod";

    public static final String ExistingCustomerDaysLimitCN= "ExistingCustomerDaysLimitForApplyingImmediateTax";
    public static final String UPGRADE_EQUIP_LOST_STOLEN_REASON_CODES = "UpgradeEquipLostStolenReasonCodes"; 
	public static final String EQUIPMENT_GRACE_PERIOD = "EquipmentGracePeriod" ;
	public static final String REPLACE_EQUIPMENT_REFUND_CHARGES_REASON_CODES = "ReplaceEquipmentAndRefundChargesReasonCodes";
    public static final String CEASE_REFUND_CHARGES_REASON_CODES = "CeaseAndRefundChargesReasonCodes";
	public static final String COLLECTION_REQUEST_IMPACT_LEVEL_TO_BE_IGNORED_CN = "CollectionRequestsImpactLevelToBeIgnored";
    public static final String FNF_RURAL_NUMBER_FORMAT = "FnFRuralNumberFormat";
	public static final String RURAL_CATEGORY_FNF = "RuralCategoryFnF";
    public static final String MIGRATIONPRE_POST_REASON_CODES = "MigrationPrePostReasonCodes";
    
    public static final String VALIDVALUES_COBROCARGO_INICIAL="ValidValuesForCobroCargoInicial";
    
	public static final String MIGRATIONPRE_POST_REASON_CODES_IVR = "MigrationPrePostReasonCodesForIVR";
	public static final String VALID_VALUES_ACQUISITION_TYPE = "ValidValuesForAcquisitionType";
	public static final String FnFMaskValue = "FnFMaskValue";
	public static final String SERVICE_TO_BE_VALIDATED = "ServicetobeValidated";
	
	public static final String REPAIR_EQUIPMENT_RESON_CODES = "RepairEquipmentReasonCodes"; 
	public static final String POOL_ID="PoolIds";

	public static final String SALES_CHANNEL_FOR_SKIPPING_HANDLE_TECHNICIAN_ACTIVITY = "SalesChannelForSkippingHandleTechnicianActivity";
	public static final String WRLS_PR = "WRLS_PR";
    
	public static final String IS_CR672_ON = "IsCR672ON";
	public static final String IS_DOOR_TO_DOOR_SALES_CHANNEL = "IsDoorToDoorSalesChannel";

	public static final String ADVANCED_RESUME_DATE = "AdvancedResumeDate";

	public static final String WIRELINE_AGING_VOL_CE = "WIRELINE_AGING_VOL_CE";
	public static final String WIRELINE_AGING_COL_CE = "WIRELINE_AGING_COL_CE";  

	public static final String WIRELESS_PP_AGING_VOL_CE = "WIRELESS_PP_AGING_VOL_CE";
	public static final String WIRELESS_PP_AGING_COL_CE = "WIRELESS_PP_AGING_COL_CE";

	public static final String WIRELESS_PR_AGING_VOL_CE = "WIRELESS_PR_AGING_VOL_CE";
	public static final String WIRELESS_PR_AGING_COL_CE = "WIRELESS_PR_AGING_COL_CE";
	public static final String IS_CR661_ON = "IsCR661ON";
	public static final String Switch_F714_CR666 = "Switch_F714_CR666";
	public static final String HFC_LIMIT_FOR_RESIDENTIAL_CUSTOMER = "HFCTelephonyLimitForResidentialCustomer";
	public static final String HFC_LIMIT_FOR_SMB_CUSTOMER = "HFCTelephonyLimitForSMBCustomer";
	public static final String OnOffFlag_CR744 = "OnOffFlag_CR744";
    public static final String HFC_OFFERS_TO_RESTRICT = "hfcOffersToRestrict";
	public static final String ServiceTypeToPlanComponentMapping = "serviceTypeToPlanComponentMapping";
	public static final String SOM_ATTRIBUTES_BASED_ON_ORDERACTION = "SOM_ATTRIBUTES_BASED_ON_ORDERACTION";
	public static final String NIA_SCREEN_BASED_ON_ORDER_ACTION = "NIA_SCREEN_BASED_ON_ORDER_ACTION";
	public static final String Reason_Code_Phone_HFC_To_TFI = "Reason_Code_Phone_HFC_To_TFI";
	public static final String Reason_Code_Phone_TFI_To_HFC = "Reason_Code_Phone_TFI_To_HFC";
    public static final String ADD_GLP_IN_CHANGE_ON_OFF = "ADD_GLP_IN_CHANGE_ON_OFF";
	
    public static final String CLAROUP_RETAIN_CHARGE_REASON_CODES = "ClaroUpRetainChargeReasonCodes";
    
    public static final String SHIPMENT_EQP_FOR_SRD = "ShipmentEquipmentForSRD";
       
	/**
	 * Gets the value stored for the configItem with the given name. Returns null
	 * if such a configItem does not exist.
	 * 
	 * @param iName -
	 *            the configItem name.
	 * @return the configItem's value or null if it doesn't exist.
	 */
	public static String getConfigValueByName(String iName) {
		// Forwards to the current implementation. With the default one, a missing item also leaves
		// a message on the session message stack, so callers probing optional items can call
		// checkConfigItemExists first.
		return confItemServ.getConfigValueByName(iName);
	}

	/**
	 * Gets int value stored for the configItem with the given name. Returns 0 if such a configItem does not exist.
	 * 
	 * @param iName -
	 *            the configItem name.
	 * @return the configItem's value or 0 if it doesn't exist or is not a number.
	 */
	public static int getIntConfigValueByName(String iName) {
		// Forwards to the current implementation. A result of 0 cannot tell a stored "0" apart
		// from a missing or non-numeric item, so check existence separately when that difference
		// matters.
		return confItemServ.getIntConfigValueByName(iName);
	}
	/**
	 * Check's if the configItem with the given name exists or not.
	 * 
	 * @param iName -
	 *            the configItem name.
	 * @return boolean true - the configItem exists false - does not exist
	 */
	public static boolean checkConfigItemExists(String iName) {
		// Forwards to the current implementation; the default one performs the same key lookup as
		// the getters but pushes no message when the item is absent.
		return confItemServ.checkConfigItemExists(iName);
	}
    /**
     * Reads the item named by OnOffFlag_CR744 (written here as a literal of the same value) and
     * treats only the exact string "1" as enabled. "0", "true", " 1" or a missing item (null from
     * the default implementation, plus a pushed message) all give false.
     */
    public static boolean checkIfF744SwitchEnable(){
    	String isF744SwitchEnable = getConfigValueByName("OnOffFlag_CR744");
    	if("1".equals(isF744SwitchEnable)){
    		return true;
    	}
    	return false;
    }
    

	/**
	 * This is the contract that setImplementation accepts; a replacement must supply all three
	 * lookups, since each static lookup method of the outer class delegates to exactly one of
	 * them.
	 */
	public interface ConfigItemServicesImplementationIntf {
		public String getConfigValueByName(String iName);

		public int getIntConfigValueByName(String iName);

		public boolean checkConfigItemExists(String iName);
	}

	/**
	 * Entity-backed default used until setImplementation is called; it holds no state of its own,
	 * and each call goes through IlQuery.getEntityByKey.
	 */
	protected static class ConfigItemServicesImplementation implements
			ConfigItemServicesImplementationIntf {
		
		public String getConfigValueByName(String iName) {
			// The holder is an out-parameter: getEntityByKey fills its value field with the found
			// ConfigItem, and the field stays null when no item has the given key.
			AnyObjectHolder holder = new AnyObjectHolder();

			IlQuery.getEntityByKey(ConfigItem.class, iName, holder);

			// A missing item is reported in two ways: a message carrying the ConfigItem class name
			// goes onto the session message stack, and null is returned to the caller.
			if (holder.value == null) {
				IlMessage msg = new IlMessage(
						57,
						ConfigItem.class.getName());
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);

				return null;
			}
			// Only the stored value string is returned; the ConfigItem entity itself is not handed
			// to callers.
			return ((ConfigItem) holder.value).getm_configItemValue();
		}

		public int getIntConfigValueByName(String iName) {
			// Starts at 0, which is also the result on every failure path, so the method does not
			// throw for a bad or missing item.
			int value = 0;
			AnyObjectHolder holder = new AnyObjectHolder();

			IlQuery.getEntityByKey(ConfigItem.class, iName, holder);

			// For a missing item, a message with a different code from the one
			// getConfigValueByName uses is pushed, and 0 is returned.
			if (holder.value == null) {
				IlMessage msg = new IlMessage(
						337,
						ConfigItem.class.getName());
				IlSession.getSession().getMESSAGE_STACKVal().push(msg);
				value = 0;
			} else {
				String val = ((ConfigItem) holder.value).getm_configItemValue();
				try {
					// parseInt accepts only a plain decimal integer in int range: "15" gives 15
					// and "-3" gives -3. "15.0", " 15", "3000000000" or a null stored value throw
					// NumberFormatException, which the catch below turns into a pushed message
					// carrying the exception and a result of 0.
					value = Integer.parseInt(val);
				} catch (Exception e) {
					IlMessage msg = new IlMessage(
							3009, e);
					IlSession.getSession().getMESSAGE_STACKVal().push(msg);
					value = 0;
				}
			}
			return value;
		}

		/**
		 * Same key lookup as the getters, but it pushes nothing, so it is the quiet way to test
		 * for an optional item before reading it.
		 */
		public boolean checkConfigItemExists(String iName) {
			AnyObjectHolder holder = new AnyObjectHolder();

			IlQuery.getEntityByKey(ConfigItem.class, iName, holder);

			return holder.value != null;
		}
	};

}
