/*
 * Runs the shipping-address step of an order for the order actions that need a shipment, and
 * reserves or cancels equipment in an external SAP system. load must run first: it builds the list
 * of shipment-required order actions, and an empty list makes load, check and save skip the form.
 * Otherwise load works out whether the offer is multi-line, may check stock for prepaid kits
 * through GetStockService, and then loads or creates the order's ShipmentDetails from the
 * customer's official address and contact. check validates the chosen time slot, the service
 * required dates and the address. callReserveEquipmentSAP groups equipment per order action,
 * reserves each group, and records reservation ids on order-action attributes or component items
 * and in a map that the cancel path walks.
 */
package mellano.oms.cust.activities;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osmediation.ShipmentDetails;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.services.getstock.GetStockService;
import mellano.oms.cust.services.reserveequipment.ReserveEquipmentService;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.Address;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;
import mellano.oms.phd.osmediation.ContactPHD;
import mellano.oms.phd.osmediation.MlCustomerPHD;

import com.mellano.cih.services.orderingactivities.lib.GetStockRequest;
import com.mellano.cih.services.orderingactivities.lib.GetStockResponse;
import com.mellano.cih.services.orderingactivities.lib.NegotiateShippingAddressSDO;
import com.mellano.cih.services.orderingactivities.lib.Stock;
import com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentRequest;
import com.sap.schema.sapsinergia.cancelreservedequipment.CancelReservedEquipmentResponse;
import com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentRequest;
import com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentResponse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Abstract persistent activity whose instance fields carry state from load into check, save and
 * the reservation calls, so these rely on load having run on the same instance.
 */
public  abstract class NegotiateShippingAddress extends NegotiableActivity implements Persistent,NonTransactional, OnCreate ,BusinessObject,Activity,SynchronizableSingleInst {


	private static final Log _log = LogManagerFactory.get().find(NegotiateShippingAddress.class);


				public static final String atch$NegotiateShippingAddress$PrimaryKey = "ObjName";




/**
 * Filled by load from the order; while null or empty, doSkipNFORMF is true and load, check and
 * save return success at once. The service-date and stock checks iterate it.
 */
private List<OmOrderActionImpl> oaShipmenRequiredList = null;
/**
 * Latest service required date among the shipment-required order actions, never earlier than the
 * current date; recomputed on every loadActivityData.
 */
private Date mSRD = null;
/**
 * Replaced with a new one-element kit list by each populateMKitEquipmentList call and read by
 * callGetStock, so the two must be called in that order.
 */
List<Equipment> equipmentsList = null;
/**
 * Set by load: true only when the offer's "IS_MULTILINE" dynamic bill property equals "1". A null
 * or any other value gives false.
 */
protected boolean isMultiLineOffer = false;
/**
 * Read at the end of callCheckEquipAvailForPrepaidKit, where true turns the result into
 * informational, and then cleared there.
 */
protected boolean isAnyOrderActionInformational = false;
/**
 * Order action id to reservation id from successful reserve responses; a second response for the
 * same order action replaces the first. handleCancelReservation walks this map.
 */
protected Map<String, String> mOrderActionReservationIdMap = new HashMap<String, String>();

/**
 * Handset and SIM flags are reset before each order action's reservation and set by
 * checkEquipmentTypeInList; they decide which component gets the Reservation_ID attribute.
 */
private boolean isHandSet = false;
private boolean isSim = false;

public boolean isHandSet() {
	return isHandSet;
}

public void setHandSet(boolean isHandSet) {
	this.isHandSet = isHandSet;
}

public boolean isSim() {
	return isSim;
}

public void setSim(boolean isSim) {
	this.isSim = isSim;
}

public Date getmSRD() {
	return mSRD;
}

public void setmSRD(Date iVal) {
	mSRD = iVal;
}

/**
 * Loaded or created in loadActivityData; check, hasAddress and updateShipmenDetails dereference
 * it, so they rely on load having reached loadActivityData.
 */
private ShipmentDetails mShipmentDetailsObj = null;


public boolean isMultiLineOffer() {
	return isMultiLineOffer;
}

public void setMultiLineOffer(boolean isMultiLineOffer) {
	this.isMultiLineOffer = isMultiLineOffer;
}


/**
 * True only while loadActivityData looks the customer up by id, which is when both isRetrieve
 * methods answer true.
 */
private boolean isCustomerDataShouldBeUpdated = false; 
public ShipmentDetails getmShipmentDetailsObj() {
	return mShipmentDetailsObj;
}

public void setmShipmentDetailsObj(ShipmentDetails iVal) {
	mShipmentDetailsObj = iVal;
}

	/**
	 * Looks up a persisted instance by primary key through the data manager and returns it as an
	 * IlEntity.
	 */
	public static IlEntity find( String pk ) {
		return (IlEntity)DataManagerFactory.get().findByPrimaryKey(NegotiateShippingAddress.class, pk);
	}

	public static IlEntity create( String pk ) throws DataManagerException {
		return (IlEntity)DataManagerFactory.get().create(NegotiateShippingAddress.class,pk);
	}
	
	/**
	 * Hands the process step to the ActivityManager singleton, which runs the activity for it.
	 */
	public static void run( StepInst step) {
		ActivityManager.getInstance().runActivity(step);
	}

    /**
     * Computes the shipment-required list, then either turns off the form prompt and returns
     * success, or sets the multi-line flag, runs the optional stock check and loads the activity
     * data. Any exception pushes message 3009 and gives errorCN.
     */
    public ErrorCode load(BooleanHolder ioIsToPromptForm) {
    	try {
    		mellano.oms.infra.ErrorCode status = mellano.oms.infra.ErrorCode.successCN;

    		// Must come before doSkipNFORMF, which reads this list.
    		oaShipmenRequiredList = EquipmentHelper.getOaShipmnetRequiredList(getOrderAction().getorder());
    		if (doSkipNFORMF()) {
				ioIsToPromptForm.setValue(false);
    			return mellano.oms.infra.ErrorCode.successCN;
    		} else {
    			// A null anywhere in this chain throws, and the catch below turns that into error
    			// 3009.
    			String dynPropVal = getorderActionRef().getAPITEM_RELVal().getOffer().getCatalogItem().getDynBillPropValueByName("IS_MULTILINE");
    	    	if ((dynPropVal != null ) && dynPropVal.equals("1")) {
    	    		isMultiLineOffer = true;
    	    	} else {
    	    		isMultiLineOffer = false;
    	    	}
    		}
    		
    		String salesChannel = IlSession.getSession().getsalesChannel();
    		
			// The prepaid kit stock check only runs for the self-service sales channel when
			// ActivityServicesAffiliate says SAP is to be called for this order action.
			if(SalesChannelBehaviorImplTP.SelfServiceBehavior.getCode().equals(salesChannel) && ActivityServicesAffiliate.isToCallSAP((OmOrderActionImpl) getorderActionRef()))
			{
				status = callCheckEquipAvailForPrepaidKit();
			}
			
			// Only errorCN stops here; an informational result from the stock check is replaced by
			// loadActivityData's status, so load then returns success.
			if(status != ErrorCode.errorCN)
			status = loadActivityData();
			
		    return status;
		
		}
        catch (Exception e) {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
        }

    }

	/**
	 * An existing ShipmentDetails for the order is reused as it is. Only when none exists is one
	 * created and filled from the customer's official address and contact, with the root
	 * customer's contact as fallback.
	 */
	protected ErrorCode loadActivityData() 
	{


		String orderId =  getOrderIdVal();
		String customerId = getOrderAction().getcustomerId();
		
        try {
		mSRD= getLastServiceRequiredDateVal();
		mShipmentDetailsObj = ShipmentDetails.findByOrderId(orderId);
		if (mShipmentDetailsObj == null) {
			mShipmentDetailsObj = ShipmentDetails.createShippingDetailsObjByOrderId(orderId);
			// The flag brackets the customer lookup so that isRetrieveCustomerFromExternalSystem
			// and isRetrieveCustomerDataFromBilling return true only during it.
			setCustomerDataShouldBeUpdated(true);
			MlCustomerPHD customer  = ((MlCustomerPHD)MlCustomerPHD.GetCustomerByCustomerId(customerId));
			setCustomerDataShouldBeUpdated(false);
			Address  officialAddress = customer.getOfficialAddressVal();
			// Without an official address the shipment address id stays unset, so hasAddress later
			// returns false and check fails.
			if(officialAddress != null)
			{
				String shippingAddressId = officialAddress.getAddressIdVal();
				mShipmentDetailsObj.setmShipmentAddressId(shippingAddressId);
			}

			ContactPHD contact = null;
			contact = (ContactPHD)customer.getcontact();
			if (contact == null ){ // fall back to the root customer's contact
				contact = (ContactPHD)customer.getrootCustomer().getcontact();		
			}
			// When neither the customer nor the root customer has a contact, the recipient name
			// and phone are left unset.
			if (contact !=null){
			_log.info("Customer Contact = " +  contact.getcontactId());

			mShipmentDetailsObj.setmRecipientFirstName(contact.getFirstNameVal());
			mShipmentDetailsObj.setmRecipientLastName(contact.getLastNameVal());
			String phoneNumber = contact.getPhoneNumberVal();
			// The phone number is passed through createDigitString before it is stored as the
			// recipient's number.
			String digitPhoneNumber = UtilsImpl.getInstance().createDigitString(phoneNumber);
			mShipmentDetailsObj.setmRecipientTelephoneNumber(digitPhoneNumber);
			}
		}
        }
        catch (Exception e) {
                IlMessage msg = new IlMessage(3009, e, true);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
        }	
	
		return mellano.oms.infra.ErrorCode.successCN;
	}
	/**
	 * Writes the shipment details back only after super.save has not failed; on the skip path
	 * nothing is saved at all.
	 */
	public mellano.oms.infra.ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
		mellano.oms.infra.ErrorCode status = mellano.oms.infra.ErrorCode.successCN;
		if (doSkipNFORMF()) {
			return mellano.oms.infra.ErrorCode.successCN;
		}
		status = super.save(oCompletionStatus);
		if (status == ErrorCode.errorCN) {
			return status;
		}
		updateShipmenDetails();
								
		return status;
	}
	
	/**
	 * True for any SAP_BEHAVIOR order attribute other than "DAC".
	 */
	private boolean isToSkipReserveEquipment() {
		OmOrderImpl order = (OmOrderImpl)getorderActionRef().getorder();
		String sapBehavior = order.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.SAP_BEHAVIOR);
		return (!sapBehavior.equals("DAC"));
	}

    /**
     * Both the SDO class and the shared SDO class are NegotiateShippingAddressSDO.
     */
    public Class getSdoClass ()
       {
      return NegotiateShippingAddressSDO.class;
    }

    public Class getSharedSdoClass ()
      {
      return NegotiateShippingAddressSDO.class;
    }

	/**
	 * Until the user has confirmed, an invalid time slot gives error 1000561, and outside
	 * self-service a shipment date after any service required date gives confirmationCN with
	 * SRDwillBeChanged. Once getisConfirmed() is true those checks are skipped, but the address
	 * check below still applies.
	 */
	public mellano.oms.infra.ErrorCode check() {
		String salesChannel = IlSession.getSession().getsalesChannel();
		if (doSkipNFORMF()) {
			return mellano.oms.infra.ErrorCode.successCN;
		}
		super.check();
		if (getisConfirmed()== false) {
			if (!mShipmentDetailsObj.validateDateTimeSlot())
			{
				IlMessage msg = new IlMessage(1000561);
				IlSession.getSession().getMessageStack().push(msg);	
				return ErrorCode.errorCN;
			}
				// Self-service orders never get the service-date confirmation prompt.
				if (SalesChannelBehaviorImplTP.SelfServiceBehavior.getCode().equals(salesChannel) == false) 
				{
					if(isSRDbeforeShipmentDate()) {
						IlMessage msg = new IlMessage(MsgImpl.SRDwillBeChanged);
						IlSession.getSession().getMessageStack().push(msg);
						return ErrorCode.confirmationCN;
					}
				}
		}
		
		/* An order without a real shipment address cannot move forward:
		 * the activity is aborted instead of waiting for user input. */
		if (!hasAddress()) {
			IlMessage msg = new IlMessage(MsgImpl.CustomerWithoutAddress);
			IlSession.getSession().getMessageStack().push(msg);
			
			return ErrorCode.errorCN;
		}
		
		return mellano.oms.infra.ErrorCode.successCN;
	}
	
	/**
	 * Builds the kit list for each shipment-required order action. populateMKitEquipmentList
	 * always adds one item, so this returns true exactly when that list has at least one order
	 * action.
	 */
	private boolean isToCallReserverEquipment() {
		boolean isMultiLineOffer = isMultiLineOffer();
		boolean isCall = false;
		String mEquipmentSKU = null;
		for (OmOrderActionImpl mOrderAction : oaShipmenRequiredList) {
				ApTechImpl item = (ApTechImpl)mOrderAction.getAPITEM_RELVal();
				mEquipmentSKU = item.getOffer().getCatalogItem().getDynBillPropValueByName("Equipment SKU");
				populateMKitEquipmentList(isMultiLineOffer, item, mEquipmentSKU);
				if(!equipmentsList.isEmpty()) {
					isCall = true;
				}
			
		}
		return isCall;
	}

    /** Check whether customer has a real shipment address or not */
    public boolean hasAddress() {

        // Returns false when no address id is set, and otherwise true only when the address is not
        // a dummy.
        boolean returnCode = false;

        if (null != mShipmentDetailsObj.getmShipmentAddressId()) {

            returnCode = !isDummyAddress(mShipmentDetailsObj.getmShipmentAddressId());
        }
        
        return returnCode;

    }
    /**
     *  Returns true when the first address line of the given address
     *  has at most one character.
     */
    public boolean isDummyAddress(String addressId) {

        // A null first line counts as a real address. Example: "A" or "" are dummy, "AB" is not.
        boolean returnCode = false;
        Address address = AddressImpl.getAddressById(addressId);

        if ((null != address.getAddressLine1Val()) && (address.getAddressLine1Val().length() <= 1)) {

            returnCode = true;
        }

        return returnCode;
    }
	/**
     * Call SAP synchronous service for Reserve Equipment
     */
    public ErrorCode callReserveEquipmentSAP() {

        // Gathers equipment from the synchronized process objects, splits it per order action, and
        // sends one reserve request per order action through a single service object. Any
        // exception drops the per-action results, pushes ReserveEquipmentServiceFailureCN and
        // returns errorCN.
        ErrorCode errorCode = ErrorCode.successCN;
        
        try {
		    List<Equipment> equipmentList = getEquipmentItemDetails(this.getSynchronizedProcessObjects());
			if(!UtilsPHD.getInstance().isEmpty(equipmentList)) {
				ReserveEquipmentService mReserveEqpService = (ReserveEquipmentService)Factory.CreateAnon(ReserveEquipmentService.class);
				/* Separating the equipment list into several equipment lists per each order action */
				Map<String,List<Equipment>> eqipMapPerOA = mReserveEqpService.retriveEquipmentListMapPerOA(equipmentList);
				if (!eqipMapPerOA.isEmpty())
				{
					for (List<Equipment> equipmentListToResevePerOA : eqipMapPerOA.values()){
						// The order action is taken from the first equipment of each group, which
						// the grouping keys by order action.
						String orderActionID = equipmentListToResevePerOA.get(0).getMOrderActionID();
						OmOrderActionImpl omOrderAction = (OmOrderActionImpl)OmOrderAction.findAnyOrderActionByID(orderActionID);
						// Fills in kit data for each equipment before the request is built.
						this.populateMaterialCode(omOrderAction, equipmentListToResevePerOA);
						
		        		ReserveEquipmentRequest mReserveEqpRequest = (ReserveEquipmentRequest)Factory.CreateAnon(ReserveEquipmentRequest.class);
			        	mReserveEqpService.setReserveEquipmentRequest(mReserveEqpRequest);
			        	mReserveEqpService.setmEquipmentList(equipmentListToResevePerOA);
			        	
			    		// reset and detect the equipment types reserved for this order action
		        		this.setHandSet(false);
		        		this.setSim(false);			        		
			    		this.checkEquipmentTypeInList(equipmentListToResevePerOA);

			    		mReserveEqpService.setmOrderAction(omOrderAction);
			        	// A failure on any pass is kept, so a later success does not replace
			        	// the value returned.
			        	ErrorCode oaErrorCode = mReserveEqpService.execute();
			        	if (ErrorCode.successCN == oaErrorCode){
							ReserveEquipmentResponse response = mReserveEqpService.getReserveEquipmentResponse();
							oaErrorCode = this.handleReserveEquipmentResponseSAP(response, orderActionID);
						} 
						// Example: passes giving informational, then error, then success return
						// error; informational then success returns informational.
						if (ErrorCode.successCN != oaErrorCode && ErrorCode.errorCN != errorCode) {
							errorCode = oaErrorCode;
						}
					}
				}
			}
        } catch (Exception e) {
            _log.debug("Exit NegotiateShippingAddress ==> callReserveEquipmentSAP()");
            IlMessage msg = new IlMessage(MsgImpl.ReserveEquipmentServiceFailureCN);
            IlSession.getSession().getMessageStack().push(msg);
            errorCode = ErrorCode.errorCN;
        } 
        return errorCode;
    }
	/**
	 * Does nothing for a null order action. Each equipment gets kit data from the order, the main
	 * item's "Equipment SKU" (null without a main item) and the multi-line flag.
	 */
	private void populateMaterialCode(OmOrderActionImpl omOrderAction, List<Equipment> equipmentListToResevePerOA) {
		ApTechImpl mainItem=null;
		if(null != omOrderAction)
		{
			mainItem = (ApTechImpl)omOrderAction.getAPITEM_RELVal();
			OmOrderImpl mOrder = (OmOrderImpl)omOrderAction.getorder();
			String mEquipmentKIT = null;
		    mEquipmentKIT =(null == mainItem)? null : mainItem.getOffer().getCatalogItem().getDynBillPropValueByName("Equipment SKU");
		    for (Equipment equipment : equipmentListToResevePerOA) {
		    	equipment.populateEquipmentListforKit(mOrder, mEquipmentKIT, isMultiLineOffer());
			}
		}
		
	}
	/**
	 * return equipmentDetailsList that contains from orderActionsList
	 * @param omOrderActionList
	 * @return List<Equipment> equipmentDetailsList
	 */
	protected List<Equipment> getEquipmentItemDetails (List <OmOrderAction> omOrderActionList) {
		
		List<Equipment> equipmentDetailsList = new ArrayList<Equipment>();
		Equipment equipment;
		BooleanHolder isEquipOrSimComponentAdded= new BooleanHolder();
		for(OmOrderAction orderAction : omOrderActionList)
		{
			mellano.oms.apcore.ApItem mainItem = orderAction.getAPITEM_RELVal();
			String mEquipmentSKU = null;
			if(null != mainItem){			
			mEquipmentSKU = mainItem.getOffer().getCatalogItem().getDynBillPropValueByName("Equipment SKU");
			}
			
			if(UtilsImpl.getInstance().isPrepaidProvideKitFlow(isMultiLineOffer(), mEquipmentSKU, (OmOrderActionImpl)orderAction))
			{
				OmOrderImpl mOrder = (OmOrderImpl)orderAction.getorder();
				equipment = (Equipment)Factory.CreateAnon(Equipment.class); 
				equipment.populateEquipmentListforKit(mOrder, mEquipmentSKU, isMultiLineOffer());
				equipment.setMFulfillmentOption(FulfillmentOptionsTP.CO.getCode());
				equipment.setMOrderActionID(orderAction.getOrderUnitIdVal());
				equipmentDetailsList.add(equipment);
                if (isMultiLineOffer()) break;   //In case of a multi-line only one equipment is populated for all order actions.
			}
			else
			{
				// The fulfillment component is looked up once per order action and given to every
				// equipment built from its components.
				ApItem mfulfillmentComponent = EPCDependentServices.getInstance().getFulfillmentComponent(mainItem);
				
				List<ApTechImpl> componentList = mainItem.getAllComponents(APStatusTP.AC);
				for (ApTechImpl component : componentList)
				{
					// The one holder is reused across components; its value is read only after
					// this call has set it for the current component.
					ErrorCode retCode = ActivityServicesImpl.getInst().isEquipOrSimComponentAdded(component, (OmOrderActionImpl)orderAction, isEquipOrSimComponentAdded);
					if (retCode == ErrorCode.successCN && isEquipOrSimComponentAdded.value) {
						// Records that the component's order action has a KIT component.
						// shouldCallValidateReserveEqup reads this map as each component is
						// handled, so only components handled after the KIT one see the entry.
						if("KIT".equals(component.getAttribute("Equipment_Type")))
						{
							kitOaMap.put(component.getOrderActionIdVal(), true);
						}
						equipment = (Equipment)Factory.CreateAnon(Equipment.class);
						equipment.setEquipmentDetails(component, (OmOrderActionImpl)orderAction,mfulfillmentComponent);
						if(shouldCallValidateReserveEqup(equipment, component))
							equipmentDetailsList.add(equipment);
					}
				}
			}
		}
		return equipmentDetailsList;
		
	}
	
	/**
	 * Handle Reserve Equipment response
	 * 
	 * @param reserveEquipmentResponse
     * @param orderActionID 
	 * @return errorCode
	 */
    private ErrorCode handleReserveEquipmentResponseSAP(ReserveEquipmentResponse reserveEquipmentResponse, String orderActionID) {
		if (_log.canLogDebug()) {
			_log.debug("===> Enter NegotiateShippingAddress ==> handleReserveEquipmentResponseSAP()");
		}
		
		ErrorCode status = ErrorCode.successCN;
		
		// Operation status code 0 is the only code treated as success; a missing response
		// or status is a failure.
		boolean responseStatus = (reserveEquipmentResponse != null)
				&& (reserveEquipmentResponse.getOperationStatus() != null)
				&& (reserveEquipmentResponse.getOperationStatus().getCode() == 0);
		if (!responseStatus) {
			IlMessage msg = new IlMessage(MsgImpl.RESERVE_EQUIPMENT_FAILURE_CN);
			IlSession.getSession().getMessageStack().push(msg);
			_log.debug("<=== Exit NegotiateShippingAddress ==> callReserveEquipmentSAP()");
			status = ErrorCode.errorCN;
		} else {
			handleSuccessReserveEquipmentResponse(reserveEquipmentResponse, orderActionID);
		}
		
		if (_log.canLogDebug()) {
			_log.debug("<=== Exit NegotiateShippingAddress ==> handleReserveEquipmentResponseSAP()");
		}
		
		return status;
	}
    
    /**
     *  Updates the reservation id of the order action or its items.
     * @param response
     * @param orderActionID 
     */
    private void handleSuccessReserveEquipmentResponse(ReserveEquipmentResponse response, String orderActionID){
        
        String responseReservationId = response.getReservationId();
        String mEquipmentSKU = null;
    	ApTechImpl mainItem = (ApTechImpl)ApController.getItemByOAId(orderActionID);
    	OmOrderActionImpl omOrderAction = (OmOrderActionImpl)OmOrderAction.findAnyOrderActionByID(orderActionID);
         if (null != mainItem)
		{
			mEquipmentSKU = mainItem.getOffer().getCatalogItem().getDynBillPropValueByName("Equipment SKU");
		}
         // In the prepaid kit flow the id goes on the order action itself, under the multi-line or
         // the single kit attribute; otherwise it goes on the main item's components.
         if(UtilsImpl.getInstance().isPrepaidProvideKitFlow(isMultiLineOffer(), mEquipmentSKU, omOrderAction))
		{
        	 if (isMultiLineOffer()){
        		 omOrderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.MULTILINE_KIT_RESERVATION_ID, responseReservationId);
        	 } else {
        		 omOrderAction.addDynAtrToContainer(OmDYNAtrNameImplTP.KIT_RESERVATION_ID, responseReservationId);
        	 }
		}
		else 
		{
			if(null != mainItem){
				handleResponseNonProvideKitFlow(responseReservationId, mainItem);
			}
		}
         mOrderActionReservationIdMap.put(orderActionID,responseReservationId);
    }

	/**
	 * Finds SIM_CARD and GEN_EQUIPMENT under the "Equipment_SIM" component, and each one gets
	 * Reservation_ID only when its flag is set. Example: a group holding only SIM equipment sets
	 * the SIM card's attribute and leaves the equipment item unchanged.
	 */
	private void handleResponseNonProvideKitFlow(String responseReservationId, ApTechImpl mainItem) {
		ApTechImpl equipAndSimItem = mainItem.getComponentByCaption("Equipment_SIM");
		ApTechImpl equipItem = equipAndSimItem.getComponentByCaption("GEN_EQUIPMENT");
		ApTechImpl simItem = equipAndSimItem.getComponentByCaption("SIM_CARD");
		if(null != simItem)
		{
			if(isSim()) {
				simItem.setAttribute("Reservation_ID", responseReservationId);
			} 
		}
		if(null != equipItem)
		{
			if(isHandSet()) {
				equipItem.setAttribute("Reservation_ID", responseReservationId);
			} 
		}
	}

    @Deprecated
    public ErrorCode handleCancelReservation () {
        ErrorCode status = ErrorCode.successCN;
        for (Map.Entry<String, String> orderActionReservationIDPair : mOrderActionReservationIdMap.entrySet())
        {
            String orderActionID = orderActionReservationIDPair.getKey();
            String reservationId = orderActionReservationIDPair.getValue();
            if (!ActivityServicesImpl.isStringNullOrEmpty(reservationId)) {
                status = callCancelReserveEquipmentSAP(orderActionID, reservationId);
            }
        }
        return status;
    }
	/**
	 * Call SAP synchronous service for Cancel Reserve Equipment
	 */
    public ErrorCode callCancelReserveEquipmentSAP(String orderActionId, String reservationID) {

        if (_log.canLogDebug()) {
            _log.debug("===> Enter NegotiateShippingAddress ==> callCancelReserveEquipmentSAP()");
        }

        ErrorCode status = ErrorCode.successCN;

        CancelReservedEquipmentRequest request = new CancelReservedEquipmentRequest();

        request.setCancelReservedEquipment(reservationID);

        ObjectHolder responseHolder = new ObjectHolder();

        status = ExternalInterface.getExternalInterface().cancelReservedEquipmentSAP(request,
            responseHolder);

        if (status != ErrorCode.successCN) {
            IlMessage msg = new IlMessage(MsgImpl.CancelReserveFailureCN);
            IlSession.getSession().getMessageStack().push(msg);
            _log.debug("<=== Exit NegotiateShippingAddress ==> callCancelReserveEquipmentsSAP()");
            status = ErrorCode.errorCN;
        } else {
            status = handleCancelReserveResponseSAP(responseHolder);
        }

        return status;
    }

	/**
	 * Handle cancel reserve response
	 * 
	 * @param responseHolder
	 */
    private ErrorCode handleCancelReserveResponseSAP(ObjectHolder responseHolder) {
        if (_log.canLogDebug()) {
            _log.debug("===> Enter NegotiateShippingAddress ==> handleCancelReserveResponseSAP()");
        }

        ErrorCode status = ErrorCode.successCN;

        boolean responseStatus = false;

        CancelReservedEquipmentResponse response = (CancelReservedEquipmentResponse)responseHolder
            .getValue();

        if ((null != response) && (null != response.getOperationStatus())) {
            responseStatus = (response.getOperationStatus().getCode() == 0);
        } else {
            IlMessage msg = new IlMessage(MsgImpl.CancelReserveFailureCN);
            IlSession.getSession().getMessageStack().push(msg);
            _log.debug("<=== Exit NegotiateShippingAddress ==> handleCancelReserveResponseSAP()");
            status = ErrorCode.errorCN;
        }

        if (!responseStatus) {
            IlMessage msg = new IlMessage(MsgImpl.CancelReserveFailureCN);
            IlSession.getSession().getMessageStack().push(msg);
            _log.debug("<=== Exit NegotiateShippingAddress ==> handleCancelReserveResponseSAP()");
            status = ErrorCode.errorCN;
        }

        if (_log.canLogDebug()) {
            _log.debug("<=== Exit NegotiateShippingAddress ==> handleCancelReserveResponseSAP()");
        }

        return status;

	}

	/**
	 * True when the end of day of the chosen slot falls after any order action's service required
	 * date. Example: slot end on the 12th and an SRD on the 10th gives true. A slot that cannot be
	 * parsed gives false, so no warning is shown.
	 */
	private boolean isSRDbeforeShipmentDate () {
		Date shipmentDate;
		try {
			shipmentDate = getmShipmentDetailsObj().getEODofDateTimeSlot();
		} catch (ParseException e) {
			return false;
		}
		for (OmOrderActionImpl oa : oaShipmenRequiredList) {
			if (shipmentDate.after(oa.getServiceRequiredDateVal())) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Writes mSRD as it goes and returns the latest of the current date and all service required
	 * dates. Example: today the 5th with SRDs on the 3rd and 9th gives the 9th; with only past
	 * SRDs it gives today.
	 */
	private Date getLastServiceRequiredDateVal() {
		Date curDate;
		mSRD = TimeManagerFactory.get().getCurrentDate();; //initialized with current date for negotiate form_f
		for (OmOrderActionImpl oa : oaShipmenRequiredList) {
			curDate = oa.getServiceRequiredDateVal();
			if (curDate.after(mSRD)) {
				mSRD = curDate;
			}
		}
		return mSRD;
	}

	/**
	 * True when load found no order action needing shipment, or before load has run.
	 */
	private boolean doSkipNFORMF() {
        return ((oaShipmenRequiredList == null) || ( oaShipmenRequiredList.isEmpty()));
	}
	
	/**
	 * Passes each field's current value back to its setter, so every setter runs once when save
	 * completes.
	 */
	public void updateShipmenDetails() {
		mShipmentDetailsObj.setmAdditionalTelephoneNumber(mShipmentDetailsObj.getmAdditionalTelephoneNumber());
		mShipmentDetailsObj.setmIsBankStatement(mShipmentDetailsObj.ismIsBankStatement());
		mShipmentDetailsObj.setmIsContract(mShipmentDetailsObj.ismIsContract());
		mShipmentDetailsObj.setmIsPhotocopy(mShipmentDetailsObj.ismIsPhotocopy());
		mShipmentDetailsObj.setmIsSalarySlip(mShipmentDetailsObj.ismIsSalarySlip());
		mShipmentDetailsObj.setmOtherDocument(mShipmentDetailsObj.getmOtherDocument());
		mShipmentDetailsObj.setmRecipientFirstName(mShipmentDetailsObj.getmRecipientFirstName());
		mShipmentDetailsObj.setmRecipientLastName(mShipmentDetailsObj.getmRecipientLastName());
		mShipmentDetailsObj.setmRecipientTelephoneNumber(mShipmentDetailsObj.getmRecipientTelephoneNumber());
		mShipmentDetailsObj.setmShipmentAddressId(mShipmentDetailsObj.getmShipmentAddressId());
		mShipmentDetailsObj.setmShipmentDateAndTimeSlot(mShipmentDetailsObj.getmShipmentDateAndTimeSlot());
		mShipmentDetailsObj.setmShipmentInstructions(mShipmentDetailsObj.getmShipmentInstructions());
		mShipmentDetailsObj.setmDeliveryDateFrom(mShipmentDetailsObj.getmDeliveryDateFrom());
		mShipmentDetailsObj.setmDeliveryDateTo(mShipmentDetailsObj.getmDeliveryDateTo());
	}

	
	
	/**
	 * Both this and isRetrieveCustomerDataFromBilling return the customer-update flag as it is.
	 */
	public boolean isRetrieveCustomerFromExternalSystem()
	{
		if(isCustomerDataShouldBeUpdated())
			return true;
		return false;
	}

	
	public boolean isRetrieveCustomerDataFromBilling()
	{
		
		if(isCustomerDataShouldBeUpdated()) 
			return true;
		return false;
	}

	protected boolean isCustomerDataShouldBeUpdated() {
		return isCustomerDataShouldBeUpdated;
	}

	protected void setCustomerDataShouldBeUpdated(boolean isCustomerDataShouldBeUpdated) {
		this.isCustomerDataShouldBeUpdated = isCustomerDataShouldBeUpdated;
	}
	// Checks the type of the assigned equipment
	public void checkEquipmentTypeInList(List<Equipment> equipmentList)
	{
		// The flags are only ever set, never cleared, by a matching item; any other equipment
		// type leaves them as they are. [HNDST, SIM] gives both true, while [SIM, other] gives
		// only the SIM flag true.
		for (Equipment equipment : equipmentList) 
		{
    		if("HNDST".equals(equipment.getMEquipmentType()))
    		{
    			this.setHandSet(true);
    		}
    		else
    		if("SIM".equals(equipment.getMEquipmentType()))
    		{
       			this.setSim(true);
    		}
		}
	}
	
	/**
	 * Checks stock only for order actions in the prepaid kit flow, building a one-item kit list
	 * and calling GetStock for each; with a multi-line offer it stops after the first call.
	 */
	protected ErrorCode callCheckEquipAvailForPrepaidKit(){
		ErrorCode status = ErrorCode.successCN;
		boolean isMultiLineOffer = isMultiLineOffer();
		String mEquipmentSKU = null;
		for (OmOrderActionImpl mOrderAction : oaShipmenRequiredList) {
				ApTechImpl item = (ApTechImpl)mOrderAction.getAPITEM_RELVal();
				mEquipmentSKU = item.getOffer().getCatalogItem().getDynBillPropValueByName("Equipment SKU");
				if(!UtilsImpl.getInstance().isPrepaidProvideKitFlow(isMultiLineOffer(), mEquipmentSKU, mOrderAction)){
					continue;
				}
				
				populateMKitEquipmentList(isMultiLineOffer, item, mEquipmentSKU);
				if(equipmentsList.size() <= 0){
					continue;
				}
				
				// Each call replaces the status, so only the last GetStock result is kept.
				// Example: error then success returns success.
				status = callGetStock();
				if(isMultiLineOffer) break;
		}
		
		// The informational flag overrides any status, an error included.
		if (isAnyOrderActionInformational) {
			status = ErrorCode.informationalCN;
		}
		// Cleared so the next call starts without it.
		isAnyOrderActionInformational = false;
		return status;
	}
	
	/**
	 * Replaces equipmentsList with a new list holding one kit equipment, built from this
	 * activity's order, the given SKU and the multi-line flag.
	 */
	protected void populateMKitEquipmentList(boolean isMultiLineOffer,
			ApTechImpl mainItem, String mEquipmentSKU){
		OmOrderImpl mOrder = (OmOrderImpl)getorderActionRef().getorder();
		equipmentsList = new ArrayList<Equipment>();
		Equipment equipment = (Equipment)Factory.CreateAnon(Equipment.class); 
		equipment.populateEquipmentListforKit(mOrder, mEquipmentSKU, isMultiLineOffer);
		equipmentsList.add(equipment);
	}


	/**
	 * Keys are the ids of order actions that have a KIT component; only key presence is ever
	 * checked.
	 */
	private Map<String, Boolean> kitOaMap = new HashMap<String, Boolean>();

	public boolean isKITForThisOA(String orderActionId)
	{
		return kitOaMap.containsKey(orderActionId);
	}

	/**
	 * Leaves out a SIM card of an order action that has a KIT component, and any privately owned
	 * equipment that is not a SIM card. Example: a privately owned SIM card is still kept.
	 */
	private boolean shouldCallValidateReserveEqup(Equipment equipment, ApItem item) {
		if(isKITForThisOA(equipment.getMOrderActionID()) && EPCDependentServices.getInstance().isItemSimCardComponent(item)){
			return false;
		} else if (AcquisitionTypeTP.PRIVATE_OWN.getCode().equals(equipment.getMAcquisitionType()) && !EPCDependentServices.getInstance().isItemSimCardComponent(item)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Sends the current equipmentsList to GetStockService and checks the response only when the
	 * call succeeds. An exception pushes the GET_STOCK message and returns errorCN.
	 */
	protected ErrorCode callGetStock() {
		ErrorCode errorCode = ErrorCode.successCN;

			try {
				GetStockService getStockService = (GetStockService)Factory.CreateAnon(GetStockService.class);
				GetStockRequest getStockRequest = (GetStockRequest)Factory.CreateAnon(GetStockRequest.class);

	        	getStockService.setGetStockRequest(getStockRequest);
	        	getStockService.setEquipmentsList(equipmentsList);
	        	getStockService.setEquipNodeHolder(new ObjectHolder());

	        	errorCode = getStockService.execute();

	        	if (ErrorCode.successCN == errorCode) {
					GetStockResponse getStockResponse = getStockService.getGetStockResponse();
					errorCode = checkGetStockResponse(getStockResponse);
				}
	        	
			} catch (Exception e) {
				_log.info("===> Enter NegotiateShippingAddress ==> callGetStock() ==> exception " + e.getMessage());
				IlMessage msg = new IlMessage(MsgImpl.GET_STOCK);
				IlSession.getSession().getMessageStack().push(msg);
				errorCode = ErrorCode.errorCN;
			} 

			return errorCode;
	
	}
	
	/**
	 * When the availability response, its stock list or its stock array is missing, no check is
	 * made and success is returned. Otherwise only the last stock entry is checked, and an empty
	 * array returns errorCN without a message.
	 */
	private ErrorCode checkGetStockResponse(GetStockResponse getStockResponse) {
		ErrorCode errorCode = ErrorCode.successCN;
		IlMessage msg = null;
		Stock stock = null;

		if (getStockResponse.getMaterialAvailabilityResponseX11() != null && 
				getStockResponse.getMaterialAvailabilityResponseX11().getListStockX11() != null &&
				getStockResponse.getMaterialAvailabilityResponseX11().getListStockX11().getStockX11() != null){
			// After the loop, stock holds the last element of the array, or null if the array is
			// empty.
			for (int i=0; i<getStockResponse.getMaterialAvailabilityResponseX11().getListStockX11().getStockX11().length; i++){
				stock = getStockResponse.getMaterialAvailabilityResponseX11().getListStockX11().getStockX11(i);
			}
			
			if (stock == null)
			{
				if (_log.canLogError()) {
					_log.error("===> Enter NegotiateProductConfigurationSyncImpl ==> callGetStock() ==> Reponse from external System is null ");
				}
				return ErrorCode.errorCN;
			}
			
			// The quantity and status-service checks run only when an operation status is present;
			// each missing value pushes ValidateEqpFailureCN and sets errorCN.
			if (getStockResponse.getOperationStatusX11() != null) {
				if (getStockResponse.getMaterialAvailabilityResponseX11() != null){
					if (getStockResponse.getMaterialAvailabilityResponseX11().getListStockX11() != null){
						if (stock.getQuantityX11() == null){
							msg = new IlMessage(MsgImpl.ValidateEqpFailureCN);
							IlSession.getSession().getMessageStack().push(msg);
							errorCode = ErrorCode.errorCN;
						}
					}
				}
				if (getStockResponse.getMaterialAvailabilityResponseX11().getStatusServiceX11() == null) {
					msg = new IlMessage(MsgImpl.ValidateEqpFailureCN);
					IlSession.getSession().getMessageStack().push(msg);
					errorCode = ErrorCode.errorCN;
				}
			}
		}
		return errorCode;
	}

}
