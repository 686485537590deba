/*
 * Gives numeric message codes symbolic names, as public static final int constants on an abstract
 * class that extends MsgPHD. Code that extends or names this class can then pass a name where it
 * would otherwise pass a bare number. The class holds no state and declares no methods. Each
 * member is a compile-time constant, so the Java compiler copies its value into every class that
 * reads it, and a changed value reaches those callers only once they are recompiled. Values span
 * 1000xxx, 2000xxx, 3000xxx, 4000xxx and 4005xxx, plus 1085, and are not declared in numeric
 * order, so check a new number against the whole list rather than its neighbours.
 */
package mellano.oms.cust.infra;

import mellano.oms.phd.infra.MsgPHD;

/**
 * Declares no abstract methods of its own, yet cannot be instantiated. Its constants are read as
 * MsgImpl.Name, or by simple name in a subclass, next to whatever MsgPHD itself provides. By
 * Java's hiding rule, a field here with the same name as one in MsgPHD would hide the inherited
 * one for code that reaches it through this class.
 */
public abstract class MsgImpl extends MsgPHD {

    // constants for messages
    public final static int InvalidAcqType = 2000263;
    public final static int MoveOfDLandATNinTarger = 2000277;
    public final static int InvalidCeaseSRDCN = 2000067;
    public final static int SuspendVolSuspensionCN = 2000068;
    public final static int ResumeErrorCN = 2000069;
    public final static int CommisionIdFieldCannotBeEmptyCN = 2000070;
    public final static int MaxDeviationOfBillingStartDateViolatedCN = 2000071;
    public final static int ReserveAmendIncludedCN = 2000187;
    /**
     * FailedToRetrieveServiceabilityDataCN holds 2000072 but comes after ReserveAmendIncludedCN at
     * 2000187, so read each literal rather than inferring a value from its position.
     */
    public final static int FailedToRetrieveServiceabilityDataCN = 2000072;
    public final static int AddressNotServiceableCN = 2000073;
    public final static int InputMissingForServiceabilityCheckCN = 2000074;
    public final static int ServiceabilityCheckFailedCN = 2000075;
    public final static int NotificationMethodMissing = 2000076;
    public final static int NotificationMethodValueMissing = 2000077;
    public final static int CustomerOrderConfirmationMissing = 2000078;
    public final static int ProratedMonthlyCharges = 2000079;
    public final static int RCFrequencyPricing = 2000080;
    public final static int ForwardingAddress = 2000081;
    public final static int RCFrequencyEstimatedBill = 2000082;
    /**
     * The ICS_ prefix is part of these names as declared. They take 2000084–2000086, and
     * ChangeTheNumberCN further down takes 2000083.
     */
    public final static int ICS_AttemptedPortOutOnCollectionSuspendedProductCN = 2000084;
    public final static int ICS_ExpiredOrNonExistentWarrantyCN = 2000085;
    public final static int ICS_AttemptedSwapOnNonAssignedVersionCN = 2000086;
    public final static int SRDCannotBeBeforeMinLeadTimeCN = 2000087;
    public final static int SRDCannotBeAfterMaxLeadTimeCN = 2000088;
    public final static int ARMMessageForTechnicalFailureCN = 2000089;
    public final static int ARMMessageForFunctionalFailureCN = 2000090;
    public final static int FreeTextServiceErrorCN = 2000091;
    /**
     * 2000101–2000103 are placed between 2000091 and 2000092. Part of the gap 2000095–2000100 is
     * held by RemoveDuplicateChannelCN, PortingValidationHasFailedCN and ResourceCantBeResCN,
     * declared lower down.
     */
    public final static int ServicesDelayedCN = 2000101;
    public final static int UpgradeDowngradeCombinationCN = 2000102;
    public final static int UpgradeOAConfirmationCN = 2000103;
    public final static int FreeTextErrorCN = 2000092;
    public final static int AutoRequestAlreadyDoneCN = 2000093;
    public final static int ResubmitAutoRequestFailedCN = 2000094;
    /**
     * 2000139–2000141 sit ahead of the mass-request block below. ExistingCustomerWithTVProductCN
     * and the next three constants continue the run with 2000142–2000145.
     */
    public final static int NoPendingOrderAtTargetAddressCN = 2000139;
    public final static int PendingOrderOnMovedProductCN = 2000140;
    public final static int ConnectionDatesGapExceededCN = 2000141;

    /**
     * From here to MassRequestFileIsInvalid the values run 2000042–2000064 without a gap, then
     * resume at 2000121–2000128. 2000065 and 2000066 are INVALID_PAYMENT_ID and INVALID_BAR_ID,
     * further down.
     */
    public final static int ActivityIsSetToHold = 2000042;

    public final static int FailedToCreateMassOA = 2000043;

    public final static int InvalidReasonCodeSpecified = 2000044;

    public final static int RejectedFileNotMovedToMassRejectDirectory = 2000045 ;

    public final static int RejectedFileMovedToMassRejectDirectory = 2000046;

    public final static int MassRequestFileUnderProcessing = 2000047;

    public final static int UnableToReadMassRequestFile = 2000048;

    public final static int PopulationRecordsExceedPermissibleValue = 2000049;

    public final static int MandatoryHeaderFieldMissingOrEmpty = 2000050;

    public final static int InvalidActionTypeRequested = 2000051;

    public final static int InvalidPopulationType = 2000052;

    public final static int MandatoryRequestDetailsFieldMissingOrEmpty = 2000053;

    /**
     * Some names in this stretch begin with a lower-case letter (massInternalErrorForCustomerCN,
     * wrongMassDataCN). Java identifiers are case-sensitive, so callers must write them exactly as
     * declared.
     */
    public final static int massInternalErrorForCustomerCN = 2000054;

    public final static int prevMassRequestForCustExistsCN = 2000055;

    public final static int InvalidSRDRequested = 2000056;

    public final static int wrongMassDataCN = 2000057;

    public final static int unhandledMassOATypeCN = 2000058;

    public final static int FailedRetrieveMassOADetails = 2000059;

    public final static int FailedRetrieveFileName = 2000060;

    public final static int FailedToParseRequestFile = 2000061;

    public final static int MissingMassRequestParts = 2000062;

    public final static int MissingPopulationTitle = 2000063;

    public final static int WrongFileStructure = 2000064;

    /**
     * 2000121 resumes right after 2000120, which MDUheaderAddress holds further down.
     */
    public final static int MaxRejectedPercentExceed = 2000121;

    public final static int NoPopulationRecordCreated = 2000122;

    public final static int InvalidMassRequestField = 2000123;

    public final static int InvalidRequestDetails = 2000124;

    public final static int MassRequestFileIsRejected = 2000125;

    public final static int ProcessingStartDateBeforeLogicalDate = 2000126;
    
    public final static int NoMassRequestFileIsSelected = 2000127;

    public final static int MassRequestFileIsInvalid = 2000128;

    public final static int RemoveDuplicateChannelCN = 2000095;

    public final static int NACN = 2000088;

    /**
     * ChangeTheNumberCN takes 2000083, the one value between RCFrequencyEstimatedBill (2000082)
     * and ICS_AttemptedPortOutOnCollectionSuspendedProductCN (2000084).
     */
    public final static int ChangeTheNumberCN = 2000083;

    public final static int PortingValidationHasFailedCN = 2000096;
    /**
     * The two province-code constants hold consecutive values, 2000218 and 2000219, with the
     * ChangeTN variant second.
     */
    public final static int ProvinceCode_Mismatch_CN = 2000218;
    public final static int ProvinceCode_Mismatch_ChangeTN_CN = 2000219;
    

    public final static int ResourceCantBeResCN = 2000100;

    public final static int BillEstimateNotAvailable = 2000110;

    public final static int UserCannotAuthorizeHFRInParkingActionCN = 2000111;

    public final static int ActivityWaitingInParkingModeCN = 2000112;

    /**
     * The BCB product codes take 2000104–2000109 and then 2000113–2000115. The values between,
     * 2000110–2000112, are BillEstimateNotAvailable and the two parking-mode codes just above.
     */
    public final static int CustomerEntitledBCBCN = 2000104;
    public final static int RemoveBCBProductCN = 2000105;
    public final static int DowngradeBCBProductCN = 2000106;
    public final static int UpgradeBCBProductCN = 2000107;
    public final static int SuspendBCBProductCN = 2000108;
    /**
     * ResumeBCBProduct carries no CN suffix, unlike its neighbours, so callers must use the name
     * exactly as declared.
     */
    public final static int ResumeBCBProduct = 2000109;
    public final static int ProductQualifiedForBCBCN = 2000113;
    public final static int ProductNotQualifiedForBCBCN = 2000114;
    public final static int ProductNoLongerQualifiesForBCBCN = 2000115;

    /**
     * 2000116–2000120 follow the BCB qualification codes. AlignmentChannelRequired and
     * FraudulentAddressCN then take 2000129 and 2000130, right after the 2000128 that ends the
     * mass-request numbers.
     */
    public final static int PPVnoDigitalTerminalsCN = 2000116;
    public final static int IPPVEnabledCN = 2000117;
    public final static int PPVallSTBsUnderCLCN = 2000118;
    public final static int PPVTimeZoneMsgCN = 2000119;
    public final static int MDUheaderAddress = 2000120;
    public final static int AlignmentChannelRequired = 2000129;
    public final static int FraudulentAddressCN = 2000130;

    public final static int PendingMoveForCustomerAtAddress = 2000131;
    public final static int CallToBWFHasFailed = 2000132;

    /**
     * The extra space after the equals sign has no effect. The value 2000133 lies in the unbroken
     * run 2000131–2000138.
     */
    public final static int ErrorCodeFromExternalSystem =  2000133;
    public final static int NoTimeSlotsFromWOM = 2000134;
    public final static int CannotFindDateTimeFromWOM = 2000135;
    public final static int AllOrdersAreNotNegotiated = 2000136;
    public final static int ContactNoCannotBeSameAsTN = 2000137;
    public final static int NotPortableNumber = 2000138;

    public final static int ExistingCustomerWithTVProductCN = 2000142;
    
    public final static int PendingOrderAtServiceAddressCN = 2000143;

    public final static int ExistingCustomerWithNonTVProductCN = 2000144;

    public final static int FreeTextInformationalMessageCN = 2000145;

  /**
   * These four hold 1000540–1000543 and are indented differently from the rest; indentation has no
   * effect on the members.
   */
  public final static int NotFoundInBPT=1000540;

  public final static int ImmediateOptionForOne=1000541;
 
  public final static int DifferentValueForTechId=1000542;
 
  public final static int DifferentValueForStoreId=1000543;
     /*** codes for BCB feature ***/
    public final static int BCBBillFrequencyReset = 2000146;
    public final static int BillFrequencyIncorrectPrices = 2000147;
    public final static int AssociatedProductMagazineCN = 2000148;
    public final static int BCBMustBeUpdated = 2000149;
    public final static int BCBCanBeUpdatedOrAdded = 2000150;
    /**
     * These six share one base name and differ only by a suffix equal to the last three digits of
     * their value. For example, BCBMayBeRemovedOrDowngraded153 holds 2000153.
     */
    public final static int BCBMayBeRemovedOrDowngraded151 = 2000151;
    public final static int BCBMayBeRemovedOrDowngraded152 = 2000152;
    public final static int BCBMayBeRemovedOrDowngraded153 = 2000153;
    public final static int BCBMayBeRemovedOrDowngraded154 = 2000154;
    public final static int BCBMayBeRemovedOrDowngraded155 = 2000155;
    public final static int BCBMayBeRemovedOrDowngraded156 = 2000156;
    public final static int CustomersBCBEligibilityHasChanged = 2000157;
    public final static int CustomerIsEligibleForNewOrAdditionalBCBDiscount = 2000158;
    public final static int BCBMayBeRemovedOrDowngradedAtTheOriginalAddress= 2000159;
    public final static int BCBMayBeRemovedOrDowngradedAtTheOriginalCustomer= 2000160;
    public final static int TheOrderCannotProceedWithoutUsingTheWirelessEligibility= 2000161;
    public final static int TheDiscountIsHigherThanTheCustomer= 2000162;
    public final static int TheBCBCannotBeMovedToThisAddress= 2000163;
    public final static int TheBCBMustBeMovedToTheSameAddress= 2000164;
    public final static int TheBCBCannotBeMovedToTheSelectedAddress = 2000165;
    public final static int PleaseValidateTheV21 = 2000166;
    public final static int TheBCBProductIsIneligibleForTransfer = 2000167;
    public final static int TheCancelIsNotAllowed = 2000168;

    public final static int SaleabilityIndicatorCN = 2000169;
    public final static int ProductIsNotSalable = 2000170;
    public final static int ImmediateActivationFailed = 2000171;
    public final static int ExternalSystemNotAvailable = 2000172;
    public final static int ProductIsNotServiceable = 2000173;


    /**
     * INVALID_PAYMENT_ID and INVALID_BAR_ID take 2000065 and 2000066, between WrongFileStructure
     * (2000064) and InvalidCeaseSRDCN (2000067).
     */
    public final static int INVALID_PAYMENT_ID = 2000065;
    public final static int INVALID_BAR_ID = 2000066;

    /**
     * 2000278–2000282 are consecutive and pick up after MoveOfDLandATNinTarger (2000277) at the
     * top of the class.
     */
    public final static int PONRReachedForEquipmentToCancel = 2000278;
    public final static int CannotCancelOAForEquipment = 2000279;
    public final static int EquipmentNotFnd = 2000280;
    public final static int CannotProcessEquipment = 2000281;
    public final static int RecordCorruptedForEquipment = 2000282;
    public final static int StoreIDNotFoundCN = 2000178;
    public final static int TechnicianIDNotFoundCN = 2000179;
    /**
     * The SpeedBoostPreview values are not contiguous: 2000183–2000185, then 2000189–2000196.
     * ChooseAllProds, ReserveAmendIncludedCN and CustomerNotEligibleHighSecurityCN hold
     * 2000186–2000188 in between.
     */
    public final static int SpeedBoostPreviewNoProductForMAC = 2000183;
    public final static int SpeedBoostPreviewNoAssignedProductForMAC = 2000184;
    public final static int SpeedBoostPreviewSeveralProductsForMAC = 2000185;
    public final static int SpeedBoostPreviewMaxCounterReached = 2000189;
    public final static int SpeedBoostPreviewInvalidRequestDate = 2000190;
    public final static int SpeedBoostPreviewNoInternetService = 2000191;
    public final static int SpeedBoostPreviewPreviewNotAllowedDuplicate = 2000192;
    public final static int SpeedBoostPreviewBoostNotAllowedBecauseOfPreview = 2000193;
    public final static int SpeedBoostPreviewBoostNotAllowedDuplicate = 2000194;
    public final static int SpeedBoostPreviewNoSourceService = 2000195;
    public final static int SpeedBoostPreviewMismatchingComponentCode = 2000196;
    public final static int CustomerNotEligibleHighSecurityCN = 2000188;
        
    /**
     * CollectionRestrictPreordering and the next two constants take 2000180–2000182, right after
     * TechnicianIDNotFoundCN (2000179).
     */
    public final static int CollectionRestrictPreordering = 2000180;
    public final static int CollectionRestrictNCD = 2000181;
    public final static int CollectionRestrictSubmitOrder = 2000182;
    public final static int ChooseAllProds = 2000186;
    /**
     * ValidFOonPVforEQP holds 2000197, one below NotAllTiersAreAlignedCN (2000198).
     */
    public final static int ValidFOonPVforEQP =2000197;
    /**
     * The coupon codes are 2000236–2000238 here and 2000239–2000240 below, split by the reschedule
     * codes.
     */
    public final static int CouponNotFoundCN = 2000236;
    public final static int CouponExpiredCN = 2000237;
    public final static int CouponNotSalableCN = 2000238;
    /**
     * The four reschedule codes appear in the order 2000233, 2000230, 2000235, 2000232, so read
     * each name's own literal. No constant here holds 2000231 or 2000234.
     */
    public final static int RescheduleSameSRDAppoint = 2000233;
    public final static int RescheduleSameSRD = 2000230;
    public final static int RescheduleSameLaterSRDAppoint = 2000235;
    public final static int RescheduleSameLaterSRD = 2000232;
    
     /**
      * CouponOnTextFieldCN (2000240) is declared before CouponNotApplicableCN (2000239); the order
      * of declaration changes neither value.
      */
     public final static int CouponOnTextFieldCN =  2000240;
    public final static int CouponNotApplicableCN = 2000239;  
    public final static int RescheduleAdditionalProduct = 2000241;  
        
    public final static int NotAllTiersAreAlignedCN = 2000198;
    
    /**
     * AddressIncompleteCN and AddressNotDefinedCN take 2000242 and 2000243, right after
     * RescheduleAdditionalProduct (2000241).
     */
    public final static int AddressIncompleteCN = 2000242;
    public final static int AddressNotDefinedCN = 2000243;

    public final static int SerialNumberEmpty = 2000254;
    public final static int StoreIDEmpty = 2000255;
    public final static int EQUIPMENT_VALIDATION_ERROR = 2000256;
        /**
         * CONNECTION_ERRORCN, NRIS_ERRORCN and POS_NOT_RECEIVEDCN take 2000251–2000253, just below
         * SerialNumberEmpty and the two constants after it, which take 2000254–2000256.
         */
        public final static int CONNECTION_ERRORCN = 2000251;   
        public final static int NRIS_ERRORCN = 2000252;   
        public final static int POS_NOT_RECEIVEDCN = 2000253;   
        /**
         * EquipmentNotEligibleForBM holds 2000247, well below its neighbours. No constant here
         * holds 2000248 or 2000249.
         */
        public final static int EquipmentNotEligibleForBM = 2000247;   
		public final static int CustomerHasOutletInInstallationAddress= 2000250;
                /**
                 * AddEMTACN (2000258) is declared before AddOutletCN (2000257).
                 */
                public final static int AddEMTACN = 2000258;
                public final static int AddOutletCN = 2000257;

		 /**
		  * 2000259–2000262 continue from AddEMTACN, and InvalidAcqType at the top of the class
		  * holds the next value, 2000263.
		  */
		 public final static int EquipmentLostOrStolen = 2000259;
		public final static int EquipmentAlreadyInUse = 2000260;
        public final static int MissingNRISCode = 2000261;
        public final static int InvokeGetCPEFailed = 2000262;

        /**
         * The equipment-return codes below step by two: 2000276, 2000274 and 2000272, then
         * 2000264, 2000266, 2000268 and 2000270. No constant here holds the odd values 2000265,
         * 2000267, 2000269, 2000273 or 2000275.
         */
        public final static int SEND_CRM_NOTIFICATION_MESSAGE = 2000283;
        public final static int EquipmentStatusShouldBeDisconnect = 2000276;
        public final static int ReturnDateCouldNotBeFutureDate = 2000274;
        public final static int CorrectEquipmentStatusShouldBeSelected = 2000272;
        public final static int ReturnDateShouldNotBeBlank = 2000264;
        public final static int EquipmentStatusCouldntBeActive = 2000266;
        public final static int StoreIDMustBePopulated = 2000268;
        public final static int TechnicianIDMustBePopulated = 2000270;
        public final static int SeasonalSuspendCN = 2000284;

	/**
	 * 2000285–2000291 continue from SeasonalSuspendCN (2000284), with BlockOnMoveCN (2000271)
	 * placed among them.
	 */
	public static final int MDUHeaderAddressRequired = 2000285;
	public static final int BlockDLMessage = 2000286;
	public static final int BlockOnMoveCN = 2000271;
    public final static int noCBPPropSelectedCN = 2000287;
    public final static int contactNotAlignedWithCBPCN = 2000288;
    public final static int CustomerNotEligibleCN = 2000289;
    public final static int BlockMessageForDL = 2000290;
    public final static int SRDBeforeMDUContractEnd = 2000291;

        /**
         * AgentIDMustBePopulated and ReserveAppointmentAPIFailedCN hold 2000295 and 2000296, and
         * 2000297–2000303 follow. No constant here holds 2000292–2000294.
         */
        public final static int AgentIDMustBePopulated = 2000295;
	public static final int ReserveAppointmentAPIFailedCN = 2000296;

	public static final int CeaseDatesNotAlignedCN = 2000297; 
	public static final int OldTNNotAvailableCN = 2000298; 
	public static final int EstimatedBillCallFailedCN = 2000299; 
	public static final int AppointmentDateOnMoveCN = 2000300; 
	public static final int CeaseInterceptMessageInfoCN = 2000301; 
	public static final int CeaseInterceptMessageErrorCN = 2000302; 
	public static final int CancelInterceptMessageInfoCN = 2000303;
        /**
         * GracePeriodExceededErrorCN holds 3000002, the lowest 3000xxx value, and 3000003–3000006
         * follow in order. No constant here holds 3000001.
         */
        public static final int GracePeriodExceededErrorCN = 3000002;
        public static final int SRDChangedToCurrentDateInfoCN = 3000003;
        public static final int CustomerNotHavePurchasedEqErrorCN = 3000004;
        public static final int FutureResumeDateNotApplicableErrorCN = 3000005;
        public static final int FutureResumeDateSmallerThenSRDErrorCN = 3000006;
        /**
         * 3000010–3000012 come before 3000014 and 3000013. SRDwillBeChanged holds 3000009 a few
         * lines down, and no constant here holds 3000007 or 3000008.
         */
        public static final int CheckEqpFailureCN = 3000010;
        public static final int ValidateEqpFailureCN = 3000011;
        public static final int ValidateFnFFailureCN = 3000012;
        /**
         * mandatoryImmediatePaymentCN begins with a lower-case letter. It holds 3000014, one above
         * RESERVE_EQUIPMENT_FAILURE_CN (3000013).
         */
        public static final int mandatoryImmediatePaymentCN = 3000014; 
        public final static int RESERVE_EQUIPMENT_FAILURE_CN = 3000013;
        public final static int ActualArrivalDateCN = 3000015;
        public final static int EquipmentIDCN = 3000016;
        public final static int CourierEquipmentCN = 3000017;
        public final static int SRDwillBeChanged = 3000009;
        public final static int ValidatePortInDataFailureCN = 3000018;
        public final static int ValidateEquipmentServiceFailureCN = 3000019;
        public final static int CheckEquipmentAvailabilityFailureCN = 3000020;
        public final static int ValidatePortInServiceFailureCN = 3000021;

        public final static int SelectedTimeSlotFailureCN = 3000022;
        public final static int FnFValidationFailedCN = 3000023;

        /**
         * 3000024 and 3000025 here, then 3000027 and 3000034. NotifyESBInvokeFailureCN holds
         * 3000026 just below, and 3000028–3000033 follow it.
         */
        public static final int ValidateFutureDatedSRDCN = 3000024;
        public final static int OrderNotStartedPendingOrderCN = 3000025;
        
        public static final int ValidatePendingChangeSRDCN = 3000027;
        public static final int CancelPendingOrdersCN = 3000034;
        
	public final static int NotifyESBInvokeFailureCN = 3000026;
        public final static int CollectionFailedInPreValidationException = 3000028;
        public final static int ICSFailedInPreNegotiationException = 3000029;
        public final static int AIFExceptionCN = 3000030;
        public final static int ICSExceptionCN = 3000031;
        public final static int InternalErrorExceptionCN = 3000032;
        public final static int ExternalErrorExceptionCN = 3000033;
        /**
         * 3000035–3000038 continue in order. The next two, 3000040 and 3000039, are declared in
         * reverse, and CancelReserveFailureCN jumps to 3000049.
         */
        public static final int ValidatePendingOrderSRDCN = 3000035;
            public static final int ManualCompletionNotAllowedForProformaCN = 3000036;
        public static final int HandlePaymentMCNotificationMsgCN = 3000037;
        public final static int UserNotEligibleCN = 3000038;
        public final static int CreditEvaluationRejectCN = 3000040;
        public final static int FailedRetrieveCreditEvaluationRecordCN = 3000039;
        public final static int CancelReserveFailureCN = 3000049;
        public static final int ValidateCreditCheckPerformed = 3000041;
        public static final int ValidateCreditCheckExceptions = 3000042;
        public static final int OldMsisdnNotValidCN = 3000043;
        public static final int RoleProfileAllowedOAMsgCN = 3000045;

        /**
         * 3000052 and 3000053 come first, then 3000060 and 3000061, with 3000050 and 3000051
         * declared just below. No constant here holds 3000054–3000059.
         */
        public final static int SubmitAnswersToEvidenteFailedCN = 3000052;
        public final static int FetchQuestionsFromEvidenteFailedCN = 3000053;
        public final static int PortOutRequested = 3000060;
        public final static int OnlyChangeAllowedForSpclUserWithPO = 3000061;

        public final static int CaseIDNotApprovedCN = 3000050;
        public final static int CaseIDInvalidCN= 3000051;
        
        /**
         * 3000062–3000065 are consecutive. ChildWasRemovedDueToPreviousOffer then jumps to
         * 3000079, and the next two to 4000118 and 4000119, before 3000066 resumes.
         */
        public final static int MSISDNNotInUseCN= 3000062;
        public final static int NIPOrMSISDNValidationFailCN=3000063;
        public final static int MSISDNNotBelognsToCorrectOperatorCN=3000064;
        public final static int MSISDNIsPartOfOtherOrderCN=3000065;
        public final static int ChildWasRemovedDueToPreviousOffer=3000079;
        public final static int incompleteCBPInfo = 4000118;
        public final static int CBPCallFailed = 4000119;
		 /**
		  * The values 3000066–3000075 run without a gap from here through ConfirmPortInDataCN.
		  */
		 public final static int ValidateEqpHandsetFailureCN = 3000066;
		 public final static int ValidateEqpSimFailureCN = 3000067;
		public final static int NetworkRefreshAllowedForSingleSubscriberOnly = 3000068;
		public final static int NetworkRefreshNotAllowedForCeased = 3000069;
		public final static int NetworkRefreshNotAllowedForPendingOrders = 3000070;
		public final static int NetworkDisconnectAllowedForCeasedOnly = 3000071;
        public final static int AAMNotAvailable=3000072;
        public final static int AAMRejection=3000073;
        public final static int ApMainItemNotYetCreated=3000074;

	public final static int ConfirmPortInDataCN= 3000075;
	
	public final static int ShipmentDatesInterfaceCN = 4000135;
	/**
	 * UserIdIsEmptyOnSessionCN holds 1085, the only four-digit value in the class, and sits
	 * between 4000135 and 4000136.
	 */
	public final static int UserIdIsEmptyOnSessionCN = 1085;
	public final static int InvalidShipmentDatesCN = 4000136;
        /**
         * ReserveEquipmentServiceFailureCN (4000139) is declared ahead of 4000137 and 4000138, and
         * 4000140 and 4000141 follow.
         */
        public static final int ReserveEquipmentServiceFailureCN = 4000139;
        
        
        public static final int ManualHandlingStatusNotProvidedCN = 4000137;
	public static final int StatusDateNotProvidedCN = 4000138;
	public static final int GetItemPropertiesByCaptionServiceFailureCN = 4000140;
	public static final int GetItemPropertiesByCaptionInputInvalidCN = 4000141;
        /**
         * 4000125–4000127 fall below the shipment codes declared above. No constant here holds
         * 4000120–4000124 or 4000128–4000134.
         */
        public final static int noTempItemsExistsToRemove = 4000125;
	public final static int pendingOrderExists = 4000126;
        public final static int AutoRequestFailedInPreValidationExceptionCN = 4000127;
        /**
         * 3000077 and 3000078 appear here among 4000xxx values; the position of a declaration does
         * not tie a value to any range.
         */
        public final static int SourceCustomerEquipNotValidCN = 3000077;
        public final static int CUGFullCN = 3000078;
        /**
         * 4000143–4000145 here, 4000148–4000150 next, then 4000146 and 4000147 a few lines down.
         * No constant here holds 4000142.
         */
        public final static int LPTooLowForDowngrade = 4000143;
        public final static int LPLowerThanSource = 4000144;
        public final static int LPHigherThanSource = 4000145;
        public final static int CanNotRetrieveTableInfo = 4000148;
        public final static int NoAvailableModelsForMake = 4000149;
        public final static int SecurityIdNotValid = 4000150;
        /**
         * InputObjectIsMandatory (3000081) is declared before MakeOrModelMissing (3000080).
         */
        public final static int InputObjectIsMandatory = 3000081;
	public final static int MakeOrModelMissing = 3000080;
        public final static int NotAPoolingOffer = 4000146;
        public final static int DifferentFamilyType = 4000147;
        
	/**
	 * SIM_UNAVAILABLE_CN and MissingMakeAndModel hold 4000151 and 4000152. 4000153–4000163 resume
	 * after ConnectorExceptionExtCN and the credit-check constant.
	 */
	public static final int SIM_UNAVAILABLE_CN = 4000151;
     
        public static final int MissingMakeAndModel = 4000152;
       
        /**
         * ConnectorExceptionExtCN holds 1000661, in the 1000xxx range but apart from the
         * 1000540–1000543 group above.
         */
        public final static int ConnectorExceptionExtCN = 1000661;

	 /**
	  * A code of its own, apart from CanNotRetrieveTableInfo (4000148), so that the two messages
	  * can be told apart.
	  */
	 public static final int CreditCheckValidationErrorsCN = 4000164;
		/**
		 * 4000153–4000160 are consecutive, and 4000161–4000163 continue a few lines down after
		 * three 3000xxx constants.
		 */
		public final static int NumberAlreadyInPurchaseListCN=4000153;
		public final static int NumberNotAvailForPurchaseCN=4000154;
		public final static int CAPMissingCN=4000155;
		public final static int InvalidCAPCN=4000156;
		public final static int SerialNumValidationErrorCN=4000157;
		public final static int MSISDNReplaceConfirmCN=4000158;
		public final static int RepopulateCAPCN=4000159;
          public final static int DuplicateRow=4000160;
          /**
           * ICCIDNotInMellanoSystem holds 3000082, and the Sim and Kit offer constants on the
           * following lines take 3000083–3000085.
           */
          public static final int ICCIDNotInMellanoSystem = 3000082;

		public static final int SimOfferNewEquipNotOwned = 3000083;
		public static final int SimOfferOldEquipLeased = 3000084;
                public static final int KitOfferEquipNotPurchased = 3000085;
                public final static int SIMCardWrongTechnologyCN = 4000161;
                public final static int SIMandPlanDoNotMatchCN = 4000162;
                public final static int UpdateFnFMassRequestFailed = 4000163;
                 
		/**
		 * FCEFailureForContactIDCN holds 4000170, above CreditCheckValidationErrorsCN (4000164).
		 * No constant here holds 4000165–4000169.
		 */
		public final static int FCEFailureForContactIDCN = 4000170;
		/**
		 * KitAlreadyContainsEquipmentCN (3000093) is declared before 3000086–3000092, which run in
		 * order below it.
		 */
		public static final int KitAlreadyContainsEquipmentCN = 3000093;
                public final static int MissingICCIDCN=3000086;
		public final static int IMEIMismatchCN=3000087;
		public final static int IMEIMissingCN=3000088;
		public final static int RetrieveMSISDNFailedCN=3000089;
		public final static int KitOfferMismatchCN=3000090;
		public final static int WrongEquipmentCN=3000091;
		public final static int InsertIMEICN=3000092;
                public final static int UpdatePrepaidBalanceErrorCN = 3000094;
		/**
		 * 4000171–4000177 are consecutive. Update_Prepaid_Balance_Failure (4000177) and
		 * UpdatePrepaidBalanceErrorCN (3000094) are distinct values despite their similar names.
		 */
		public final static int PartialMultiLineKITPROrderCancelNotAllowedCN = 4000171;
		public final static int PartialMultiLineKITPROrderDiscontinueNotAllowedCN = 4000172;
		public final static int NonPreActivatedFlowCN = 4000173;
		public final static int MultiLineKITNotAvailableCN = 4000174;
		public final static int MultiLineKitIsNotActivated = 4000175;
		public final static int MultiLineKitInconsistentError = 4000176;
		public final static int Update_Prepaid_Balance_Failure = 4000177;
        /**
         * HoldActivityForPendingOA and SkipActivitySequencingDisplayName hold 3000095 and 3000096;
         * 3000096 is the highest 3000xxx value in the class.
         */
        public final static int HoldActivityForPendingOA = 3000095;
        public final static int SkipActivitySequencingDisplayName = 3000096;
        public final static int PurchaseNewEquipmentCN = 4000178;
        public final static int PerformAuthenticationErrorMessageCN = 4000179;
	/**
	 * RefundEquipmentChargesAPIErrorMessageCN holds 4000190, and PortInFinalConfirmationFailureCN
	 * holds 4000196. No constant here holds 4000180–4000189 or 4000191–4000195.
	 */
	public final static int RefundEquipmentChargesAPIErrorMessageCN = 4000190;
        /**
         * QueryCPEInfoAPIErrorMessageCN holds 4005301, the largest value in the class. Every other
         * 4005xxx value falls within 4005204–4005298.
         */
        public final static int QueryCPEInfoAPIErrorMessageCN = 4005301;
            public final static int PortInFinalConfirmationFailureCN = 4000196;
	/**
	 * 4005204–4005211 are consecutive, and BarIdMismatchCN follows with 4005213. No constant here
	 * holds 4005212.
	 */
	public final static int CollectionRequestForInvalidOperationCN = 4005204;
	public final static int CollectionRequestFailedToCreateOrderCN = 4005205;
	public final static int CollectionRequestIgnoredCN = 4005206;
	public final static int ReserveSimFailed = 4005207;
	public final static int AgedOutSim = 4005208;
	public final static int CallFailedRetryLater = 4005209;
	public final static int InternalErrorCN = 4005210;
	public final static int ValidateRuralNumberFailureCN = 4005211;
	public final static int BarIdMismatchCN = 4005213;

    /**
     * ResourceManagmentErrorinMass holds 4005215, and FailedToSetSimAttributes holds 4005216. No
     * constant here holds 4005214.
     */
    public final static int ResourceManagmentErrorinMass = 4005215;

    public final static int FailedToSetSimAttributes = 4005216;

	/**
	 * MissingMandatoryParameters and the five constants after it take 4005217–4005222 in order.
	 */
	public static final int MissingMandatoryParameters = 4005217;
        public static final int ImproperNoOfColumns= 4005218;
	public static final int ColumnsAreNotInProperOrder= 4005219;
	public static final int MandatoryParameterIsEitherNullOrEmpty= 4005220;
	public static final int MASS_WRONG_PARAMETERS_IN_HEADER = 4005221;
	public static final int SizeofParamterInconsistent = 4005222;
        
        /**
         * ActionIsNotAllowedCN (4005224) is declared before DelinquentStatusCheckCN (4005223), and
         * ReplaceOfferValidationError takes 4005225.
         */
        public final static int ActionIsNotAllowedCN = 4005224;
        
        public final static int DelinquentStatusCheckCN = 4005223;
        public final static int ReplaceOfferValidationError = 4005225;
        
	/**
	 * The values here are 4005226, 4005228 and 4005230–4005233. No constant here holds 4005227 or
	 * 4005229.
	 */
	public final static int PortOutFailedCN = 4005226;
	public final static int ValidateEqpScFailureCN = 4005228;
	public final static int AddressNotChangedCN = 4005230;
	public final static int ValidateEqpSimFailurePoolIdCN = 4005231;
	public final static int ValidateOAonDiffLOBIdCN = 4005232;
	public final static int ValidateOAonDiffInstAddrIdCN = 4005233;
	/**
	 * ConsultaNumeroIndustriaSerivceFailureCN (4005236) and ConsultaNumeroIndustriaFailureCN
	 * (4005235) are distinct codes whose names differ by one word. UpdateResourceDetailsFailureCN
	 * (4005244) is declared between them.
	 */
	public final static int ConsultaNumeroIndustriaSerivceFailureCN = 4005236;
        public final static int UpdateResourceDetailsFailureCN = 4005244;
        	public final static int ConsultaNumeroIndustriaFailureCN = 4005235;
	public final static int FnFNumberValidation = 4005248;

	/**
	 * The values here are 4005238, 4005241–4005243, 4005245 and, last, 4005239.
	 * FnFNumberValidation holds 4005248 just above.
	 */
	public final static int CallInterfaceGetCycleInfoErrorCN = 4005238;
	public final static int SELECT_ALL_PRODUCTS_INBUNDLECN = 4005241;
	public final static int BarIdMismatchForDTHnTFICN = 4005242;
	public final static int NotifyCaseClosureFailureCN = 4005243;
	public final static int OrderToBeBlockedCN = 4005245;
	public final static int ValidatePortInDebtAmountCN = 4005239;

	/**
	 * CustomerWithoutAddress, VOLUNTARY_SUSPEND_VALIDATION_ERROR and
	 * WITHDRAW_CANCEL_NOT_ALLOWED_DUE_TO_LOB step by two: 4005250, 4005252 and 4005254.
	 */
	public final static int CustomerWithoutAddress = 4005250;
	public final static int VOLUNTARY_SUSPEND_VALIDATION_ERROR = 4005252;
	public final static int WITHDRAW_CANCEL_NOT_ALLOWED_DUE_TO_LOB = 4005254;

	/**
	 * The five constants from here to orderNotInPortIn hold 4005256–4005260 without a gap.
	 */
	public final static int BlockingAgingPeriodVoluntaryCE = 4005256;
	public final static int BlockingAgingPeriodCollectionCE = 4005257;

	public final static int BlockingInternalRegularPortabilityCN = 4005258;
	public final static int BlockingInternalCrossPortabilityCN = 4005259;
        public final static int orderNotInPortIn = 4005260;
        
	/**
	 * VALIDATE_DISPATCH_SERIES_FAILURE (4005267) is declared before GET_STOCK (4005261) and the
	 * 4005262–4005266 values that follow.
	 */
	public final static int VALIDATE_DISPATCH_SERIES_FAILURE = 4005267;

	public final static int GET_STOCK= 4005261;

    public final static int CONSULTA_BERR_LOST_STOLEN = 4005262;
    /**
     * The tab before the name has no effect. MAX_HFC_LIMIT_REACHEDLS holds the next value,
     * 4005264.
     */
    public final static int	MAX_HFC_LIMIT_REACHED = 4005263;
    public final static int	MAX_HFC_LIMIT_REACHEDLS = 4005264;
    
    public final static int restablishNotAllowed = 4005265;
    
    public final static int BasedOnGRTTableSelectedOffersNotAllowed = 4005266;
    /**
     * VALIDATIONS_FOR_PENDING_ON_PENDING_ORDERS and CancelRegisterActivityFailureCN hold 4005271
     * and 4005272. No constant here holds 4005268–4005270.
     */
    public final static  int VALIDATIONS_FOR_PENDING_ON_PENDING_ORDERS = 4005271;
    public final static int CancelRegisterActivityFailureCN = 4005272 ;

    /**
     * 4005273–4005277, 4005280 and 4005281 appear out of order over the next lines. No constant
     * here holds 4005278 or 4005279.
     */
    public final static  int SAP_MOVE_TYPE_DATA_NOT_FOUND = 4005273;
    public final static  int CREATE_MOVEMENTS_MERCHANDISE_SAP = 4005274;
    public final static int restablishNotAllowedForTFI =4005275;
    public final static int FEASIBILITY_TIMEOUT_MESSAGE = 4005281;
    
    public final static int FeasibilityCheckForRestablish =4005276;
    public final static int DisableCHQProduct=4005280;
    
    public final static int IMMEDIATE_RETURN_METHOD_ERROR = 4005277;
     /**
      * The two technology constants and the two refresh-network constants take 4005283–4005286. No
      * constant here holds 4005282.
      */
     public final static int TechnologyNotAvailableAtTargetAddress =4005283;
    public final static int RO_RequiredAsTechnologyTechnologyNotAvailableAtTargetAddress =4005284;
    
    public final static int REFRESH_NETWORK_SUCCESS_MSG = 4005285;
        public final static int REFRESH_NETWORK_FAILURE_MSG = 4005286;
        public final static int BlockPartialCancelOfOAs_MSG = 4005290;
        
        /**
         * BlockPartialCancelOfOAs_MSG and the four INELIGIBLE_OFFER constants take
         * 4005290–4005294. No constant here holds 4005287–4005289.
         */
        public final static int INELIGIBLE_OFFER_DUE_TO_FEASIBILITY = 4005291;
        public final static int INELIGIBLE_OFFER_DUE_TO_INCOMBATIBILITY_WITH_EXISTING_OFFERS = 4005292;
        public final static int INELIGIBLE_OFFER_DUE_TO_REGION = 4005293;
        public final static int INELIGIBLE_OFFER_DUE_TO_DIFFERENT_TECHNOLOGY_DURING_RO = 4005294;
        
        /**
         * REGISTER_ACTIVITY_FAILURE, BLOCK_PENDING_ON_PENDING_ORDER and ValidateOAonDiffTechCN
         * take 4005296–4005298. No constant here holds 4005295.
         */
        public final static int REGISTER_ACTIVITY_FAILURE = 4005296 ;
        public final static int BLOCK_PENDING_ON_PENDING_ORDER = 4005297;
    public final static int ValidateOAonDiffTechCN = 4005298 ;
}
