package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.aif.consumer.AffiliateInformation;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.aif.consumer.ReserveEquipmentRequest;
import mellano.oms.cust.aif.consumer.ReserveEquipmentResponse;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.UtilsPHD;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Builds a ReserveEquipmentRequest from one order action and a list of equipment. The pre and post
 * execution hooks are empty here, so subclasses supply the actual call. The request, order action
 * and equipment list must be set before execution.
 */
public class ReserveEquipmentService extends InnerServiceBase
{
	
	protected static final Log    log = LogManagerFactory.get().find(ReserveEquipmentService.class);
	protected ReserveEquipmentRequest mInnerServiceRequest;
	protected ReserveEquipmentResponse mInnerServiceResponse;
	protected OmOrderActionImpl mOrderAction;
	protected List<Equipment> mEquipmentList;
	
	/**
	 * @return the mInnerServiceResponse
	 */
	public ReserveEquipmentResponse getmInnerServiceResponse()
	{
		return mInnerServiceResponse;
	}

	public void setmOrderAction(OmOrderActionImpl mOrderAciton)
	{
		this.mOrderAction = mOrderAciton;
	}

	public void setmEquipmentList(List<Equipment> mEquipmentList)
	{
		this.mEquipmentList = mEquipmentList;
	}

	public void setMInnerServiceRequest(ReserveEquipmentRequest mInnerServiceRequest) {
		this.mInnerServiceRequest = mInnerServiceRequest;
	}
    protected ErrorCode executeImpl() 
    {
    	ErrorCode errorCode = ErrorCode.successCN;
    		
    	 try{
    	 // A null or empty equipment list skips all work and the method still returns success.
    	 if(!UtilsPHD.getInstance().isEmpty(mEquipmentList))
    	 {    	
    	 setServiceInputParams(mEquipmentList);
    	 
    	 preServiceExecutionHook();
    	 
    	 ObjectHolder holder = new ObjectHolder();
    	 
    	 postServiceExecutionHook();
    	 }
    	}
    	 catch(Exception e)
    	 {
    		 log.info("===> Enter NegotiateShippingAddress ==> ReserveEquipmentService() ==> exception "+e.getMessage());
    		 // Any exception from building the request or from the hooks is not rethrown. It
    		 // becomes message 4000139 on the session's message stack and an errorCN result.
    		 IlMessage msg = new IlMessage( MsgImpl.ReserveEquipmentServiceFailureCN );
    			 
	        	IlSession session = IlSession.getSession();
	        	session.getMessageStack().push(msg);
	        	errorCode = ErrorCode.errorCN;
    	 }
    	return errorCode;
    	
    }
    
    /**
     * Needs mInnerServiceRequest and mOrderAction to be set and equipmentList to be non-empty.
     * Only the first entry's order action ID is sent, while the whole list goes into the request.
     */
    protected void setServiceInputParams(List<Equipment> equipmentList)
    {
    	
    	AffiliateInformation affiliate = AffiliateInformation.createAndInit(AffiliateInformation.InitializeAffilliateInformation.YES);
		mInnerServiceRequest.setMAffiliateInformation(affiliate);
		
		mInnerServiceRequest.setMEquipment(equipmentList);
		
		mInnerServiceRequest.setMDealerId(ActivityServicesImpl.getDealerIDForSAP(mOrderAction));
		
		mInnerServiceRequest.setMSalesChannel(IlSession.getSession().getSalesChannel());
			
		// The related item is cast to ApTechImpl, and its Origin_Region attribute becomes the
		// request's origin region.
		ApTechImpl item = (ApTechImpl)(mOrderAction.getAPITEM_RELVal());
    	
		String mOriginRegion = item.getAttribute("Origin_Region");
		
		mInnerServiceRequest.setMOriginRegion(mOriginRegion);
		
		mInnerServiceRequest.setMOrderActionId(equipmentList.get(0).getMOrderActionID() );
		
		String region = ActivityServicesImpl.getRegionForSAP(mOrderAction);
		
		mInnerServiceRequest.setMRegion(region);
		
		mInnerServiceRequest.setmReasonCode(mOrderAction.getReasonIdVal());
     }
    protected void preServiceExecutionHook(){
    	
    }

	protected void postServiceExecutionHook(){
    	
    }
	
	/**
	 * Groups equipment by order action ID and skips any equipment that is already reserved.
	 * Entries keep their input order within each list. Example: A1(OA1), A2(OA2), A3(OA1) with A2
	 * reserved gives {OA1:[A1,A3]}. An empty input gives an empty map.
	 */
	public Map<String, List<Equipment>> retriveEquipmentListMapPerOA(List<Equipment> equipmentList)
	{
		Map<String, List<Equipment>> eqipMapPerOA = new HashMap<String, List<Equipment>>();
		
		Iterator<Equipment> itr = equipmentList.iterator();
		
		while(itr.hasNext())
		{
			List<Equipment> equipmentListperOA = null;
			
			Equipment equipment = itr.next();
			
			String orderActionVal = equipment.getMOrderActionID();
			
			
			boolean equipAlreadyResFlag = isEquipmentAlreadyReserved(equipment, orderActionVal);
			
			if(equipAlreadyResFlag)
			{
				continue;
			}
			if(eqipMapPerOA.containsKey(orderActionVal))
			{
				equipmentListperOA = eqipMapPerOA.get(equipment.getMOrderActionID());
				
				equipmentListperOA.add(equipment);
				
				eqipMapPerOA.put(orderActionVal, equipmentListperOA);
			}
			else
			{
				equipmentListperOA = new ArrayList<Equipment>();
				
				equipmentListperOA.add(equipment);
				
				eqipMapPerOA.put(orderActionVal, equipmentListperOA);
			}
			
		}
		
		return eqipMapPerOA;
		
	}
	
	
	/**
	 * First checks reservation at order-action level through a kit reservation ID. After that,
	 * component-level checks run only while nothing has been found yet.
	 */
	protected boolean isEquipmentAlreadyReserved(Equipment equipment, String orderActionID)
	{
		boolean isAlreadyReserved = false;		
		String equipReservationID = null;
		String simReservationID = null;
		
		OmOrderActionImpl omOrderAction = (OmOrderActionImpl)OmOrderAction.findAnyOrderActionByID(orderActionID);
		
		ApTechImpl mainItem = (ApTechImpl) (omOrderAction.getAPITEM_REL());
		
		String mEquipmentSKU=null;
		String mEquipment_Type=null;
		if(null != mainItem)
		{
			mEquipmentSKU = mainItem.getOffer().getCatalogItem().getDynBillPropValueByName("Equipment SKU");
		}
		OmOrderImpl mOrder = (OmOrderImpl) omOrderAction.getorder();
		DynOrderingAtr mEquipment_TypeAtr = mOrder.getDynAtrByName(OmDYNAtrNameImplTP.MULTILINE_KIT_TYPE);
		mEquipment_Type = mEquipment_TypeAtr==null? null:mEquipment_TypeAtr.getDynAtrValAsString();

		// A KIT kit type on the order takes precedence, so the SKU branch is not consulted in that
		// case.
		if(null != mEquipment_Type && "KIT".equals(mEquipment_Type)){
			String mReservationID=null;
			DynOrderingAtr mReservationIdAtr = omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.MULTILINE_KIT_RESERVATION_ID);
			mReservationID = mReservationIdAtr==null? null:mReservationIdAtr.getDynAtrValAsString();
			// Any non-null ID counts here, including "unknown". This differs from the component
			// checks below.
			if(null != mReservationID){
				isAlreadyReserved = true;
			}
		}
		else if(null !=mEquipmentSKU){
			String mReservationID=null;
			DynOrderingAtr mReservationIdAtr= omOrderAction.getDynAtrByName(OmDYNAtrNameImplTP.KIT_RESERVATION_ID);
			mReservationID = mReservationIdAtr==null? null:mReservationIdAtr.getDynAtrValAsString();
			if(null != mReservationID){
				isAlreadyReserved = true;}
		}

		// Wireless and TFI telephony are exclusive branches, and wireless is tested first.
		if(null != mainItem && mainItem.isWireless())
		{

			ApTechImpl equipAndSimItem = mainItem.getComponentByCaption("Equipment_SIM");
			
			// Only HNDST equipment is matched against GEN_EQUIPMENT and only SIM against SIM_CARD.
			// Other equipment types are never found reserved at component level.
			if(null !=equipAndSimItem && "HNDST".equals(equipment.getMEquipmentType()) && !isAlreadyReserved)
			{
				ApTechImpl equipItem = equipAndSimItem.getComponentByCaption("GEN_EQUIPMENT");
				equipReservationID = equipItem.getAttribute("Reservation_ID");
				
				// A component's Reservation_ID counts only when it is non-null and not "unknown",
				// compared ignoring case.
				if(equipReservationID != null && !"unknown".equalsIgnoreCase(equipReservationID))
				{
					isAlreadyReserved = true;
				}
			}
			if(null !=equipAndSimItem && "SIM".equals(equipment.getMEquipmentType()) && !isAlreadyReserved)
			{
				ApTechImpl simItem = equipAndSimItem.getComponentByCaption("SIM_CARD");
				simReservationID = simItem.getAttribute("Reservation_ID");
				
				if(simReservationID != null && !"unknown".equalsIgnoreCase(simReservationID))
				{
					isAlreadyReserved = true;
				}
			}
		}
		
		else if(null != mainItem && omOrderAction.isTelephonyTFI())
		{
			
			if("HNDST".equals(equipment.getMEquipmentType()) && !isAlreadyReserved)
			{
				// Only the first telephony equipment component is inspected.
				ApTechImpl equipmentItem = (ApTechImpl)EPCDependentServices.getInstance().retrieveTelEquipmentComponents(mainItem).get(0);
				equipReservationID = null!=equipmentItem ? equipmentItem.getAttribute("Reservation_ID"):null ;
				
				if(equipReservationID != null && !"unknown".equalsIgnoreCase(equipReservationID))
				{
					isAlreadyReserved = true;
				}
			}
			if("SIM".equals(equipment.getMEquipmentType()) && !isAlreadyReserved)
			{
				ApTechImpl simItem = (ApTechImpl)EPCDependentServices.getInstance().retrieveTelSIMComponents(mainItem).get(0);
				simReservationID = null!=simItem ? simItem.getAttribute("Reservation_ID"):null;
				
				if(simReservationID != null && !"unknown".equalsIgnoreCase(simReservationID))
				{
					isAlreadyReserved = true;
				}
			}
		}
		
		
		return isAlreadyReserved;
		
	}
	
	
	
	
}
