/*
 * Fills an equipment reservation request from a list of equipment, sends it through
 * ExternalInterface, and keeps the response. Failures are reported by pushing a message onto the
 * session message stack and returning errorCN. Before executeImpl runs, the caller must set
 * mOrderAction, mEquipmentList, fulfilmentOption and a non-null request. Separately,
 * retriveEquipmentListMapPerOA groups equipment by order action. It drops items that
 * isEquipmentAlreadyReserved finds reserved, either through kit attributes on the order and action
 * or through Reservation_ID attributes chosen by line type.
 */
package mellano.oms.cust.services.reserveequipment;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osmediation.SapMoveTypeBO;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.SapUtils;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.sap.schema.sapsinergia.reserveequipment.ListMaterials;
import com.sap.schema.sapsinergia.reserveequipment.Materials;
import com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentRequest;
import com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public class ReserveEquipmentService extends InnerServiceBase {


    protected static final Log log = LogManagerFactory.get().find(ReserveEquipmentService.class);

    /**
     * setServiceInputParams fills this object in place and never creates one, so it has to be set
     * before executeImpl.
     */
    protected ReserveEquipmentRequest reserveEquipmentRequest;
    protected ReserveEquipmentResponse reserveEquipmentResponse;
    /**
     * Supplies the order that holds the SAP centre (plant) attribute, and is passed to
     * SapUtils.fetchBPTData.
     */
    protected OmOrderActionImpl mOrderAction;
    protected List<Equipment> mEquipmentList;
    /**
     * Passed to fetchBPTData to select the "Reserve" movement-type rows.
     */
    protected String fulfilmentOption;

    public String getFulfilmentOption() {
        return fulfilmentOption;
    }

    public void setFulfilmentOption(String fulfilmentOption) {
        this.fulfilmentOption = fulfilmentOption;
    }

    public ReserveEquipmentRequest getReserveEquipmentRequest() {
        return reserveEquipmentRequest;
    }

    public void setReserveEquipmentRequest(ReserveEquipmentRequest reserveEquipmentRequest) {
        this.reserveEquipmentRequest = reserveEquipmentRequest;
    }

    public ReserveEquipmentResponse getReserveEquipmentResponse() {
        return reserveEquipmentResponse;
    }

    public void setReserveEquipmentResponse(ReserveEquipmentResponse reserveEquipmentResponse) {
        this.reserveEquipmentResponse = reserveEquipmentResponse;
    }

    public OmOrderActionImpl getmOrderAction() {
        return mOrderAction;
    }

    public void setmOrderAction(OmOrderActionImpl mOrderAction) {
        this.mOrderAction = mOrderAction;
    }

    public List<Equipment> getmEquipmentList() {
        return mEquipmentList;
    }

    public void setmEquipmentList(List<Equipment> mEquipmentList) {
        this.mEquipmentList = mEquipmentList;
    }

    /**
     * Returns successCN without any external call when UtilsPHD reports the equipment list empty.
     * Otherwise it builds the request, calls the interface and checks both the returned error code
     * and the response status. Any exception in these steps is logged and turned into errorCN with
     * a generic reservation-failure message.
     */
    protected ErrorCode executeImpl() {

        ErrorCode errorCode = ErrorCode.successCN;
        try {

            if (UtilsPHD.getInstance().isEmpty(mEquipmentList)) {
                return errorCode;
            }
            /*Set the input to ReserveEquipment service from the request equipment inputs*/
            errorCode = setServiceInputParams(mEquipmentList);
            // setServiceInputParams has already pushed its own message, so this only stops the
            // flow.
            if (errorCode == ErrorCode.errorCN) {
                return errorCode;
            }
            //Call Reserve Equipment integration service
            ObjectHolder out = new ObjectHolder();
            errorCode = ExternalInterface.getExternalInterface().reserveEquipmentSAP(reserveEquipmentRequest, out);
            reserveEquipmentResponse = (ReserveEquipmentResponse) out.value;

            // A non-zero operation status code counts as failure even when the interface returned
            // successCN. The status description is pushed as a free-text error.
            if (errorCode == ErrorCode.errorCN || (reserveEquipmentResponse.getOperationStatus().getCode() != 0)) {
                IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN,
                        reserveEquipmentResponse.getOperationStatus().getDescription());
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }


        } catch (Exception e) {
            log.info("===> Enter NegotiateShippingAddress ==> ReserveEquipmentService() ==> exception " + e.getMessage());
            IlMessage msg = new IlMessage(MsgImpl.ReserveEquipmentServiceFailureCN);
            IlSession.getSession().getMessageStack().push(msg);
            errorCode = ErrorCode.errorCN;
            return errorCode;
        }
        return errorCode;
    }


    /**
     * Only the first movement-type row is used. Its movement type goes on the request, and its
     * unit count and warehouse are copied onto every material line. Example: three equipment items
     * and a first row with 1 unit in warehouse W give three Materials entries, each with quantity
     * 1 and store W, differing only in material code.
     */
    protected ErrorCode setServiceInputParams(List<Equipment> equipmentList) {
        OmOrderImpl order = (OmOrderImpl) mOrderAction.getorder();
        String plant = order.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.SAP_CENTRE);
        List<SapMoveTypeBO> sapMoveTypeBOList = SapUtils.fetchBPTData(mOrderAction, fulfilmentOption, false, "Reserve");
        // This check runs before the request is touched, so missing movement-type data leaves the
        // request unchanged.
        if (sapMoveTypeBOList == null || sapMoveTypeBOList.isEmpty()) {
            IlMessage msg = new IlMessage(MsgImpl.SAP_MOVE_TYPE_DATA_NOT_FOUND);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }

        reserveEquipmentRequest.setPlant(plant);
        reserveEquipmentRequest.setClassMovement(sapMoveTypeBOList.get(0).getMovementType());
        Materials[] listOfMaterials = new Materials[equipmentList.size()];
        for (int i = 0; i < equipmentList.size(); i++) {
            Materials materials = new Materials();
            materials.setMaterial(equipmentList.get(i).getMMaterialCode());
            // The unit count goes through longValue, so the quantity is always a whole number.
            materials.setQuantity(BigDecimal.valueOf(sapMoveTypeBOList.get(0).getNumberOfUnits().longValue()));
            materials.setStore(sapMoveTypeBOList.get(0).getWarehouse());
            listOfMaterials[i] = materials;
        }
        ListMaterials listMaterials = new ListMaterials();
        listMaterials.setMaterials(listOfMaterials);
        reserveEquipmentRequest.setListMaterials(listMaterials);
        return ErrorCode.successCN;
    }

    /**
     * Groups equipment by order action ID and skips items that isEquipmentAlreadyReserved reports
     * as reserved. Within each group, items keep their input order, and a null list gives an empty
     * map. Example: A and B on action 1 and C on action 2, with B reserved, give {1: [A], 2: [C]}.
     */
    public Map<String, List<Equipment>> retriveEquipmentListMapPerOA(List<Equipment> equipmentList) {
        Map<String, List<Equipment>> eqipMapPerOA = new HashMap<>();
        if (equipmentList == null) {
            return eqipMapPerOA;
        }
        Iterator<Equipment> itr = equipmentList.iterator();
        while (itr.hasNext()) {

            List<Equipment> equipmentListperOA = null;
            Equipment equipment = itr.next();
            String orderActionVal = equipment.getMOrderActionID();
            boolean equipAlreadyResFlag = isEquipmentAlreadyReserved(equipment, orderActionVal);
            if (equipAlreadyResFlag) {
                continue;
            }

            if (eqipMapPerOA.containsKey(orderActionVal)) {
                equipmentListperOA = eqipMapPerOA.get(equipment.getMOrderActionID());
                equipmentListperOA.add(equipment);
                eqipMapPerOA.put(orderActionVal, equipmentListperOA);
            } else {
                equipmentListperOA = new ArrayList<>();
                equipmentListperOA.add(equipment);
                eqipMapPerOA.put(orderActionVal, equipmentListperOA);
            }

        }
        return eqipMapPerOA;
    }

    /**
     * The order action is looked up by the ID carried on the equipment. The kit check runs first
     * for every item. Only if it finds nothing are the line types tried, in the order wireless,
     * telephony TFI, standalone, and the first that matches decides the result. Without a main
     * item, only the kit check applies.
     */
    protected boolean isEquipmentAlreadyReserved(Equipment equipment, String orderActionID) {

        boolean isAlreadyReserved = false;
        String mEquipmentSKU = null;
        OmOrderActionImpl omOrderAction =
                (OmOrderActionImpl) OmOrderAction.findAnyOrderActionByID(orderActionID);

        ApTechImpl mainItem = (ApTechImpl) omOrderAction.getAPITEM_REL();
        if (null != mainItem) {
            mEquipmentSKU =
                    mainItem.getOffer().getCatalogItem().getDynBillPropValueByName("Equipment SKU");
        }

        //Check for MLK
        isAlreadyReserved = checkEquipmentKitAlreadyReserved(mEquipmentSKU, omOrderAction);

        if (null != mainItem && isAlreadyReserved == false) {
            //Check for Wireless
            if (mainItem.isWireless()) {
                isAlreadyReserved = checkWirelessEquipmentAlreadyReserved(mainItem, equipment);
            }
            //Check for Telephony TFI
            else if (omOrderAction.isTelephonyTFI()) {
                isAlreadyReserved = checkTelephonyTFIEquipmentAlreadyReserved(mainItem, equipment);
            }
            //Check for standalone LOB
            else if (mainItem.isStandaloneLOB()) {
                // A standalone line is judged by the main item's own Reservation_ID, whatever the
                // equipment type. A value of "unknown", in any letter case, counts as not
                // reserved.
                String equipReservationID = mainItem.getAttribute("Reservation_ID");
                if (equipReservationID != null && !"unknown".equalsIgnoreCase(equipReservationID)) {
                    isAlreadyReserved = true;
                }
            }
        }

        return isAlreadyReserved;

    }

    /**
     * A handset (HNDST) is checked through GEN_EQUIPMENT and a SIM through SIM_CARD, both under
     * the Equipment_SIM component. Any other equipment type, a missing component, or a null or
     * "unknown" Reservation_ID gives false.
     */
    private boolean checkWirelessEquipmentAlreadyReserved(ApTechImpl mainItem, Equipment equipment) {

        ApTechImpl equipAndSimItem = mainItem.getComponentByCaption("Equipment_SIM");
        String equipReservationID = null;
        String simReservationID = null;
        boolean isAlreadyReserved = false;

        if (null != equipAndSimItem && "HNDST".equals(equipment.getMEquipmentType())) {
            ApTechImpl equipItem = equipAndSimItem.getComponentByCaption("GEN_EQUIPMENT");
            equipReservationID = null != equipItem ? equipItem.getAttribute("Reservation_ID") : null;

            if (equipReservationID != null && !"unknown".equalsIgnoreCase(equipReservationID)) {
                isAlreadyReserved = true;
            }

        }
        if ("SIM".equals(equipment.getMEquipmentType()) && equipAndSimItem != null) {
            ApTechImpl simItem = equipAndSimItem.getComponentByCaption("SIM_CARD");
            simReservationID = null != simItem ? simItem.getAttribute("Reservation_ID") : null;
            if (simReservationID != null && !"unknown".equalsIgnoreCase(simReservationID)) {
                isAlreadyReserved = true;
            }
        }
        return isAlreadyReserved;

    }

    /**
     * Uses the same rule as the wireless check, but the components come from EPCDependentServices
     * and only the first handset or SIM component returned is examined. Each lookup relies on at
     * least one component being returned.
     */
    private boolean checkTelephonyTFIEquipmentAlreadyReserved(ApTechImpl mainItem, Equipment equipment) {

        String equipReservationID = null;
        String simReservationID = null;
        boolean isAlreadyReserved = false;
        if ("HNDST".equals(equipment.getMEquipmentType())) {

            ApTechImpl equipmentItem = (ApTechImpl) EPCDependentServices.getInstance().retrieveTelEquipmentComponents(mainItem).get(0);
            equipReservationID = null != equipmentItem ? equipmentItem.getAttribute("Reservation_ID") : null;
            if (equipReservationID != null && !"unknown".equalsIgnoreCase(equipReservationID)) {
                isAlreadyReserved = true;
            }

        }
        if ("SIM".equals(equipment.getMEquipmentType())) {
            ApTechImpl simItem = (ApTechImpl) EPCDependentServices.getInstance().retrieveTelSIMComponents(mainItem).get(0);
            simReservationID = null != simItem ? simItem.getAttribute("Reservation_ID") : null;
            if (simReservationID != null && !"unknown".equalsIgnoreCase(simReservationID)) {
                isAlreadyReserved = true;
            }
        }

        return isAlreadyReserved;

    }

    /**
     * When the order's multiline kit type is exactly "KIT", the action's
     * MULTILINE_KIT_RESERVATION_ID decides. Otherwise, if a SKU was found, KIT_RESERVATION_ID
     * decides. Unlike the item checks, any non-null value counts as reserved here, "unknown"
     * included.
     */
    private boolean checkEquipmentKitAlreadyReserved(String mEquipmentSKU, OmOrderActionImpl omOrderAction) {

        boolean isAlreadyReserved = false;
        String mEquipmentType = null;

        String mReservationID = null;
        OmOrderImpl mOrder = (OmOrderImpl) omOrderAction.getorder();

        DynOrderingAtr mEquipmentTypeAtr = mOrder.getDynAtrByName(OmDYNAtrNameImplTP.MULTILINE_KIT_TYPE);
        mEquipmentType = mEquipmentTypeAtr == null ? null : mEquipmentTypeAtr.getDynAtrValAsString();

        // The comparison is case-sensitive, so a value such as "kit" falls through to the SKU
        // branch.
        if (null != mEquipmentType && "KIT".equals(mEquipmentType)) {
            DynOrderingAtr mReservationIdAtr = omOrderAction.getDynAtrByName(
                    OmDYNAtrNameImplTP.MULTILINE_KIT_RESERVATION_ID);
            mReservationID = mReservationIdAtr == null ? null : mReservationIdAtr.getDynAtrValAsString();
            if (null != mReservationID) {
                isAlreadyReserved = true;
            }
        } else if (null != mEquipmentSKU) {
            DynOrderingAtr mReservationIdAtr = omOrderAction.getDynAtrByName(
                    OmDYNAtrNameImplTP.KIT_RESERVATION_ID);
            mReservationID = mReservationIdAtr == null ? null : mReservationIdAtr.getDynAtrValAsString();

            if (null != mReservationID) {
                isAlreadyReserved = true;
            }
        }

        return isAlreadyReserved;
    }
}
