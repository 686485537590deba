/*
 * Decides whether an order action needs a merchandise-movement notification and, if so, sends it
 * through CreateMovementsMerchandiseSAPService. run first asks shouldSkipInterfaceCall, which
 * skips unless at least one technical item passes the caption, action and characteristics checks.
 * It also skips for CE actions with reason SAPSK, for move flows and for the MS sales channel. The
 * call then also needs the indicator bill property read by isSAPCallAllowed to be "true" on some
 * technical item. An errorCN result keeps the service response in a field and hands it to
 * logException. Only a successCN result marks the activity complete with Success.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.cust.infra.SapUtils;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.services.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;

import com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPRequest;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPResponse;

import java.util.Iterator;

public abstract class NotifySAPImpl extends AutomaticActivity {
  private final static Log LOG = LogManagerFactory.get().find(NotifySAPImpl.class);

  
  /**
   * Set only on the errorCN path of callCreateMovementMerchandiseSAPInterface; logException
   * receives the same value.
   */
  protected CreateMovementsMerchandiseSAPResponse createMovementsMerchandiseSAPResponse = null;

	public final static String atch$NotifyESB$PrimaryKey = "ObjName";

	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(NotifySAPImpl.class, pk);
	}

	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(NotifySAPImpl.class, pk);
	}

	public static void run(StepInst step) {
		ActivityManager.getInstance().runActivity(step);
	}

	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {

		ErrorCode errorCode = ErrorCode.successCN;
		// Evaluated before the skip check, so the order action's versions are walked even when the
		// call ends up skipped.
		String sapClientFlag = isSAPCallAllowed(getOrderAction());
		
		if (!shouldSkipInterfaceCall()) {
		
			// Compared case-insensitively; a null or any other value means no call, and errorCode
			// stays successCN.
			if (sapClientFlag != null && sapClientFlag.equalsIgnoreCase("true")) {
				errorCode = callCreateMovementMerchandiseSAPInterface(getOrderAction());
			} 
		}
		// On any other code the holders are left unset, so the activity is not marked complete,
		// and that code is returned.
		if (errorCode == ErrorCode.successCN) {
			oCompleteActivity.value = true;
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		}
   return errorCode;

	} 


  /**
   * Returns the property value of the first technical item whose value equals "true" ignoring
   * case, keeping its original case. Otherwise it returns the value of the last technical item
   * checked, or null if there is none. Example: values "false" then "TRUE" give "TRUE", while
   * "false" then a null value give null.
   */
  private String isSAPCallAllowed(OmOrderAction orderAction) {
    ErrorCodeHolder oStatusHolder = new ErrorCodeHolder(ErrorCode.successCN);
    ApVersion ver = null;
    String isAllowed=null;
    ListSet allVersions = ApController.getAllVersions(orderAction, oStatusHolder);
    for (Iterator _iter = allVersions.iterator(); _iter.hasNext();) {
      ver = (ApVersion)_iter.next();
      if (ver instanceof ApTechImpl) {
        ApTechImpl apItem = (ApTechImpl)ver;
          isAllowed = apItem.getCATALOG_ITEM().getDynBillPropValueByName("SAP Indicator");
          if ("true".equalsIgnoreCase(isAllowed)) {
            return isAllowed ;
        } 
      }
 
    }
    return isAllowed;
  }
  
  /**
   * Builds an empty request and passes it, with the order action, to the service, which fills and
   * sends it in execute. Only errorCN leads to reading the response and calling logException;
   * every code is returned unchanged.
   */
  public ErrorCode callCreateMovementMerchandiseSAPInterface(OmOrderAction orderAction) {

    CreateMovementsMerchandiseSAPService createMovementsMerchandiseSAPService = new CreateMovementsMerchandiseSAPService();
    CreateMovementsMerchandiseSAPRequest createMovementsMerchandiseSAPRequest = new CreateMovementsMerchandiseSAPRequest();
    createMovementsMerchandiseSAPService.setCreateMovementsMerchandiseSAPRequest(createMovementsMerchandiseSAPRequest);
    createMovementsMerchandiseSAPService.setOrderAction(orderAction);
    ErrorCode errorCode = createMovementsMerchandiseSAPService.execute();
    if (ErrorCode.errorCN == errorCode) {
      createMovementsMerchandiseSAPResponse = createMovementsMerchandiseSAPService.getCreateMovementsMerchandiseSAPResponse();
      logException(createMovementsMerchandiseSAPResponse);
    }
    return errorCode;

  }
  

  /**
   * Builds an error text from the SAP response and raises an activity failed exception with it.
   * 
   * @param createMovemoentResponse the SAP response, may be null
   */
  protected void logException(CreateMovementsMerchandiseSAPResponse createMovemoentResponse) {

    String msgText = null;

    // The text comes from the traceability message, then from the operation status description,
    // then from a fixed fallback. Example: a null traceability detail and the description "X" give
    // "Error Response from CreateMovementsMerchandise WS --> X".
    if (null != createMovemoentResponse) {
      if (null != createMovemoentResponse.getTraceabilityDetail()) {
        msgText = createMovemoentResponse.getTraceabilityDetail().getMessage();
      }

      if (Utils.isNullOrEmpty(msgText)) {
        if (null != createMovemoentResponse.getOperationStatus()) {
          msgText = createMovemoentResponse.getOperationStatus().getDescription();
        }
      }

      if (Utils.isNullOrEmpty(msgText)) {
        msgText = "traceabilityDetail::message & operationStatus::description fields are empty in the " + "CreateMovementsMerchandiseSAPResponse";
      }

      msgText = "Error Response from CreateMovementsMerchandise WS --> " + msgText;

    } else {
      msgText = "No Response from CreateMovementsMerchandise WS";
    }

    // The only input to the inherited createActivityFailedException is the text chosen above.
    createActivityFailedException(msgText);

  }

  /**
   * should the interface call be skipped or not
   * 
   * @return boolean , true if skip interface call , false if interface must be called.
   */
  protected boolean shouldSkipInterfaceCall() {

    // Each of the four conditions can set the flag on its own, and all four are evaluated even
    // after one has matched.
    boolean shouldSkipInterfaceCall = false;
    if (!isSAPCallAllowedForAnyFlows(getOrderAction())) {
      shouldSkipInterfaceCall = true;
    }
    // CE and reason code == SAPSK
    if (ActionTypeTPImpl.CE == getOrderAction().getOrderTypeNameVal() 
        && "SAPSK".equals(getOrderAction().getreasonId())) {
      shouldSkipInterfaceCall = true;
    }
    // move flow => skip call to SAP
    if (UtilsImpl.isToSkipSAPCallForMove((OmOrderActionImpl)getOrderAction())) {
      shouldSkipInterfaceCall = true;
    }
    // MS channel - skip call to SAP
    if (SalesChannelImplTP.MS.getCode().equalsIgnoreCase(getOrderAction().getsalesChannel())) {
      shouldSkipInterfaceCall = true;
    }
    return shouldSkipInterfaceCall;
  }

  /**
   * check whether sap call conditions are supported at all for provide,modify,cancel oas
   * 
   * @param orderAction
   * @return boolean
   */
  private boolean isSAPCallAllowedForAnyFlows(OmOrderAction orderAction) {

    // True as soon as one technical item passes all three checks. Because && short-circuits, the
    // action and characteristics checks run only for items whose caption is supported.
    ErrorCodeHolder oStatusHolder = new ErrorCodeHolder(ErrorCode.successCN);
    ApVersion ver = null;
    ListSet allVersions = ApController.getAllVersions(orderAction, oStatusHolder);
    for (Iterator _iter = allVersions.iterator(); _iter.hasNext();) {
      ver = (ApVersion)_iter.next();
      if (ver instanceof ApTechImpl) {
        ApTechImpl apItem = (ApTechImpl)ver;
        // check for valid SAP product component, valid OA type and item characteristics
        if (isItemCaptionSupportedForSAPCall(apItem)
            && isPerformedActionOnItemSupportedForSAPCall(orderAction, apItem)
            && isItemCharacteristicsSupportedForSAPCall(orderAction, apItem)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * sap interface should not be called when Acquisition_Type is Private own for the item
   * or when the fulfillment option is TECH
   * 
   * @param orderAction
   * @param apItem
   * @return boolean
   */
  private boolean isItemCharacteristicsSupportedForSAPCall(OmOrderAction orderAction, ApTechImpl apItem) {

    // Calling equals on the constant's code means a null attribute value does not count as
    // private-own.
    if ( apItem.getItemAttribute("Acquisition_Type") != null &&  AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(apItem.getItemAttribute("Acquisition_Type").getAtrVal())) {
      return false;
    }


    OmOrderActionImpl orderActionImpl = (OmOrderActionImpl)orderAction;
    // The fulfillment option comes from the order action's dynamic attribute, so the cast needs an
    // OmOrderActionImpl.
    String fulfilmentOption = orderActionImpl.getDynAtrByName(OmDYNAtrNameTP.FULFILLMENT_OPTION).getDynAtrValAsString();
    
    // the plan type of the main offer may change the fulfillment option
    ApItem mainItem = orderAction.getAPITEM_RELVal();
    
    if(mainItem != null && mainItem.getOffer() != null){

      String planType = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
         
      // The main offer's plan type can replace the option, and only the returned value is compared
      // with TECH below.
      fulfilmentOption = SapUtils.fetchFulfillmentOptionAccordingToPlanType(fulfilmentOption, planType);
    }

    // This only logs; the result is decided by the return below.
    if (FulfillmentOptionsTP.TECH.getCode().equals(fulfilmentOption)) {
      LOG.info("NotifySAPImpl::isItemCharacteristicsSupportedForSAPCall - " + "TECH fulfillment option found on OA: " + orderAction.getOrderUnitIdVal()
          + ", Notify SAP will not be called for this OA product.");
    }
    return (!FulfillmentOptionsTP.TECH.getCode().equals(fulfilmentOption));
  }

  /**
   * sap is supported for CE order actions and for items added or removed in the current order action
   * 
   * @param orderAction
   * @param apItem
   * @return boolean
   */
  private boolean isPerformedActionOnItemSupportedForSAPCall(OmOrderAction orderAction, ApTechImpl apItem) {

    // On a CE order action every technical item passes; otherwise the item must have been added or
    // removed in the current order action.
    return ( ActionTypeTPImpl.CE == orderAction.getOrderTypeNameVal() || apItem.isNewInCurrentOrderAction() || apItem.isRemovedInCurrentOrderAction());
  }

  /**
   * the item's caption must be one of the SAP relevant components
   * 
   * @param apItem
   * @return boolean
   */
  private boolean isItemCaptionSupportedForSAPCall(ApTechImpl apItem) {

    String componentCaption = apItem.getCatalogItem().getcaption();
    // Exact, case-sensitive match against six captions; a null caption matches none and gives
    // false.
    return ("GEN_EQUIPMENT".equals(componentCaption) || "Temp_Equipment".equals(componentCaption) || "SIM_CARD".equals(componentCaption) || "ProductsMain".equals(componentCaption) || "Equipment_F_TEL".equals(componentCaption) || "SIM_F_TEL".equals(componentCaption));
  }

}
