/*
 * Holds the string and integer constants shared by the mass request code: the request file
 * extension, the header and detail field names, the accepted population and action type values,
 * delimiters and operation codes, and the rejection messages. MassRequestHooks builds its
 * mandatory-field and valid-value lists from these names, and uses the extension when it builds
 * archived file names.
 */
package mellano.oms.cust.massrequest.infra;

/*==========================================================================
 Class summary: MassRequest constants class
 ============================================================================ */
public class MassRequestConstants  {
	
	/**
	 * modifyFileName cuts exactly four characters off a name before appending this value, so the
	 * two agree only while the extension is four characters long; for example "orders.csv" becomes
	 * "orders_" plus a 14-digit yyyyMMddHHmmss timestamp plus ".csv".
	 */
	public static final String massRequestFileExtensionCN = ".csv";
	public static final String populationTypeDisplayDelimiterCN = ",";
	
	// harmonized fields names
	public static final String str_RequestActionTypeFieldInHeaderCN = "RequestActionType";
	public static final String str_RequestNameInHeaderCN = "RequestName";
	public static final String str_RequestDescriptionFieldInHeaderCN = "RequestDescription";
	/**
	 * This field, the population type below and the request action type above make up the list
	 * that prepareMandatoryHeaderFieldsSet returns; the other header names here are not in that
	 * list.
	 */
	public static final String str_SRDFieldInHeaderCN = "ServiceRequiredDate";
	public static final String str_PopulationTypeFieldInHeaderCN = "PopulationType";
	public static final String str_RequestCreatorFieldInHeaderCN = "RequestCreator";
	public static final String str_RequestCreationDateFieldInHeaderCN = "RequestCreationDate";
	
	public static final String str_CatalogCaptionFieldInDetailsCN = "CatalogCaption";
	public static final String str_ReasonCodeFieldInDetailsCN = "ReasonCode";
	/**
	 * prepareMandatoryRequestDetailsFieldsByActionType requires this field only for the PR action
	 * type, and CatalogProductId only for CH; any other action type gets an empty list.
	 */
	public static final String str_CatalogOfferIdFieldInDetailsCN = "CatalogOfferId";
	public static final String str_CatalogProductIdFieldInDetailsCN = "CatalogProductId";	
	public static final String str_OfferQuantityFieldInDetailsCN = "OfferQuantity";
	public static final String str_CatalogComponentFieldInDetailsCN = "CatalogComponent";
	public static final String str_PricePlanIdFieldInDetailsCN = "PricePlanId";
	public static final String str_ParentRelationIdFieldInDetailsCN = "ParentRelationId";
	public static final String str_ReasonTextFieldInDetailsCN = "ReasonText";
	
	public static final String str_AtttributesFieldInDetailsCN = "Attributes";
	public static final String str_ActionFieldInDetailsCN = "Action";
	public static final String str_DateInDetailsCN = "Date";
	public static final String str_ComponentInDetailsCN = "Component";

	// constants to fill Request Attributes
	public static final String str_RequestAttrListInDetailsCN = "RequestAttrList";
	public static final String str_ComponentAttributePrefixCN = "comp_attr:";	

	// population type lists
	public static final String str_CustomerIdPopulationTypeCN = "CustomerId";
	public static final String str_AddressIdPopulationTypeCN = "AddressId";
	public static final String str_ServiceIdPopulationTypeCN = "ServiceId";
	public static final String str_AssignedProductIdPopulationTypeCN = "APID";
	public static final int AddressMaxLengthCN = 255;
	public static final int ApIdMaxLengthCN = 10;
	public static final int ServiceIdMaxLengthCN = 50;
	public static final String str_LongFieldSuffix = "...";

	/**
	 * PayerID is not among the four values that getValidPopulationTypeSet returns (CustomerId,
	 * AddressId, ServiceId, APID).
	 */
	public static final String str_PayerIdPopulationTypeCN = "PayerID";
	
	// action type lists
	public static final String str_ProvideActionTypeCN = "Provide";
	/**
	 * getValidMassRequestActionSet returns all five action names in the order Provide, Change,
	 * Suspend, Resume, Cease.
	 */
	public static final String str_SuspendActionTypeCN = "Suspend";
	public static final String str_ResumeActionTypeCN = "Resume";
	public static final String str_CeaseActionTypeCN = "Cease";
	public static final String str_ChangeActionTypeCN = "Change";
	
	/**
	 * Three delimiters here share the value ";" but are separate constants, so changing one leaves
	 * the others as they are; the same holds for the two operation codes that both hold "MASS".
	 */
	public static final String	autoLaunchParametersDelimiterCN = ";";
	public static final String  componentsDelimiterCN = ";"; 
	public static final String  concatenatedDelimiterCN = "="; 
	public static final String  msAutoLaunchOperationCodeMassReqCN = "MASS";
	public static final String	offersDelimiterCN = ";";
	public static final String	getMassRequestPopulationCN = "getMassRequestPopulation";
	public static final String	autoLaunchMassOperationCode	= "MASS";
	
	// reject reasons
	public static final String str_MissingMandatoryFieldsCN = "Missing Mandatory Fields";
	public static final String str_CustomerIdIsInvalidCN = "Customer ID is invalid";
	public static final String str_ApIdIsInvalidCN = "AP ID is invalid";
	public static final String str_ServiceIdIsInvalidCN = "Service ID is invalid";
	public static final String str_AddressIdIsInvalidCN = "Address ID is invalid";
	public static final String str_ServiceIdMoreThanOneAPCN = "Service ID contains more than one assigned products";
	public static final String str_ServiceIdNoAssignedAPCN = "There are no assigned product with such Service ID";
	public static final String str_FoundAPIsNotValidForRequaredActionTypeCN = "The status of found APID is not valid for defined action type";
	/**
	 * Ends with a dash and a space so text appended to it reads as a continuation, as does the
	 * trailing space in the customer ID message below.
	 */
	public static final String str_MissingDataCN = "Missing Data, Failed to get - ";
	
	public static final String str_FailedGetCustomerIdFromCN = "Failed to get Customer ID from ";
	public static final String str_FailedGetApIdFromServiceIdCN = "Failed to get AP ID from Service ID";
	public static final String str_NoDataForAddressIdCN = "No data was found for Address ID";
	public static final String str_NoDataForCustomerIdCN = "No data was found for Customer ID";
	public static final String str_SqlExceptionCN = "SQL Exception";
	
	public static final String str_DuplicateFoundCN = "Duplicate found"; 
	public static final String str_RejectedCN = "Rejected";
	public static final String str_SuspendRejectionCN = "Can't Suspend product that is already suspended";
	public static final String str_ResumeRejectionCN = "Can't Resume product that isn't suspended";
	
	public static final String str_ComponentActionNotSupportedCN = "action is not supported";
	public static final String str_WrongColumnsCountInCatalogOfferIDCN = "Number of columns in catalog offer id is not equal to numbr of component actions";
	public static final String str_WrongColumnsCountInCatalogProductIDCN = "Number of columns in catalog product id is not equal to numbr of component actions";
	public static final String str_WrongColumnsCountInCatalogComponentsIDCN = "Number of columns in catalog components id is not equal to numbr of component actions";
	public static final String str_WrongColumnsCountInParentRelationCN = "Number of columns in parent relation is not equal to numbr of component actions";

	public static final String str_ProductIsNotRelatedToOfferCN = "Product is not related to Offer";
	public static final String str_ProductIdIsNotEqualToInputProductIdCN = "CatalogProductId is not equal to input CatalogProductId";

	/**
	 * Private so that no instances are made; every member is static.
	 */
	private MassRequestConstants()
	{		
	}
}
