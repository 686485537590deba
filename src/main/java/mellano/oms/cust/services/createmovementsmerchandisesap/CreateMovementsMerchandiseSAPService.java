/*
 * Sends goods-movement notifications to SAP for the components of one order action. SapUtils
 * supplies movement data for each component. For each component that has data,
 * populateInputRequest refills the shared request field, ExternalInterface.notifySAP sends it, and
 * ValidateCreateMovementsMerchandiseSAPResponse checks the reply. The caller must set the request
 * object before executeImpl runs, because this code fills its sections but never creates it.
 * Processing stops at the first failed validation, or at a component new in this order action that
 * has no movement data; either way a message is pushed on the session message stack.
 */
package mellano.oms.cust.services.createmovementsmerchandisesap;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osmediation.SapMoveTypeBO;
import mellano.oms.cust.infra.SapUtils;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.oem.OmOrderAction;

import com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPRequest;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPResponse;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreationMovement;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.Extension;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.Header;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.ListCreationMovement;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.ListExtension;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.ListSerialNumber;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.ListServPartData;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.RefEwm;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.SerialNumber;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.ServPartData;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.TraceabilityDetailRequest;
import com.sap.schema.sapsinergia.createmovementsmerchandisesap.TypeMovement;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public class CreateMovementsMerchandiseSAPService extends InnerServiceBase
{
    public static final Log log = LogManagerFactory.get().find( CreateMovementsMerchandiseSAPService.class );

    /**
     * Supplied by the caller through the setter and reused for every component: each round
     * overwrites its sections, so after executeImpl it holds the data of the last component sent.
     */
    protected CreateMovementsMerchandiseSAPRequest createMovementsMerchandiseSAPRequest;

    /**
     * Overwritten with each reply, so after a run it holds the reply to the last call made.
     */
    protected CreateMovementsMerchandiseSAPResponse createMovementsMerchandiseSAPResponse;

    /**
     * When null, executeImpl only logs an error, makes no SAP calls and returns successCN.
     */
    protected OmOrderAction orderAction;

    public CreateMovementsMerchandiseSAPRequest getCreateMovementsMerchandiseSAPRequest()
    {
        return createMovementsMerchandiseSAPRequest;
    }

    public void setCreateMovementsMerchandiseSAPRequest(
            CreateMovementsMerchandiseSAPRequest createMovementsMerchandiseSAPRequest)
    {
        this.createMovementsMerchandiseSAPRequest = createMovementsMerchandiseSAPRequest;
    }

    public CreateMovementsMerchandiseSAPResponse getCreateMovementsMerchandiseSAPResponse()
    {
        return createMovementsMerchandiseSAPResponse;
    }

    public void setCreateMovementsMerchandiseSAPResponse(
            CreateMovementsMerchandiseSAPResponse createMovementsMerchandiseSAPResponse)
    {
        this.createMovementsMerchandiseSAPResponse = createMovementsMerchandiseSAPResponse;
    }

    public OmOrderAction getOrderAction()
    {
        return orderAction;
    }

    public void setOrderAction(OmOrderAction orderAction)
    {
        this.orderAction = orderAction;
    }

    /**
     * Returns errorCN at the first failing component. Otherwise it returns the last validation
     * result, or successCN when there are no components. Each round's code comes from validating
     * the reply, which replaces the code returned by notifySAP.
     */
    protected ErrorCode executeImpl()
    {
        ErrorCode errorCode = ErrorCode.successCN;
        Map<ApTechImpl, SapMoveTypeBO> sapMoveTypeBO = null;

        if (this.orderAction == null)
        {
            log.error("===> Enter CreateMovementsMerchandiseSAPService ==> callvalidateDispatchSeries() ==> exception ");
        }

        if (null != this.orderAction)
        {
            // Entries with a component but no movement data are skipped, unless that component is
            // new in this order action.
            sapMoveTypeBO = SapUtils.fetchBPTDataForCreateMovement(this.orderAction);
            for (Map.Entry<ApTechImpl, SapMoveTypeBO> map : sapMoveTypeBO.entrySet())
            {
                ApTechImpl component = map.getKey();
                if (null != component && null != map.getValue())
                {
                    // Must run before notifySAP, because the request field still holds the
                    // previous component's data.
                    populateInputRequest(this.orderAction, component, map.getValue());
                    AnyObjectHolder output = new AnyObjectHolder();
                    errorCode = ExternalInterface.getExternalInterface().notifySAP(this.createMovementsMerchandiseSAPRequest, output);
                    // A null reply is left for the validator, which turns it into errorCN with a
                    // message.
                    this.createMovementsMerchandiseSAPResponse = (CreateMovementsMerchandiseSAPResponse) output.value;
                    ValidateCreateMovementsMerchandiseSAPResponse validateSAPResponse = new ValidateCreateMovementsMerchandiseSAPResponse();
                    errorCode = validateSAPResponse.validateCreateMovementsMerchandiseSAPResponse(this.createMovementsMerchandiseSAPResponse);

                    // Components already sent stay sent, and later ones are never processed.
                    if (errorCode == ErrorCode.errorCN)
                    {
                        return errorCode;

                    }
                }
                else if (null != component && null == map.getValue() && component.isNewInCurrentOrderAction())
                {
                    // No BPT mapping found for a component added in this order action
                    IlMessage msg = new IlMessage(MsgImpl.SAP_MOVE_TYPE_DATA_NOT_FOUND);
                    // Callers learn the reason from the session message stack, since only errorCN
                    // is returned.
                    IlSession.getSession().getMessageStack().push(msg);
                    return ErrorCode.errorCN;
                }
            }
        }

        return errorCode;
    }

    /**
     * Builds the request for one component. The serial number and reservation id are chosen by
     * precedence: ICCID, then IMEI, then the SIM adjustments, then the standalone override. For
     * example, a component with a 20-character ICCID and no IMEI sends the first 18 characters,
     * with the reservation id taken from configuration.
     */
    private void populateInputRequest(OmOrderAction orderAction, ApTechImpl apItem, SapMoveTypeBO sapMoveTypeBOBPTData)
    {
        populateEmptyObjectRequest();
        Header header = new Header();

        // Both header dates are the current date, formatted yyyy-MM-dd, not a date read from the
        // order.
        Date orderDate = new Date();
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

        header.setPostingDateDocument(dateFormatter.format(orderDate));
        header.setDocumentDate(dateFormatter.format(orderDate));

        TypeMovement typeMovement = new TypeMovement();
        typeMovement.setMovementCode(sapMoveTypeBOBPTData.getMovementCode());

        this.createMovementsMerchandiseSAPRequest.setTypeMovement(typeMovement);
        String serialNumberValue = "";
        String reservationId = "";
        // The catalog item's caption must be non-null, or equals throws.
        boolean isStandaloneProduct = apItem.getCatalogItem().getcaption().equals("ProductsMain");
        boolean ISSIMComponent = false;
        if (null != apItem.getAttribute("ICCID"))
        {
            serialNumberValue = apItem.getAttribute("ICCID");
            ISSIMComponent = true;
        }
        // IMEI replaces ICCID when both exist, but ISSIMComponent stays true, so the IMEI is then
        // cut to 18 characters and the reservation id comes from configuration.
        if (null != apItem.getAttribute("IMEI"))
        {
            serialNumberValue = apItem.getAttribute("IMEI");
        }

        // May be null when the attribute is missing; the SIM and standalone branches below may
        // replace it.
        reservationId = apItem.getAttribute("Reservation_ID");
        if (ISSIMComponent)
        {
            // SIM serial numbers are cut to 18 characters
            if (serialNumberValue.length() >= 18)
                serialNumberValue = serialNumberValue.substring(0, 18);
            // If this configured value is SIM_F_TEL, the reservation fields below are filled
            // whatever the reservation flag says.
            reservationId = ConfigItemServices.getConfigValueByName("SIMValueSentAsReservationIdInNotifySAP");
        }

        // Runs last, so a ProductsMain item always sends its Serial_Number and Reservation_ID,
        // undoing the ICCID/IMEI choice and the 18-character cut.
        if (isStandaloneProduct)
        {
            reservationId = apItem.getAttribute("Reservation_ID");
            serialNumberValue = apItem.getAttribute("Serial_Number");
        }
        ListSerialNumber listSerialNumber = new ListSerialNumber();
        listSerialNumber.setSerialNumber(serialNumberValue);
        // Exactly one serial entry is sent, always at position 0001.
        listSerialNumber.setPositionNumberPurchaseOrder("0001");

        ListSerialNumber[] listSerialNumbersList = new ListSerialNumber[1];
        listSerialNumbersList[0] = listSerialNumber;
        SerialNumber serialNumber = new SerialNumber();
        serialNumber.setListSerialNumber(listSerialNumbersList);

        this.createMovementsMerchandiseSAPRequest.setSerialNumber(serialNumber);

        ListCreationMovement[] listCreationMovementList = new ListCreationMovement[1];
        OmOrderImpl order = (OmOrderImpl) orderAction.getorder();
        String plant = order.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.SAP_CENTRE);
        String sapSinergia = order.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.SAP_SINERGIA_CLIENT_ID);
        // The order unit id is used both as the header reference and as the customer order number,
        // although the Entrada and DAC branches clear the latter.
        String OID = order.getOrderUnitIdVal();
        header.setReferenceDocumentNumber(OID);
        // The list has one slot, so i stays 0.
        int i = 0;
        CreationMovement creationMovement = new CreationMovement();
        listCreationMovementList[i] = new ListCreationMovement();
        listCreationMovementList[i].setPlant(plant);
        listCreationMovementList[i].setStore(sapMoveTypeBOBPTData.getWarehouse());
        listCreationMovementList[i].setLotNumber(sapMoveTypeBOBPTData.getLotNumber());
        listCreationMovementList[i].setMovementType(sapMoveTypeBOBPTData.getMovementType());

        // The client number is set only when the flag is the text true in any case; otherwise it
        // stays unset.
        if ("true".equalsIgnoreCase(sapMoveTypeBOBPTData.getSapClientFlag()))
            listCreationMovementList[i].setClientNumber(sapSinergia);
        listCreationMovementList[i].setCustomerOrderNumber(OID);
        listCreationMovementList[i].setValuationClass(sapMoveTypeBOBPTData.getValuationClass());

        Long numberOfUnits = sapMoveTypeBOBPTData.getNumberOfUnits();
        // getNumberOfUnits must be non-null, or longValue throws.
        listCreationMovementList[i].setNumberOfUnits(BigDecimal.valueOf(numberOfUnits.longValue()));
        listCreationMovementList[i].setUnitOfMeasurement(sapMoveTypeBOBPTData.getUnitOfMeasurement());
        listCreationMovementList[i].setFinalDeliveryIndicator(sapMoveTypeBOBPTData.getFinalDeliveryIndicator());
        listCreationMovementList[i].setFinalDepartureReservation(sapMoveTypeBOBPTData.getFinalDepartureReservation());
        // Boolean.parseBoolean is true only for the text true, ignoring case. A SIM_F_TEL
        // reservation id forces the reservation number and position regardless of the flag.
        if (Boolean.parseBoolean(sapMoveTypeBOBPTData.getReservationNumberFlag()) || "SIM_F_TEL".equals(reservationId))
        {
            listCreationMovementList[i].setReservePositionNumber("0001");
            listCreationMovementList[i].setReservationNumber(reservationId);
        }
        String sku = apItem.getAttribute("SKU");
        // getEquipmentOperation must be non-null. For Entrada the customer order number is cleared
        // and the material code comes from the SKU. When neither Entrada nor DAC applies, the
        // material code is never set.
        if (sapMoveTypeBOBPTData.getEquipmentOperation().equals("Entrada"))
        {
            listCreationMovementList[i].setCustomerOrderNumber("");
            // An SKU of unknown sends an empty material code; any other SKU goes through
            // SapUtils.addZerosBeforeSku, so a null SKU reaches that call.
            if ("unknown".equalsIgnoreCase(sku))
                listCreationMovementList[i].setMaterialCode("");
            else
            {
                listCreationMovementList[i].setMaterialCode(SapUtils.addZerosBeforeSku(sku));
            }
        }
        String sapBehavior = sapMoveTypeBOBPTData.getSapBehavior();
        // DAC overrides earlier choices: special stock W, and an empty customer order number and
        // reserve position. The reservation number is kept only for SIM_F_TEL. So a DAC movement
        // with SIM_F_TEL keeps its reservation number but sends an empty position.
        if ("DAC".equals(sapBehavior))
        {
            listCreationMovementList[i].setSpecialStock("W");
            listCreationMovementList[i].setCustomerOrderNumber("");
            listCreationMovementList[i].setReservePositionNumber("");
            if ("unknown".equalsIgnoreCase(sku))
                listCreationMovementList[i].setMaterialCode("");
            else
                listCreationMovementList[i].setMaterialCode(SapUtils.addZerosBeforeSku(sku));
            if (!"SIM_F_TEL".equals(reservationId))
            {
                listCreationMovementList[i].setReservationNumber("");
            }
        }
        creationMovement.setListCreationMovement(listCreationMovementList);

        // The header is attached last, after its reference document number has been set above.
        this.createMovementsMerchandiseSAPRequest.setHeader(header);
        this.createMovementsMerchandiseSAPRequest.setCreationMovement(creationMovement);
    }

    /**
     * Resets the optional request sections to blank strings and single empty list entries,
     * replacing whatever the previous component left. It runs first in populateInputRequest.
     */
    private void populateEmptyObjectRequest()
    {
        ServPartData servPartData = new ServPartData();
        ListServPartData[] lsn = new ListServPartData[1];
        lsn[0] = new ListServPartData();
        servPartData.setListServPartData(lsn);
        RefEwm refEwm = new RefEwm();
        refEwm.setLogicalSystemEWM("");
        refEwm.setMaterialDocumentNumberEWM("");
        refEwm.setReferenceNumberScrapping("");
        TraceabilityDetailRequest traceabilityDetailRequest = new TraceabilityDetailRequest();
        traceabilityDetailRequest.setDateShipping("");
        traceabilityDetailRequest.setIdBusiness("");
        traceabilityDetailRequest.setSysDestination("");
        traceabilityDetailRequest.setSysOrigin("");
        traceabilityDetailRequest.setIdShipping("");
        ListExtension[] lE = new ListExtension[1];
        lE[0] = new ListExtension();
        Extension extension = new Extension();
        extension.setListExtension(lE);
        this.createMovementsMerchandiseSAPRequest.setExtension(extension);
        this.createMovementsMerchandiseSAPRequest.setRefEwm(refEwm);
        this.createMovementsMerchandiseSAPRequest.setSimulationMode("");
        this.createMovementsMerchandiseSAPRequest.setTraceabilityDetail(traceabilityDetailRequest);
        this.createMovementsMerchandiseSAPRequest.setServPartData(servPartData);
    }
}
