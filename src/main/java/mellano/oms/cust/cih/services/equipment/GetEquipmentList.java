/*
 * Runs an equipment search service. inputMapping copies filter values from the selection criteria
 * into a search-input record and rejects a request that has none of CBP ID, serial number, data
 * MAC or voice MAC. executeImpl then picks one of three paths: a parameterized stored query for
 * SWAP or Change lookups that carry an order action ID and serial number, a where-clause query
 * that also logs staged records when history is requested, or the plain where-clause query. Each
 * path converts the fetched EquipmentTracker rows and appends them to a shared list, which
 * outputMapping copies into the response array. The instance fields carry state from step to step,
 * so inputMapping must run before executeImpl, and executeImpl before outputMapping.
 */
package mellano.oms.cust.cih.services.equipment;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.osact.foundation.EquipmentTracker;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;

import com.mellano.cih.common.core.CihStringOperator;
import com.mellano.cih.common.core.PaginationInfo;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.EquipmentTrackingDetails;
import com.mellano.cih.services.assignedproduct.lib.GetEquipmentSearchOutput;
import com.mellano.cih.services.oms.lib.SearchInfo;
import com.mellano.cih.services.oms.lib.SelectionCriteria;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class GetEquipmentList extends CihStatelessServiceBase{
	/**
	 * Response object returned by outputMapping. Its equipment list is replaced wholesale there,
	 * and setGetEquipmentSearchOutput can swap in another instance beforehand.
	 */
	private GetEquipmentSearchOutput getEquipmentSearchOutput = new GetEquipmentSearchOutput();
	/**
	 * Holds the search criteria parsed by inputMapping, not a result. executeImpl and
	 * prepareSqlQuery read their filter values from it.
	 */
	private EquipmentTrackingDetails getEquipmentSearchInput = new EquipmentTrackingDetails();
	/**
	 * Converted results from whichever retrieve method ran. The retrieve methods only append to
	 * it, so rows from repeated calls on one instance accumulate.
	 */
	private List<EquipmentTrackingDetails> listEquipmentTrackingDetails = new ArrayList<EquipmentTrackingDetails>();
	private static Log _log = LogManagerFactory.get().find(GetEquipmentList.class);
	/**
	 * Set from the include_history filter. Only the exact, case-sensitive string "true" sends
	 * executeImpl down the history path; null or any other value does not.
	 */
	private String equipmentHistoryInd = null;
	/**
	 * The movement date text after conversion to server time. prepareSqlQuery embeds this text in
	 * a TO_DATE call with MM/DD/YYYY rather than using the parsed Date.
	 */
	private String movementDateAsString = null;
	
	/**
	 * Filter field names as they arrive in the request. inputMapping matches them against each
	 * filter's field, and prepareSqlQuery matches them against the first sort criterion's entity
	 * name, so changing one alters which requests match in both places.
	 */
	protected static final String CUSTOMER_ID = "CbpIdX9";
	protected static final String SERIAL_NUMBER = "SerialNumberX9";
	protected static final String DATA_MAC_ADDRESS = "DataMacAddressX9";
	protected static final String VOICE_MAC_ADDRESS = "VoiceMacAddressX9";
	protected static final String ACTION_TYPE = "ActionTypeX9";
	protected static final String EQUIPMENT_MODEL = "EquipmentModelX9";
	protected static final String MOVEMENT_DATE = "MovementDateX9";
	protected static final String EQUIPMENT_STATUS = "EquipmentStatusX9";
	protected static final String ORDER_ID = "OrderIdX9";
	protected static final String WORK_ORDER_ID = "WorkOrderIdX9";
	protected static final String ACQUISITION_TYPE = "AcquisitionTypeX9";
	protected static final String ORDER_ACTION_ID = "OrderActionIdX9";
	/**
	 * Unlike the other names, this filter sets no search-input field; it only drives the choice of
	 * retrieval path.
	 */
	protected static final String EQUIPMENT_HISTORY_IND = "include_history";
	
	/**
	 * Operator codes copied from the matching filter. Each keeps its initial 5 until a filter for
	 * that field arrives.
	 */
	private int cbpId_filterOpCode = 5;
	private int serialNumber_filterOpCode = 5;
	private int dataMacAddress_filterOpCode = 5;
	private int voiceMacAddress_filterOpCode = 5;
	private int actionType_filterOpCode = 5;
	private int equipmentModel_filterOpCode = 5;
	private int movementDate_filterOpCode = 5;
	private int equipmentStatus_filterOpCode = 5;
	private int orderId_filterOpCode = 5;
	private int workOrderId_filterOpCode = 5;
	private int acquisitionType_filterOpCode = 5;
	
	/**
	 * Names of the stored queries fetched through IlQuery.getTheQuery. The first has %PARAM1% in
	 * its where clause replaced by generated text; the second takes three positional parameters.
	 */
	private static final String FETCH_EQUIPMENT_VIEW_LIST_BY_WHERE_QUERY = "fetchEquipmentListBy_WhereQuery";
	private static final String FETCH_EQUIPMENT_VIEW_LIST_FOR_SWAP_QUERY = "fetchEquipmentListFor_SWAPQuery";
	/**
	 * Action types that, together with an order action ID and a serial number, route executeImpl
	 * to the parameterized swap query. Matching is case-sensitive.
	 */
	private static final String SWP_ACTIVITY = "SWAP";
	private static final String CHANGE_ACTIVITY = "Change";
	/**
	 * To-location values that mark a record as staged on the history path.
	 */
	private static final String RECORD_IN_STAGING_CTRIAGE = "CTRIAGE";
	private static final String RECORD_IN_STAGING_TEST = "TEST";
	
    /**
     * Request inputs set through the setters. inputMapping needs selectionCriteria with filter
     * criteria and a non-null searchInfo, and prepareSqlQuery reads the sort criteria from
     * selectionCriteria.
     */
    protected SelectionCriteria selectionCriteria;
    protected SearchInfo searchInfo;
    protected PaginationInfo paginationInfo;
    
	/**
	 * Walks every filter criterion. For a recognised field name it copies only the first entry of
	 * the value list into the search input and records the operator code. A field that appears
	 * twice keeps the later filter's value, and unrecognised field names are ignored. An empty
	 * value list makes the [0] access throw ArrayIndexOutOfBoundsException.
	 */
	protected void inputMapping() throws CihBaseException{
		// searchInfo is only checked for null here. Missing selection criteria, filters or
		// searchInfo all yield the same InvalidUsageException as a search with no identifying
		// field.
		if(null != selectionCriteria && null != selectionCriteria.getFilterCriteria() &&
				   null != searchInfo){
			for(int i = 0; i < selectionCriteria.getFilterCriteria().length; i++){
				if(CUSTOMER_ID.equals(selectionCriteria.getFilterCriteria(i).getFilterField())){
					getEquipmentSearchInput.setCbpIdX9((selectionCriteria.getFilterCriteria(i).getFilterValueList()[0]).toString());
					cbpId_filterOpCode = selectionCriteria.getFilterCriteria(i).getFilterOpCode();
				}
				else if(SERIAL_NUMBER.equals(selectionCriteria.getFilterCriteria(i).getFilterField())){
					getEquipmentSearchInput.setSerialNumberX9((selectionCriteria.getFilterCriteria(i).getFilterValueList()[0]).toString());
					serialNumber_filterOpCode = selectionCriteria.getFilterCriteria(i).getFilterOpCode();
				}
				else if(DATA_MAC_ADDRESS.equals(selectionCriteria.getFilterCriteria(i).getFilterField())){
					getEquipmentSearchInput.setDataMacAddressX9((selectionCriteria.getFilterCriteria(i).getFilterValueList()[0]).toString());
					dataMacAddress_filterOpCode = selectionCriteria.getFilterCriteria(i).getFilterOpCode();
				}
				else if(VOICE_MAC_ADDRESS.equals(selectionCriteria.getFilterCriteria(i).getFilterField())){
					getEquipmentSearchInput.setVoiceMacAddressX9((selectionCriteria.getFilterCriteria(i).getFilterValueList()[0]).toString());
					voiceMacAddress_filterOpCode = selectionCriteria.getFilterCriteria(i).getFilterOpCode();
				}
				else if(ACTION_TYPE.equals(selectionCriteria.getFilterCriteria(i).getFilterField())){
					getEquipmentSearchInput.setActionTypeX9((selectionCriteria.getFilterCriteria(i).getFilterValueList()[0]).toString());
					actionType_filterOpCode = selectionCriteria.getFilterCriteria(i).getFilterOpCode();
				}
				else if(EQUIPMENT_MODEL.equals(selectionCriteria.getFilterCriteria(i).getFilterField())){
					getEquipmentSearchInput.setEquipmentModelX9((selectionCriteria.getFilterCriteria(i).getFilterValueList()[0]).toString());
					equipmentModel_filterOpCode = selectionCriteria.getFilterCriteria(i).getFilterOpCode();
				}
				else if(MOVEMENT_DATE.equals(selectionCriteria.getFilterCriteria(i).getFilterField())){	
					 // The request's date is converted from UTC to a server-time string using this
					 // MM/dd/yyyy pattern, then kept both as a Date and as text.
					 SimpleDateFormat dateFormatter= new SimpleDateFormat("MM/dd/yyyy");
					 String mystring = (selectionCriteria.getFilterCriteria(i).getFilterValueList()[0]).toString();
					 mystring=DateTimeImpl.convertUTCDateStrToServerDateStr(mystring, dateFormatter);
					 // parseDate expects MM/dd/yyyy hh:mm:ss aa and returns null when the text
					 // does not match, so the Date field can be null while movementDateAsString
					 // still holds the text used in SQL.
					 getEquipmentSearchInput.setMovementDateX9(parseDate(mystring));
					 movementDateAsString = mystring;					
					 movementDate_filterOpCode = selectionCriteria.getFilterCriteria(i).getFilterOpCode();
				}
				else if(EQUIPMENT_STATUS.equals(selectionCriteria.getFilterCriteria(i).getFilterField())){
					getEquipmentSearchInput.setEquipmentStatusX9((selectionCriteria.getFilterCriteria(i).getFilterValueList()[0]).toString());
					equipmentStatus_filterOpCode = selectionCriteria.getFilterCriteria(i).getFilterOpCode();
				}
				else if(ORDER_ID.equals(selectionCriteria.getFilterCriteria(i).getFilterField())){
					getEquipmentSearchInput.setOrderIdX9((selectionCriteria.getFilterCriteria(i).getFilterValueList()[0]).toString());
					orderId_filterOpCode = selectionCriteria.getFilterCriteria(i).getFilterOpCode();
				}
				else if(WORK_ORDER_ID.equals(selectionCriteria.getFilterCriteria(i).getFilterField())){
					getEquipmentSearchInput.setWorkOrderIdX9((selectionCriteria.getFilterCriteria(i).getFilterValueList()[0]).toString());
					workOrderId_filterOpCode = selectionCriteria.getFilterCriteria(i).getFilterOpCode();
				}
				else if(ACQUISITION_TYPE.equals(selectionCriteria.getFilterCriteria(i).getFilterField())){
					getEquipmentSearchInput.setAcquisitionTypeX9((selectionCriteria.getFilterCriteria(i).getFilterValueList()[0]).toString());
					acquisitionType_filterOpCode = selectionCriteria.getFilterCriteria(i).getFilterOpCode();
				}	
				else if(ORDER_ACTION_ID.equals(selectionCriteria.getFilterCriteria(i).getFilterField())){
					// The order action ID carries no operator code; executeImpl uses it only to
					// decide on the swap path.
					getEquipmentSearchInput.setOrderActionIdX9((selectionCriteria.getFilterCriteria(i).getFilterValueList()[0]).toString());
				}
				else if(EQUIPMENT_HISTORY_IND.equals(selectionCriteria.getFilterCriteria(i).getFilterField())){
					equipmentHistoryInd = (selectionCriteria.getFilterCriteria(i).getFilterValueList()[0]).toString();
				}
			}
			// At least one identifying field must be non-empty once all filters are read.
			// Operators are not considered, so a not-equal serial number filter also satisfies
			// this check.
			if(null == getEquipmentSearchInput || (StringUtil.isEmptyOrNull(getEquipmentSearchInput.getCbpIdX9())
					&& StringUtil.isEmptyOrNull(getEquipmentSearchInput.getSerialNumberX9())
					&& StringUtil.isEmptyOrNull(getEquipmentSearchInput.getDataMacAddressX9())
					&& StringUtil.isEmptyOrNull(getEquipmentSearchInput.getVoiceMacAddressX9())))
			{
				throw new InvalidUsageException("At least one of the following fields CBP ID, Serial Number or Mac Address (Voive/Data) must be populated.");
			}
		}
		else
		{
			throw new InvalidUsageException("At least one of the following fields CBP ID, Serial Number or Mac Address (Voive/Data) must be populated.");
		}
	}

	/**
	 * The swap path needs a non-empty order action ID, a non-empty serial number and an action
	 * type of exactly SWAP or Change. Otherwise the history indicator decides between the two
	 * where-clause paths. Example: order action ID A1, serial S1 and action Change go to the swap
	 * query even when include_history is true.
	 */
	protected ErrorCode executeImpl() throws CihBaseException {
		ErrorCode errorCode = ErrorCode.successCN;
		String OAId = getEquipmentSearchInput.getOrderActionIdX9();
		String serialNumber = getEquipmentSearchInput.getSerialNumberX9();
		String actionType = getEquipmentSearchInput.getActionTypeX9();
		try{
			if(!StringUtil.isEmptyOrNull(OAId) && !StringUtil.isEmptyOrNull(serialNumber) &&
			   (SWP_ACTIVITY.equals(actionType) || CHANGE_ACTIVITY.equals(actionType)))
			{
				errorCode =  retrieveInternalEquipmentViewList(OAId,serialNumber,actionType);
			}
			else if("true".equals(equipmentHistoryInd))
			{
				errorCode = retrieveEquipmentViewListWithSRM();
			}
			else
			{
				errorCode = retrieveEquipmentViewList();
			}
		}catch(Exception e){
            IlMessage msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN,"Exception occured");
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            return ErrorCode.errorCN;
		}
		return errorCode;
	}

	/**
	 * Allocates an array matching the list size, installs it on the response, then fills it slot
	 * by slot in list order. With no results the response carries an empty array, not null.
	 */
	protected Object outputMapping() throws CihBaseException{
		EquipmentTrackingDetails array[] = new EquipmentTrackingDetails[listEquipmentTrackingDetails.size()];
		getEquipmentSearchOutput.setEquipmentListX9(array);
		
		int i = 0;
		// The counter advances with the iterator, so slot i receives the i-th list element.
		for (Iterator iter = listEquipmentTrackingDetails.iterator(); iter.hasNext(); i++)
		{
			getEquipmentSearchOutput.setEquipmentListX9(i,(EquipmentTrackingDetails)iter.next());
		}
		return getEquipmentSearchOutput;
	}
	
	/**
	 * Builds one response record from a tracker row, field for field, except for derived values.
	 * Acquisition type and equipment status are stored as the string form of their codes. The
	 * action type is not read from the row; it comes from the order action found by the row's
	 * order action ID. A null acquisition type, equipment status or order action throws
	 * NullPointerException, which executeImpl turns into errorCN.
	 */
	protected EquipmentTrackingDetails convert_EquipmentTracker_to_EquipmentTrackingDetails(EquipmentTracker inputElement){
		EquipmentTrackingDetails tempObj = new EquipmentTrackingDetails();
		
		tempObj.setSerialNumberX9(inputElement.getserialNumber());
		tempObj.setOrderActionIdX9(inputElement.getorderActionId());
		tempObj.setFromOrganizationX9(inputElement.getfromOrganisation());
		tempObj.setFromSubInventoryX9(inputElement.getfromWharehouseId());
		tempObj.setFromLocationX9(inputElement.getfromLocationId());
		tempObj.setToOrganizationX9(inputElement.gettoOrganisation());
		tempObj.setToSubInventoryX9(inputElement.gettoWharehouseId());
		tempObj.setToLocationX9(inputElement.gettoLocationId());
		tempObj.setMovementDateX9(inputElement.gettransferDate());
		tempObj.setDataMacAddressX9(inputElement.getdataMacId());
		tempObj.setVoiceMacAddressX9(inputElement.getvoiceMacId());
		tempObj.setAcquisitionTypeX9(inputElement.getacquisitionType().getCode().toString());
		tempObj.setEquipmentStatusX9(inputElement.getequipmentStatus().getCode().toString());
		tempObj.setCbpIdX9(inputElement.getcustomerId());
		tempObj.setEquipmentTypeX9(inputElement.getequipmentType());
		tempObj.setEquipmentMakeX9(inputElement.getequipmentMake());
		tempObj.setEquipmentModelX9(inputElement.getSKUVal());
		// One order action lookup per converted row, so a 50-row result performs 50 lookups.
		OmOrderAction orderAction = OmOrderUnit.getOrderActionByUnitId(inputElement.getorderActionId());
		tempObj.setActionTypeX9(orderAction.getOrderTypeNameVal().getCode());
		tempObj.setProvisioningDateX9(inputElement.getprovisioningDate());
		tempObj.setChanelX9(inputElement.getchannel());
		tempObj.setOrderIdX9(inputElement.getorderId());
		tempObj.setWorkOrderIdX9(inputElement.getworkOrder());
		tempObj.setTechnicalIdX9(inputElement.gettechnicianId());
		tempObj.setStoreIdX9(inputElement.getstoreId());
		tempObj.setCfaX9(inputElement.getcfa());
		tempObj.setOperatorIdX9(inputElement.getoperatorId());
		tempObj.setReasonCodeX9(inputElement.getreasonCode());
		tempObj.setReturnMessageNRISX9(inputElement.getErrorMessageVal());
		
		return tempObj;
	}
	
    /**
     * Method getSelectionCriteria.
     * 
     * @return SelectionCriteria 
     */
    public SelectionCriteria getSelectionCriteria() {
        return selectionCriteria;
    }

    /**
     * Method setSelectionCriteria.
     * 
     * @param _selectionCriteria void
     */
    public void setSelectionCriteria(SelectionCriteria _selectionCriteria){
        // Must be set, with filter criteria, before inputMapping runs; prepareSqlQuery also
        // dereferences it for sorting.
        this.selectionCriteria = _selectionCriteria;
    }
    
    /**
     * Method getSearchInfo.
     * 
     * @return SearchInfo 
     */
    public SearchInfo getSearchInfo() {
        return searchInfo;
    }

    /**
     * Method setSearchInfo.
     * 
     * @param _searchInfo void
     */
    public void setSearchInfo(SearchInfo _searchInfo) {
        this.searchInfo = _searchInfo;
    }

    /**
     * Method getPaginationInfo.
     * 
     * @return PaginationInfo 
     */
    public PaginationInfo getPaginationInfo() {
        return paginationInfo;
    }

    /**
     * Method setPaginationInfo.
     * 
     * @param _paginationInfo void
     */
    public void setPaginationInfo(PaginationInfo _paginationInfo){
       this.paginationInfo = _paginationInfo;
    }
	
	/**
	 * To get the 'GetEquipmentSearchOutput' member variable      
	 */
	public GetEquipmentSearchOutput getGetEquipmentSearchOutput(){
		return this.getEquipmentSearchOutput;
	}
	/**
	 * To set the 'GetEquipmentSearchOutput' member variable      
	 */
	public void setGetEquipmentSearchOutput(GetEquipmentSearchOutput getEquipmentSearchOutput){
		this.getEquipmentSearchOutput = getEquipmentSearchOutput;
	}	
	
	/**
	 * Plain search path. It builds the where text, runs the stored query into a local list, and
	 * appends each converted row to listEquipmentTrackingDetails. A query failure pushes message
	 * 381 and returns errorCN without touching the shared list. An empty result is still a
	 * success.
	 */
	public ErrorCode retrieveEquipmentViewList() {
		List<EquipmentTracker> retEquipmentTrackerList = new ArrayList<EquipmentTracker>();
		String whereStatement = prepareSqlQuery();
		ErrorCode errorCode = getEquipmentViewList_By_WhereStatement(whereStatement,retEquipmentTrackerList);
		if (ErrorCode.errorCN == errorCode) {
			IlMessage msg = new IlMessage(381);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		
		if (retEquipmentTrackerList != null && !retEquipmentTrackerList.isEmpty()) {
			EquipmentTrackingDetails tempObj = null;
			for (Iterator iter = retEquipmentTrackerList.iterator(); iter.hasNext();) {
				  tempObj = convert_EquipmentTracker_to_EquipmentTrackingDetails((EquipmentTracker)iter.next());
				  listEquipmentTrackingDetails.add(tempObj);
			}
		}
		return ErrorCode.successCN;
	}
	
	/**
	 * Same flow as retrieveEquipmentViewList, plus a check of each row's to-location. Rows whose
	 * to-location is CTRIAGE or TEST are returned like any other; the check only adds one info log
	 * line per such row.
	 */
	public ErrorCode retrieveEquipmentViewListWithSRM() {
			List<EquipmentTracker> retEquipmentTrackerList = new ArrayList<EquipmentTracker>();
			String whereStatement = prepareSqlQuery();
			ErrorCode errorCode = getEquipmentViewList_By_WhereStatement(whereStatement,retEquipmentTrackerList);
			if (ErrorCode.errorCN == errorCode) {
				IlMessage msg = new IlMessage(381);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			
			if (retEquipmentTrackerList != null && !retEquipmentTrackerList.isEmpty()) {
				EquipmentTrackingDetails tempObj = null;
				EquipmentTracker equipmentTrackerRec = null;
				for (Iterator iter = retEquipmentTrackerList.iterator(); iter.hasNext();) {
					  equipmentTrackerRec = (EquipmentTracker)iter.next();
					  tempObj = convert_EquipmentTracker_to_EquipmentTrackingDetails(equipmentTrackerRec);
					  listEquipmentTrackingDetails.add(tempObj);
					  //Equipments in the CTRIAGE or TEST location are only logged for now
					  if(RECORD_IN_STAGING_CTRIAGE.equals(equipmentTrackerRec.gettoLocationId())
						 || RECORD_IN_STAGING_TEST.equals(equipmentTrackerRec.gettoLocationId()))
					  {
						  _log.info("dd a call to SRM API getUnifiedResourceHistory to get the resource history details of the equipments being staged.");
					  }
				}
			}
			return ErrorCode.successCN;
	}
	
	/**
	 * Swap or Change path. It passes the three inputs straight to the parameterized query instead
	 * of building a where clause, so no other filter, sort criterion or operator code affects this
	 * result.
	 */
	public ErrorCode retrieveInternalEquipmentViewList(String inpOAId,String inpSerialNumber,String inpActionType) {
			List<EquipmentTracker> retEquipmentTrackerList = new ArrayList<EquipmentTracker>();
			ErrorCode errorCode = getEquipmentViewList_For_SWAP_Or_Change(inpOAId,
																		  inpSerialNumber,
																		  inpActionType,
																		  retEquipmentTrackerList);
			if (ErrorCode.errorCN == errorCode) {
				IlMessage msg = new IlMessage(381);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
			
			if (retEquipmentTrackerList != null && !retEquipmentTrackerList.isEmpty()) {
				EquipmentTrackingDetails tempObj = null;
				for (Iterator iter = retEquipmentTrackerList.iterator(); iter.hasNext();) {
					  tempObj = convert_EquipmentTracker_to_EquipmentTrackingDetails((EquipmentTracker)iter.next());
					  listEquipmentTrackingDetails.add(tempObj);
				}
			}
			return ErrorCode.successCN;
	}
	
	//Doubles single quotes so a value can be embedded in an SQL string literal
	private static String escapeSqlLiteral(String value)
	{
		// Example: a value of 12'AB becomes 12''AB. Every caller in prepareSqlQuery passes a value
		// already checked non-empty.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Builds the text that replaces %PARAM1% in the stored query: one condition per non-empty
	 * search field in a fixed order, followed by exactly one ORDER BY. Example: CBP ID C1 and
	 * serial S1 with EQUAL give CUSTOMER_ID='C1' AND SERIAL_NUMBER ='S1' ORDER BY TRANSFER_DATE
	 * DESC, PRODUCT_ID ASC, each part with a leading space.
	 */
	protected String prepareSqlQuery()
	{
		StringBuilder query = new StringBuilder(); 
		// Only the CBP ID condition sets this to 1. The serial number, data MAC and voice MAC
		// branches read it to decide whether to prefix AND, and the conditions after them always
		// start with AND.
		int firstTime = 0;
		//If cbpid is passed in, treat it as condition
		 if (!StringUtil.isEmptyOrNull(getEquipmentSearchInput.getCbpIdX9())) {
			 query.append(" CUSTOMER_ID='" + escapeSqlLiteral(getEquipmentSearchInput.getCbpIdX9()) + "'");
			 firstTime = 1;
		 }
		 
		 //If Serial number is passed in, treat it as condition
		 if (!StringUtil.isEmptyOrNull(getEquipmentSearchInput.getSerialNumberX9())) {
			// EQUAL gives an equality test. Every other operator code, such as LESS_THAN, becomes
			// a not-equal test.
			if(serialNumber_filterOpCode == CihStringOperator.EQUAL.getOpCode()){
				if(firstTime == 1)
					 query.append(" AND SERIAL_NUMBER ='" + escapeSqlLiteral(getEquipmentSearchInput.getSerialNumberX9()) + "'");
				else
					 query.append(" SERIAL_NUMBER='" + escapeSqlLiteral(getEquipmentSearchInput.getSerialNumberX9()) + "'");
			}
			else if(firstTime == 1)
				query.append(" AND SERIAL_NUMBER !='" + escapeSqlLiteral(getEquipmentSearchInput.getSerialNumberX9()) + "'");
			else
				query.append(" SERIAL_NUMBER !='" + escapeSqlLiteral(getEquipmentSearchInput.getSerialNumberX9()) + "'");
		 }
		
		 //If Data MAC ID is passed in, treat it as condition
		 if (!StringUtil.isEmptyOrNull(getEquipmentSearchInput.getDataMacAddressX9())) {
			 if(firstTime == 1)
			 	query.append(" AND DATA_MAC_ID='" + escapeSqlLiteral(getEquipmentSearchInput.getDataMacAddressX9()) + "'");
			 else
			    query.append(" DATA_MAC_ID='" + escapeSqlLiteral(getEquipmentSearchInput.getDataMacAddressX9()) + "'");
		 }
		 
		 //If Voice MAC ID is passed in, treat it as condition
		 if (!StringUtil.isEmptyOrNull(getEquipmentSearchInput.getVoiceMacAddressX9())) {
		   if(firstTime == 1)
		    query.append(" AND VOICE_MAC_ID='" + escapeSqlLiteral(getEquipmentSearchInput.getVoiceMacAddressX9()) + "'");
		   else
			query.append(" VOICE_MAC_ID='" + escapeSqlLiteral(getEquipmentSearchInput.getVoiceMacAddressX9()) + "'");
		 }
		 
		 //Action Type is supposed to be populated from tborder_action for corresponding order_unit_id or OrderActionId picked by the first sub-query
		 //      and compared this time agains tborder_action - hence the below sub-query needs to be added to input parameter
		 if (!StringUtil.isEmptyOrNull(getEquipmentSearchInput.getActionTypeX9())) {
		    query.append(" AND ORDER_ACTION_ID in (select order_unit_id from tborder_action where action_type ='" +
		    		     escapeSqlLiteral(getEquipmentSearchInput.getActionTypeX9()) + "')");
		 }
		 
		 //If SKU / Equipment Model is passed in, treat it as condition
		 if (!StringUtil.isEmptyOrNull(getEquipmentSearchInput.getEquipmentModelX9())) {
		    query.append(" AND SKU='" + escapeSqlLiteral(getEquipmentSearchInput.getEquipmentModelX9()) + "'");
		 }
		 
		 //If MOVEMENTDATE is passed in, treat it as condition
		 if (!StringUtil.isEmptyOrNull(movementDateAsString)) {
			// Greater-than and greater-or-equal both become >=, and less-than and less-or-equal
			// both become <=, so the boundary day is included either way. Any other operator code
			// gives an exact-date match.
			if(movementDate_filterOpCode == CihStringOperator.GREATER_THAN_OR_EQUAL.getOpCode() ||
			   movementDate_filterOpCode == CihStringOperator.GREATER_THAN.getOpCode())
				 query.append(" AND TRANSFER_DATE>=TO_DATE('" + escapeSqlLiteral(movementDateAsString) + "','MM/DD/YYYY')");
			 else if(movementDate_filterOpCode == CihStringOperator.LESS_THAN_OR_EQUAL.getOpCode() ||
					 movementDate_filterOpCode == CihStringOperator.LESS_THAN.getOpCode())
				query.append(" AND TRANSFER_DATE<=TO_DATE('" + escapeSqlLiteral(movementDateAsString) + "','MM/DD/YYYY')");
			 else
		        query.append(" AND TRANSFER_DATE=TO_DATE('" + escapeSqlLiteral(movementDateAsString) + "','MM/DD/YYYY')");
		 }
		 
		 //If Equipment Status is passed in, treat it as condition
		 if (!StringUtil.isEmptyOrNull(getEquipmentSearchInput.getEquipmentStatusX9())) {
			 query.append(" AND EQUIPMENT_STATUS='" + escapeSqlLiteral(getEquipmentSearchInput.getEquipmentStatusX9()) + "'");
		 }
		 
		 //If OrderId is passed in, treat it as condition
		 if (!StringUtil.isEmptyOrNull(getEquipmentSearchInput.getOrderIdX9())) {
			 query.append(" AND ORDER_ID='" + escapeSqlLiteral(getEquipmentSearchInput.getOrderIdX9()) + "'");
		 }
		 
		 //If WORK_ORDER is passed in, treat it as condition
		 if (!StringUtil.isEmptyOrNull(getEquipmentSearchInput.getWorkOrderIdX9())) {
			 query.append(" AND WORK_ORDER='" + escapeSqlLiteral(getEquipmentSearchInput.getWorkOrderIdX9()) + "'");
		 }
		 
		 //If ACQUISITION_TYPE is passed in, treat it as condition
		 if (!StringUtil.isEmptyOrNull(getEquipmentSearchInput.getAcquisitionTypeX9())) {
			 query.append(" AND ACQUISITION_TYPE='" + escapeSqlLiteral(getEquipmentSearchInput.getAcquisitionTypeX9()) + "'");
		 }
		 
		 //Sorting logic
		 if(null!=selectionCriteria.getSortCriteria() && null != selectionCriteria.getSortCriteria(0).getEntityName()){
			 String sortCriteria = selectionCriteria.getSortCriteria(0).getEntityName();
			 String sortOrder = null;
			 if(selectionCriteria.getSortCriteria(0).getSortAscOrder()){
				 sortOrder = "ASC";
			 }
			 else{
				 sortOrder = "DESC";
			 }
			 if(sortCriteria.equals(CUSTOMER_ID))
				 query.append(" ORDER BY CUSTOMER_ID "+sortOrder);
			 else if(sortCriteria.equals(SERIAL_NUMBER))
				 query.append(" ORDER BY SERIAL_NUMBER "+sortOrder);
			 else if(sortCriteria.equals(DATA_MAC_ADDRESS))
				 query.append(" ORDER BY DATA_MAC_ID "+sortOrder);
			 else if(sortCriteria.equals(VOICE_MAC_ADDRESS))
				 query.append(" ORDER BY VOICE_MAC_ID "+sortOrder);
			 else if(sortCriteria.equals(ACTION_TYPE))
				 query.append(" ORDER BY ACTION_TYPE "+sortOrder);
			 else if(sortCriteria.equals(EQUIPMENT_MODEL))
				 query.append(" ORDER BY SKU "+sortOrder);
			 else if(sortCriteria.equals(MOVEMENT_DATE))
				 query.append(" ORDER BY TRANSFER_DATE "+sortOrder);
			 else if(sortCriteria.equals(EQUIPMENT_STATUS))
				 query.append(" ORDER BY EQUIPMENT_STATUS "+sortOrder);
			 else if(sortCriteria.equals(ORDER_ID))
				 query.append(" ORDER BY ORDER_ID "+sortOrder);
			 else if(sortCriteria.equals(WORK_ORDER_ID))
				 query.append(" ORDER BY WORK_ORDER "+sortOrder);
			 else if(sortCriteria.equals(ACQUISITION_TYPE))
				 query.append(" ORDER BY ACQUISITION_TYPE "+sortOrder);
			 else
				 query.append(" ORDER BY TRANSFER_DATE DESC, PRODUCT_ID ASC");
			
		 }
		 else
		 {
			 query.append(" ORDER BY TRANSFER_DATE DESC, PRODUCT_ID ASC");
		 }
		return query.toString();
	}
	
 	/**
 	 * Fetches the stored where-clause query, substitutes the whole condition text for %PARAM1%,
 	 * and executes it into the caller's list. An empty statement, a failed lookup, a null query
 	 * object or a failed execution each return errorCN, with the failure checks delegated to
 	 * ActivityServicesImpl helpers. prepareSqlQuery always appends ORDER BY, so its output is
 	 * never empty here.
 	 */
 	public static ErrorCode getEquipmentViewList_By_WhereStatement(
 			String whereStatement, List<EquipmentTracker> retEquipmentViewList) {
 		_log.debug("Inside getEquipmentViewList_By_WhereStatement whereStatement = " + whereStatement);
 		
 		if ((StringUtil.isEmptyOrNull(whereStatement))) {
 			return ErrorCode.errorCN;
 		}
 		else
 		{
	 		//Get native Native Query
	 		IlQueryHolder ilQueryH = new IlQueryHolder(null);
	 		if (ActivityServicesImpl.checkFailedToFindQuery(IlQuery.getTheQuery(
	 				FETCH_EQUIPMENT_VIEW_LIST_BY_WHERE_QUERY,
	 				ilQueryH), FETCH_EQUIPMENT_VIEW_LIST_BY_WHERE_QUERY)) {
	 			return ErrorCode.errorCN;
	 		}
	 		NativeQuery ilQuery = (NativeQuery)ilQueryH.value;
	 		if(null == ilQuery)
	 			return ErrorCode.errorCN;
	 		
	 		//Prepare where clause based on passed input
	 		String whereClause = ilQuery.getwhereClause();		 		
	 		// String.replace substitutes every occurrence of the placeholder. The changed clause
	 		// is written back onto the query object before execution.
	 		whereClause = whereClause.replace("%PARAM1%",whereStatement);
	 		ilQuery.setwhereClause(whereClause);
	 		
	 		//Execute query
	 		ErrorCode ilQueryRc = ilQuery.executeQuery(retEquipmentViewList);
	 		if(ActivityServicesImpl.checkQueryFailed(ilQueryRc,FETCH_EQUIPMENT_VIEW_LIST_BY_WHERE_QUERY))
	 			return ErrorCode.errorCN;
	 		
	 		_log.debug("No of rows fetched by query = " + retEquipmentViewList.size());
	 		return ErrorCode.successCN;
 		}
 	}

 	/**
 	 * Looks up the swap/change query and binds order action ID, serial number and action type as
 	 * positional parameters. Any empty input returns errorCN before the lookup.
 	 */
 	public static ErrorCode getEquipmentViewList_For_SWAP_Or_Change(
 			String inpOAId,
 			String inpSerialNum,
 			String inpActionType,
 			List<EquipmentTracker> retEquipmentViewList) {
 		_log.debug("Inside getEquipmentViewList_For_SWAP_Or_Change inpOAId = " + inpOAId + " inpSerialNum = " +
 				   inpSerialNum + " inpActionType = " + inpActionType);
 		
 		if (StringUtil.isEmptyOrNull(inpOAId) || StringUtil.isEmptyOrNull(inpSerialNum) ||
 			StringUtil.isEmptyOrNull(inpActionType)) {
 			return ErrorCode.errorCN;
 		}
 		else
 		{
	 		//Get native Native Query
	 		IlQueryHolder ilQueryH = new IlQueryHolder(null);
	 		if (ActivityServicesImpl.checkFailedToFindQuery(IlQuery.getTheQuery(
	 				FETCH_EQUIPMENT_VIEW_LIST_FOR_SWAP_QUERY,
	 				ilQueryH), FETCH_EQUIPMENT_VIEW_LIST_FOR_SWAP_QUERY)) {
	 			return ErrorCode.errorCN;
	 		}
	 		NativeQuery ilQuery = (NativeQuery)ilQueryH.value;
	 		if(null == ilQuery)
	 			return ErrorCode.errorCN;
	 		
	 		//Add the query parameters
	 		ilQuery.addParameter(inpOAId);
	 		ilQuery.addParameter(inpSerialNum);
	 		ilQuery.addParameter(inpActionType);
	 		
	 		//Execute query
	 		ErrorCode ilQueryRc = ilQuery.executeQuery(retEquipmentViewList);
	 		if(ActivityServicesImpl.checkQueryFailed(ilQueryRc,FETCH_EQUIPMENT_VIEW_LIST_FOR_SWAP_QUERY))
	 			return ErrorCode.errorCN;
	 		
	 		_log.debug("No of rows fetched by query = " + retEquipmentViewList.size());
	 		return ErrorCode.successCN;
 		}
 	}
 	
 	/**
 	 * Parses with the pattern MM/dd/yyyy hh:mm:ss aa, using a new formatter on each call. Text
 	 * that does not match yields null instead of an exception; for example, a month/day/year
 	 * string with no time part fails and returns null.
 	 */
 	public Date parseDate(String dateStr) {
 	       Date date = null;
 	       try {
 	        DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa");
 	        date = formatter.parse(dateStr);
 	       }
 	       catch (ParseException e) {
 	        date = null;
 	       }
 	       return date;
 	}
}
