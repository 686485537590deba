/*
 * Collects string constants that name workflow activities, pairs most of them with a label key for
 * the activity's display name, and gives the fully qualified class names of a few step
 * implementations. Most label keys are the prefix ACTIVITY_DISP_NAME_ followed by the activity
 * name, so a label key can be derived from an activity constant. The constants hold no state and
 * need no call order. Changing a value changes the exact string that every referencing class sees.
 */
package mellano.oms.cust.infra;

/**
 * As interface fields these are implicitly public static final. Each one is a compile-time
 * constant, so Java copies its value into the classes that use it, and a changed value reaches
 * those classes only after they are recompiled.
 */
public interface ActivityConstants {

	/**
	 * Activity names (ActivityName and ActivityNameDisp constants) used to reference specific activities in code.
	 * The display name constants are the label keys of the activity display names.
	 */

	String actActivateResources = "ActivateResources";
	/**
	 * For example, this key evaluates to ACTIVITY_DISP_NAME_ActivateResources. Building it from
	 * the name constant keeps the two values in step when the name changes.
	 */
	String actDispActivateResources = "ACTIVITY_DISP_NAME_" + actActivateResources;

	String actAddProductToOffer = "AddProductToOffer";
	String actDispAddProductToOffer = "ACTIVITY_DISP_NAME_" + actAddProductToOffer;

	String actBillingProfileInitWB = "BillingProfileInitWB";
	String actDispBillingProfileInitWB = "ACTIVITY_DISP_NAME_" + actBillingProfileInitWB;

	/**
	 * A step implementation class name further down has a simple name equal to this value.
	 * RequestDelivery, declared later, is a separate activity with its own label key.
	 */
	String actCPERequestDelivery = "CPERequestDelivery";
	String actDispCPERequestDelivery = "ACTIVITY_DISP_NAME_" + actCPERequestDelivery;

	String actCancelDelivery = "CancelDelivery";
	String actDispCancelDelivery = "ACTIVITY_DISP_NAME_" + actCancelDelivery;

	String actCancelOrReleaseDeposit = "CancelOrReleaseDeposit";
	String actDispCancelOrReleaseDeposit = "ACTIVITY_DISP_NAME_" + actCancelOrReleaseDeposit;

	String actCloseOrderAction = "CloseOrderAction";
	String actDispCloseOrderAction = "ACTIVITY_DISP_NAME_" + actCloseOrderAction;

	String actConfirmEquipmentReturn = "ConfirmEquipmentReturn";
	String actDispConfirmEquipmentReturn = "ACTIVITY_DISP_NAME_" + actConfirmEquipmentReturn;

	String actConsumeResources = "ConsumeResources";
	String actDispConsumeResources = "ACTIVITY_DISP_NAME_" + actConsumeResources;

	String actCreateDeposit = "CreateDeposit";
	String actDispCreateDeposit = "ACTIVITY_DISP_NAME_" + actCreateDeposit;

	/**
	 * Suffixes such as InitWB and LoadWB are part of the name string itself and are copied
	 * verbatim into the label key, giving ACTIVITY_DISP_NAME_CreateSubscriberLoadWB here.
	 */
	String actCreateSubscriberLoadWB = "CreateSubscriberLoadWB";
	String actDispCreateSubscriberLoadWB = "ACTIVITY_DISP_NAME_" + actCreateSubscriberLoadWB;

	String actEligibilityCheck = "EligibilityCheck";
	String actDispEligibilityCheck = "ACTIVITY_DISP_NAME_" + actEligibilityCheck;

	String actFictitiousManual = "FictitiousManual";
	String actDispFictitiousManual = "ACTIVITY_DISP_NAME_" + actFictitiousManual;

	String actHandleCustomerProfile = "HandleCustomerProfile";
	String actDispHandleCustomerProfile = "ACTIVITY_DISP_NAME_" + actHandleCustomerProfile;

	String actHandleDeliveryResponse = "HandleDeliveryResponse";
	String actDispHandleDeliveryResponse = "ACTIVITY_DISP_NAME_" + actHandleDeliveryResponse;

	String actHandleFulfillmentResponse = "HandleFulfillmentResponse";
	String actDispHandleFulfillmentResponse = "ACTIVITY_DISP_NAME_" + actHandleFulfillmentResponse;

	String actHandleNumberPortIn = "HandleNumberPortIn";
	String actDispHandleNumberPortIn = "ACTIVITY_DISP_NAME_" + actHandleNumberPortIn;

	String actIdentifyCustomer = "IdentifyCustomer";
	String actDispIdentifyCustomer = "ACTIVITY_DISP_NAME_" + actIdentifyCustomer;

	String actNPCDynInitWB = "NPCDynInitWB";
	String actDispNPCDynInitWB = "ACTIVITY_DISP_NAME_" + actNPCDynInitWB;

	String actNegotiateAvailablePacks = "NegotiateAvailablePacks";
	String actDispNegotiateAvailablePacks = "ACTIVITY_DISP_NAME_" + actNegotiateAvailablePacks;

	String actNegotiateChargeDistribution = "NegotiateChargeDistribution";
	String actDispNegotiateChargeDistribution = "ACTIVITY_DISP_NAME_" + actNegotiateChargeDistribution;

	/**
	 * This is a separate name from NegotiateChargeDistribution above. The SS suffix makes a
	 * distinct activity string and a distinct label key.
	 */
	String actNegotiateChargeDistributionSS = "NegotiateChargeDistributionSS";
	String actDispNegotiateChargeDistributionSS = "ACTIVITY_DISP_NAME_" + actNegotiateChargeDistributionSS;

	String actNegotiateCustomerDeposit = "NegotiateCustomerDeposit";
	String actDispNegotiateCustomerDeposit = "ACTIVITY_DISP_NAME_" + actNegotiateCustomerDeposit;

	String actNegotiateDueDate = "NegotiateDueDate";
	String actDispNegotiateDueDate = "ACTIVITY_DISP_NAME_" + actNegotiateDueDate;

	String actNegotiateInstallationAddress = "NegotiateInstallationAddress";
	/**
	 * This constant has no label key partner. The key on the next line is built from
	 * actNegotiateInstallationAddress, not from this constant.
	 */
	String actNegotiateInstallationAddressNegotiation = "NegotiateInstallationAddressNegotiation";
	String actDispNegotiateInstallationAddress = "ACTIVITY_DISP_NAME_" + actNegotiateInstallationAddress;

	/**
	 * The Automatic variant here and the Embedded variant below are separate activity names, each
	 * with its own label key, alongside the plain NegotiateInstallationAddress.
	 */
	String actNegotiateInstallationAddressAutomatic = "NegotiateInstallationAddressAutomatic";
	String actDispNegotiateInstallationAddressAutomatic = "ACTIVITY_DISP_NAME_" + actNegotiateInstallationAddressAutomatic;

	String actNegotiateInstallationAddressEmbedded = "NegotiateInstallationAddressEmbedded";
	String actDispNegotiateInstallationAddressEmbedded = "ACTIVITY_DISP_NAME_" + actNegotiateInstallationAddressEmbedded;

	String actNegotiateMoveAttributes = "NegotiateMoveAttributes";
	String actDispNegotiateMoveAttributes = "ACTIVITY_DISP_NAME_" + actNegotiateMoveAttributes;

	String actNegotiateNewOffer = "NegotiateNewOffer";
	String actDispNegotiateNewOffer = "ACTIVITY_DISP_NAME_" + actNegotiateNewOffer;

	String actNegotiatePricing = "NegotiatePricing";
	String actDispNegotiatePricing = "ACTIVITY_DISP_NAME_" + actNegotiatePricing;

	String actNegotiateProdGen = "NegotiateProdGen";
	String actDispNegotiateProdGen = "ACTIVITY_DISP_NAME_" + actNegotiateProdGen;

	/**
	 * This is its own name, not a value the code forms from actNegotiateProdGen and
	 * actNegotiatePricing. Each of the three has a separate label key.
	 */
	String actNegotiateProdGenAndPricing = "NegotiateProdGenAndPricing";
	String actDispNegotiateProdGenAndPricing = "ACTIVITY_DISP_NAME_" + actNegotiateProdGenAndPricing;

	String actNegotiateProductConfiguration = "NegotiateProductConfiguration";
	String actDispNegotiateProductConfiguration = "ACTIVITY_DISP_NAME_" + actNegotiateProductConfiguration;

	String actNegotiateProductConfigurationGeneral = "NegotiateProductConfigurationGeneral";
	String actDispNegotiateProductConfigurationGeneral = "ACTIVITY_DISP_NAME_" + actNegotiateProductConfigurationGeneral;

	String actNegotiateResourceInitWB = "NegotiateResourceInitWB";
	String actDispNegotiateResourceInitWB = "ACTIVITY_DISP_NAME_" + actNegotiateResourceInitWB;

	String actNegotiateShippingAddress = "NegotiateShippingAddress";
	String actDispNegotiateShippingAddress = "ACTIVITY_DISP_NAME_" + actNegotiateShippingAddress;

	String actNotifyAssignedProduct = "NotifyAssignedProduct";
	String actDispNotifyAssignedProduct = "ACTIVITY_DISP_NAME_" + actNotifyAssignedProduct;

	String actNotifyBilling = "NotifyBilling";
	String actDispNotifyBilling = "ACTIVITY_DISP_NAME_" + actNotifyBilling;

	String actNotifyENS = "NotifyENS";
	String actDispNotifyENS = "ACTIVITY_DISP_NAME_" + actNotifyENS;

	String actNotifyPortingGateway = "NotifyPortingGateway";
	String actDispNotifyPortingGateway = "ACTIVITY_DISP_NAME_" + actNotifyPortingGateway;

	String actNotifyRCIS = "NotifyRCIS";
	String actDispNotifyRCIS = "ACTIVITY_DISP_NAME_" + actNotifyRCIS;

	String actNotifySubscription = "NotifySubscription";
	String actDispNotifySubscription = "ACTIVITY_DISP_NAME_" + actNotifySubscription;

	String actObtainCustomerAuthorisationReferral = "ObtainCustomerAuthorisationReferral";
	String actDispObtainCustomerAuthorisationReferral = "ACTIVITY_DISP_NAME_" + actObtainCustomerAuthorisationReferral;

	String actOrderConfirmation = "OrderConfirmation";
	String actDispOrderConfirmation = "ACTIVITY_DISP_NAME_" + actOrderConfirmation;

	String actOrderSummary = "OrderSummary";
	String actDispOrderSummary = "ACTIVITY_DISP_NAME_" + actOrderSummary;

	/**
	 * OrderSynchronize and OrderSynchronizer below differ only by the final r, yet each is its own
	 * activity name with its own label key, so the exact spelling decides which one matches.
	 */
	String actOrderSynchronize = "OrderSynchronize";
	String actDispOrderSynchronize = "ACTIVITY_DISP_NAME_" + actOrderSynchronize;

	String actOrderSynchronizer = "OrderSynchronizer";
	String actDispOrderSynchronizer = "ACTIVITY_DISP_NAME_" + actOrderSynchronizer;

	String actProductConnections = "ProductConnections";
	String actDispProductConnections = "ACTIVITY_DISP_NAME_" + actProductConnections;

	String actPropagation = "Propagation";
	String actDispPropagation = "ACTIVITY_DISP_NAME_" + actPropagation;

	String actProvideOffer = "ProvideOffer";
	String actDispProvideOffer = "ACTIVITY_DISP_NAME_" + actProvideOffer;

	String actReleaseResources = "ReleaseResources";
	String actDispReleaseResources = "ACTIVITY_DISP_NAME_" + actReleaseResources;

	String actReplaceOffersAndProducts = "ReplaceOffersAndProducts";
	String actDispReplaceOffersAndProducts = "ACTIVITY_DISP_NAME_" + actReplaceOffersAndProducts;

	/**
	 * The Full and LQ suffixes give names distinct from actReplaceOffersAndProducts. The suffix is
	 * part of the matched string, and each variant has its own label key.
	 */
	String actReplaceOffersAndProductsFull = "ReplaceOffersAndProductsFull";
	String actDispReplaceOffersAndProductsFull = "ACTIVITY_DISP_NAME_" + actReplaceOffersAndProductsFull;

	String actReplaceOffersAndProductsLQ = "ReplaceOffersAndProductsLQ";
	String actDispReplaceOffersAndProductsLQ = "ACTIVITY_DISP_NAME_" + actReplaceOffersAndProductsLQ;

	String actRequestDelivery = "RequestDelivery";
	String actDispRequestDelivery = "ACTIVITY_DISP_NAME_" + actRequestDelivery;

	String actRequestNetworkResources = "RequestNetworkResources";
	String actDispRequestNetworkResources = "ACTIVITY_DISP_NAME_" + actRequestNetworkResources;

	String actRequestOrderFulfillment = "RequestOrderFulfillment";
	String actDispRequestOrderFulfillment = "ACTIVITY_DISP_NAME_" + actRequestOrderFulfillment;

	String actRequestOrderFulfillmentCancel = "RequestOrderFulfillmentCancel";
	String actDispRequestOrderFulfillmentCancel = "ACTIVITY_DISP_NAME_" + actRequestOrderFulfillmentCancel;

	String actResolveProductDependencies = "ResolveProductDependencies";
	String actDispResolveProductDependencies = "ACTIVITY_DISP_NAME_" + actResolveProductDependencies;

	String actSelectOffersAndProducts = "SelectOffersAndProducts";
	String actDispSelectOffersAndProducts = "ACTIVITY_DISP_NAME_" + actSelectOffersAndProducts;

	String actSelectOffersAndProductsFull = "SelectOffersAndProductsFull";
	String actDispSelectOffersAndProductsFull = "ACTIVITY_DISP_NAME_" + actSelectOffersAndProductsFull;

	String actSelectOffersAndProductsLQ = "SelectOffersAndProductsLQ";
	String actDispSelectOffersAndProductsLQ = "ACTIVITY_DISP_NAME_" + actSelectOffersAndProductsLQ;

	/**
	 * The OPO variant appears only among the Select activities. No Replace counterpart is declared
	 * here.
	 */
	String actSelectOffersAndProductsOPO = "SelectOffersAndProductsOPO";
	String actDispSelectOffersAndProductsOPO = "ACTIVITY_DISP_NAME_" + actSelectOffersAndProductsOPO;

	String actSelectProducts = "SelectProducts";
	String actDispSelectProducts = "ACTIVITY_DISP_NAME_" + actSelectProducts;

	String actSetProductStatus = "SetProductStatus";
	String actDispSetProductStatus = "ACTIVITY_DISP_NAME_" + actSetProductStatus;

	String actShoppingCart = "ShoppingCart";
	String actDispShoppingCart = "ACTIVITY_DISP_NAME_" + actShoppingCart;

	String actSubmitCancel = "SubmitCancel";
	String actDispSubmitCancel = "ACTIVITY_DISP_NAME_" + actSubmitCancel;

	String actSubmitOrder = "SubmitOrder";
	String actDispSubmitOrder = "ACTIVITY_DISP_NAME_" + actSubmitOrder;

	String actSubmitOrderInitWB = "SubmitOrderInitWB";
	String actDispSubmitOrderInitWB = "ACTIVITY_DISP_NAME_" + actSubmitOrderInitWB;

	/**
	 * From here on, the label keys are written as full literals instead of being built from the
	 * name constant. A rename of the name constant must therefore be copied into its key by hand;
	 * for example, TaskListReferral pairs with ACTIVITY_DISP_NAME_TaskListReferral.
	 */
	String actDispTaskListReferral = "ACTIVITY_DISP_NAME_TaskListReferral";
	String actTaskListReferral = "TaskListReferral";

	String actDispTerminateOrderAction = "ACTIVITY_DISP_NAME_TerminateOrderAction";
	String actTerminateOrderAction = "TerminateOrderAction";


	String actDispUpdateOrderActionAttributes = "ACTIVITY_DISP_NAME_UpdateOrderActionAttributes";
	String actUpdateOrderActionAttributes = "UpdateOrderActionAttributes";

	String actDispValidateOffersAndProducts = "ACTIVITY_DISP_NAME_ValidateOffersAndProducts";
	String actValidateOffersAndProducts = "ValidateOffersAndProducts";

	/**
	 * The step implementation class name for this activity is declared further down as
	 * actNotifyESB_StepImplementationFunction. Its simple name equals this value.
	 */
	String actDispNotifyESB = "ACTIVITY_DISP_NAME_NotifyESB";
	String actNotifyESB = "NotifyESB";

	/**
	 * This constant has no label key partner, and its value carries the suffix _first, so it does
	 * not follow the name-and-prefix pattern of the entries around it.
	 */
	String performBiometricChecksFirst = "PerformBiometricChecks_first";

	String actDispRequestActivation = "ACTIVITY_DISP_NAME_RequestActivation";
	String actRequestActivation = "RequestActivation";

	String actDispRequestActivationAdditional = "ACTIVITY_DISP_NAME_RequestActivationAdditional";
	String actRequestActivationAdditional = "RequestActivationAdditional";

	/**
	 * This is not an activity name and has no label key. Its value uses a lowercase s after Non,
	 * so an exact string match must use the value as written rather than the constant's camel
	 * case.
	 */
	String nonSubscriber = "Nonsubscriber";

	/*
	 * Step implementation class names for activities
	 */

	String actCPERequestDelivery_StepImplementationFunction = "mellano.oms.cust.osact.foundation."
			+ "CPERequestDelivery";
	/**
	 * The step implementation values are fully qualified class names held as plain strings, so the
	 * compiler never checks that the classes exist. Moving or renaming a class leaves these values
	 * stale until they are edited. This one points into the affiliate package and has no matching
	 * activity name constant here.
	 */
	String actUpdateEquipmentDetails_StepImplementationFunction = "mellano.oms.affiliate.osact.foundation."
			+ "UpdateEquipmentDetails";
	/**
	 * This class sits under the porting package, unlike CPERequestDelivery under foundation. Its
	 * simple name equals the actHandleNumberPortIn activity name.
	 */
	String actHandleNumberPortIn_StepImplementationFunction = "mellano.oms.cust.osact.porting."
			+ "HandleNumberPortIn";
	/**
	 * The two literals are joined at compile time into the single constant
	 * mellano.oms.cust.osact.general.NotifyESB.
	 */
	String actNotifyESB_StepImplementationFunction = "mellano.oms.cust.osact.general." + "NotifyESB";
	/**
	 * This is a plain sentence, neither an activity name nor a class name. The whole text,
	 * including spaces and case, is the constant's value, so any exact comparison against it
	 * depends on this wording.
	 */
	String MOVE_REMAINING_INSTALLMENTS_CN = "Move remaining installments to new customer";

	/**
	 * This class points into the phd package. No HandleActivationResponse activity name or label
	 * key is declared in this interface, only this class name.
	 */
	String actHandleActivationResponse_StepImplementationFunction = "mellano.oms.phd.osact.general."
			+ "HandleActivationResponse";

	/**
	 * Points into mellano.oms.osact.general, outside the cust package, and the field name reads
	 * NotifyAssignedProduc; references must use that exact spelling.
	 */
	String actNotifyAssignedProduc_StepImplementationFunction = "mellano.oms.osact.general."
			+ "NotifyAssignedProduct";

}
