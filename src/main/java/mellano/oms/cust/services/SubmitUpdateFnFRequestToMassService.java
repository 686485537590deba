/*
 * Builds an "UpdateFnF" mass operation request from an affected FnF population and submits it
 * through handleMassOperation on AssignedProductInterfaceExtBean. Callers set the population, the
 * old and new MSISDN numbers and the other properties through the setters before execution,
 * because every request value is read from these fields. executeImpl validates first and only then
 * calls submitRequestToMASS. That method builds the lines before the header, since the header
 * records the line count, and then adds the details. The outcome is reported as an ErrorCode
 * rather than thrown.
 */
package mellano.oms.cust.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.oms.api.AssignedProductInterfaceExtBean;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.osact.foundation.FNFAssignedItem;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.DynamicProperty;
import mellano.oms.omsinterface.HandleMassOperationRequest;
import mellano.oms.omsinterface.IDElement;
import mellano.oms.omsinterface.MassLineInfo;
import mellano.oms.omsinterface.MassRequestDetails;
import mellano.oms.omsinterface.MassRequestHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class SubmitUpdateFnFRequestToMassService extends InnerServiceBase {

	private static Log log = LogManagerFactory.get().find(
			SubmitUpdateFnFRequestToMassService.class);
	/**
	 * Each item contributes its FnF main item ID as a mass line; validateInput rejects a null or
	 * empty list.
	 */
	private List<FNFAssignedItem> affectedPopulation = null;
	private String newMSISDNNumber = null;
	private String oldMSISDNNumber = null;
	/**
	 * Copied unchanged into the "FNFCalculationRequired" detail property; its value is not
	 * interpreted here.
	 */
	private String fnfNumberCalcRequired = null;
	private String activityType = null;
	public String getActivityType() {
		return activityType;
	}
	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}
	/**
	 * These fields, like activityType, are copied as-is into the request detail properties, so a
	 * null here is sent as a null property value.
	 */
	private String actionType = null;
	private String outgoingOperatorType = null;
	private String reasonId = null;
	private String targetOffetType = null;
	public String getActionType() {
		return actionType;
	}
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
	public String getOutgoingOperatorType() {
		return outgoingOperatorType;
	}
	public void setOutgoingOperatorType(String outgoingOperatorType) {
		this.outgoingOperatorType = outgoingOperatorType;
	}
	public String getReasonId() {
		return reasonId;
	}
	public void setReasonId(String reasonId) {
		this.reasonId = reasonId;
	}
	public String getTargetOffetType() {
		return targetOffetType;
	}
	public void setTargetOffetType(String targetOffetType) {
		this.targetOffetType = targetOffetType;
	}
	
	
	
	/**
	 * Only the population and the old MSISDN are mandatory. The new MSISDN and the other detail
	 * fields are not checked, so they may reach the request as null.
	 */
	protected ErrorCode validateInput() {
		if(log.canLogDebug())log.debug("SubmitUpdateFnFRequestToMassService :: Entering method - validateInput");
		ErrorCode status = ErrorCode.successCN;
		
		if (getAffectedPopulation() == null
				|| getAffectedPopulation().size() == 0
				|| StringUtil.isEmptyOrNull(oldMSISDNNumber)) {
			if (log.canLogError()) {
				log.error("SubmitUpdateFnFRequestToMassService:validateInput - Mandatory input missing");
			}
			status = ErrorCode.errorCN;
			
		}
		if(log.canLogDebug())log.debug("SubmitUpdateFnFRequestToMassService :: Exiting method - validateInput " + status);
		return status;
	}

	protected ErrorCode executeImpl() {
		if(log.canLogDebug())log.debug("SubmitUpdateFnFRequestToMassService :: Entering method - executeImpl");
		ErrorCode status = ErrorCode.successCN;
		// The successCN assigned above is always replaced by the validation result, so submission
		// happens only when validation passes.
		status = validateInput();

		if (status == ErrorCode.successCN) {
			status = submitRequestToMASS();
		}
		if(log.canLogDebug())log.debug("SubmitUpdateFnFRequestToMassService :: Exiting method - executeImpl");
		return status;
	}

	/**
	 * When no lines are built, nothing is sent and successCN is returned. After a successful
	 * validateInput this cannot happen, because the first item always yields a line.
	 */
	protected ErrorCode submitRequestToMASS() {
		if(log.canLogDebug())log.debug("SubmitUpdateFnFRequestToMassService :: Entering method - submitRequestToMASS");
		ErrorCode status = ErrorCode.successCN;
		HandleMassOperationRequest objHandleMassOperationRequest = new HandleMassOperationRequest();

		int totalAffetced = populateMassLines(objHandleMassOperationRequest);
		if(totalAffetced >0){
			populateMassHeader(objHandleMassOperationRequest, totalAffetced);
			populateMassDetails(objHandleMassOperationRequest);
			//Call to OOB SI
			
			AssignedProductInterfaceExtBean ifc = (AssignedProductInterfaceExtBean) Factory
					.CreateAnon(AssignedProductInterfaceExtBean.class);
			// The call context takes its sales channel and language code from the current session,
			// unlike the details, which use a fixed sales channel.
			Context context = new Context();
			context.setsalesChannel(IlSession.getSession()
					.getSalesChannel());
			context.setlanguage(IlSession.getSession().getlanguageCode()
					.getCode());
			// Any exception from the mass operation call is logged only at debug level and turned
			// into errorCN; it is not rethrown.
			try {
				ifc.handleMassOperation(objHandleMassOperationRequest, context);
			} catch (Exception ex) {
				if(log.canLogDebug())log.debug("SubmitUpdateFnFRequestToMassService :: Exiting method with exception- submitRequestToMASS "+ex.getLocalizedMessage());
				status = ErrorCode.errorCN;
			}
		}
		if(log.canLogDebug())log.debug("SubmitUpdateFnFRequestToMassService :: Exiting method - submitRequestToMASS " + status);
		return status;	
	
	}

	/**
	 * Adds one mass line per distinct FnF main item ID.
	 * @param objHandleMassOperationRequest
	 * @return number of lines added
	 */
	protected int populateMassLines(
			HandleMassOperationRequest objHandleMassOperationRequest) {
		if(log.canLogDebug())log.debug("SubmitUpdateFnFRequestToMassService :: Entering method - populateMassLines");
		
		MassLineInfo objMassLineInfo = null;
		FNFAssignedItem fnfItem = null;
		// This set holds the main item IDs already emitted, so items that share a main item ID
		// collapse into one line. For example, items with main IDs X, X and Y give two lines
		// numbered 0 and 1, and the method returns 2.
		Set<String> fnfMainItemIDSet = new HashSet<String>();
		int noOfLines = 0;
		List<MassLineInfo> massLineInfoList = new ArrayList<MassLineInfo>();
		Iterator<FNFAssignedItem> itr = getAffectedPopulation().iterator();
		while (itr.hasNext()) {
			fnfItem = itr.next();
			objMassLineInfo = new MassLineInfo();
			// noOfLines only grows when a line is kept, so kept lines are numbered consecutively
			// from 0 even when duplicates are skipped in between.
			objMassLineInfo.setrequestLineNumberAsInt(noOfLines);
			IDElement objIDElementType = new IDElement();
			objIDElementType.settype("OrderingProductID");
			List<DynamicProperty> dynamicPropertyList = new ArrayList<DynamicProperty>();
			DynamicProperty objDynamicProperty =  new DynamicProperty();
			// For a duplicate ID, the MassLineInfo, IDElement and property built above are
			// discarded without being added.
			if (!fnfMainItemIDSet.contains(fnfItem.getFnfMainItemID())) {
				objIDElementType.setvalue(fnfItem.getFnfMainItemID());
				objDynamicProperty.setname("FnfAPID");
				// The product is identified by the IDElement of type "OrderingProductID". The
				// single "FnfAPID" property is sent with a null value.
				objDynamicProperty.setvalue(null);
				fnfMainItemIDSet.add(fnfItem.getFnfMainItemID());
				objMassLineInfo.setIDElement(objIDElementType);
				dynamicPropertyList.add(objDynamicProperty);
				TypedList typesListProps = new TypedList(DynamicProperty.class,
						dynamicPropertyList);
				objMassLineInfo.setDynamicProperty(typesListProps);
				massLineInfoList.add(objMassLineInfo);
				noOfLines++;
			}
			
		}
		
		// The line list is set on the request even when it is empty.
		TypedList typesLineInfoList = new TypedList(MassLineInfo.class,
				massLineInfoList);
		objHandleMassOperationRequest.setMassLineInfo(typesLineInfoList);
		
		if(log.canLogDebug())log.debug("SubmitUpdateFnFRequestToMassService :: Exiting method - populateMassLines "+noOfLines);
		
		return noOfLines;
	}

	/**
	 * @param objHandleMassOperationRequest
	 */
	protected void populateMassDetails(
			HandleMassOperationRequest objHandleMassOperationRequest) {
		if(log.canLogDebug())log.debug("SubmitUpdateFnFRequestToMassService :: Entering method - populateMassDetails");
		
		// The sales channel code SalesChannelImplTP.MS and the reason "CREQ" are fixed here,
		// independent of the session and of the reasonId field.
		MassRequestDetails objMassRequestDetails = new MassRequestDetails();
		objMassRequestDetails.setsalesChannel(SalesChannelImplTP.MS.getCode());
		objMassRequestDetails.setreason("CREQ");
		List<DynamicProperty> dynamicPropertyList = new ArrayList<DynamicProperty>();
		DynamicProperty objDynamicProperty = new DynamicProperty();
		objDynamicProperty.setname("NewMSISDNValue");
		objDynamicProperty.setvalue(getNewMSISDNNumber());
		dynamicPropertyList.add(objDynamicProperty);
		objDynamicProperty = new DynamicProperty();
		objDynamicProperty.setname("OldMSISDNValue");
		objDynamicProperty.setvalue(getOldMSISDNNumber());
		dynamicPropertyList.add(objDynamicProperty);
		objDynamicProperty = new DynamicProperty();
		objDynamicProperty.setname("FNFCalculationRequired");
		objDynamicProperty.setvalue(getFnfNumberCalcRequired());
		dynamicPropertyList.add(objDynamicProperty);
		objDynamicProperty = new DynamicProperty();
		objDynamicProperty.setname("ActivityType");
		objDynamicProperty.setvalue(getActivityType());
		dynamicPropertyList.add(objDynamicProperty);
		objDynamicProperty = new DynamicProperty();
		objDynamicProperty.setname("actionType");
		objDynamicProperty.setvalue(getActionType());
		dynamicPropertyList.add(objDynamicProperty);
		objDynamicProperty = new DynamicProperty();
		// The reasonId field is sent under the property name "reasonCode", not as the request's
		// reason.
		objDynamicProperty.setname("reasonCode");
		objDynamicProperty.setvalue(getReasonId());
		dynamicPropertyList.add(objDynamicProperty);
		objDynamicProperty = new DynamicProperty();
		objDynamicProperty.setname("outgoingOperatorType");
		objDynamicProperty.setvalue(getOutgoingOperatorType());
		dynamicPropertyList.add(objDynamicProperty);
	
		TypedList typesListProps = new TypedList(DynamicProperty.class,
				dynamicPropertyList);
		objMassRequestDetails.setDynamicProperty(typesListProps);
		objHandleMassOperationRequest.setMassRequestDetails(objMassRequestDetails);
		
		if(log.canLogDebug())log.debug("SubmitUpdateFnFRequestToMassService :: Exiting method - populateMassDetails");
	}

	/**
	 * @param objHandleMassOperationRequest
	 * @param totalAffetced
	 */
	protected void populateMassHeader(
			HandleMassOperationRequest objHandleMassOperationRequest, int totalAffetced) {
		if(log.canLogDebug())log.debug("SubmitUpdateFnFRequestToMassService :: Entering method - populateMassHeader");
		
		MassRequestHeader  objMassRequestHeader = new MassRequestHeader();
		// The session user ID serves both as the external mass request ID and as the request
		// creator.
		objMassRequestHeader.setexternalMassRequestID(IlSession.getSession().getUserId());
		objMassRequestHeader.setmassRequestType("UpdateFnF");
		objMassRequestHeader.setrequestCreator(IlSession.getSession().getUserId());
		// "hh" with "a" gives a 12-hour clock with an AM/PM marker. For example, 14:05:09 is
		// written as "02:05:09 PM". The same pattern is sent below as dateFormat so that the
		// receiver can parse both dates.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy-hh:mm:ss a");
		objMassRequestHeader.setrequestCreationDate(sdf.format(DateTime.getDate()));
		// The count from populateMassLines is sent as a string and must match the number of lines
		// set on the request.
		objMassRequestHeader.setnumberOfRequestLines(String.valueOf(totalAffetced));	
		objMassRequestHeader.setdateFormat("dd/MM/yyyy-hh:mm:ss a");
		objHandleMassOperationRequest.setMassRequestHeader(objMassRequestHeader);
		// The execution date is set after the header is attached, but it goes onto the same header
		// object, so it still reaches the request.
		objMassRequestHeader.setrequestExecutionDate(sdf.format(DateTime.getDate()));
		if(log.canLogDebug())log.debug("SubmitUpdateFnFRequestToMassService :: Exiting method - populateMassHeader");
		
	}
	public List<FNFAssignedItem> getAffectedPopulation() {
		return affectedPopulation;
	}
	public void setAffectedPopulation(List<FNFAssignedItem> affectedPopulation) {
		this.affectedPopulation = affectedPopulation;
	}
	
	public String getFnfNumberCalcRequired() {
		return fnfNumberCalcRequired;
	}
	
	public void setFnfNumberCalcRequired(String fnfNumberCalcRequired) {
		this.fnfNumberCalcRequired = fnfNumberCalcRequired;
	}

	public String getNewMSISDNNumber() {
		return newMSISDNNumber;
	}

	public void setNewMSISDNNumber(String newMSISDNNumber) {
		this.newMSISDNNumber = newMSISDNNumber;
	}

	public String getOldMSISDNNumber() {
		return oldMSISDNNumber;
	}

	public void setOldMSISDNNumber(String oldMSISDNNumber) {
		this.oldMSISDNNumber = oldMSISDNNumber;
	}

}
