/*
 * Checks an update-CPE-details request, turns its equipment list into an interface request, and
 * sends that request to every matching workflow step of the order action given by the first
 * equipment entry. inputMapping creates the shared output object and records any validation error
 * in it. executeImpl reads that output first, so inputMapping must run before it.
 * createErrorResponse also writes into that output and pushes a message onto the current session's
 * stack. The session is made current in executeImpl. Each matching assignment ID then goes through
 * invokeApplicationProxyBean, which resolves pending external messages through a fresh async
 * handler and either submits the request through an ApplicationProxyBean or hands the messages to
 * the handler's unsolicited-message path.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.core.CoreRuntimeException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.async.ExternalMessage;
import mellano.ofc.async.exceptions.AsyncMessageHandlingException;
import mellano.ofc.foundation.ApplicationProxyBean;
import mellano.ofc.foundation.ApplicationProxyException;
import mellano.oms.ahi.Assignment;
import mellano.oms.api.APISPController;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.api.ErrorCodesAndDescriptions;
import mellano.oms.cust.async.UpdateCPEDetailsAsyncHandler;
import mellano.oms.cust.async.UpdateCPEDetailsAsyncResponse;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Equipments;
import mellano.oms.omsinterface.UpdateCPEDetails;
import mellano.oms.omsinterface.UpdateCPEDetailsRequest;
import mellano.oms.omsinterface._Interface;

import com.mellano.cih.common.core.MaskInfo;
import com.mellano.cih.common.core.sn.ApplicationContext;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.CapAndMsisdnPair;
import com.mellano.cih.services.orderingactivities.lib.EquipmentDefination;
import com.mellano.cih.services.orderingactivities.lib.UpdateCPEDetailsProviderInput;
import com.mellano.cih.services.orderingactivities.lib.UpdateCPEDetailsProviderOutput;
import com.mellano.ordering.mapping.AsyncMsgHandlerBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import mellano.oms.cust.infra.MsgImpl;

/**
 * 
 * This class provides the input and output mapping of the attributes, populates the response.
 *
 * 
 */
public class UpdateCPEDetailsService extends CihStatelessServiceBase{

	/** Variable LOG. */
	private static Log LOG = LogManagerFactory.get().find(
			UpdateCPEDetailsService.class);
	
	/** Variable updateCPEDetailsProviderOutput. */
	private UpdateCPEDetailsProviderOutput updateCPEDetailsProviderOutput;
	
         /** Variable ApplicationContext. */  
	private ApplicationContext ApplicationContext;

	@Override
	public ApplicationContext getApplicationContext(){
		
	  return ApplicationContext;
		   
	}
	   
	/**
	 * Keeps the context both in the base class and in the local field, so the overridden getter
	 * and the base class see the same object.
	 */
	@Override
	public void setApplicationContext(ApplicationContext applicationContext){
		  
		super.setApplicationContext(applicationContext);
		this.ApplicationContext = applicationContext;
		   
	}

	private UpdateCPEDetailsProviderInput updateCPEDetailsProviderInput;
	
	/** Variable orderingContext. */
	private OrderingContext orderingContext;

	@Override
	public OrderingContext getOrderingContext()
	{
		return orderingContext;
	}
	
	/**
	 * Sets a missing locale to Locale.US on the caller's object itself before storing it here and
	 * in the base class.
	 */
	@Override
	public void setOrderingContext(OrderingContext orderingContext)
	{		
		if (orderingContext.getLocale() == null ) {
			orderingContext.setLocale(Locale.US);
		}
		super.setOrderingContext(orderingContext);
		this.orderingContext = orderingContext;
	}
	
	public UpdateCPEDetailsProviderOutput getUpdateCPEDetailsProviderOutput() {		
		return updateCPEDetailsProviderOutput;		
	}

	public void setUpdateCPEDetailsProviderOutput(
			UpdateCPEDetailsProviderOutput updateCPEDetailsProviderOutput) {		
		this.updateCPEDetailsProviderOutput = updateCPEDetailsProviderOutput;		
	}

	public UpdateCPEDetailsProviderInput getUpdateCPEDetailsProviderInput() {
		return updateCPEDetailsProviderInput;
	}

	public void setUpdateCPEDetailsProviderInput(
			UpdateCPEDetailsProviderInput updateCPEDetailsProviderInput) {
		this.updateCPEDetailsProviderInput = updateCPEDetailsProviderInput;
	}

	private MaskInfo maskInfo;

	@Override
	public MaskInfo getMaskInfo()
	{
		return maskInfo;
	}
	
	@Override
	public void setMaskInfo(MaskInfo maskInfo)
	{
		super.setMaskInfo(maskInfo);
		this.maskInfo = maskInfo;
	}
	
	private IlMessage missingParameterError;
	
	 /** Variable mOrderActionID. */
	  private String mOrderActionID = null;

	  /** Variable mAssignmentIdList. */
	  private List<String> mAssignmentIdList = null;
	  
	  /** Variable equipment. */
	  Equipments equipment =  null;

	  private String responseErrorCode = "0";

	  /**
	   * Created again by initAsyncHandler for each assignment. canProcessResponse and
	   * handleUnProcessableRequest use the handler from the latest call.
	   */
	  protected AsyncMsgHandlerBase mAsyncHandler = null;

	  /**
	   * Starts as the shared immutable empty list, so canProcessResponse returns true before any
	   * messages are resolved. Each invokeApplicationProxyBean call replaces it.
	   */
	  protected List<ExternalMessage> mExternalMsgs = Collections.EMPTY_LIST;

	  public UpdateCPEDetailsService()
	  {
	    super();
	  }


	  /**
	   * Returns true when the value counts as missing. That covers null, an empty or null String,
	   * the String "?", and empty EquipmentDefination or CapAndMsisdnPair arrays. Any other
	   * non-null object counts as present, so "IV" gives false and "?" gives true.
	   */
	  public boolean checkInput(Object obj)
	  {
	    boolean blnCheckInput = false;

	    if (obj != null)
	    {
	      if ((obj instanceof String) && ((StringUtil.isEmptyOrNull((String) obj)) || ("?"
	        .equals((String) obj))))
	      {
	        blnCheckInput = true;
	      }
	      else if ((obj instanceof EquipmentDefination[])
	        && (UtilsImpl.isNullOrEmpty((EquipmentDefination[]) obj)))
	      {
	        blnCheckInput = true;
	      }
	      else if ((obj instanceof CapAndMsisdnPair[])
	        && (UtilsImpl.isNullOrEmpty((CapAndMsisdnPair[]) obj)))
	      {
	        blnCheckInput = true;
	      }
	    }
	    else
	    {
	      blnCheckInput = true;
	    }

	    return blnCheckInput;
	  }

	  protected void inputMapping()
	    throws CihBaseException
	  {
		  // Starts each run with a new output set to "Success". createErrorResponse switches it to
		  // "Error", and executeImpl checks this status before doing any work.
		  updateCPEDetailsProviderOutput = new UpdateCPEDetailsProviderOutput();
		  updateCPEDetailsProviderOutput.setStatusX9("Success");
		  // Collects the names of missing fields, each followed by ", ". An empty builder at the
		  // end means the input is complete.
		  StringBuilder missingMandatoryparameterIs = new StringBuilder(500);
		//Check for mandatory parameter
	    if (checkInput(getApplicationContext())){
	      missingMandatoryparameterIs.append("Application Context, ");
	    }
	    if (checkInput(getOrderingContext())){
	      missingMandatoryparameterIs.append("Ordering Context, ");
	    }
	    if (checkInput(updateCPEDetailsProviderInput)){
	      missingMandatoryparameterIs.append("UpdateCPEDetailsProviderInput, ");
	    }
	    // Because of the short-circuit, the equipment getter is only called when the provider
	    // input is present.
	    if ((checkInput(updateCPEDetailsProviderInput)) || (checkInput(updateCPEDetailsProviderInput.getEquipmentDefinationX9())))
	    {
	      missingMandatoryparameterIs.append("EquipmentDefination ");
	    }
	    // Returns early when a top-level object is missing, because every later check dereferences
	    // these objects.
	    if (!checkInput(missingMandatoryparameterIs.toString()))
	    {
	      createErrorResponse(ErrorCodesAndDescriptions.MISSING_MANDATORY_PARAMETER, 
	        new String[] { missingMandatoryparameterIs.toString() });
	      return;
	    }
	  
	  //Check Sales Chanel
	    if ((checkInput(getOrderingContext().getSalesChannel())) || (checkInput(getOrderingContext().getSalesChannel().getValueAsString())) || (!"IV"
	      .equals(getOrderingContext().getSalesChannel().getValueAsString())))
	    {
	    	 createErrorResponse(ErrorCodesAndDescriptions.INVALID_SALES_CHANNEL, null);
		      return;
	    }
	    
	    // Check for status
	    
	    if ((!checkInput(updateCPEDetailsProviderInput.getStatusX9())) && ("Success".equals(updateCPEDetailsProviderInput.getStatusX9()))) {
	      if (checkInput(getApplicationContext().getInitiatorSystemId())) {
	        missingMandatoryparameterIs.append("Initiator System ID, ");
	      }
	      if (checkInput(getOrderingContext().getUserID())) {
	        missingMandatoryparameterIs.append("User ID, ");
	      }
	    }
	    else {
	      createErrorResponse(ErrorCodesAndDescriptions.INVALID_STATUS, null);
	      return;
	    }
	    // Checks each equipment entry and tags missing fields with the entry's index. For example,
	    // entry 1 without a serial number adds "EquipmentSerialNumber[1], ".
	    for (int i = 0; i < updateCPEDetailsProviderInput.getEquipmentDefinationX9().length; i++){
	        if (checkInput(updateCPEDetailsProviderInput.getEquipmentDefinationX9()[i].getEquipmentTypeX9()))
	        {
	          missingMandatoryparameterIs.append("EquipmentType[").append(i).append("], ");
	        }
	        if (checkInput(updateCPEDetailsProviderInput.getEquipmentDefinationX9()[i].getEquipmentSerialNumberX9()))
	        {
	          missingMandatoryparameterIs.append("EquipmentSerialNumber[").append(i).append("], ");
	        }
	        if (checkInput(updateCPEDetailsProviderInput.getEquipmentDefinationX9()[i].getOrderActionIDX9()))
	        {
	          missingMandatoryparameterIs.append("OrderActionID[").append(i).append("], ");
	        }
	        
	        // The order action is looked up only when both ID and type are present. An unknown ID
	        // returns at once with INVALID_ORDER_ID, and any missing names collected so far are
	        // not reported.
	        if ((!checkInput(updateCPEDetailsProviderInput.getEquipmentDefinationX9()[i].getOrderActionIDX9())) && (!checkInput(updateCPEDetailsProviderInput.getEquipmentDefinationX9()[i].getEquipmentTypeX9())))
	        {
	          OmOrderActionImpl orderAction = (OmOrderActionImpl) OmOrderActionImpl.getOrderActionByUnitId(updateCPEDetailsProviderInput.getEquipmentDefinationX9()[i].getOrderActionIDX9());
	          if (null == orderAction)
	          {
	            createErrorResponse(ErrorCodesAndDescriptions.INVALID_ORDER_ID, null);
	            return;
	          }
	          // Make, model number, color and material code are required only when the order
	          // action reports isBAFIProduct and the type is exactly "ROUTER LTE".
	          if ((orderAction.isBAFIProduct()) && ("ROUTER LTE".equals(updateCPEDetailsProviderInput.getEquipmentDefinationX9()[i].getEquipmentTypeX9())))
	          {
	            if (checkInput(updateCPEDetailsProviderInput.getEquipmentDefinationX9()[i].getEquipmentMakeX9())) {
	              missingMandatoryparameterIs.append("EquipmentMake[").append(i).append("], ");
	            }
	            if (checkInput(updateCPEDetailsProviderInput.getEquipmentDefinationX9()[i].getEquipmentModelNumberX9())) {
	              missingMandatoryparameterIs.append("EquipmentModelNumber[").append(i).append("], ");
	            }
	            if (checkInput(updateCPEDetailsProviderInput.getEquipmentDefinationX9()[i].getColorX9())) {
	              missingMandatoryparameterIs.append("Color[").append(i).append("], ");
	            }
	            if (checkInput(updateCPEDetailsProviderInput.getEquipmentDefinationX9()[i].getMaterialCodeX9())) {
	              missingMandatoryparameterIs.append("MaterialCode[").append(i).append("], ");
	            }
	          }
	        }
	    }
	        // CAP info is optional. When the array is non-empty, each pair must carry both a CAP
	        // and an MSISDN.
	        CapAndMsisdnPair[] capAndMsisdnArr = this.getUpdateCPEDetailsProviderInput().getCAPInfoListX11();
	        if (!checkInput(capAndMsisdnArr)){
	          for (int i = 0; i < capAndMsisdnArr.length; i++)
	          {
	            if (checkInput(capAndMsisdnArr[i].getCAPX11())) {
	              missingMandatoryparameterIs.append("CAP[").append(i).append("], ");
	            }
	            if (checkInput(capAndMsisdnArr[i].getMSISDNX11())) {
	              missingMandatoryparameterIs.append("MSISDN[").append(i).append("], ");
	            }
	          }
	        }
	     
	      //Check the mandatory parameter
	      
	      if (!checkInput(missingMandatoryparameterIs.toString()))
		    {
		      createErrorResponse(ErrorCodesAndDescriptions.MISSING_MANDATORY_PARAMETER, new String[] { missingMandatoryparameterIs.toString() });
		    }

	      return;
	 
	  }
	  
	  /**
	   * Hook that receives the built request before it is returned. prepareCPEDetailsRequest
	   * ignores the ErrorCode it returns.
	   */
	  protected ErrorCode populateAdditionalInfoAffiliate(UpdateCPEDetailsRequest aUpdateCPEDetailsRequest){
	  	 return ErrorCode.successCN;
	    }


	  /**
	   * Returns null when the provider input or its status is null. Otherwise it copies each
	   * equipment definition, in order, into an Equipments entry of a single request. The local
	   * equipment variable hides the field of the same name, which stays null.
	   */
	  protected UpdateCPEDetailsRequest prepareCPEDetailsRequest()
	  {
	    if (LOG.canLogDebug()) {
	      LOG.debug("===>Enter UpdateCPEDetailsService prepareCPEDetailsRequest");
	    }
	    UpdateCPEDetailsRequest updateCPEDetailsRequest = null;
	    Equipments equipment;
	    if ((null != updateCPEDetailsProviderInput) && (null != updateCPEDetailsProviderInput.getStatusX9()))
	    {
	      updateCPEDetailsRequest = new UpdateCPEDetailsRequest();
	      EquipmentDefination[] equipmentDefinationArray = updateCPEDetailsProviderInput.getEquipmentDefinationX9();
	      TypedList equipmentsList = new TypedList(Equipments.class, equipmentDefinationArray.length);
	      equipment = null;
	      for (EquipmentDefination equipmentDefination : equipmentDefinationArray)
	      {
	        equipment = new Equipments();
	        equipment.setType(equipmentDefination.getEquipmentTypeX9());
	        equipment.setMake(equipmentDefination.getEquipmentMakeX9());
	        equipment.setModelNumber(equipmentDefination.getEquipmentModelNumberX9());
	        equipment.setSerialNumber(equipmentDefination.getEquipmentSerialNumberX9());
	        equipment.setMaterialCode(equipmentDefination.getMaterialCodeX9());
	        equipment.setColor(equipmentDefination.getColorX9());
	        equipment.setOrderActionID(equipmentDefination.getOrderActionIDX9());
	        equipment.setApID(equipmentDefination.getApIDX11());
	        equipmentsList.add(equipment);
	      }
	      updateCPEDetailsRequest.setEquipments(equipmentsList);
	      updateCPEDetailsRequest.setStatus(updateCPEDetailsProviderInput.getStatusX9());
	      populateAdditionalInfoAffiliate(updateCPEDetailsRequest);
	    }
	    if (LOG.canLogDebug()) {
	      LOG.debug("===>Exit UpdateCPEDetailsService prepareCPEDetailsRequest");
	    }
	    return updateCPEDetailsRequest;
	  }
	  
	  protected ErrorCode executeImpl()
	    throws CihBaseException
	  {
	    if (LOG.canLogDebug()) {
	      LOG.debug("===>Enter UpdateCPEDetailsService executeImpl");
	    }
	    // Any error recorded by inputMapping stops processing here with errorCN.
	    if (!"Success".equals(updateCPEDetailsProviderOutput.getStatusX9())) {
	      return ErrorCode.errorCN;
	    }
	    UpdateCPEDetailsRequest updateCPERequest = prepareCPEDetailsRequest();
	    if (null != updateCPERequest)
	    {
	      UpdateCPEDetails updateCPEDetails = new UpdateCPEDetails();
	      updateCPEDetails.setUpdateCPEDetailsRequest(updateCPERequest);
	      _Interface intObj = new _Interface();
	      intObj.setUpdateCPEDetails(updateCPEDetails);
	      APISPController apISPController = APISPController.getController();
	      // Acquires a client session and makes it current before the lookups. createErrorResponse
	      // and the async calls read IlSession.getSession().
	      IlSession ilSession = apISPController.GetAvailableClient(true);
	      ilSession.setCurrentIlSession();
	      // Only the first equipment entry's order action ID picks the order action and its step
	      // instances. The other entries only travel inside the request.
	      this.mOrderActionID = updateCPEDetailsProviderInput.getEquipmentDefinationX9()[0].getOrderActionIDX9();
	      OmOrderAction orderAction = OmOrderActionImpl.getOrderActionByUnitId(updateCPEDetailsProviderInput.getEquipmentDefinationX9()[0].getOrderActionIDX9());
	      if (null != orderAction)
	      {
	        // A wireline order action looks for the UpdateEquipmentDetails step on itself. Any
	        // other order action looks for the CPERequestDelivery step across all order actions of
	        // its parent order.
	        if (((OmOrderActionImpl)orderAction).isWirelineServiceType()) {
	          this.mAssignmentIdList = getUpdateEquipmentDetailsStepInstanceIdfromOAId((OmOrderActionImpl)orderAction);
	        } else {
	          this.mAssignmentIdList = getCPERequestDeliveryStepInstanceIdfromOAId(updateCPEDetailsProviderInput.getEquipmentDefinationX9()[0].getOrderActionIDX9());
	        }
	        if (!Utils.isNullOrEmpty(this.mAssignmentIdList)) {
	          // The same interface object is submitted once for each step instance found.
	          for (String mAssignmentId : this.mAssignmentIdList) {
					invokeApplicationProxyBean(intObj, mAssignmentId);
	          }
	        } else {
	          // Both lookup failures record the error in the output and still reach the successCN
	          // return below, so the caller learns of the failure from the output status.
	          createErrorResponse(ErrorCodesAndDescriptions.INVALID_ASSIGNMENT_ID, null);
	          if (LOG.canLogError()) {
	            LOG.error("Cannot find Step Instance in SF State for Order Action " + this.mOrderActionID + ", CPE Request Delivery / " + "Update Equipment Details Activity cannot be completed");
	          }
	        }
	      } else {
	        createErrorResponse(ErrorCodesAndDescriptions.INVALID_ORDER_ID, null);
	        if (LOG.canLogError()) {
	          LOG.error("Cannot find Order Action " + this.mOrderActionID + ", CPE Request Delivery / " + "Update Equipment Details Activity cannot be completed");
	        }
	      }
	      if (LOG.canLogDebug()) {
	        LOG.debug("<===Exit UpdateCPEDetailsService executeImpl");
	      }
	      return ErrorCode.successCN;
	    }
	    if (LOG.canLogDebug()) {
	      LOG.debug("<--The request for CPEREquestDelivery is null or not valid");
	    }
	    return ErrorCode.errorCN;
	  }

	  @Override
	  protected Object outputMapping()
	    throws CihBaseException
	  {
	    return this.updateCPEDetailsProviderOutput;
	  }

	  /**
	   * Later calls overwrite the reject set by earlier ones, so only the last error stays in the
	   * output. This needs the output object created by inputMapping.
	   */
	  protected void createErrorResponse(ErrorCodesAndDescriptions errorCodeAndDescription, String[] descParameterList)
	  {
	    com.mellano.cih.services.orderingactivities.lib.Error error = new com.mellano.cih.services.orderingactivities.lib.Error();
	    error.setReasonTextX9(populateErrorDescription(errorCodeAndDescription.getDescription(), descParameterList));
	    error.setCodeX9(errorCodeAndDescription.getCode());
	    this.updateCPEDetailsProviderOutput.setRejectX9(error);
	    this.updateCPEDetailsProviderOutput.setStatusX9("Error");
	    LOG.error(this.updateCPEDetailsProviderOutput.getRejectX9().getReasonTextX9());
	    // Also pushes the reason text as a free-text message onto the current session's message
	    // stack.
	    IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, 
	      this.updateCPEDetailsProviderOutput.getRejectX9().getReasonTextX9());
	    IlSession.getSession().getMessageStack().push(msg);
	  }

	  /**
	   * Fills "%s%" placeholders left to right, one per parameter, then removes any that are left.
	   * E.g. "Missing %s%" with {"CAP[0], "} gives "Missing CAP[0], ", and with null it gives
	   * "Missing ". Each parameter is inserted literally, including any "$" or "\" in it.
	   */
	  protected String populateErrorDescription(String errorDescription, String[] descParameterList)
	  {
	    if (descParameterList != null)
	      for (String parameter : descParameterList) {
	        errorDescription = errorDescription.replaceFirst("%s%", Matcher.quoteReplacement(parameter));
	      }
	    errorDescription = errorDescription.replaceAll("%s%", "");
	    return errorDescription;
	  }
	  
	  
	  /**
	   * Returns an empty list for a cancelled (CA) order action. Otherwise it stops at the first
	   * assignment whose step implementation function is UpdateEquipmentDetails and whose state is
	   * SF. The list therefore holds at most one ID.
	   */
	  public List<String> getUpdateEquipmentDetailsStepInstanceIdfromOAId(OmOrderActionImpl orderAction)
	  {
	    if (LOG.canLogDebug()) {
	      LOG.debug("===>Enter UpdateEquipmentDetails getUpdateEquipmentDetailsStepInstanceIdfromOAId with OrderActionID=" + orderAction.getOrderUnitIdVal());
	    }
	    List<String> assignmentIDList = new ArrayList();
	    ListSetHolder anyListHolder = new ListSetHolder();
	    Assignment tempAssignment = null;
	    if (OrderActionStatusTP.CA != orderAction.getorderActionStatus())
	    {
	      orderAction.getAssignments(anyListHolder);
	      ListSet oaAssignmentsListSet = anyListHolder.value;
	      Iterator _itr = oaAssignmentsListSet.iterator();
	      while (_itr.hasNext())
	      {
	        tempAssignment = (Assignment)_itr.next();
	        if ((tempAssignment.getStepImplementationFunctionVal().equals("mellano.oms.affiliate.osact.foundation.UpdateEquipmentDetails")) && (((Object) AssignmentStateTP.SF).equals(tempAssignment.getAssignmentState())))
	        {
	          assignmentIDList.add(tempAssignment.getStepInstanceIdVal());
	          break;
	        }
	      }
	    }
	    if (LOG.canLogDebug()) {
	      LOG.debug("<===Exit UpdateEquipmentDetails getUpdateEquipmentDetailsStepInstanceIdfromOAId with AssignmentId");
	    }
	    return assignmentIDList;
	  }

	  /**
	   * Looks the order action up again by ID and walks every order action under its order,
	   * skipping cancelled ones. From each, it takes at most the first CPERequestDelivery
	   * assignment in state SF, so three open order actions give up to three IDs. It returns an
	   * empty list when the ID is unknown or getAllChildren returns errorCN.
	   */
	  public List<String> getCPERequestDeliveryStepInstanceIdfromOAId(String oaId)
	  {
	    if (LOG.canLogDebug()) {
	      LOG.debug("===>Enter UpdateCPEDetailsService getCPERequestDeliveryStepInstanceIdfromOAId with OrderActionID=" + oaId);
	    }
	    List<String> assignmentIDList = new ArrayList();
	    List<OmOrderAction> orderActionsList = null;
	    ListSetHolder oaHolder = null;
	    ErrorCode errorCode = null;
	    OmOrderAction oa = OmOrderActionImpl.getOrderActionByUnitId(oaId);
	    if (oa != null)
	    {
	      OmOrder order = oa.getorder();
	      oaHolder = new ListSetHolder();
	      errorCode = order.getAllChildren(oaHolder, true);
	      if (ErrorCode.errorCN != errorCode)
	      {
	        orderActionsList = (List) oaHolder.value;
	        ListSetHolder anyListHolder = new ListSetHolder();
	        Assignment tempAssignment = null;
	        for (OmOrderAction orderAction : orderActionsList)
	        {
	          if (OrderActionStatusTP.CA != orderAction.getorderActionStatus())
	          {
	            orderAction.getAssignments(anyListHolder);
	            ListSet oaAssignmentsListSet = anyListHolder.value;
	            Iterator _itr = oaAssignmentsListSet.iterator();
	            while (_itr.hasNext())
	            {
	              tempAssignment = (Assignment)_itr.next();
	              if ((tempAssignment.getStepImplementationFunctionVal().equals("mellano.oms.cust.osact.foundation.CPERequestDelivery")) && (((Object) AssignmentStateTP.SF).equals(tempAssignment.getAssignmentState())))
	              {
	                assignmentIDList.add(tempAssignment.getStepInstanceIdVal());
	                break;
	              }
	            }
	          }
	        }
	      }
	      else
	      {
	        LOG.error("<===Order Action is not valid");
	      }
	    }
	    else
	    {
	      LOG.error("<===Order Action is not valid");
	    }
	    if (LOG.canLogDebug()) {
	      LOG.debug("<===Exit UpdateCPEDetailsService getCPERequestDeliveryStepInstanceIdfromOAId with AssignmentId");
	    }
	    return assignmentIDList;
	  }

	  protected void invokeApplicationProxyBean(_Interface intObj, String assignmentID)
	  {
	    if (LOG.canLogDebug()) {
	      LOG.debug("===>Enter UpdateCPEDetailsService invokeApplicationProxyBean");
	    }
	    if (LOG.canLogDebug()) {
	      LOG.debug("===> UpdateCPEDetailsService==>AssignmentID recived" + assignmentID);
	    }
	    // Wraps the interface object with a context holding this assignment ID. The handler then
	    // resolves the external messages for that wrapped input.
	    UpdateCPEDetailsAsyncResponse input = createAndInitUpdateCPEDetailsResponse(intObj, assignmentID);
	    initAsyncHandler();
	    try
	    {
	      this.mExternalMsgs = this.mAsyncHandler.resolveSpecificMessages(input);
	    }
	    catch (AsyncMessageHandlingException e)
	    {
	      // A failure is pushed as message 3009 and rethrown unchecked. That ends the loop in
	      // executeImpl, so remaining assignment IDs are not submitted.
	      IlMessage msg = new IlMessage(3009, (Throwable)e);
	      IlSession.getSession().getMESSAGE_STACKVal().push(msg);
	      throw new CoreRuntimeException(e);
	    }
	    // The request is submitted only when no resolved message is unsolicited because of
	    // receiver status. Otherwise every resolved message goes to the handler's unsolicited
	    // handling and nothing is submitted.
	    if (canProcessResponse())
	    {
	      StringBuffer failureReason = new StringBuffer();
	      ErrorCode retCode = processResponse(input, failureReason);
	      if (retCode != ErrorCode.successCN)
	      {
	        // A non-empty failure reason selects the parameterised error code, which inserts the
	        // reason text into the description.
	        if (failureReason.length() > 0) {
	          createErrorResponse(ErrorCodesAndDescriptions.ERROR_WHILE_PROCESSING_PARAM, new String[] { failureReason.toString() });
	        } else {
	          createErrorResponse(ErrorCodesAndDescriptions.ERROR_WHILE_PROCESSING, null);
	        }
	        if (LOG.canLogError()) {
	          LOG.error("UpdateCPEDetailsService.invokeApplicationProxyBean ==> Error While Processing the Response for assignmentID: " + assignmentID + ". Please check the Logs / DB for more details.");
	        }
	      }
	    }
	    else
	    {
	      handleUnProcessableRequest();
	    }
	    if (LOG.canLogDebug()) {
	      LOG.debug("<== Exit UpdateCPEDetailsService invokeApplicationProxyBean");
	    }
	  }

	  protected void initAsyncHandler()
	  {
	    this.mAsyncHandler = ((AsyncMsgHandlerBase)Factory.CreateAnon(UpdateCPEDetailsAsyncHandler.class));
	  }

	  /**
	   * Returns false on the first message the handler flags. With no messages it returns true.
	   */
	  protected boolean canProcessResponse()
	  {
	    for (ExternalMessage externalMsg : this.mExternalMsgs) {
	      if (this.mAsyncHandler.isUnsolicitedDueToReceiverStatus(externalMsg, null)) {
	        return false;
	      }
	    }
	    return true;
	  }

	  protected void handleUnProcessableRequest()
	  {
	    for (ExternalMessage externalMsg : this.mExternalMsgs)
	      this.mAsyncHandler.handleSpecificUnsolicitedMessage(externalMsg);
	  }

	  protected UpdateCPEDetailsAsyncResponse createAndInitUpdateCPEDetailsResponse(_Interface intObj, String assignmentID)
	  {
	    UpdateCPEDetailsAsyncResponse input = (UpdateCPEDetailsAsyncResponse)Factory.CreateAnon(UpdateCPEDetailsAsyncResponse.class);
	    Context contextObj = getContextElement(assignmentID);
	    input.setContext(contextObj);
	    input.setIntObj(intObj);
	    return input;
	  }

	  /**
	   * The context tells the proxy which step instance to complete, with interface name
	   * "UpdateCPEDetails" and this server's logical name.
	   */
	  protected Context getContextElement(String assignmentID)
	  {
	    Context contextObj = new Context();
	    contextObj.setassignmentID(assignmentID);
	    contextObj.setinterfaceName("UpdateCPEDetails");
	    contextObj.setlogicalServerName(IlSession.getLogicalServerName());
	    return contextObj;
	  }

	  /**
	   * failureReason is an out-parameter. On an ApplicationProxyException it receives the
	   * exception message when that message is not empty, and the method returns errorCN.
	   * Otherwise it returns successCN.
	   */
	  protected ErrorCode processResponse(UpdateCPEDetailsAsyncResponse input, StringBuffer failureReason)
	  {

		ErrorCode retCode = ErrorCode.successCN;
	    ApplicationProxyBean appProxyBean = (ApplicationProxyBean)Factory.CreateAnon(ApplicationProxyBean.class);
	    
	    try
	    {
	      appProxyBean.submit(input.getIntObj(), input.getContext());
	    }
	    catch (ApplicationProxyException e)
	    {
	      LOG.error("Error while submitting final confirmation response to Application Proxy bean, exception is: " + e.getMessage());

	      if (Utils.isNotEmpty(e.getMessage())) {
	        failureReason.append(e.getMessage());
	      }
	      retCode = ErrorCode.errorCN;
	    }
	    return retCode;
	    
	    
	  }

}
