/*
 * Holds the names of configuration items as string constants and offers one static helper that
 * reads a named item and splits its value into a list of strings. Callers pass one of these names
 * either to getConfigValuesAsList or to the inherited ConfigItemServices.getConfigValueByName. The
 * class is abstract and keeps no state, so the helper can be called from anywhere without an
 * instance.
 */
package mellano.oms.affiliate.osact.services;

import mellano.epi.util.StringUtil;
import mellano.oms.cust.osact.services.ConfigItemServices;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This class is used to define config items which are added in affiliate
 * 
 * 
 */
public abstract class ConfigItemServicesAffiliate
  extends ConfigItemServices
{
  /**
   * Each constant holds the exact name an item is looked up by, so matching is on the string value
   * and never on the Java identifier. Because these are compile-time constants, the compiler
   * copies their values into calling classes, so changing a value means recompiling those callers
   * too.
   */
  public static final String ResoultionCode1closeRetCaseCN =
    "ResoultionCode1_closeRetCase";
  public static final String ResoultionCode2closeRetCaseCN =
    "ResoultionCode2_closeRetCase";
  public static final String NewStatecloseRetCaseCN = "NewState_closeRetCase";
  public static final String depositReasonCodeCN = "depositReasonCode";
  public static final String SalesChannelForSkippingArPaymentsActivityCN =
    "SalesChannelForSkippingArPaymentsActivity";
  public static final String CSVFileHeaderSequenceCN =
    "CSVFileHeaderSequence";
  public static final String ReasonCodeVTVMGRCN = "ReasonCodeVTVMGR";
  public static final String MaximumReplaceOfferPerDay =
    "MaximumReplaceOfferPerDay";
  public static final String MaximumReplaceOfferPerCycle =
    "MaximumReplaceOfferPerCycle";
  /**
   * The name looked up is OfferType2OATypeForCaseCreation_Map, which differs in form from this
   * identifier.
   */
  public static final String OfferType_2_OrderActionType_ForCaseCreation_Map =
    "OfferType2OATypeForCaseCreation_Map";
  /**
   * The value begins with ORDERTYPE while the identifier begins with ORDERMODE; only the value is
   * used when the item is read.
   */
  public static final String ORDERMODE_SALESCHANNEL_FOR_UPDATEPREPAIDBALANCE =
    "ORDERTYPE_SALESCHANNEL_FOR_UPDATEPREPAIDBALANCE";
  public static final String ValidReplaceOfferChargesForUpdatePrepaidAPI =
    "ValidReplaceOfferChargesForUpdatePrepaidAPI";
  public static final String NumberOfFreeReplaceAllowed =
    "NumberOfFreeReplaceAllowed";
  public static final String Default_Sim_Sku_PostPaid =
    "DefaultSimSkuPostPaid";
  public static final String Default_Sim_Sku_PrePaid =
    "DefaultSimSkuPrePaid";
  public static final String Default_Sim_Sku_Hybrid =
    "DefaultSimSkuHybrid";
  public static final String HLR_ID_ENABLED = "HLR_ID_ENABLED";
  /**
   * The item actually read is MaximumConditionalPriority, whose wording does not follow this
   * identifier.
   */
  public static final String MaximumPriorityToBeSearched=
      "MaximumConditionalPriority";
  public static final String MaximumDiscountAllowedForAutomaticDiscount =
      "MaximumDiscountAllowedForAutomaticDiscount";
  public static final String ValidParentComponentsToChargeBO =
      "ValidParentComponentsToChargeBO";
  /**
   * The value starts with a lowercase s, unlike the identifier, and the stored item name has to
   * match the value as written.
   */
  public static final String ShouldNotToWaitForEndOfCycle =
     "shouldNotToWaitForEndOfCycle";
  public static final String NO_OF_SUSPENSIONS_PER_YEAR =
    "NoOfSuspensionsPerYear";
  public static final String MINIMUM_ACTIVE_PERIOD = "MinimumActivePeriod";
  public static final String CONFIGURE_DAYS_FOR_SUSPENSION_CHECK =
    "ConfigureDaysForSuspensionCheck";
  public static final String SKIP_LOCK_MSISDN_BY_POOL_ID ="SkipLockMsisdnByPoolId";
  public static final String WIRELINE_EQUIPMENTS="Wireline_Equipments";
  public static final String DEFAULT_ADDRESS_UPDATE= "defaultAddressUpdate";
  public static final String ELIGIBLE_OFFER_PLAN_TYPES_FOR_PORTIN= "PortInEligibleOfferPlanTypes";
  public static final String isToCallSOM = "isToCallSOM";
  public static final String BSSBookingNotRequiredReasons = "BSSBookingNotRequiredReasons";
  public static final String WLSM_SERVICE_AND_PLAN_TYPES = "WLSM_ServiceAndPlanType";
  public static final String WRLN_SERVICE_AND_PLAN_TYPES = "WRLN_ServiceAndPlanType";
  public static final String PRDS_SERVICE_AND_PLAN_TYPES = "PRDS_ServiceAndPlanType";
  public static final String DUMMY_FEASIBILITY_CHECK_RESPONSE = "DummyFeasibilityCheckResponse";
  public static final String NON_SHARED_BB_HFC_EQUIP = "NonShared_BB_HFC_Equip";
  public static final String SHARED_HFC_EQUIP = "Shared_HFC_Equip";
  public static final String SERVICE_TYPES_TO_BE_CHECKED_FOR_SHARED_EQUIP =
    "ServiceTypesToBeCheckedForSharedEquip";
  public static final String SWITCH_F701= "Switch_F701";
  /**
   * The value carries a WLN prefix, so this item is separate from ValidParentComponentsToChargeBO
   * declared above, and the two are read independently.
   */
  public static final String WLN_DISCOUNT_COMPONENTS_TO_CHARGE_BO =
      "WLNValidParentComponentsToChargeBO";
  
  public static final String IsToEnableDisconnectedDate =
      "IsToEnableDisconnectedDate";
  public static final String IsToEnableConnectionDate =
      "IsToEnableConnectionDate";
  public static final String VALID_ACQUISITION_TYPE_FOR_MASS_CEASE="VALID_ACQUISITION_TYPE_FOR_MASS_CEASE";
  public static final String SET_PONR_ON_ROF_BASED_ON_ORDER_ACTION = "SET_PONR_ON_ROF_BASED_ON_ORDER_ACTION";
  
  public static final String IS_TO_ENABLE_REFRESH_NETWORK = "IsToEnableRefreshNetwork";
  public static final String REFRESH_NETWORK_WAIT_TIME = "RefreshNetworkWaitTime";
  public static final String REFRESH_NETWORK_LOB= "RefreshNetworkLOB";
  public static final String REFRESH_NETWORK_ORDER_ID= "RefreshNetworkOrderID";
  public static final String REFRESH_NETWORK_ORDER_ACTION_ID= "RefreshNetworkOrderActionID";
  public static final String REFRESH_NETWORK_ORDER_ACTION_TYPE= "RefreshNetworkOrderActionType";
  public static final String REFRESH_NETWORK_ADDITIONAL_IND= "RefreshNetworkAdditionalIndicator";
  public static final String STATIC_IP= "StaticIP";
  public static final String BLOCK_PENDING_ON_PENDING_ORDER_TECHNOLOGY_LIST = "BlockPendingOnPendingOrderTechnologyList";
  public static final String ALLOWED_PENDING_ON_PENDING_ORDER_OA_AND_REASON = "AllowedPendingOnPendingOrderOAandReason";
  public static final String SWITCH_BLOCKPARTIALCANCELOFOAS = "Switch_BlockPartialCancelofOAs";
  public static final String Customer_Category_Ref_IDs ="CustomerCategoryRefIDs";
  public static final String BASE_PLAN_COMPONENTS_LIST =  "BasePlanComponentsList";
  public static final String InitiatorSystemIdsForFulfillmentAsTECH = "InitiatorSystemIdsForFulfillmentAsTECH";
  public static final String PREPAID_PLAN_TYPES = "PrepaidPlanTypes";
  public static final String POSTPAID_PLAN_TYPES = "PostpaidPlanTypes";
  /**
   * The item read is ValidExternalProviderCategoriesForEnablingCeaseServiceCode, not a name built
   * from this identifier.
   */
  public static final String WIRELINE_EXTERNAL_PROVIDER_CATEGORIES_LIST="ValidExternalProviderCategoriesForEnablingCeaseServiceCode";
  public static final String SET_NULL_FOR_IN_ABONO_AND_IN_PREFILPAGO = "SET_NULL_FOR_IN_ABONO_AND_IN_PREFILPAGO";
  public static final String ITERATION_AND_DELAY = "IterationAndDelay";
  /**
   * The item read is InitialESBAutoLaunchDelay; the identifier orders its words differently.
   */
  public static final String INITIAL_AUTO_DELAY_ESB = "InitialESBAutoLaunchDelay";
  public static final String DEFAULT_PRIORITY_FOR_TECHNOLOGIES =
      "DefaultPriorityForTechnologies";
  public static final String Customer_Type_For_Register_Activity_Request = "CustomerTypeForRegisterActivityRequest";
  public static final String EquipmentCIDsForUpdateEquipmentDetailsActivity = "EquipmentCIDsForUpdateEquipmentDetailsActivity";
  public static final String EquipmentCIDsForPickUpCase = "EquipmentCIDsForPickUpCase";
  public static final String SIM_VALUE_SENT_AS_RESERVATION_ID_IN_NOTIFY_SAP = "SIMValueSentAsReservationIdInNotifySAP";
  public static final String EquipmentServiceTypeForReplace = "EquipmentServiceTypeForReplace";
  public static final String DELAY_FOR_SUBSEQUENT_MASS_FILE_EXECUTION = "DelayForSubsequentMassFileExecution";
  
  /**
   * The value is spelled ServicetobeValidatedBAFI, with this exact casing.
   */
  public static final String SERVICE_TO_BE_VALIDATED_BAFI = "ServicetobeValidatedBAFI";
  
  public static final String IS_TO_SKIP_NOTIFY_ESB = "IsToSkipNotifyESB";
  public static final String DEFAULT_CREDIT_SCORE = "DefaultCreditScore";
  
  
  
   /**
   * Static method used to get the List of Configuration values
   * 
   * @param equipConfig: Name of the config item
   * @param delimiter: delimiter used in the config value.
   * @return List of configuration items.
   */
  public static List<String> getConfigValuesAsList(String equipConfig, String delimiter){
    // Reads the raw value through the base class's static lookup; a missing or blank value is
    // handled by the check just below.
    String configuredCIDs =  ConfigItemServices.getConfigValueByName(equipConfig);
    
    
    // Both checks are needed: String.split throws on a null delimiter, and an empty delimiter
    // would split the value between every character.
    if (StringUtil.isEmptyOrNull(configuredCIDs)
        || StringUtil.isEmptyOrNull(delimiter)){
      // Returns the shared immutable empty list, so callers that try to add to the result get an
      // UnsupportedOperationException.
      return Collections.<String>emptyList();
    }
    
   // The delimiter is treated as a regular expression, so "," works as written but "|" or "." must
   // be escaped. For example, "." matches every character and leaves an empty list, and "|" splits
   // between every character. With ",", the value "A,B,,C," gives [A, B, "", C]: inner empty
   // entries are kept, trailing ones are dropped, and nothing is trimmed. The list returned is
   // fixed-size, so set works but add and remove throw.
   return Arrays.asList(configuredCIDs.split(delimiter));
  }
}
