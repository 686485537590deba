/*
 * Builds equipment records and resource requests for an order's devices, using static helpers
 * only. STB and smartcard items become STBandTFIAttributes records, and equipment returned by a
 * service becomes "TFI" records. STB components count as added when they are new in the current
 * order action and not privately owned. Connector-exception messages on the session stack are
 * replaced by reservation-failure messages tied to the order action that owns the resource; the
 * resource type and value come from tokens parsed out of the message text. The smartcard path
 * sends one details request per item, executes the service, then copies each returned unique
 * address back onto the matching item.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.aif.consumer.GetResourceDetailsListRequest;
import mellano.oms.cust.aif.consumer.GetResourceDetailsListResponse;
import mellano.oms.cust.aif.consumer.STBandTFIAttributes;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.osact.services.GetResourceDetailsListService;
import mellano.oms.cust.osact.services.HandleResourcesService;
import mellano.oms.cust.osact.services.lib.HandleResourcesServiceRequest;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlMessageStack;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import mellano.oms.cust.infra.MsgImpl;

public class CPERequestDelieveryHelper {

    private static final Log log  = LogManagerFactory.get().find(CPERequestDelieveryHelper.class);

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private CPERequestDelieveryHelper(){}

    /**
     * The test is on the numeric message id alone, and pushResourceInvalidMessage rewrites only
     * messages that pass it.
     */
    protected static boolean isConnectorExceptionMessage(final IlMessage ilMessage) {
        return (ilMessage.getMsgId() == 1000661);
    }

    /**
     * Output keeps input order. Items that are neither STB nor smartcard components are dropped.
     * Null or empty input returns the immutable Collections.emptyList(), so a caller must not add
     * to the result in that case.
     */
    protected static List<STBandTFIAttributes> getSTBnTFIObjsFromEquipmentsItems(final List<ApItem> equipmentsItemList) {

        List<STBandTFIAttributes> equipmentList;

        if(equipmentsItemList == null || equipmentsItemList.isEmpty()) {
            equipmentList = Collections.emptyList();
        } else  {

            equipmentList = new ArrayList<STBandTFIAttributes>();

            for( ApItem equipmentItem : equipmentsItemList ) {

                // The STB test runs first, so an item that passes both tests is built as an STB
                // record.
                if(EPCDependentServices.getInstance().isItemSTBComponent(equipmentItem)) {
                    equipmentList.add(populateSingleSTBFromApItem(equipmentItem));
                } else if(EPCDependentServices.getInstance().isItemSMCComponent(equipmentItem)) {
                    equipmentList.add(populateSingleSMCFromApItem(equipmentItem));
                }
            }

        }

        return equipmentList;
    }

    /**
     * Builds a record tagged "SMC" whose name comes from the main item's service id; for example,
     * service id 123 gives " Smartcard(123)". The dominant AP id is the parent item's AP id.
     */
    private static STBandTFIAttributes populateSingleSMCFromApItem(final ApItem apItem) {

        final STBandTFIAttributes equipment = new STBandTFIAttributes();

        final String serviceId = apItem.getMainItem().getServiceIdVal();
        final String apGroup = apItem.getParent().getAPIdVal();

        final String smcName = buildComponentName(serviceId,"Smartcard");
        equipment.setmSTBandTFIName(smcName);

        final String smartCardId = apItem.getAttribute("Smartcard_ID_WL");
        // The smartcard id is routed through populateIfUnknown with an empty-string fallback, as
        // are make, model and serial number in the STB builder.
        equipment.setmSTBandTFISmartCardId(UtilsImpl.populateIfUnknown(smartCardId,""));
        equipment.setmAPId(apItem.getAPId());
        equipment.setmOrderActionID(apItem.getOrderActionIdVal());
        equipment.setmOrderActionType(apItem.getOrderActionType().getCode());
        // Assumes the main item has an offer with a catalog item; a missing link anywhere in this
        // chain throws NullPointerException.
        equipment.setmPlanName(apItem.getMainItem().getOffer().getCATALOG_ITEM().getNameForGUIVal());
        equipment.setmSTB("SMC");
        equipment.setmSTBandTFILocation(apItem.getAttribute("STB_Name"));
        equipment.setmSTBandTFIApIdDominant(apGroup);

        return equipment;
    }

    /**
     * This method builds STBandTFIAttributes object for the inpute AP item 
     * for STB Type of components
     * @param apItem This is based on which STB object has to be created.  
     * @return STBandTFIAttributes object which has the details from the attributes passed in apItem. 
     */
    protected static STBandTFIAttributes populateSingleSTBFromApItem(final ApItem apItem) {
        final STBandTFIAttributes equipment = new STBandTFIAttributes();
        final StringBuilder msisdn = new StringBuilder();
        final String apGroup = apItem.getParent().getAPIdVal();
        final String serviceId = apItem.getMainItem().getServiceIdVal();

        msisdn.append("(").append(serviceId).append(")");

        // Name, type, make, model, serial number, location, SKU and the dominant AP id are set
        // only for STB components. For any other item, only the order-action fields and plan name
        // below are filled.
        if(EPCDependentServices.getInstance().isItemSTBComponent(apItem)) {
            final String stbName = buildComponentName(serviceId, "STB");
            equipment.setmSTBandTFIName(stbName);
            equipment.setmSTBandTFIType(apItem.getAttribute("STB_Type_To_Be_Installed"));
            equipment.setmSTBandTFIMake(UtilsImpl.populateIfUnknown(apItem.getAttribute("Make"), ""));
            equipment.setmSTBandTFIModel(UtilsImpl.populateIfUnknown(apItem.getAttribute("Model"), ""));
            // STB records always get the fixed colour "NA"; there is no colour attribute to read.
            equipment.setmSTBandTFIColor("NA");
            final String serialNo = apItem.getAttribute("STB_Serial_Number_WL");
            equipment.setmSTBandTFIEquipmentIdentifier(UtilsImpl.populateIfUnknown(serialNo, ""));
            equipment.setmSTB("STB");
            equipment.setmSTBandTFILocation(apItem.getAttribute("STB_Name"));
            equipment.setmSTBandTFIApIdDominant(apGroup);
            equipment.setmSku(apItem.getAttribute("SKU"));
        }
        // These four fields are set for every item, whatever its kind.
        equipment.setmAPId(apItem.getAPId());
        equipment.setmOrderActionID(apItem.getOrderActionIdVal());
        equipment.setmOrderActionType(apItem.getOrderActionType().getCode());
        equipment.setmPlanName(apItem.getMainItem().getOffer().getCATALOG_ITEM().getNameForGUIVal());
        return equipment;
    }

    /**
     * The leading space is part of the result, so "STB" and "55" give " STB(55)". A null
     * identifier is appended as the text "null".
     */
    private static String buildComponentName(final String identifier, final String compName) {

        final StringBuilder name = new StringBuilder();

        name.append(" " + compName).append("(").append(identifier).append(")");
        return name.toString();
    }

    /**
     * Appends one "TFI" record per Equipment to the caller's list, so that list must be non-null
     * and mutable. Colour falls back to "NA" through populateIfUnknown; make, model, identifier
     * and name fall back to "".
     */
    protected static void populateSTBandTFIFromEquipment(final List<Equipment> mEquipmentList, final List<STBandTFIAttributes> stbEquipmentList) {

        for(final Equipment equip : mEquipmentList) {
            final STBandTFIAttributes stbEquipment = new STBandTFIAttributes();

            stbEquipment.setmAcquisitionType(equip.getMAcquisitionType());
            stbEquipment.setmAPId(equip.getMAPId());
            stbEquipment.setmOrderActionID(equip.getMOrderActionID());
            stbEquipment.setmOrderActionType(equip.getMOrderActionType());
            stbEquipment.setmPlanName(equip.getMPlanName());
            stbEquipment.setmReturnCode(equip.getMReturnCode());
            stbEquipment.setmStatus(equip.isMStatus());
            stbEquipment.setmSTBandTFIColor(UtilsImpl.populateIfUnknown(equip.getMColor(),"NA"));
            stbEquipment.setmSTBandTFIEquipmentIdentifier(UtilsImpl.populateIfUnknown(equip.getMEquipmentIdentifier(),""));
            stbEquipment.setmSTBandTFIFulfillmentOption(equip.getMFulfillmentOption());
            stbEquipment.setmSTBandTFIMake(UtilsImpl.populateIfUnknown(equip.getMEquipmentMake(),""));
            stbEquipment.setmSTBandTFIModel(UtilsImpl.populateIfUnknown(equip.getMEquipmentModelNumber(),""));
            stbEquipment.setmValidationMessage(equip.getMValidationMessage());
            stbEquipment.setmSTBandTFIName(UtilsImpl.populateIfUnknown(equip.getMEquipmentType(),""));
            stbEquipment.setmSTB("TFI");

            stbEquipmentList.add(stbEquipment);
        }
    }

    /**
     * Kept only as a pass-through to UtilsImpl.populateIfUnknown with the same arguments.
     */
    @Deprecated
    protected static String populateIfUnknown(final String value, final String toBePopulate) {
        return UtilsImpl.populateIfUnknown(value, toBePopulate);
    }

    /**
     * Scans, for each order action, the components of its main item that have status
     * APStatusTP.AC. It keeps those that isSTBComponentAdded marks as added. Reusing one holder
     * works because that method resets it to false before each check.
     */
    @SuppressWarnings("unchecked")
    protected static List<ApItem> getEquipmentItemListForSTB( final List<OmOrderAction> omOrderActionList ) {

        final List<ApItem> equipmentItemList = new ArrayList<ApItem>();
        final BooleanHolder isSTBComponentAdded = new BooleanHolder();
        for(final OmOrderAction orderAction : omOrderActionList) {
            final ApItem mainItem = orderAction.getAPITEM_RELVal();
            final List<ApTechImpl> componentList = mainItem.getAllComponents(APStatusTP.AC);
            for(final ApTechImpl component : componentList) {
                final ErrorCode retCode = isSTBComponentAdded(component, isSTBComponentAdded);
                if(retCode == ErrorCode.successCN && isSTBComponentAdded.value) {
                    equipmentItemList.add(component);
                }
            }
        }
        return equipmentItemList;
    }

    /**
     * Always returns success, so callers must read the holder. The holder is true only for an STB
     * component that is new in the current order action and whose Acquisition_Type is not
     * PRIVATE_OWN.
     */
    public static ErrorCode isSTBComponentAdded(final ApTechImpl component, final BooleanHolder isAddedHolder) {

        final ErrorCode retCode = ErrorCode.successCN;

        isAddedHolder.value = false;
        if(component.isSTB()) {
            final String acquisitionType = component.getAttribute("Acquisition_Type");
            // The comparison starts from the constant, so a missing (null) Acquisition_Type gives
            // false from equals and the component still qualifies.
            if(!AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType)) {
                final boolean isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
                if(isNewInCurrentOrderAction) {
                    isAddedHolder.value = true;   
                }
            }
        } 

        return retCode;
    }

    /**
     * Same rule as isSTBComponentAdded, applied to smartcard components.
     */
    public static ErrorCode isSMCComponentAdded(final ApTechImpl component, final BooleanHolder isAddedHolder) {

        final ErrorCode retCode = ErrorCode.successCN;

        isAddedHolder.value = false;
        if(component.isSMC()) {
            final String acquisitionType = component.getAttribute("Acquisition_Type");
            if(! AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(acquisitionType)) {
                final boolean isNewInCurrentOrderAction = component.isNewInCurrentOrderAction();
                if(isNewInCurrentOrderAction) {
                    isAddedHolder.value = true;
                }
            }
        } 

        return retCode;
    }
    /**
     * Clears the message stack and, for each connector exception message that was on it,
     * performs the following operations
     * 1) Get OA from resource
     * 2) Build the reservation failure message and push it on the message stack.
     * @param equipmentList equipment items searched for the order action owning the resource
     */
    public static void pushResourceInvalidMessage(final List<ApItem> equipmentList) {

        OmOrderAction orderAction = null;

        final IlMessageStack messageStack = IlSession.getSession().getMESSAGE_STACKVal();
        // The message list is captured before the stack is cleared; the loop walks that captured
        // list and pushes replacements onto the emptied stack.
        final List messages = messageStack.getMessages();

        // All messages are removed, not just connector ones; only rewritten connector messages are
        // pushed back.
        IlSession.getSession().getMessageStack().clear();
        for(final Iterator itr = messages.iterator(); itr.hasNext(); ) {

            final IlMessage ilMessage = (IlMessage)itr.next();

            if(!isConnectorExceptionMessage(ilMessage)) {
                continue;
            }

            // Positions 1 and 2 of this list are read unconditionally, so a connector message
            // whose text yields fewer than three tokens throws IndexOutOfBoundsException.
            final List<String> parametersList = getParametersInMessage(ilMessage);

            orderAction = getOAFromResource(parametersList, equipmentList);
            IlMessage reserveFailedMsg = populateReserveFailMessage(parametersList, orderAction);
            // A null comes back when there is no pool token and the type token is neither SIM nor
            // SC; the fixed message id is pushed instead.
            if (reserveFailedMsg == null){
                reserveFailedMsg = new IlMessage(1000356);
            }
            IlSession.getSession().getMessageStack().push(reserveFailedMsg);
        }
    }

    private static IlMessage populateReserveFailMessage(final List<String> parametersList, final OmOrderAction orderAction) {
        // Token 0 is not used here. Token 1 is the resource type, token 2 the value, and a fourth
        // token, if present, is treated as the pool id.
        final String resourceType = parametersList.get(1);

        final String resourceValue = parametersList.get(2);

        IlMessage reserveFailedMsg = null;
        // When a pool token is present, the pool message is chosen whatever the resource type is.
        // For tokens ["RM10-2","SIM","123","45"], the size is 4, so the pool message gets value
        // 123 and pool 45.
        if(parametersList.size()>3){
            final String poolId = parametersList.get(3);
            reserveFailedMsg = populateReserveFailMessageOnPool(poolId, resourceValue,orderAction);
        } else {
            reserveFailedMsg = populateReserveFailMessageUtil(resourceType, resourceValue,orderAction);
        }

        return reserveFailedMsg;
    }

    private static IlMessage populateReserveFailMessageOnPool(final String poolId, final String simNum, final OmOrderAction orderAction){

        // The resource value fills the first message parameter and the pool id the second;
        // getMessageWithProduct then combines the message with the order action.
        return UtilsImpl.getInstance().getMessageWithProduct(new IlMessage(MsgImpl.ValidateEqpSimFailurePoolIdCN,simNum,poolId), orderAction);
    }

    private static IlMessage populateReserveFailMessageUtil(final String resourceType, final String resourceValue, final OmOrderAction orderAction) {

        IlMessage reserveFailedMsg = null;

        // Only SIM and SC have specific messages; any other type returns null.
        if("SIM".equals(resourceType)) {
            reserveFailedMsg = new IlMessage(MsgImpl.ValidateEqpSimFailureCN ,resourceValue,orderAction) ;
        } else if("SC".equals(resourceType)) {
            reserveFailedMsg = new IlMessage(MsgImpl.ValidateEqpScFailureCN,resourceValue,orderAction) ;
        }

        return reserveFailedMsg;
    }

    /**
     * This method returns the OA using the resource
     */
    protected static OmOrderAction getOAFromResource(final List<String> parametersList, final List<ApItem> equipmentList) {

        final String resourceType = parametersList.get(1);
        final String resourceValue = parametersList.get(2);

        OmOrderAction retOA = null;

        // SIM values are looked up in the ICCID attribute and SC values in Smartcard_ID_WL. Any
        // other type, or no matching item, yields null.
        if("SIM".equals(resourceType)) {
            retOA = getOAFromResourceUtil(resourceValue, equipmentList, "ICCID");
        } else if("SC".equals(resourceType)) {
            retOA = getOAFromResourceUtil(resourceValue, equipmentList, "Smartcard_ID_WL");
        }

        return retOA;
    }

    protected static List<String> getParametersInMessage(final IlMessage ilMessage) {

        // Parameter 2 must hold the message text as a String; any other type makes this cast throw
        // ClassCastException.
        final String message = (String)ilMessage.getMsgParam().get(2);
        // splits the message text into resource ids, resource types and numbers
        final Pattern pattern = Pattern.compile("(RM\\d*-\\d*)|SIM|SC|\\d+");
        // Matches are not word-bounded, so SIM or SC inside a longer word also becomes a token.
        // For example, "RM10-2 SIM 123" gives ["RM10-2","SIM","123"].
        final Matcher matcher = pattern.matcher(message);

        final List<String> list = new ArrayList<String>();

        while(matcher.find()) {
            final String substr = matcher.group();
            list.add(substr);
        }

        return list;
    }

    @Deprecated
    public static ErrorCode callHandleResourcesServiceForSC(final List<DispResource> dispResource) {
        return callHandleResourcesServiceDTHnTFI(dispResource);
    }
    /**
     * This method invokes the HandleResourcesService for resource handling of all
     * devices like STB, TFI and SC.
     * @param dispResource resources to be handled
     * 
     * @return ErrorCode : Success if the list is empty, otherwise the result of the HandleResourcesService call
     *
     */
    public static ErrorCode callHandleResourcesServiceDTHnTFI(final List<DispResource> dispResource) {

        ErrorCode status = ErrorCode.successCN;

        // An empty list skips creating the service and returns success.
        if(!UtilsImpl.getInstance().isEmpty(dispResource)) {

            final HandleResourcesService resourceService = (HandleResourcesService) Factory.CreateAnon(HandleResourcesService.class);

            final HandleResourcesServiceRequest serviceReq = new HandleResourcesServiceRequest();
            // The request must be attached before the getter-based calls below, which fill the
            // same object. Process-mode ignore is set false.
            resourceService.setMInnerServiceRequest(serviceReq);
            resourceService.getMInnerServiceRequest().setDispResourceList(dispResource);
            resourceService.getMInnerServiceRequest().setIsProcessModeIgnore(false);
            status = resourceService.execute();
        }

        return status;
    }

    /**
     * The request array is sized to the item count and passed through with item positions kept. A
     * null response turns the result into error even when execute succeeded; otherwise execute's
     * code is returned.
     */
    public static ErrorCode callGetSmartCardDetailsService(final List<ApItem> scApItem) {

        final GetResourceDetailsListService resourceDetService = (GetResourceDetailsListService)Factory.CreateAnon(GetResourceDetailsListService.class);
        // Every slot starts unfilled. Only smartcard items with a Smartcard_ID_WL value get a
        // request, so other slots stay empty.
        GetResourceDetailsListRequest[] serviceRequest = (GetResourceDetailsListRequest[])Factory.createArray(GetResourceDetailsListRequest.class, scApItem.size());
        serviceRequest = CPERequestDelieveryHelper.createGetResourceDetailsRequest(serviceRequest, scApItem);
        resourceDetService.setmRequest(serviceRequest);
        ErrorCode retcode = resourceDetService.execute();
        if (resourceDetService.getmResponse() != null) {
            CPERequestDelieveryHelper.setSmartCardAttributes(resourceDetService.getmResponse(), scApItem);
        } else {
            if (CPERequestDelieveryHelper.log.canLogDebug()) {
                CPERequestDelieveryHelper.log.debug("No response from SRM.Hence cannot set smart card attributes");
            }
            retcode = ErrorCode.errorCN;
        }
        return retcode;
    }

    public static GetResourceDetailsListRequest[] createGetResourceDetailsRequest(GetResourceDetailsListRequest[] serviceRequest, final List<ApItem> scApItem) {
        // Slot i always matches item i. Each item must be an ApTechImpl, or the cast on the next
        // line fails.
        for (int i = 0; i < scApItem.size(); ++i) {
            final ApItem component = scApItem.get(i);
            if (((ApTechImpl)component).isSMC()) {
                final String atrSmartCardIDVal = (String)component.getAtrValue("Smartcard_ID_WL");
                if (atrSmartCardIDVal != null) {
                    serviceRequest[i] = (GetResourceDetailsListRequest)Factory.CreateAnon(GetResourceDetailsListRequest.class);
                    serviceRequest[i].setMType("SC");
                    serviceRequest[i].setMValue(atrSmartCardIDVal);
                }
            }
        }
        return serviceRequest;
    }

    /**
     * For each item, the first response with an equal smart card id supplies
     * Smart_Card_Unique_Address. Processing stops with an error at the first item that has no
     * matching response or whose matching address is null or empty; attributes already set on
     * earlier items stay set.
     */
    public static ErrorCode setSmartCardAttributes(final GetResourceDetailsListResponse[] getResourceDetailsListResponses, final List<ApItem> smartCardApItems) {
        for (final ApItem smartCardItem : smartCardApItems) {
            boolean isComponentUpdated = false;
            final String componentSmartCardID = smartCardItem.getAttribute("Smartcard_ID_WL");
            for (int i = 0; i < getResourceDetailsListResponses.length; ++i) {
                // Each item needs a non-null Smartcard_ID_WL, because equals is called on it;
                // response entries must also be non-null.
                if (componentSmartCardID.equals(getResourceDetailsListResponses[i].getSmartCardID())) {
                    if (Utils.isNullOrEmpty(getResourceDetailsListResponses[i].getUniqueAddress())) {
                        CPERequestDelieveryHelper.log.error("The value of Unique address is null: " + componentSmartCardID);
                        return ErrorCode.errorCN;
                    }
                    smartCardItem.setAttribute("Smart_Card_Unique_Address", getResourceDetailsListResponses[i].getUniqueAddress());
                    isComponentUpdated = true;
                    break;
                }
            }
            if (!isComponentUpdated) {
                CPERequestDelieveryHelper.log.error("Cannot find response corresponding to Smart Card: " + componentSmartCardID);
                return ErrorCode.errorCN;
            }
        }
        return ErrorCode.successCN;
    }
    /**
     * A linear search that returns the order action of the first item whose named attribute equals
     * the value. A null or empty value returns null without scanning.
     */
    protected static OmOrderAction getOAFromResourceUtil(final String resourceValue, final List<ApItem> equipmentList, final String attributeName) {

        OmOrderAction retOA = null;

        if(!StringUtil.isEmptyOrNull(resourceValue)) {
            for(final ApItem apItem : equipmentList) {
                if(resourceValue.equals(apItem.getAttribute(attributeName))) {
                    retOA = apItem.getOrderAction();
                    break;
                }
            }
        }
        return retOA;
    }
}
