/*
 * Translates a provide-offer CSV file. translate tokenizes the details row and validates it, then
 * builds the request details with an epcOfferID dynamic property. It then turns each row from the
 * details row onward into a line entity. Each line entity gets the base ID element plus dynamic
 * properties read from fixed column positions. validateMassRow checks the field-name row against
 * acceptedDetails; translate calls neither it nor populateMassRequestHeader.
 */
package mellano.oms.cust.masscsvhandler;

import mellano.epi.xml.IllegalValueException;
import mellano.oms.mass.MassParsingException;
import mellano.oms.omsinterface.DynamicProperty;
import mellano.oms.omsinterface.MassLineInfo;
import mellano.oms.omsinterface.MassRequestDetails;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

public class ProvideOfferCsvTranslator extends MassCsvTranslatorBase{

	private static final String[] acceptedDetails= {"CustomerID", "FAID", "OfferPlanID", "Actiontype", "ReasonID", "Reasontext", "SRD" , 
			"MSISDN", "IMEI", "ICCID", "AcquisitionType", "EquipmentSKU", "SIMSKU", "CreditScore", "ContractID" , "PercentageSubsidy", 
			"NumberofInstallments", "EquipmentCommitmentDuration", "OnBehalfuser", "CAP", "EquipmentMake", "EquipmentModel"};
	
	/**
	 * Line rows use the same column list as the details row, and its length is passed to
	 * tokenizeRow for each line.
	 */
	private static final String[] acceptedLineInfo = {"CustomerID", "FAID", "OfferPlanID", "Actiontype", "ReasonID", "Reasontext", "SRD" , 
			"MSISDN", "IMEI", "ICCID", "AcquisitionType", "EquipmentSKU", "SIMSKU", "CreditScore", "ContractID" , "PercentageSubsidy", 
			"NumberofInstallments", "EquipmentCommitmentDuration", "OnBehalfuser", "CAP", "EquipmentMake", "EquipmentModel"};

	@Override
	public void translate(List<String> fileData) throws MassParsingException, IOException, IllegalValueException, MassCsvParsingException {
		
		// The details row is chosen by the ordinal of DETAILS_VALUES, and acceptedDetails.length
		// is passed to tokenizeRow with the comma separator.
		List<String> detailsValues = mTranslatorServices.tokenizeRow(fileData.get(TranslatorServices.RowNumber.DETAILS_VALUES.ordinal()), ",",acceptedDetails.length, false);
		validateDetailsValues(detailsValues);
		populateMassRequestDetails(detailsValues);
		populateMassLineInfo(fileData, detailsValues);
	}
	
	@Override
	public void populateMassLineInfo(List<String> fileData, List<String> detailsValues) throws MassCsvParsingException {
		List<MassLineInfo> massLine = new ArrayList<MassLineInfo>();
		// The iterator starts at the DETAILS_VALUES index, so the details row itself is read as
		// the first line, followed by every later row.
		ListIterator<String> lItr = fileData.listIterator(TranslatorServices.RowNumber.DETAILS_VALUES.ordinal());
		while(lItr.hasNext()){
			List<String> lineValues = mTranslatorServices.tokenizeRow(lItr.next(), ",",acceptedLineInfo.length, false);
			validateLineValues(lineValues);	 
			massLine.add(getMassLineInfo(lineValues, detailsValues));
		}
		
		// Lines are built in a local list first, so a validation failure partway through leaves
		// massLineInfo unchanged.
		massLineInfo.addAll(massLine);
	}
	
	
	@Override
	public void validateDetailsValues(List<String> detailsValues) throws MassCsvParsingException {
		// Only the base check applies here: the list must not be empty.
		super.validateDetailsValues(detailsValues);
	}
	
	@Override
	public void validateMassRow(List<String> fileData) throws MassCsvParsingException {
		// The field-name row must name the accepted details columns, in order.
		mTranslatorServices.validateRow(mTranslatorServices.tokenizeRow(fileData.get(TranslatorServices.RowNumber.DETAILS_FIELDS.ordinal()), ",", acceptedDetails.length, true), Arrays.asList(acceptedDetails));
	}
	
	@Override
	public MassRequestDetails getMassRequestDetails(List<String> values) throws MassCsvParsingException{
		MassRequestDetails mrd = super.getMassRequestDetails(values);
		
		// epcOfferID is taken from index 2 of the details values.
		DynamicProperty dp = mTranslatorServices.constructDynamicPropertyElement(MassConstance.EPC_OFFER_ID, values.get(2));
		mrd.addDynamicProperty(dp);
	
		return mrd;
	}
	
	@Override
	public MassLineInfo getMassLineInfo(List<String> massLineValues, List<String> massDetailsValues) throws MassCsvParsingException {
		// Null is passed for the details list because the base method does not read it.
		MassLineInfo mli = super.getMassLineInfo(massLineValues, null);
		
		// Column positions map to properties as follows: 0 customer, 1 billing arrangement, 9 both
		// ICCID and reservation ID, 12 SIM serial, 14 contact, 7 MSISDN, 13 spending limit.
		DynamicProperty dp = mTranslatorServices.constructDynamicPropertyElement(MassConstance.CUSTOMER_ID, massLineValues.get(0));
		mli.addDynamicProperty(dp);

		dp = mTranslatorServices.constructDynamicPropertyElement(MassConstance.BillingArrangmentID, massLineValues.get(1));
		mli.addDynamicProperty(dp);
		
		dp = mTranslatorServices.constructDynamicPropertyElement(MassConstance.ICCID, massLineValues.get(9));
		mli.addDynamicProperty(dp);
		dp = mTranslatorServices.constructDynamicPropertyElement(MassConstance.SIM_SERIAL, massLineValues.get(12));
		mli.addDynamicProperty(dp); 
		dp = mTranslatorServices.constructDynamicPropertyElement(MassConstance.RESERVATION_ID, massLineValues.get(9));
		mli.addDynamicProperty(dp); 
		dp = mTranslatorServices.constructDynamicPropertyElement(MassConstance.CONTACT_ID, massLineValues.get(14));
		mli.addDynamicProperty(dp); 
		dp = mTranslatorServices.constructDynamicPropertyElement(MassConstance.MSISDN, massLineValues.get(7));
		mli.addDynamicProperty(dp); 
		dp = mTranslatorServices.constructDynamicPropertyElement(MassConstance.SpendingLimit, massLineValues.get(13));
		mli.addDynamicProperty(dp); 

		return mli;
	}
	
}
