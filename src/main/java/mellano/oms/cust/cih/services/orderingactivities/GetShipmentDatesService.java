/*
 * Builds a courier shipment-dates request for the equipment of an order, sends it through the
 * external interface and turns the returned delivery windows into date-and-time-slot entries.
 * inputMapping resolves the address and the order actions into fields. executeImpl picks the
 * shipping components from those actions, converts them to Equipment objects, adds the dealer code
 * and a formatted address, and makes the call. outputMapping then wraps whatever
 * setDateTimeSlotArray stored. The fields carry state between these steps, so inputMapping must
 * run before executeImpl and executeImpl before outputMapping, and failures are reported by
 * pushing IlMessage entries on the session message stack and returning errorCN.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.activities.NegotiateShippingAddress;
import mellano.oms.cust.aif.consumer.AffiliateInformation;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.aif.consumer.GetShipmentDatesRequest;
import mellano.oms.cust.aif.consumer.GetShipmentDatesResponse;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.LanguageCodeTP;
import mellano.oms.infra.domains.LanguageTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.Address;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.lib.DeliveryDateInformation;
import com.mellano.cih.services.orderingactivities.lib.GetShipmentDatesInput;
import com.mellano.cih.services.orderingactivities.lib.GetShipmentDatesOutput;
import com.mellano.cih.services.orderingactivities.lib.ShipmentDatesInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Retrieves the available shipment dates and time slots for the equipment of an order.
 */
public class GetShipmentDatesService extends CihStatelessServiceBase {

	/**
	 * Request supplied through setGetShipmentDatesInput and read only in inputMapping, so it must
	 * be set before that runs.
	 */
	private GetShipmentDatesInput input;
	private GetShipmentDatesOutput output;

	private Date srd;
	private Address addressObj;
	/**
	 * Filled by inputMapping from the order found by reference number; executeImpl iterates it, so
	 * an order with no actions gives an empty equipment list.
	 */
	private List<OmOrderAction> omOrderActionList;
	/**
	 * Holds only the valid delivery windows from the last processed response. It keeps its
	 * previous value (null on a fresh instance) when the call fails or returns no response object,
	 * and outputMapping passes it on as it is.
	 */
	private ShipmentDatesInfo[] shipmentDatesInfo;

	private static final Log LOG = LogManagerFactory.get().find(NegotiateShippingAddress.class);

	public GetShipmentDatesService() {
		super();
	}

	public void setGetShipmentDatesInput(GetShipmentDatesInput val) {
		input = val;
	}

	public GetShipmentDatesOutput getGetShipmentDatesOutput() {
		return output;
	}

	/**
	 * Resolves the shipping address and the order actions of the requested order.
	 */
	protected void inputMapping() throws CihBaseException {

		String addressId = input.getAddressIDX9();
		srd = input.getSRDX9();

		addressObj = Address.getAddressById(addressId);

		// The external order reference number is resolved to the order, and its unit id is what is
		// passed on to look up the order actions.
		String orderId = OmOrder.getOrderByOrderRefNum(input.getOrderIDX9()).getOrderUnitIdVal();
		omOrderActionList = OmOrderAction.getOrderActionByOrderId(orderId);

	}

	protected ErrorCode executeImpl() throws CihBaseException {

		// Components are selected first, and the request is built from them even when the list is
		// empty.
		List<ApItem> equipmentItemList = getEquipmentItemList(omOrderActionList);
		ErrorCode returnCode = callGetShipmentDatesInterface(equipmentItemList);

		// Either way the caller receives the status produced by callGetShipmentDatesInterface.
		if (ErrorCode.successCN == returnCode) {
    		return ErrorCode.successCN;
    	}
    	else
    		return returnCode;
	}

	//This method is called to generate the output of the service.
	@Override
	protected Object outputMapping() throws CihBaseException {
		// A new output object is built on each call; only the shipmentDatesInfo field carries the
		// dates into it.
		output = new GetShipmentDatesOutput();
		output.setShipmentDatesInfoX9(shipmentDatesInfo);
		return output;
	}
	
	/**
     * @param courierEquipmentsItemList
     *            The list of equipments for which GetShipmentDates service to be called for.
     * @return ErrorCode - a ErrorCode status object
     * @throws InvalidUsageException
     *             (CIH exception) thrown when the session has no user
     */
    protected ErrorCode callGetShipmentDatesInterface(List<ApItem> courierEquipmentsItemList)
            throws InvalidUsageException {

        if (LOG.canLogDebug()) {
            LOG.debug("===> Enter GetShipmentDatesService ==> getShipmentDates()");
        }
        ErrorCode status = ErrorCode.successCN;

        // Building the request can throw InvalidUsageException from getDealerCode before any
        // external call is made.
        GetShipmentDatesRequest shipmentDatesRequest = prepareShipmentDatesRequest(courierEquipmentsItemList);

        AnyObjectHolder out = new AnyObjectHolder();

        // The response comes back through the holder, not the return value; only the ErrorCode
        // decides whether it is read.
        ErrorCode returnValue = ExternalInterface.getExternalInterface().getShipmentDates(shipmentDatesRequest, out);
        if (ErrorCode.successCN == returnValue) {
        	GetShipmentDatesResponse getShipmentDatesResponse = (GetShipmentDatesResponse) out.value;
            // A successful call with no response object leaves shipmentDatesInfo untouched and
            // still reports success.
            if (null != getShipmentDatesResponse) {
                setDateTimeSlotArray(getShipmentDatesResponse);
            }
        }
        if (returnValue != ErrorCode.successCN) {
            if (LOG.canLogError()) {
                LOG.error("===> Exit callGetShipmentDatesInterface ==> getShipmentDates() with Exception");
            }
            // On failure the interface message is queued on the session stack for the caller, and
            // errorCN replaces the interface's own code.
            IlMessage msg = new IlMessage(MsgImpl.ShipmentDatesInterfaceCN);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        } else {
            if (LOG.canLogDebug()) {
                LOG.debug("<=== Exit GetShipmentDatesService ==> getShipmentDates()");
            }
        }
        return status;
    }
	
	/**
     * 
     * @param courierEquipmentsItems
     *            The list of equipments for which GetShipmentDates service to be called for.
     * @return A GetShipmentDatesRequest object
     * @throws InvalidUsageException
     *             (CIH exception) thrown when the session has no user
     */
    protected GetShipmentDatesRequest prepareShipmentDatesRequest(List<ApItem> courierEquipmentsItems)
            throws InvalidUsageException {

        if (LOG.canLogDebug()) {
            LOG.debug("===> Enter GetShipmentDatesService ==> prepareShipmentDatesRequest()");
        }

        // The cast requires Factory.CreateAnon to return an instance of the requested class.
        GetShipmentDatesRequest shipmentDatesRequest = (GetShipmentDatesRequest) Factory
                .CreateAnon(GetShipmentDatesRequest.class);
        List<Equipment> courierEquipmentList = getEquipmentObjsFromEquipmentsItems(courierEquipmentsItems);
        shipmentDatesRequest.setMEquipmentList(courierEquipmentList);
        AffiliateInformation affiliateInformation = new AffiliateInformation(
                AffiliateInformation.InitializeAffilliateInformation.YES);
        shipmentDatesRequest.setMAffiliateInformation(affiliateInformation);
        shipmentDatesRequest.setMDealerCode(getDealerCode());
        // Without a resolved address the request carries no address string at all, rather than an
        // empty one.
        if (addressObj != null) {
            String addressDetails = getAddressAsString(addressObj);
            shipmentDatesRequest.setMAddress(addressDetails);
        }
        if (LOG.canLogDebug()) {
            LOG.debug("<=== Exit GetShipmentDatesService ==> prepareShipmentDatesRequest()");
        }
        return shipmentDatesRequest;
    }
    
    /**
     * This method retrieves the DealerCode
     * 
     * @throws InvalidUsageException
     *             (CIH exception) thrown when the session has no user
     */
    private String getDealerCode() throws InvalidUsageException {

        // Get the user from the session
        HrmUserImpl user = (HrmUserImpl) (Object) IlSession.getSession().getUser();
        // A missing session user aborts the whole request with InvalidUsageException carrying the
        // text of message 1085, so no external call is made.
        if (user == null) {
            IlMessage message = new IlMessage(1085);
            throw new InvalidUsageException(message.getMsgText());
        }
        return user.getmDealerCodeVal();
    }
    
    /**
     * This method returns the formated string for an address object.
     * 
     * @param address
     *            an address object.
     * @return a formated string representing the address.
     */
    private String getAddressAsString(Address address) {
        // Parts are appended in the order street number, street name, postal code, municipality,
        // country, and a null part is skipped together with its separator. With all five present
        // the result is number and street on one line, then postal code, municipality and country
        // on their own lines, with no newline after country.
        StringBuilder addressDetails = new StringBuilder();
        // Append the available address parts
        String streetNumber = address.getStreetNumberVal();
        if (null != streetNumber) {
            // If the street name is missing, the space after the number runs straight into the
            // postal code.
            addressDetails.append(streetNumber).append(" ");
        }
        String streetName = address.getStreetVal();
        if (null != streetName) {
            addressDetails.append(streetName).append(Consts.STRING_NEW_LINE);
        }
        String postalCode = address.getPostCodeVal();
        if (null != postalCode) {
            addressDetails.append(postalCode).append(Consts.STRING_NEW_LINE);
        }
        String muncipality = address.getMunicipalityVal();
        if (null != muncipality) {
            addressDetails.append(muncipality).append(Consts.STRING_NEW_LINE);
        }
        String country = address.getCountryVal();
        if (null != country) {
            addressDetails.append(country);
        }
        return addressDetails.toString();
    }

    /**
     * 
     * @param equipmentsItemList
     *            The list of equipments items denoting the Wireless Equipments.
     */
    protected List<Equipment> getEquipmentObjsFromEquipmentsItems(List<ApItem> equipmentsItemList) {

        List<Equipment> equipmentList = new ArrayList<Equipment>();
        Equipment equipment = null;
        // The config value is a semicolon-separated list of extra captions, so a value such as A;B
        // gives the two captions A and B.
        String equipmentCaptionInConfigItems = ConfigItemServicesAffiliate
                .getConfigValueByName("ShipmentEquipmentForSRD");
        String[] equipmentCaptions = equipmentCaptionInConfigItems.split(";");

        // Exactly one Equipment is added per item, in input order, even when the caption matches
        // no branch and the object keeps only its constructor defaults.
        for (ApItem equipmentItem : equipmentsItemList) {
            equipment = new Equipment();
            // Caption checks run in this order: GEN_EQUIPMENT, then SIM_CARD, then the configured
            // list. A caption that is both fixed and configured is therefore handled by the fixed
            // branch.
            if ("GEN_EQUIPMENT".equals(equipmentItem.getCatalogItem().getCaptionVal())) {
                equipment.setMEquipmentType(equipmentItem.getAttribute("Equipment_Type"));
                equipment.setMEquipmentMake(equipmentItem.getAttribute("Make"));
                equipment.setMEquipmentModelNumber(equipmentItem.getAttribute("Model"));
                equipment.setMColor(equipmentItem.getAttribute("Color"));
                equipment.setMMaterialCode(equipmentItem.getAttribute("SKU"));
                equipment.setMSerialNumber(equipmentItem.getAttribute("IMEI"));
            } else if ("SIM_CARD".equals(equipmentItem.getCatalogItem().getCaptionVal())) {
                equipment.setMEquipmentType(equipmentItem.getAttribute("SIM_Type"));
                equipment.setMEquipmentMake(equipmentItem.getAttribute("Make"));
                equipment.setMEquipmentModelNumber(equipmentItem.getAttribute("Model"));
                // SIM cards take no colour attribute, so the colour text depends on the session
                // language: unknown for English, desconocido for any other language. The material
                // code is a fixed value and the serial number comes from ICCID instead of IMEI.
                LanguageCodeTP.LanguageCode language = IlSession.getSession().getLanguageCodeVal();
                if (language.equals(LanguageTP.EN.getCode())) {
                    equipment.setMColor("unknown");
                } else {
                    equipment.setMColor("desconocido");
                }
                equipment.setMMaterialCode("1000883");
                equipment.setMSerialNumber(equipmentItem.getAttribute("ICCID"));
            } else if (Arrays.asList(equipmentCaptions).contains(equipmentItem.getCatalogItem().getCaptionVal())) {
                populateWirelineTelephonyData(equipment, equipmentItem);
            }
            equipmentList.add(equipment);
        }
        if (LOG.canLogDebug()) {
            LOG.debug("<=== Exit GetShipmentDatesService ==> getEquipmentObjsFromEquipmentsItems()");
        }
        return equipmentList;
    }
    
    /**
     * Adds Landline[Telephony] related Data to the supplied equipment object
     */
    private void populateWirelineTelephonyData(Equipment equipment, ApItem equipmentItem) {

        // Populate the equipment type
        if ("Equipment_F_TEL".equals(equipmentItem.getCatalogItem().getCaptionVal())) {
            // Reached for the Equipment_F_TEL caption and filled the same way as GEN_EQUIPMENT; a
            // configured caption other than this one or SIM_F_TEL leaves the Equipment untouched.
            equipment.setMEquipmentType(equipmentItem.getAttribute("Equipment_Type"));
            equipment.setMEquipmentMake(equipmentItem.getAttribute("Make"));
            equipment.setMEquipmentModelNumber(equipmentItem.getAttribute("Model"));
            equipment.setMColor(equipmentItem.getAttribute("Color"));
            equipment.setMMaterialCode(equipmentItem.getAttribute("SKU"));
            equipment.setMSerialNumber(equipmentItem.getAttribute("IMEI"));

        } else if ("SIM_F_TEL".equals(equipmentItem.getCatalogItem().getCaptionVal())) {
            // Populate the equipment type
            equipment.setMEquipmentType(equipmentItem.getAttribute("SIM_Type"));
            equipment.setMEquipmentMake(equipmentItem.getAttribute("Make"));
            equipment.setMEquipmentModelNumber(equipmentItem.getAttribute("Model"));
            // Uses the same language-dependent colour, fixed material code and ICCID serial as the
            // SIM_CARD branch.
            LanguageCodeTP.LanguageCode language = IlSession.getSession().getLanguageCodeVal();
            if (language.equals(LanguageTP.EN.getCode())) {
                equipment.setMColor("unknown");
            } else {
                equipment.setMColor("desconocido");
            }
            equipment.setMMaterialCode("1000883");
            equipment.setMSerialNumber(equipmentItem.getAttribute("ICCID"));
        }
    }
    /**
     * Collects the active (AC) components of each order action's main item that the activity
     * services report as shipment equipment. Wireless actions use isEquipOrSimComponentAdded and
     * all others use isShipmentComponentPresent. A component is kept only when the check returns
     * successCN and sets the holder to true.
     */
    protected List<ApItem> getEquipmentItemList(List<OmOrderAction> omOrderActionList) {

		List<ApItem> equipmentItemList = new ArrayList<ApItem>();
		// One holder is reused for every check, and its value is read only after a successCN
		// return, so a failing check never adds a component even if an earlier check left the
		// holder true.
		BooleanHolder isEquipOrSimComponentAdded = new BooleanHolder();
		for (OmOrderAction orderAction : omOrderActionList) {
			ApItem mainItem = orderAction.getAPITEM_RELVal();

			final List<ApTechImpl> componentList = mainItem.getAllComponents(APStatusTP.AC);

			// The cast requires each order action to be an OmOrderActionImpl, otherwise a
			// ClassCastException is thrown. The wireless flag picks which check applies to all of
			// the action's components.
			if (((OmOrderActionImpl) orderAction).isWireless()) {
				for (ApTechImpl component : componentList) {
					final ErrorCode retCode = ActivityServicesImpl.getInst().isEquipOrSimComponentAdded(component,
							(OmOrderActionImpl) orderAction, isEquipOrSimComponentAdded);
					if (retCode == ErrorCode.successCN && isEquipOrSimComponentAdded.value) {
						equipmentItemList.add(component);
					}
				}
			} else {
				for (ApTechImpl component : componentList) {
					ErrorCode retCode = ActivityServicesImpl.getInst().isShipmentComponentPresent(component,
							(OmOrderActionImpl) orderAction, isEquipOrSimComponentAdded);
					if (retCode == ErrorCode.successCN && isEquipOrSimComponentAdded.value) {
						equipmentItemList.add(component);
					}
				}
			}

		}
		return equipmentItemList;
	}
    /**
     * Populates the array of shipmentDatesInfo for a valid dates returned by the response.
     * 
     * @param getShipmentDatesResponse
     *            The GetShipmentDatesResponse object returned by the external interface.
     */
    private void setDateTimeSlotArray(GetShipmentDatesResponse getShipmentDatesResponse) {
        DeliveryDateInformation deliveryDateInformation = null;
        String timeSlot = "";
        // The day format decides whether a window stays within one day, and it uses the default
        // locale and time zone, so the month text and the day boundary follow the JVM defaults.
        final SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy");
        final SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
        Date deliveryDateFrom = null;
        Date deliveryDateTo = null;
        if (null != getShipmentDatesResponse) {
            int j = 0;
            // Sized for every response entry; j counts the valid ones, which are written from
            // index 0.
            ShipmentDatesInfo[] shipmentDatesInfoTmp = new ShipmentDatesInfo[getShipmentDatesResponse
                    .getMDeliveryDateInformation().size()];
            for (int i = 0; i < getShipmentDatesResponse.getMDeliveryDateInformation().size(); i++) {
                deliveryDateInformation = getShipmentDatesResponse
                        .getMDeliveryDateInformation().get(i);
                // Null entries, and entries missing either bound, are dropped with no message.
                if (deliveryDateInformation != null) {
                    deliveryDateFrom = deliveryDateInformation.getDeliveryDateFromX9();
                    deliveryDateTo = deliveryDateInformation.getDeliveryDateToX9();
                    if (deliveryDateFrom != null && deliveryDateTo != null) {
                        // A window is rejected when it ends before it starts or falls on another
                        // formatted day. A message with both dates is then pushed and the entry is
                        // skipped, while the remaining entries are still processed.
                        if (deliveryDateTo.before(deliveryDateFrom)
                                || !dateFormatter.format(deliveryDateFrom).equals(dateFormatter.format(deliveryDateTo))) {
                            IlMessage msg = new IlMessage(MsgImpl.InvalidShipmentDatesCN,
                                    deliveryDateFrom.toString(), deliveryDateTo.toString());
                            IlSession.getSession().getMessageStack().push(msg);
                        } else {
                            // For example, a window from 10:00 to 12:30 on one day gives the text
                            // dd-MMM-yyyy 10:00 - 12:30, with that day's date filled into the
                            // first part.
                            timeSlot = " " + timeFormatter.format(deliveryDateFrom) + " - "
                                    + timeFormatter.format(deliveryDateTo);
                            ShipmentDatesInfo shipmentDatesInfo = new ShipmentDatesInfo();
                            shipmentDatesInfo.setDeliveryDateFromX9(deliveryDateFrom);
                            shipmentDatesInfo.setDeliveryDateToX9(deliveryDateTo);
                            shipmentDatesInfo.setShipmentDateAndTimeSlotX9(dateFormatter.format(deliveryDateFrom)
                                    + timeSlot);
                            shipmentDatesInfoTmp[j] = shipmentDatesInfo;
                            j++;
                        }
                    }
                }
            }
            // Trims the unused slots: three entries with the middle one rejected give j = 2 and a
            // two-element array. When none are valid the result is an empty array, not null.
            this.shipmentDatesInfo = Arrays.copyOf(shipmentDatesInfoTmp, j);
        }

    }
    
}
