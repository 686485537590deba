/*
 * Validates a wireline provide request that arrives through the IVR channel.
 * validateMandatoryInputs drives the flow: it checks the request is present, stores the on-behalf
 * user in session storage, and checks that required fields are present. It then checks the user's
 * sales channel and the installation address, then each product's offer, technology and port-in
 * data. Last, it checks attribute completeness across the whole request and whether the offers are
 * compatible with each other. Each failure is reported through
 * ProvideWirelineIVRUtil.setResponseFailureAndThrowException with an error code and message
 * arguments. The instance fields are overwritten for each product and read by later steps, so an
 * instance carries state and the order of calls matters.
 */
package mellano.oms.affiliate.osact.provideivrwln;

import mellano.epi.datamanager.DataManagerException;
import mellano.oms.affiliate.osmediation.StructureValidationBO;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.OssInterfaceImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.osact.osswitch.SnCriteria;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.osmediation.HrInterface;
import mellano.oms.osmediation.HrmUserHolder;
import mellano.oms.osmediation.OssInterface;
import mellano.oms.osmediation.UserLogin;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.api.services.JdbcBridgePHD;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.exceptions.ProblemOccurredException;
import com.mellano.cih.services.orderingactivities.lib.AdditionalServiceDetails;
import com.mellano.cih.services.orderingactivities.lib.AttributeDetails;
import com.mellano.cih.services.orderingactivities.lib.CreditInfoDetailsList;
import com.mellano.cih.services.orderingactivities.lib.EquipmentDetailsInfo;
import com.mellano.cih.services.orderingactivities.lib.FeasibilityDetailsList;
import com.mellano.cih.services.orderingactivities.lib.ProductDetailsInfo;
import com.mellano.cih.services.orderingactivities.lib.ProductDetailsList;
import com.mellano.cih.services.orderingactivities.lib.ProvideWirelineReq;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import mellano.oms.cust.infra.MsgImpl;

public class ProvideIVRWirelineValidations {

	/**
	 * Shared state set while products are validated: msisdn holds the last port-in number read,
	 * and offerPlanID and productType hold the values for the last product processed, which
	 * validateMultiAttributeListDetails then reads.
	 */
	public String msisdn, offerPlanID,productType,iccid;

	/**
	 * Name of the offer attribute whose value is taken as each product's offer plan ID.
	 */
	public static final String atrOfferPlanID = "offerPlanID";

	{
		msisdn = null;
		offerPlanID = null;
		productType = null;
		iccid = null;
	}

	/**
	 * Instances come from Factory.CreateAnon instead of a direct constructor call.
	 */
	public static ProvideIVRWirelineValidations getInstance() {
		return (ProvideIVRWirelineValidations) Factory
				.CreateAnon(ProvideIVRWirelineValidations.class);
	}

	public void validateMandatoryInputs(ProvideWirelineReq input)
			throws InvalidUsageException, ProblemOccurredException, SQLException, DataManagerException {

		if (null == input) {
			ProvideWirelineIVRUtil.setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "Input Request is Empty" });
		} else {
			// The on-behalf user is put into session-local storage under "OnBehalfUserID" before
			// any check runs, so it is stored even when a later validation fails.
			IlSession.getSession().getSessionLocalStorage()
					.put("OnBehalfUserID",
							input.getOnBehalfUserX11());

			// Presence checks run before user, address and product checks, because the later steps
			// dereference the product, credit and feasibility lists without null checks of their
			// own.
			String missingParameters = retrieveMissingInputs(input);
			throwErrorIfMissingInputs(missingParameters);
			validateUser(input.getUserX11());
			validateAddress(input.getInstallationAddressIDX11());

			ProductDetailsInfo[] productDetailsInfoList = input
					.getProductDetailsListX11().getProductDetailsInfoX11();
			final ArrayList<String> offerPlanIDList = new ArrayList<String>();
			// When the product array is empty, the loop, the attribute completeness check and the
			// compatibility check are all skipped.
			if (!UtilsImpl.getInstance().isArrayEmpty(
					productDetailsInfoList)) {
				for (ProductDetailsInfo productDetailsInfo : productDetailsInfoList) {
					if (!UtilsImpl.getInstance().isNullObject(
									productDetailsInfo)) {
						final AttributeDetails[] attr = productDetailsInfo
								.getOfferDetailsListX11()
								.getOfferAttributeX11();
						// Each product overwrites the shared offerPlanID and productType, so only
						// the values from the last non-null product are left for
						// validateMultiAttributeListDetails.
						offerPlanID = ProvideWirelineIVRUtil
								.getAttributeValueByName(attr, atrOfferPlanID);
						validateOfferChecks(offerPlanID);
						offerPlanIDList.add(offerPlanID);
						productType = EPCDependentServices.getInstance()
								.getDynamicPropOfOffer(offerPlanID,
										"Product Type");
						String planTech = EPCDependentServices.getInstance()
								.getDynamicPropOfOffer(offerPlanID,
										"Plan Technology");
						// Only "TMTL" products must carry a logical resource list;
						// retrieveFTELMissingInputs returns an empty string otherwise, and
						// throwErrorIfMissingInputs then does nothing.
						if (productType.equals("TMTL")) {
							throwErrorIfMissingInputs(retrieveFTELMissingInputs(productDetailsInfo));
						}
						// Installation method "O" is accepted only when the offer's Plan
						// Technology is "TEL TFI" or "BAFI TFI", ignoring case; for example "tel
						// tfi" passes and "FTTH" is rejected.
						if(input.getInstallationMethodX11().equals("O") && !("TEL TFI".equalsIgnoreCase(planTech) || "BAFI TFI".equalsIgnoreCase(planTech))){
							ProvideWirelineIVRUtil.setResponseFailureAndThrowException(
									ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
									new String[] { "OWN Installation method is allowed only in Telephony TFI Products" });
						}
						
						// Action type "PI" marks a port-in, which needs both an MSISDN read from
						// the logical resource details and an external provider.
						if ("PI"
								.equals(productDetailsInfo.getActionTypeX11())) {
							msisdn = ProvideWirelineIVRUtil
									.getMSISDNFromLogicalDetails(productDetailsInfo);
							validateInputForPortIn(msisdn,
									productDetailsInfo
											.getExternalProviderX11());
						}
					}
				}
				// These run once after the loop, using all requested offer IDs and the product
				// type and offer ID of the last product.
				validateMultiAttributeListDetails(input);
				checkOfferIDCombinationWithUncompatibleOfferID(input.getCustomerIDX11(),offerPlanIDList,input.getInstallationAddressIDX11());

			}

		}
	}


	/**
	 * Reads the offers already held by the customer at the installation address, adds the
	 * requested ones, and asks for the incompatible IDs in that combined set. Only the requested
	 * IDs are tested against the result, so an incompatible ID that exists only among the existing
	 * offers raises no error here.
	 */
	protected void checkOfferIDCombinationWithUncompatibleOfferID(String customerId, ArrayList<String> offerIdList,String installationAddressId)
			throws InvalidUsageException,java.sql.SQLException {

		List<String> existingAssignedProductOrCurrProdOfferId = null;

		existingAssignedProductOrCurrProdOfferId = JdbcBridgePHD.getExistingOfferIdAndStatus(customerId, installationAddressId);
		// addAll appends the requested IDs to the list returned by the query; for example existing
		// [A] and requested [B, C] give [A, B, C].
		existingAssignedProductOrCurrProdOfferId.addAll(offerIdList);

		if(!Utils.isNullOrEmpty(existingAssignedProductOrCurrProdOfferId))
		{
			List<String> uncompatibleOfferIds=JdbcBridgePHD.getUnCompatibleOfferID(existingAssignedProductOrCurrProdOfferId);
			for(String seOfferCID: offerIdList){
				
				if(uncompatibleOfferIds.contains(seOfferCID)){
					ProvideWirelineIVRUtil.setResponseFailureAndThrowException(
							ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
							new String[] { new IlMessage(MsgImpl.BasedOnGRTTableSelectedOffersNotAllowed).getMsgText() });			
				}
			}
	     }

	}

	/**
	 * Loads the required attribute names for the product type and technology, grouped by the
	 * simple class name of the request part that must carry them. Each request part then removes
	 * the names it supplies with a value. Any group left non-empty is reported with
	 * MANDATORY_DETAIL_ATTRIBUTE_MISSING.
	 */
	protected void validateMultiAttributeListDetails(
			ProvideWirelineReq input) throws DataManagerException,
			InvalidUsageException {
		// Fetch the attribute details for validation and create a Map with
		// nameType and listOfAttributes
		String technology = EPCDependentServices.getInstance()
				.getDynamicPropOfOffer(offerPlanID,
						"Tech");
		// The map keys are simple class names, so each request section below looks up its list by
		// its own runtime class name. Parts with the same class share one list, so an attribute
		// supplied in any one equipment entry counts for all of them.
		Map<String, List<String>> nameTypeValues = StructureValidationBO
				.getHashMapForNameTypeValues(StructureValidationBO
						.getAttributeListForValidation(productType, technology));
		if (null != nameTypeValues && !nameTypeValues.isEmpty()) {

			for (ProductDetailsInfo prodInfo : input.getProductDetailsListX11()
					.getProductDetailsInfoX11()) {
				// Validate for OfferDetails in request

				validateAttributeDetails(prodInfo.getOfferDetailsListX11()
						.getOfferAttributeX11(), nameTypeValues
						.get(prodInfo.getOfferDetailsListX11().getClass()
								.getSimpleName()));

				// Validate for LogicalResourceList in request
				if (!UtilsImpl.getInstance().isNullObject(
						prodInfo.getLogicalResourceListX11())) {
					validateAttributeDetails(
							prodInfo.getLogicalResourceListX11()
									.getLogicalResourceAttributeX11(),
							nameTypeValues.get(prodInfo
									.getLogicalResourceListX11().getClass()
									.getSimpleName()));
				}

				// The equipment list is not null-checked here; retrieveMissingInputs has already
				// required the list and its array for every product.
				for (EquipmentDetailsInfo equipInfo : prodInfo
						.getEquipmentDetailsInfoListX11()
						.getEquipmentDetailsInfoX11()) {
					// Validate for Equipment Details in request

					validateAttributeDetails(
							equipInfo.getEquipmentAttributeX11(), nameTypeValues
									.get(equipInfo.getClass().getSimpleName()));
				}
				// Validate for Additional Services in request
				if (((!UtilsImpl.getInstance().isNullObject(
						prodInfo.getAdditionalServiceDetailsListX11())) && (!UtilsImpl
						.getInstance().isNullObject(prodInfo
						.getAdditionalServiceDetailsListX11()
						.getAdditionalServiceDetailsX11())))) {
					for (AdditionalServiceDetails additionalService : prodInfo
							.getAdditionalServiceDetailsListX11()
							.getAdditionalServiceDetailsX11()) {
						validateAttributeDetails(
								additionalService
										.getAdditionalServiceAttributeX11(),
								nameTypeValues.get(additionalService.getClass()
										.getSimpleName()));
					}
				}
			}
			// Validate for Credit Info in request
			validateAttributeDetails(input.getCreditInfoDetailsListX11()
					.getCreditInfoAttributeX11(), nameTypeValues.get(input
					.getCreditInfoDetailsListX11().getClass().getSimpleName()));
			// Validate for Feasibility in request
			validateAttributeDetails(input.getFeasibilityDetailsListX11()
					.getFeasibilityAttributeX11(), nameTypeValues.get(input
					.getFeasibilityDetailsListX11().getClass().getSimpleName()));

			// Retrieve missing inputs
			List<String> attrTypeToBeRemoved = new ArrayList<String>();

			// Groups whose required names were all supplied are now empty. They are collected
			// first and removed afterwards, because removing keys while iterating keySet would
			// break the iteration.
			for (String attrType : nameTypeValues.keySet()) {
				if (Utils.isNullOrEmpty(nameTypeValues.get(attrType))) {
					attrTypeToBeRemoved.add(attrType);
				}
			}
			nameTypeValues.keySet().removeAll(attrTypeToBeRemoved);

			// For example, a group required [A, B] and the request gave A a value but left B
			// empty; the group keeps [B] and is reported.
			if (null != nameTypeValues && !nameTypeValues.isEmpty()) {
				ProvideWirelineIVRUtil
						.createAndThrowAttributeError(
								ErrorCodesAndDescriptions.MANDATORY_DETAIL_ATTRIBUTE_MISSING,
								nameTypeValues);
			}
		}

	}

	/**
	 * Changes attributeListForType in place: every attribute with a non-empty value removes its
	 * name from the list. List.remove takes out only the first matching entry, and names not in
	 * the list are ignored. A null or empty list skips the check.
	 */
	protected void validateAttributeDetails(
			AttributeDetails[] requestAttributes, List<String> attributeListForType) {

		if (null != attributeListForType && !attributeListForType.isEmpty()) {
			for (AttributeDetails attribute : requestAttributes) {
				if (Utils.isNotEmpty(attribute.getAttributeValueX11())) {
					attributeListForType.remove(attribute.getAttributeNameX11());
				}
			}
		}

	}

	/**
	 * Looks up the user in HR by login name and accepts only a user whose sales channel is "IV",
	 * ignoring case.
	 */
	protected void validateUser(String inputUser)
			throws InvalidUsageException {
		HrmUserImpl user = null;
		HrmUserHolder userHolder = new HrmUserHolder(null);

		UserLogin userLogin = UserLogin.New(inputUser, null);
		ErrorCode st = HrInterface.getHrInstance().getUserInfo(userLogin,
				userLogin, userHolder);
		// Any status other than successCN counts as a lookup failure, whether or not a user was
		// returned.
		if (st != ErrorCode.successCN) {
			ProvideWirelineIVRUtil
					.setResponseFailureAndThrowException(
							ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
							new String[] { "Error thrown by CRM while retrieving user data" });
		} else {
			user = (HrmUserImpl) userHolder.value;
			// A missing user record and an empty channel lead to the same error, which names the
			// input user.
			if (null != user && !Utils.isNullOrEmpty(user.getChannel())) {
				if (!"IV"
						.equalsIgnoreCase(user.getChannel())) {
					ProvideWirelineIVRUtil
							.setResponseFailureAndThrowException(
									ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
									new String[] { "Entered User is not having IV Sales Channel" });
				}
			} else {
				ProvideWirelineIVRUtil
						.setResponseFailureAndThrowException(
								ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
								new String[] { "Sales Channel is not retrieved for user: "
										+ inputUser });
			}
		}

	}

	/**
	 * The address must be returned by CRM and carry the same ID that was sent; a null result or a
	 * different ID gives the same error.
	 */
	protected void validateAddress(String inputInstallationId)
			throws InvalidUsageException {
	
		AddressImpl adrObj = CrmInterfaceImpl.getCrmInstanceImpl()
				.getAddressDetailsFromCRM(inputInstallationId);
		if (UtilsImpl.getInstance().isNullObject(adrObj)
				|| !inputInstallationId.equals(adrObj.getAddressIdVal())) {
			ProvideWirelineIVRUtil
					.setResponseFailureAndThrowException(
							ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
							new String[] { "Entered Installation Address ID does not exist in CRM" });
		}
	}
	

	/**
	 * Checks that an FTEL product has a valid MSISDN among its logical resource attributes and a
	 * valid ICCID in every non-null equipment entry. The logical resource list is dereferenced
	 * directly, so it must be present.
	 */
	protected void validateFTELParameters(
			ProductDetailsInfo productDetailsInfo) throws InvalidUsageException {

		// MSISDN is a mandatory parameter for FTEL Product
		AttributeDetails[] logicalResourceList = productDetailsInfo
				.getLogicalResourceListX11().getLogicalResourceAttributeX11();
		// The MSISDN check runs before any equipment is examined, so an MSISDN error is reported
		// first.
		validateParameters(logicalResourceList,
				"MSISDN");

		// ICCID is a mandatory parameter for FTEL Product
		EquipmentDetailsInfo[] equipmentDetailsInfoList = productDetailsInfo
				.getEquipmentDetailsInfoListX11().getEquipmentDetailsInfoX11();
		if (!UtilsImpl.getInstance().isArrayEmpty(
				equipmentDetailsInfoList)) {
			for (EquipmentDetailsInfo equipmentDetailsInfo : equipmentDetailsInfoList) {
				if (!UtilsImpl.getInstance().isNullObject(
								equipmentDetailsInfo)) {
					AttributeDetails[] equipmentAttributeList = equipmentDetailsInfo
							.getEquipmentAttributeX11();
					validateParameters(equipmentAttributeList,
							"ICCID");
				}
			}
		}

	}

	/**
	 * An empty or null attribute array counts as the parameter being absent. Otherwise the named
	 * value is looked up and passed on for a format or availability check.
	 */
	protected void validateParameters(AttributeDetails[] list, String paramName)
			throws InvalidUsageException {
		String parameterValue;
		if (!UtilsImpl.getInstance().isArrayEmpty(list)) {
			parameterValue = ProvideWirelineIVRUtil.getAttributeValueByName(
					list, paramName);
			validateParam(parameterValue, paramName);
		} else {
			ProvideWirelineIVRUtil.setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "For FTEL products " + paramName
							+ " is mandatory." });
		}
	}

	/**
	 * A null value is reported as mandatory and missing. Otherwise "MSISDN" and "ICCID" go to
	 * their own validators, and any other name passes with no further check.
	 */
	protected void validateParam(String paramValue, String paramName)
			throws InvalidUsageException {
		if (null != paramValue) {
			if (paramName.equals("MSISDN")) {
				validateMSISDN(paramValue);
			}
			if (paramName.equals("ICCID")) {
				validateICCID(paramValue);
			}
		} else {
			ProvideWirelineIVRUtil.setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "For FTEL products " + paramName
							+ " is mandatory." });
		}
	}

	/**
	 * Checks only the length and the first two characters. For example "56912345678" has 11
	 * characters and starts with "56", so it passes, while "5691234567" fails on length.
	 */
	protected void validateMSISDN(String msisdn) throws InvalidUsageException {

		// MSISDN must have 11 digits and start with "56"
		if (UtilsImpl.getInstance().isEmpty(msisdn)
				|| msisdn.length() != 11
				|| !msisdn.substring(0, 2).equals("56")) {
			// Short-circuit order matters: substring(0, 2) runs only when the value is non-empty
			// and exactly 11 characters long.
			ProvideWirelineIVRUtil.setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.INPUT_FORMAT_INVALID,
					new String[] { "MSISDN" });
		}
	}

	protected void validateICCID(String resourceValue)
			throws InvalidUsageException {
		String resourceStatus = null;
		// The criteria object is created and passed without any values set; the lookup is driven
		// by the SIM type and the ICCID set on dispResource.
		SnCriteria criteria = (SnCriteria)Factory.CreateAnon(SnCriteria.class);
		DispResource dispResource = (DispResource)Factory.CreateAnon(DispResource.class);
		List<DispResource> outputList = new ArrayList<DispResource>();
		dispResource.setexternalType("SIM");
		dispResource.setvalueVal(resourceValue);

		final ErrorCode status = ((OssInterfaceImpl)OssInterface.getOssInstance()).getResourceDetails(null,criteria,dispResource,outputList);
		if (status == ErrorCode.successCN) {

			// Only the first returned resource is examined. If nothing is returned, resourceStatus
			// stays null and the ICCID passes.
			Iterator iterator = outputList.iterator(); 
			if (iterator.hasNext())
			{
				DispResource outputResource =  (DispResource)iterator.next();

				resourceStatus = ((DispResourceImpl) outputResource).getstatus();
			}

			// Any status other than "Available", ignoring case, is rejected with the ICCID in the
			// message.
			if (null != resourceStatus && !resourceStatus.equalsIgnoreCase("Available")) {
				ProvideWirelineIVRUtil
						.setResponseFailureAndThrowException(
								ErrorCodesAndDescriptions.ICCID_NOT_AVAILABLE,
								new String[] { resourceValue });
			}

		} else {
			// A failed resource lookup gives SRM_RESOURCES_NOT_RETRIEVED with no message
			// arguments.
			ProvideWirelineIVRUtil.setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.SRM_RESOURCES_NOT_RETRIEVED,
					null);
		}

	}

	/**
	 * Returns the labels of every missing required field, each followed by a comma, or an empty
	 * string when nothing is missing. For example, a request missing the customer ID and the user
	 * gives "Customer Id,User,".
	 */
	protected String retrieveMissingInputs(ProvideWirelineReq input) {
		String customerId = input.getCustomerIDX11();
		String faId = input.getFAIDX11();
		String installationAddressID = input.getInstallationAddressIDX11();
		ProductDetailsList productDetailsList = input.getProductDetailsListX11();
		String installationMethod = input.getInstallationMethodX11();
		CreditInfoDetailsList creditInfoDetailsList = input
				.getCreditInfoDetailsListX11();
		FeasibilityDetailsList feasibilityDetailsList = input
				.getFeasibilityDetailsListX11();
		String user = input.getUserX11();

		StringBuilder missingMandatoryparameterIs = new StringBuilder(100);

		if (UtilsImpl.getInstance().isEmpty(customerId)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs
					.append("Customer Id" + ",");
		}
		if (UtilsImpl.getInstance().isEmpty(faId)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs
					.append("FA Id" + ",");
		}
		if (UtilsImpl.getInstance().isEmpty(installationAddressID)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs
					.append("Installation Address Id"
							+ ",");
		}
		if (UtilsImpl.getInstance().isNullObject(productDetailsList)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs
					.append("Product Details List"
							+ ",");
		}
		if (UtilsImpl.getInstance().isEmpty(installationMethod)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs
					.append("Installation Method"
							+ ",");
		}
		if (UtilsImpl.getInstance().isNullObject(creditInfoDetailsList)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs
					.append("Credit Info Details List"
							+ ",");
		}
		if (UtilsImpl.getInstance().isNullObject(feasibilityDetailsList)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs
					.append("Feasibility Details List"
							+ ",");
		}
		if (UtilsImpl.getInstance().isEmpty(user)) {
			missingMandatoryparameterIs = missingMandatoryparameterIs
					.append("User" + ",");
		}
		// Per-product checks run only when the product list exists. A label such as "Offer Details
		// List," is appended once for each product lacking it, so the same label can appear more
		// than once.
		if (!UtilsImpl.getInstance().isNullObject(productDetailsList)) {
			if (null == productDetailsList.getProductDetailsInfoX11()
					|| productDetailsList.getProductDetailsInfoX11().length == 0) {
				missingMandatoryparameterIs = missingMandatoryparameterIs
						.append("Product Details Info"
								+ ",");
			} else {
				for (ProductDetailsInfo prodInfo : productDetailsList.getProductDetailsInfoX11()) {
					if (UtilsImpl.getInstance().isNullObject(
							prodInfo.getOfferDetailsListX11())) {
						missingMandatoryparameterIs = missingMandatoryparameterIs
								.append("Offer Details List"
										+ ",");
					}
					if (UtilsImpl.getInstance().isNullObject(prodInfo.getEquipmentDetailsInfoListX11())) {
						missingMandatoryparameterIs = missingMandatoryparameterIs
								.append("Equipment Info Details List"
										+ ",");
					}
					else if(UtilsImpl.getInstance().isNullObject(prodInfo.getEquipmentDetailsInfoListX11().getEquipmentDetailsInfoX11())){
						missingMandatoryparameterIs = missingMandatoryparameterIs
								.append("Equipment Details Info"
										+ ",");
					}
				}
			}
		}
		return missingMandatoryparameterIs.toString();
	}

	/**
	 * Returns "Logical Resource List," when the product has no logical resource list, otherwise an
	 * empty string.
	 */
	protected String retrieveFTELMissingInputs(
			ProductDetailsInfo productDetailsInfo) {

		StringBuilder missingMandatoryparameterIs = new StringBuilder();

		if (UtilsImpl.getInstance().isNullObject(
				productDetailsInfo.getLogicalResourceListX11())) {
			missingMandatoryparameterIs = missingMandatoryparameterIs
					.append("Logical Resource List"
							+ ",");
		}
		return missingMandatoryparameterIs.toString();
	}

	/**
	 * The input is expected to end with a comma, and that last character is removed before
	 * reporting; for example "FA Id,User," becomes "FA Id,User". A null or empty input raises
	 * nothing.
	 */
	protected void throwErrorIfMissingInputs(String missingParameters)
			throws InvalidUsageException {
		if (!StringUtils.isEmpty(missingParameters)) {
			missingParameters = missingParameters.substring(0,
					missingParameters.length() - 1);
			ProvideWirelineIVRUtil
					.setResponseFailureAndThrowException(
							ErrorCodesAndDescriptions.MANDATORY_PARAMTER_MISSING,
							new String[] { missingParameters });
		}
	}

	/**
	 * The offer must exist in the product catalog; if it does, it must also pass the sellability
	 * check. Each failure has its own error code.
	 */
	protected void validateOfferChecks(String offerPlanId)
			throws InvalidUsageException {
		final ProductOfferDefinition pcOffer = ((ProductOfferDefinition) PcCatalogItem
				.getCatalogItemByKey(offerPlanId));
		if (UtilsImpl.getInstance().isNullObject(pcOffer))
			ProvideWirelineIVRUtil.setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.OFFER_ID_INVALID, null);

		if (!ActivityServicesImpl.getInst().isOfferValidForSale(offerPlanId))
			ProvideWirelineIVRUtil.setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.OFFER_NOT_SELLABLE, null);
	}

	/**
	 * For a port-in, the MSISDN is checked first and then the external provider; each missing
	 * value has its own message.
	 */
	protected void validateInputForPortIn(String msisdn,
			String externalProvider) throws InvalidUsageException {
		if (UtilsImpl.getInstance().isEmpty(msisdn)) {
			ProvideWirelineIVRUtil.setResponseFailureAndThrowException(
					ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
					new String[] { "MSISDN is mandatory if action type is PortIn" });
		}
		if (UtilsImpl.getInstance().isEmpty(externalProvider)) {
			ProvideWirelineIVRUtil
					.setResponseFailureAndThrowException(
							ErrorCodesAndDescriptions.MISCELLANEOUS_BUSINESS_ERROR,
							new String[] { "External Provider is mandatory if action type is PortIn" });
		}

	}

}
