/*
 * Validates and enriches a wireless provide request before an order is created, and turns
 * validation failures into coded error messages. The check methods cover mandatory fields,
 * formats, port-in rules, values listed in configuration, offer sellability, SIM and equipment
 * SKUs against the catalog, and the PRMIG migration case against customer, product and
 * mass-details records. The validation failures raised here go through
 * setResponseFailureAndThrowException, which throws an InvalidUsageException whose message is the
 * error code and the description joined by "__". getErrorCodeAndDescFromException splits such a
 * message back, and reports any other message as a technical error. Some steps write defaults into
 * the request (equipment SKU, SRD, make and model, MSISDN), so later reads of those fields see the
 * filled values.
 */
package mellano.oms.cust.osact.provideivr;

import mellano.epi.ide.reflect.StringHolder;
import mellano.epi.reflect.CacheUtility;
import mellano.oms.affiliate.apcore.rule_services.rules.RulesImplementationAffiliate;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.MassDetailsBo;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.pc.PcServicesImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.osact.Initializer;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.api.services.JdbcBridgePHD;
import mellano.oms.phd.mass.MassRecoverableException;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.ProvideWirelessRequest;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

public class CreateWirelessProvideWebServiceUtil {

	/**
	 * Shared instance, built on first use by createInstance through Factory.CreateAnon rather than
	 * by a constructor call.
	 */
	private static CreateWirelessProvideWebServiceUtil msInstance = null;
	/**
	 * Written into the request's equipment SKU when a non-M2M offer ends up with no equipment
	 * catalog item.
	 */
	public static final String DEFAULT_EQUIPMENT_SKU = "00000000";
	/**
	 * Mass-details status that marks a record as finished; any other non-empty status counts as
	 * pending in checkingForPendingRequests.
	 */
	public static final String STATUS_DONE ="DONE";
	/**
	 * Reason text longer than this many characters is cut by checkStringLength.
	 */
	public static final int MAX_STRING_LENGTH = 2000;
	public static final int INITIAL_STRING_POS = 0;

	/**
	 * Get the instance.
	 */
	public static CreateWirelessProvideWebServiceUtil getInstance() {
		// The unsynchronized check skips the lock once the instance exists; createInstance checks
		// again under the lock, so two racing first calls still create only one instance.
		if (msInstance == null) {
			createInstance();
		}
		return msInstance;
	}

	/**
	 * Create the object and map it to the interface.
	 */
	private static synchronized void createInstance() {
		if (msInstance != null) {
			return;
		}
		msInstance = (CreateWirelessProvideWebServiceUtil) Factory.CreateAnon(CreateWirelessProvideWebServiceUtil.class);
	}

	public void validateMandatoryInputs(ProvideWirelessRequest input) throws InvalidUsageException {
		// A null request fails here, before any getter is called on it.
		if (null == input) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "Input Request is Empty" });
		}
		String msisdn = input.getMSISDNX9();
		// Order matters: all missing fields are reported together first, then each format or
		// business check throws on its own first failure, so only one of those is reported per
		// call.
		String missingParameters = retrieveMissingInputs(input);
		throwErrorIfMissingInputs(missingParameters);
		validateMSISDNAndIMEI(msisdn, input.getIMEIX9());
		validateInputForPortIn(input.getActionTypeX9(), msisdn, input.getExternalProviderX9(), input.getCAPX9());
		validateValueForCobroCargo(input.getCobroCargoInicialSIMX9());
		validateMigratedReasonCodes(msisdn, input.getReasonIDX9());
		validateValueForAquisitionType(input.getAcquisitionTypeX9());
	}

	protected void throwErrorIfMissingInputs(final String missingParameters) throws InvalidUsageException {
		// An empty result from retrieveMissingInputs means every mandatory field was given.
		if (!"".equals(missingParameters)) {
			String missingParams = missingParameters;
			// Drops the trailing comma, so "Reason Id,User," is reported as "Reason Id,User".
			missingParams = missingParams.substring(0, missingParams.length() - 1);
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MANDATORY_PARAMTER_MISSING,
					new String[] { missingParams });
		}
	}

	protected void validateMSISDNAndIMEI(String msisdn, String imei) throws InvalidUsageException {
		// An empty MSISDN passes here, because port-in and migration checks decide separately
		// whether it is required; a given MSISDN must have exactly the configured maximum length.
		if (!UtilsImpl.getInstance().isEmpty(msisdn) && msisdn.length() != Initializer.getmaxNumberLength()) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.INPUT_FORMAT_INVALID, new String[]{"MSISDN"});
		}

		// A given IMEI must be exactly 15 characters long; its content is not checked here.
		if (!UtilsImpl.getInstance().isEmpty(imei) && imei.length()!=15) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.INPUT_FORMAT_INVALID, new String[]{"IMEI"});
		}

	}

	/**
	 * Builds a comma-terminated list of the labels of the mandatory fields that are empty, in a
	 * fixed order, for example "Customer Id,Iccid," when only those two are missing. MSISDN, IMEI
	 * and equipment SKU are not part of this list.
	 */
	protected String retrieveMissingInputs(ProvideWirelessRequest input) {
		String customerId = input.getCustomerIDX9();
		String faId = input.getFAIDX9();
		String offerPlanId = input.getOfferPlanIDX9();
		String reasonText = input.getReasonTextX9();
		String iccid = input.getICCIDX9();
		String simSku = input.getSIMSKUX9();
		String creditScore = input.getCreditScoreX9();
		String percentageSubsidy = input.getPercentageSubsidyX9();
		String user = input.getUserX9();
		String actionType = input.getActionTypeX9();
		String reasonId = input.getReasonIDX9();

		StringBuilder missingMandatoryparameterIs = new StringBuilder(100);

		if (UtilsImpl.getInstance().isEmpty(reasonId)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs.append("Reason Id,");
		}
		if (UtilsImpl.getInstance().isEmpty(customerId)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs.append("Customer Id,");
		}
		if (UtilsImpl.getInstance().isEmpty(faId)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs.append("FA Id,");
		}
		if (UtilsImpl.getInstance().isEmpty(offerPlanId)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs.append("Offer Plan Id,");
		}
		if (UtilsImpl.getInstance().isEmpty(actionType)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs.append("Action Type,");
		}
		if (UtilsImpl.getInstance().isEmpty(reasonText)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs.append("Reason Text,");
		}
		if (UtilsImpl.getInstance().isEmpty(iccid)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs.append("Iccid,");
		}

		if (UtilsImpl.getInstance().isEmpty(simSku)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs.append("Sim Sku,");
		}

		if (UtilsImpl.getInstance().isEmpty(creditScore)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs.append("Credit Score,");
		}

		if (UtilsImpl.getInstance().isEmpty(percentageSubsidy)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs.append("Percentage Subsidy,");
		}
		if (UtilsImpl.getInstance().isEmpty(user)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs.append("User,");
		}

		return missingMandatoryparameterIs.toString();
	}

	protected void validateValueForAquisitionType(String acquisitionType) throws InvalidUsageException {
		// The lookup runs for every value, but its result is used only when an acquisition type
		// was given, so an empty acquisition type passes this check.
		boolean isacquisitionTypeValueValid = ActivityServicesImpl.getInst().isStringInConfItemsSepByComma(acquisitionType,"ValidValuesForAcquisitionType");
		if(!UtilsImpl.getInstance().isEmpty(acquisitionType)){		
		if (!isacquisitionTypeValueValid) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "The value of Acquisition Type is Not Valid. " });
		}
		}		
	}

	/**
	 * Reason codes listed in the "MigrationPrePostReasonCodesForIVR" configuration item require an
	 * MSISDN; the reason id is placed into the error description.
	 */
	protected void validateMigratedReasonCodes(String msisdn, String reasonId) throws InvalidUsageException {
		boolean isReasonCodeMigratedPrePost = ActivityServicesImpl.getInst().isStringInConfItemsSepByComma(reasonId,
				"MigrationPrePostReasonCodesForIVR");
		if (isReasonCodeMigratedPrePost && UtilsImpl.getInstance().isEmpty(msisdn)) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MSISDN_MANDATORY, new String[] { reasonId });
		}
	}

	public void validateOfferChecks(ProvideWirelessRequest input) throws InvalidUsageException, SQLException {
		String offerPlanId = input.getOfferPlanIDX9();

		// The key is looked up in the catalog and the result cast to an offer definition; when no
		// item is found the request fails with OFFER_ID_INVALID before sellability is checked.
		ProductOfferDefinition pcOffer =   (ProductOfferDefinition) PcCatalogItem.getCatalogItemByKey(offerPlanId);
		if (UtilsImpl.getInstance().isNullObject(pcOffer)) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.OFFER_ID_INVALID, null);
		}

		// Only sellable offers go on to the SIM, IMEI and equipment checks, which also fill
		// defaults in the request.
		if (ActivityServicesImpl.getInst().isOfferValidForSale(offerPlanId)) {
			validateM2MandPopulateDefaultAttributes(input, pcOffer);
				} else {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.OFFER_NOT_SELLABLE, null);
		}
	}

	protected void validateM2MandPopulateDefaultAttributes(ProvideWirelessRequest input, ProductOfferDefinition pcOffer)
			throws InvalidUsageException, SQLException {
		PcCatalogItem catalogItemEqip = null;
		String eqipSKU = input.getEquipmentSKUX9();

		String simSKU = input.getSIMSKUX9();

		boolean isM2MOffer = ActivityServicesImpl.getInst().isM2MOffer(pcOffer);

		String imei = input.getIMEIX9();

		// The SIM SKU must resolve to a catalog item for both M2M and non-M2M offers.
		PcCatalogItem catalogItemSim = ActivityServicesImpl.getInst().findEquipmentSPSBySKU(simSKU);	
		if (UtilsImpl.getInstance().isNullObject(catalogItemSim)) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "SIM SKU entered is invalid." });
		}
		
		// Offer should be validated with 1.SIM SKU 2. IMEI 3.EQUIPMENT SKU

		if (isM2MOffer) {
			validateIfM2M(eqipSKU, imei);
		} else {
			// For non-M2M offers a null result means no equipment SKU was given, which only an
			// "OWN" acquisition gets past, and the request's equipment SKU is then set to
			// DEFAULT_EQUIPMENT_SKU.
			catalogItemEqip = validateifNotM2M(eqipSKU, imei, input.getAcquisitionTypeX9());
			if (catalogItemEqip == null) {
				input.setEquipmentSKUX9(DEFAULT_EQUIPMENT_SKU);
			}
		}

		// A missing or past SRD is replaced with the current time, rounded.
		input.setSRDX9(getSRDifNull(input.getSRDX9()));

		// Runs for M2M offers too, where the equipment item stays null and nothing is written.
		populateEqipMakeAndModel(input, catalogItemEqip);

		// An empty MSISDN is replaced with a fixed ten-digit value, so later steps always see one.
		if (UtilsImpl.getInstance().isEmpty(input.getMSISDNX9())) {
			input.setMSISDNX9("0000000000");
		}
	}

	/**
	 * Returns the catalog item of the given equipment SKU, or null when no SKU is given.
	 */
	protected PcCatalogItem validateifNotM2M(String eqipSKU, String imei, String acquisitionType)
			throws InvalidUsageException, SQLException {

		PcCatalogItem catalogItemEqip = null;
		// IMEI and acquisition type are required before the equipment SKU is looked at.
		if (UtilsImpl.getInstance().isEmpty(imei)) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "The offer should contain IMEI, as offer contains equipment" });
		}

		if (UtilsImpl.getInstance().isEmpty(acquisitionType)) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "The offer should contain Acquisition Type, as offer contains equipment" });
		}
		// An empty equipment SKU is allowed only for acquisition type "OWN", compared
		// case-insensitively; the method then returns null.
		if (UtilsImpl.getInstance().isEmpty(eqipSKU)) {
			if (!"OWN".equalsIgnoreCase(acquisitionType)) {
				setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
						new String[] { "The offer should contain Equipment SKU, as offer contains equipment" });
			}

		}

		// A given equipment SKU must resolve to a catalog item.
		if (!UtilsImpl.getInstance().isEmpty(eqipSKU)) {
			catalogItemEqip = ActivityServicesImpl.getInst().findEquipmentSPSBySKU(eqipSKU);

			if (UtilsImpl.getInstance().isNullObject(catalogItemEqip)) {
				setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
						new String[] { "Equipment SKU entered is invalid." });
			}
		}

		return catalogItemEqip;
	}

	/**
	 * M2M offers carry no equipment, so a given IMEI or equipment SKU fails the request; the IMEI
	 * is checked first.
	 */
	protected void validateIfM2M(String eqipSKU, String imei) throws InvalidUsageException {
		if (!UtilsImpl.getInstance().isEmpty(imei)) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR, new String[] {
					"The offer does not conatin any equipment.Cannot give IMEI in input" });
		}
		if (!UtilsImpl.getInstance().isEmpty(eqipSKU)) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR, new String[] {
					"The offer does not conatin any equipment.Cannot give EQUIPMENT SKU in input" });
		}
	}

	protected Date getSRDifNull(Date srd) {
		Date currDate = srd;
		// For example, an SRD a day in the past, or none at all, becomes the current time passed
		// through DateTime.roundTime, while a future SRD is returned unchanged.
		if (UtilsImpl.getInstance().isNullObject(srd) || srd.before(DateTime.getDate())) {
			currDate = DateTime.getDate();
			currDate = DateTime.roundTime(currDate);
		}
		return currDate;
	}

	protected void populateEqipMakeAndModel(ProvideWirelessRequest input, PcCatalogItem catalogItemEqip) {

		String acquisitionType = input.getAcquisitionTypeX9();

		// Populate Equipment Make and Model from the equipment catalog item.
		if (!UtilsImpl.getInstance().isNullObject(catalogItemEqip)) {
			// For "OWN" acquisitions the make and model sent in the request are kept as they are,
			// and validateChecksForVariousAcquisitions then requires both.
			if (!"OWN".equalsIgnoreCase(acquisitionType)) {
				for (int i = 0; i < catalogItemEqip.getAllItemPropertys().size(); i++) {

					// Make is copied from the item's "Make" default value only when the item has a
					// property with this id; model follows the same rule with its own id below.
					if (((PcItemProperty) catalogItemEqip.getAllItemPropertys().get(i)).getPropertyIdVal()
							.equals("203833")) {

						input.setEquipmentMakeX9(catalogItemEqip
								.getDefaultValueOfProperty("Make"));

					}
					if (((PcItemProperty) catalogItemEqip.getAllItemPropertys().get(i)).getPropertyIdVal()
							.equals("203843")) {

						input.setEquipmentModelX9(catalogItemEqip
								.getDefaultValueOfProperty("Model"));

					}

				}
			}
		}
	}

	protected void validateValueForCobroCargo(int cobroCargoInicialSim) throws InvalidUsageException {
		// The int is checked as its decimal text, so 1 is looked up as "1" in the
		// "ValidValuesForCobroCargoInicial" configuration list.
		String cobroCargoInicialSimString = Integer.toString(cobroCargoInicialSim);
		boolean isCobroCargoInicialValueValid = ActivityServicesImpl.getInst()
				.isStringInConfItemsSepByComma(cobroCargoInicialSimString, "ValidValuesForCobroCargoInicial");

		if (UtilsImpl.getInstance().isEmpty(cobroCargoInicialSimString) || !isCobroCargoInicialValueValid) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "The value of CobroCargoInicial is Not Valid." });
		}
	}

	protected void validateInputForPortIn(String actionType, String msisdn, String externalProvider, String cap)
			throws InvalidUsageException {
		// Checks apply only to action type "PI"; other action types pass unchecked.
		if ("PI".equals(actionType)) {
			// CAP is optional for port-in, but a given CAP must pass the affiliate format rule;
			// MSISDN and external provider are mandatory.
			if (!UtilsImpl.getInstance().isEmpty(cap)) {
			if (!RulesImplementationAffiliate.getInstanceAffiliate().isCAPFormatValid(cap)) {
								setResponseFailureAndThrowException(ErrorCodesAndDescriptions.INPUT_FORMAT_INVALID, new String[]{"CAP"});
							}
			}

			if (UtilsImpl.getInstance().isEmpty(msisdn)) {
				setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
						new String[] { "MSISDN is mandatory if action type is PortIn" });
			}

			if (UtilsImpl.getInstance().isEmpty(externalProvider)) {
				setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
						new String[] { "External Provider is mandatory if action type is PortIn" });
			}

		}
	}

	/**
	 * Acquisition types are compared case-insensitively: "LSG" requires a commitment duration,
	 * "OWN" requires make and model; other types need none of these.
	 */
	public void validateChecksForVariousAcquisitions(ProvideWirelessRequest input) throws InvalidUsageException {
		String equipmentCommitmentDuration = input.getEquipmentCommitmentDurationX9();
		String acquisitionType = input.getAcquisitionTypeX9();
		String equipmentModel = input.getEquipmentModelX9();
		String equipmentMake = input.getEquipmentMakeX9();

		if (UtilsImpl.getInstance().isEmpty(equipmentCommitmentDuration)) {
			if ("LSG".equalsIgnoreCase(acquisitionType)) {
				setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
						new String[] { "Equipment Commitment Duration is mandatory if the acquisition type is Leasing" });
			}
		}

		if (UtilsImpl.getInstance().isEmpty(equipmentMake)) {
			if ("OWN".equalsIgnoreCase(acquisitionType)) {
				setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
						new String[] { "Equipment make is mandatory if the acquisition type is Privately Owned" });
			}
		}

		if (UtilsImpl.getInstance().isEmpty(equipmentModel)) {
			if ("OWN".equalsIgnoreCase(acquisitionType)) {
				setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
						new String[] { "Equipment model is mandatory if the acquisition type is Privately Owned" });
			}
		}

	}

	/**
	 * Builds the failure from the error's code and its description template, filling "%s%"
	 * placeholders from the parameters.
	 */
	public ResponseFailure createResponseFailure(ErrorCodesAndDescriptions errorCodesAndDescriptions,
			String[] descParameterList) {
		ResponseFailure responseFailure = new ResponseFailure();
		responseFailure.seterrorCode(errorCodesAndDescriptions.getCode());
		String description = errorCodesAndDescriptions.getDescription();
		if (descParameterList != null) {
			for (String parameter : descParameterList) {
				if (null != parameter) {
			// Each non-null parameter fills the next "%s%" placeholder, left to right. Null
			// entries are skipped, so later parameters move left. For example, "Order %s% for %s%"
			// with {"O1", null, "I1"} becomes "Order O1 for I1". The parameter is quoted, so '$'
			// and '\' in it stay literal characters.
			description = description.replaceFirst("%s%",
					java.util.regex.Matcher.quoteReplacement(parameter));
		}
			}
	}
		// Placeholders left without a parameter are removed, so "Order %s% for %s%" with only
		// {"O1"} becomes "Order O1 for ".
		description = description.replaceAll("%s%", "");
		responseFailure.seterrorDescription(description);

		return responseFailure;
	}

	/**
	 * Always throws; the message has the form code + "__" + description, which
	 * getErrorCodeAndDescFromException splits back.
	 */
	public void setResponseFailureAndThrowException(ErrorCodesAndDescriptions errorCodesAndDescriptions,
			String[] description) throws InvalidUsageException {
		ResponseFailure responseFailure = createResponseFailure(errorCodesAndDescriptions, description);
		throw new InvalidUsageException(
				responseFailure.geterrorCode() + "__" + responseFailure.geterrorDescription());
	}

	public void getErrorCodeAndDescFromException(StringHolder errorCode, StringHolder errorDesc, String message) {
		if (!UtilsImpl.getInstance().isEmpty(message)) {

			// For example "E1__Bad input" gives code "E1" and description "Bad input"; only the
			// first two pieces are used when more "__" separators occur.
			String[] response = message.split("__");

			if (response.length > 1) {
				errorCode.value = response[0];
				errorDesc.value = response[1];
			} else {
				// A message without the separator is treated as a processing error and becomes a
				// technical error that carries the whole message.
				getErrorCodeAndDescForProcessingError(errorCode, errorDesc, message);
			}
		} else {
			getErrorCodeAndDescForProcessingError(errorCode, errorDesc, message);
		}
	}

	public void getErrorCodeAndDescForProcessingError(StringHolder errorCode, StringHolder errorDesc, String message) {
		// An empty message gives no parameters, so the technical error's placeholders are removed
		// and its plain description is used.
		ResponseFailure responseFailure = createResponseFailure(ErrorCodesAndDescriptions.TECHNICAL_ERROR,
				(UtilsImpl.getInstance().isEmpty(message)) ? null : new String[] { message });
		errorCode.value = responseFailure.geterrorCode();

		errorDesc.value = responseFailure.geterrorDescription();
	}

	public boolean isIVRProvideOrIVRPortIn(final String salesChannel, final String actionType) {
		boolean isIVRProvideOrIVRPortIn = false;
		// True only for the IVR sales channel combined with action type PR or PI.
		if (SalesChannelImplTP.IVR.getCode().equals(salesChannel)
				&& (ActionTypeTPImpl.PR.getCode().equals(actionType) || ActionTypeTPImpl.PI.getCode().equals(actionType))) {
			isIVRProvideOrIVRPortIn = true;
		}
		return isIVRProvideOrIVRPortIn;
	}

	/**
	 * Validates a create Order request for Migration Pre to Post (reason PRMIG)
	 * @param input
	 * @throws InvalidUsageException 
	 */
	public void validateChecksForMigrationPre2Post(ProvideWirelessRequest input) throws InvalidUsageException {
		// All checks apply only to reason "PRMIG"; other reasons return without any check.
		if ("PRMIG".equals(input.getReasonIDX9())) {
			// The pending-order check on the ICCID runs first, then the action type, customer,
			// target offer and current MSISDN product are checked in that order.
			checkingForPendingRequests(input);
				if (!isProvideMigPreToPost(input.getActionTypeX9())) {
				// An empty parameter array means any placeholders in these descriptions are simply
				// removed.
				setResponseFailureAndThrowException(ErrorCodesAndDescriptions.PRMIG_INVALID_ACTION_TYPE, new String[0]);
			
			}
	
				if (!isCustomerPospaidType(input.getCustomerIDX9())) {
				setResponseFailureAndThrowException(ErrorCodesAndDescriptions.CUSTOMER_NOT_VALID, new String[0]);
			}
				if (!isOfferHybridOrPostpaid(input.getOfferPlanIDX9())) {
				
				setResponseFailureAndThrowException(ErrorCodesAndDescriptions.INVALID_OFFER, new String[0]);
			}
				validateMSISDNIsExistingAndPrepaid(input.getMSISDNX9());
			
		}
	}
	public String fetchApIDAccordingToMSISDN(String msisdn) throws SQLException{

		String apID = null;
		// The MSISDN is looked up on its own as a one-element list; the result is null when the
		// map has no entry for it, and an SQLException reaches the caller unwrapped.
		Map<String,String> resultMap  =JdbcBridgePHD.findApIDAccordingToServiceID(Collections.singletonList(msisdn));
		apID = resultMap.get(msisdn);	

		return apID;
	}

	public void checkStringLength(ProvideWirelessRequest input) {
		// For example, a 2500-character reason text is cut to its first 2000 characters; shorter
		// text is left unchanged.
		if(input.getReasonTextX9().length() > MAX_STRING_LENGTH ){
			input.setReasonTextX9(input.getReasonTextX9().substring(INITIAL_STRING_POS, MAX_STRING_LENGTH));
		}
	}
	
	/**
	 * Validate if the MSISDN is existing one and prepaid. Get the ProductItem
	 * @param iMsisdn
	 * @throws InvalidUsageException 
	 */
	protected void validateMSISDNIsExistingAndPrepaid(String iMsisdn) throws InvalidUsageException {
		// getAssignedProduct throws when no product is found, so product is not null here.
		ApItem product = getAssignedProduct(iMsisdn);
		// product must not have a pending version
		if (!product.isLastVersion()) {

			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.PENDING_ORDER_EXISTS_ON_PRODUCT,
					new String[] { iMsisdn });
		} else if (ActionTypeTPImpl.PA.getCode().equals(product.getLastVersion().getActionTypeVal().toString())) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.MSISDN_IS_NOT_ACTIVE,
					new String[] { iMsisdn });
		} else {
			// check Prepaid
			String offerID = product.getOffer().getCatalogItemIdVal();
			// An offer whose plan type is empty, or that is not found as an offer, does not count
			// as hybrid or postpaid, so it passes as prepaid here.
			if (isOfferHybridOrPostpaid(offerID))
				setResponseFailureAndThrowException(ErrorCodesAndDescriptions.SUBSCRIBER_IS_NOT_PREPAID,
						new String[] { iMsisdn });
		}
		
	}

	/**
	 * Returns true if the offer has a plan type other than prepaid
	 * @param targetOfferID
	 * @return true if the offer is hybrid or postpaid plan type
	 */
	protected boolean isOfferHybridOrPostpaid(String targetOfferID) {
		boolean isTargetOfferHybridOrPospaid = false;
		String planType = null;
		planType = getPlanTypeHook(targetOfferID);
		// True only for a non-empty plan type that differs from the PrePaid code; a missing plan
		// type gives false.
		if (!Utils.isNullOrEmpty(planType) && !planType.equals(AbsHybridTypeTP.PrePaid.getCode())) {
			isTargetOfferHybridOrPospaid = true;
		}
		return isTargetOfferHybridOrPospaid;
	}
	
	public boolean isCustomerPospaidType(final String customerId) {
		boolean isNotAnonymousOrPre = false;
		// An unknown customer id gives false; for a found customer the info interface is called
		// before the prepaid-anonymous flag is read.
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
		if(customer != null) {
			MlCustomer.callGetCustomerInfoInterface(customer);
		
		// The result is true for every found customer that is not prepaid anonymous.
		if(!customer.isPrepaidAnonymousVal())
			isNotAnonymousOrPre = true;
		}
		return isNotAnonymousOrPre;
	}
	
	/**
	 * Gets the product assigned to a MSISDN
	 * @param subscriberId
	 * @return ApItem
	 * @throws InvalidUsageException 
	 */
	protected ApItem getAssignedProduct(String subscriberId) throws InvalidUsageException {
		ApItem product = null;
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		String apId= null;
		try {
			// Three failures are possible: no product id for the number or a lookup error give
			// NO_PRODUCT_FOUND, and an id without a currently assigned item gives
			// PRODUCT_NOT_ASSIGNED.
			apId = findApIDAccordingToServiceID(subscriberId);
			if (apId == null) {
				setResponseFailureAndThrowException(ErrorCodesAndDescriptions.NO_PRODUCT_FOUND, new String[] { subscriberId });
			} else {
				product = ApController.getCurrentlyAssignedItem (apId, oStatus);
			}

		} catch (MassRecoverableException e) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.NO_PRODUCT_FOUND, new String[] { subscriberId });
		}

		if (null == product) {
			setResponseFailureAndThrowException(ErrorCodesAndDescriptions.PRODUCT_NOT_ASSIGNED, new String[] { subscriberId });
		}
		return product;
	}

	public String findApIDAccordingToServiceID(String serviceID) throws MassRecoverableException
	{
		try
		{
			// An SQLException is recorded on the session's message stack and rethrown as
			// MassRecoverableException, which getAssignedProduct turns into NO_PRODUCT_FOUND.
			final Map<String,String> resultMap  =JdbcBridgePHD.findApIDAccordingToServiceID(Collections.singletonList(serviceID));

			return resultMap.get(serviceID);
		}
		catch(SQLException e)
		{
			IlMessage msg = new IlMessage(3009,e);
			IlSession.getSession().getMessageStack().push(msg);
			throw new MassRecoverableException(e.getMessage(),e);
		}
	}
	
	
	/**
	 * Returns the offer's "Plan Type" dynamic billing property, or null when the id is unknown or
	 * the catalog item is not of type OF.
	 */
	protected String getPlanTypeHook(String offerID) {
		PcCatalogItem sourcePcOffer = PcServicesImpl.getPcItemDefinitionByCid(offerID);
		String planType = null;
		if (sourcePcOffer != null) {
			if (sourcePcOffer.getItemTypeVal() == CatalogItemTypeTP.OF)// This HOOK should be called only for OFFER
			{
				planType = sourcePcOffer.getDynBillPropValueByName("Plan Type");
				
			}
		}

		return planType;
	}
	
	/**
	 * Verifying if the action type is Provide.
	 * @param oaType
	 * @return true if its provide mig pre to post case
	 */
	protected boolean isProvideMigPreToPost(String oaType){

		boolean isProvideActionType = false;

		// Only the PR action type code counts; null, empty or any other code gives false.
		if (
				!Utils.isNullOrEmpty(oaType) &&

				( ActionTypeTPImpl.PR.getCode().equals(oaType) )
				)
		{

			isProvideActionType = true;
		}
		return isProvideActionType;
	}
	
	/**
	 * Returns false in every case.
	 */
	protected boolean shouldRefreshCache() {
		
		return false;
	}
	
	/**
	 * Returns true if a completed PRMIG mass details record with a prepaid offer should be deleted
	 * @param input
	 * @param massDetailsBo
	 * @return true if the mass details record should be deleted
	 */
	protected boolean shouldDeleteFromMassDetails(ProvideWirelessRequest input, MassDetailsBo massDetailsBo)
	{
		boolean deleteFromMassDetails = false;
		// True only for a PRMIG request whose mass-details record exists, has DONE status and
		// points at an offer that is not hybrid or postpaid.
		if ("PRMIG".equals(input.getReasonIDX9()) 
				&& !UtilsImpl.getInstance().isNullObject(massDetailsBo)&& !isOfferHybridOrPostpaid(massDetailsBo.getOfferPlanId())) 
			 {
			if ( STATUS_DONE.equals(massDetailsBo.getSTATUS())) {
				deleteFromMassDetails = true;
			} 
		}
		return deleteFromMassDetails;
	} 

	/**
	 * cleaning data from cache
	 * @param massDetailsBo
	 */
	protected void cleanCache(MassDetailsBo massDetailsBo) {
			// Removes the given mass-details record from the cache held by CacheUtility.
			CacheUtility.remove(massDetailsBo);
	}

	/**
	 * Validate if a pending request from the same ICCID is already available
	 * @param provideWRLSRequest
	 * @throws InvalidUsageException 
	 */
	protected void checkingForPendingRequests(ProvideWirelessRequest provideWRLSRequest) throws InvalidUsageException {
		// The ICCID is the lookup key; no record found, or a record with an empty status, lets the
		// request through.
		MassDetailsBo massDetailsBo = MassDetailsBo.searchByKey(provideWRLSRequest.getICCIDX9());
		if (null != massDetailsBo) {
			if (!Utils.isNullOrEmpty(massDetailsBo.getSTATUS())) {
				// A non-DONE PRMIG record fails the request; its order id and ICCID fill the first
				// two description placeholders in that order.
				if (!STATUS_DONE.equals(massDetailsBo.getSTATUS())
						&& "PRMIG".equals(massDetailsBo.getReasonId())) {
					setResponseFailureAndThrowException(ErrorCodesAndDescriptions.PENDING_ORDER_EXISTS,
							new String[] { massDetailsBo.getOrderId(), massDetailsBo.getICCID() });

				}
			}
		}
	}
}
