package mellano.oms.cust.masscsvhandler;

import mellano.epi.xml.IllegalValueException;
import mellano.oms.mass.MassParsingException;
import mellano.oms.omsinterface.HandleMassOperationRequest;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * Contract for a translator of one CSV mass request. Implementations keep the entities built by
 * the populate methods as their own state, so getHandleMassOperationRequest can only return what
 * earlier populate calls produced and must be called after translate. The validate methods report
 * a bad row by throwing MassCsvParsingException, never by returning a flag.
 */
public interface MassCSVTranslator {

	/*
	 * This method is responsible to:
	 * - ask TranslatorServices to tokenize each row
	 * - validate each row values
	 * - ask to populate its related entity 
	 * - the main public function exposed by the Translator Class
	 */
	public abstract void translate(List<String> iFileData )throws MassParsingException, IOException, IllegalValueException, MassCsvParsingException;
	
	
	/*
	 * Used to validate each row structure
	 */
	public abstract void validateMassRow(List<String> iRow) throws MassCsvParsingException;
	
	/*
	 * Used specifically to validate lineValues object
	 */
	public abstract void validateLineValues(List<String> lineValues)throws MassCsvParsingException; 

	/*
	 * Used specifically to validate headerValues object
	 */
	public abstract void validateHeaderValues(List<String> headerValues)throws MassCsvParsingException;

	/*
	 * Used specifically to validate detailsValues object
	 */
	public abstract void validateDetailsValues(List<String> detailsValues)throws MassCsvParsingException;

	/*
	 *Creates the MassLineInfo entities from the file rows
	 */
	public abstract void populateMassLineInfo(List<String> fileData, List<String> detailsValues)throws MassCsvParsingException;

	/*
	 *Creates the MassRequestDetails entity from the details row values
	 */
	public abstract void populateMassRequestDetails(List<String> detailsValues)throws MassCsvParsingException;

	/*
	 *Creates the MassRequestHeader entity from the header row values
	 */
	public abstract void populateMassRequestHeader(List<String> headerValues, String iRequestType)throws MassCsvParsingException;
	
	/*
	 *Builds the HandleMassOperationRequest from the populated entities
	 */
	public abstract HandleMassOperationRequest getHandleMassOperationRequest() throws FileNotFoundException, IOException, IllegalValueException;
}
