/*
 * Shared base for CSV mass translators. It holds the header, details and line entities that the
 * populate methods fill, and getHandleMassOperationRequest bundles them once both header and
 * details are set. Subclasses supply translate, validateMassRow and populateMassLineInfo, and may
 * extend the getters that map value lists to entities by column index. Validation failures throw
 * MassCsvParsingException with WRONG_STRUCTURE when a row is too short or an ID or action-type
 * field does not fit its pattern.
 */
package mellano.oms.cust.masscsvhandler;

import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.omsinterface.HandleMassOperationRequest;
import mellano.oms.omsinterface.IDElement;
import mellano.oms.omsinterface.MassLineInfo;
import mellano.oms.omsinterface.MassRequestDetails;
import mellano.oms.omsinterface.MassRequestHeader;

import java.util.List;
import java.util.regex.Pattern;

public abstract class MassCsvTranslatorBase implements MassCSVTranslator {
	
	// Header fields
	protected static final String[] acceptedHeader = { "ExternalMassRequestID", "MassRequestType", "RequestDescription", "RequestExecutionDate", "RequestCreator", "RequestCreationDate", "NumberOfRequestLines", "DateFormat" };
	/**
	 * Component IDs are zero or more entries of cid=N, each with an optional :pid=N and an
	 * optional semicolon. For example "cid=5:pid=7;cid=6" matches, and so does an empty string.
	 */
	protected static final String regex_component_id = "((cid=)[0-9]+((:pid=)[0-9]+)?(;)?)*";
	/**
	 * Parent IDs have the same shape, but every part is optional and cid= may have no digits, so
	 * "cid=:pid=3" matches.
	 */
	protected static final String regex_parent_id = "((;)?((cid=)[0-9]*)?((:pid=)[0-9]+)?)*";
	/**
	 * Action types are entries of two uppercase letters with optional semicolons, e.g. "AD;RM".
	 */
	protected static final String regex_action_type = "([A-Z][A-Z](;)?)*";
	
	// Action types
	protected enum Action {
		/**
		 * The action-type pattern checks only the two-letter shape, not whether a code is one of
		 * these constants.
		 */
		AD, RM, SU, RS
	}
	
	private static final String file_structure_wrong_msg = "File Structure is wrong";
	
	protected TranslatorServices mTranslatorServices = TranslatorServices.getInstance();
	protected MassRequestHeader massRequestHeader = null;	
	protected MassRequestDetails massRequestDetails = null;
	/**
	 * Line entities are added to this list, never replaced, so it grows across populate calls on
	 * one instance.
	 */
	protected TypedCollection massLineInfo = new TypedList( MassLineInfo.class);
	protected TypedCollection optionalConfigurationItemList = new TypedList( OptionalConfigurationItem.class);
	
	
	
	@Override
	public HandleMassOperationRequest getHandleMassOperationRequest() {
		HandleMassOperationRequest handleMassOperationRequest = new HandleMassOperationRequest();
		
		// Header and details are both required; if either is missing, null is returned. The line
		// collection may be empty.
		if(massRequestHeader == null){
			return null;
		}
		
		if(massRequestDetails == null){
			return null;
		}
		
		handleMassOperationRequest.setMassRequestHeader(massRequestHeader);
		handleMassOperationRequest.setMassRequestDetails(massRequestDetails);
		handleMassOperationRequest.setMassLineInfo(massLineInfo);
		
		return handleMassOperationRequest;
	}
	
	/**
	 * Reads header values at positions 0 and 2 to 7, so it needs eight values, the length
	 * validateHeaderValues checks against acceptedHeader. Position 1 is skipped; the request type
	 * comes from the caller instead.
	 */
	protected MassRequestHeader getMassRequestHeader(List<String> values, String mRequestType) throws MassCsvParsingException{
		MassRequestHeader mrh = new MassRequestHeader();
		
		mrh.setexternalMassRequestID(values.get(0));
		mrh.setmassRequestType(mRequestType);
		mrh.setrequestDescription(values.get(2));
		mrh.setrequestExecutionDate(values.get(3));
		mrh.setrequestCreator(values.get(4));
		mrh.setrequestCreationDate(values.get(5));
		mrh.setnumberOfRequestLines(values.get(6));
		mrh.setdateFormat(values.get(7));
		
		return mrh;
	}
	
	/**
	 * Uses only the first four line values: line number, external line ID, and values 2 and 3 for
	 * constructIDElement. The details list is not read here.
	 */
	protected MassLineInfo getMassLineInfo(List<String> massLineValues, List<String> massDetailsValues) throws MassCsvParsingException {
		MassLineInfo mli = new MassLineInfo();
		
		mli.setrequestLineNumber(massLineValues.get(0));
		mli.setexternalLineID(massLineValues.get(1));
		
		IDElement idElement = mTranslatorServices.constructIDElement(massLineValues.get(2), massLineValues.get(3));
						
		mli.setIDElement(idElement);
		
		return mli;
	}
	
	protected MassRequestDetails getMassRequestDetails(List<String> values) throws MassCsvParsingException{
		MassRequestDetails mrd = new MassRequestDetails();
		
		// The sales channel is fixed. Reason and required date come from details positions 4 and
		// 6.
		mrd.setsalesChannel("ms");
		mrd.setreason(values.get(4));
		mrd.setserviceRequiredDate(values.get(6));
		
		return mrd;
	}
	
	@Override
	public void validateLineValues(List<String> lineValues) throws MassCsvParsingException {
		// A row shorter than the four values getMassLineInfo reads is rejected here.
		if(lineValues.size() < 4){
			throw new MassCsvParsingException("File Structure is wrong, MassLine row has wrong structure ",
												MassCsvParsingException.ErrorCode.WRONG_STRUCTURE);
		}
	}
	
	@Override
	public void validateHeaderValues(List<String> headerValues) throws MassCsvParsingException {
		if(headerValues.size() < acceptedHeader.length){
			throw new MassCsvParsingException("File Structure is wrong, Header row has wrong structure ",
												MassCsvParsingException.ErrorCode.WRONG_STRUCTURE);
		}
	}
	
	@Override
	public void validateDetailsValues(List<String> detailsValues) throws MassCsvParsingException {
		// Only an empty list is rejected here.
		if(detailsValues.isEmpty()){
			throw new MassCsvParsingException("File Structure is wrong, MassDetails row has wrong structure ",
												MassCsvParsingException.ErrorCode.WRONG_STRUCTURE);
		}
	}
	
	@Override
	public void populateMassRequestDetails(List<String> detailsValues) throws MassCsvParsingException {
		massRequestDetails = getMassRequestDetails(detailsValues);
	}
	
	@Override
	public void populateMassRequestHeader(List<String> headerValues, String iRequestType) throws MassCsvParsingException{
		massRequestHeader = getMassRequestHeader(headerValues, iRequestType);
	}
	
	public void validate_ComponentID_ParentID_ActionType(String iComponent_ID, String iParentID, String iActionType)throws MassCsvParsingException {
		
		validateComponentIDActionType(iComponent_ID, iActionType);
		validateParentID(iParentID);		
	}

	public void validateComponentIDActionType(String iComponentID, String iActionType)throws MassCsvParsingException {

		//If the component ID and action type = null, no need to check structure
		if(iComponentID == null && iActionType == null){
			return;
		}
		//if one of component ID or action type = null but the other has value, it has to fail here
		if((iComponentID == null && iActionType != null) || (iComponentID != null && iActionType == null)){
			throw new MassCsvParsingException(file_structure_wrong_msg + ", ComponentID or ActionType is empty ", MassCsvParsingException.ErrorCode.WRONG_STRUCTURE);
		}
		
		// Both values are present at this point. Each must match its pattern and, once split on
		// ';', give the same number of entries. "cid=1;cid=2" with "AD;RM" passes, but with "AD"
		// it fails on size.
		if (!Pattern.compile(regex_component_id).matcher(iComponentID).matches() || 
			!Pattern.compile(regex_action_type).matcher(iActionType).matches()){
			
			throw new MassCsvParsingException(file_structure_wrong_msg + " , ComponentID or ActionType having wrong structure ", MassCsvParsingException.ErrorCode.WRONG_STRUCTURE);
		}
		else{
			List<String> componentIDValues = mTranslatorServices.tokenizeRow(iComponentID, ";",0, false);
			List<String> actionTypeValues = mTranslatorServices.tokenizeRow(iActionType, ";",0, false);
			
			if(componentIDValues.size() != actionTypeValues.size()){
				throw new MassCsvParsingException(file_structure_wrong_msg + " , ComponentID or ActionType not having the same size ", 
													MassCsvParsingException.ErrorCode.WRONG_STRUCTURE);
			}
		}
	}
	
	public void validateParentID(String iParentID) throws MassCsvParsingException{
		
		// A missing parent ID is accepted without any pattern check.
		if(iParentID == null){
			return;
		}
				
		if ( !Pattern.compile(regex_parent_id).matcher(iParentID).matches()){
			throw new MassCsvParsingException(file_structure_wrong_msg + " , Parent ID contain wrong structure ", MassCsvParsingException.ErrorCode.WRONG_STRUCTURE);
		}
	}
}
