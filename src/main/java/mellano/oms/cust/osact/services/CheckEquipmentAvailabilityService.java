/*
 * Runs one equipment availability check against the external interface as an inner service. Before
 * execution, callers set the equipment list, the holder of the equipment node, the request object,
 * the order action and optionally the main node. executeImpl fills the request from the order
 * action, the session and the order's attributes. It then calls the two hooks around the external
 * call and stores the response for getmInnerServiceResponse. Any exception on this path is logged,
 * turned into a failure message on the session stack and reported as errorCN.
 */
package mellano.oms.cust.osact.services;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.aif.consumer.AffiliateInformation;
import mellano.oms.cust.aif.consumer.CheckEquipmentAvailabilityRequest;
import mellano.oms.cust.aif.consumer.CheckEquipmentAvailabilityResponse;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.ExternalInterface;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class CheckEquipmentAvailabilityService extends InnerServiceBase
{
    protected static final Log log = LogManagerFactory.get().find(CheckEquipmentAvailabilityService.class);

    /**
     * Must be set through setMInnerServiceRequest before execution; setServiceInputParams writes
     * into this object rather than creating one.
     */
    protected CheckEquipmentAvailabilityRequest mInnerServiceRequest;

    protected CheckEquipmentAvailabilityResponse mInnerServiceResponse;

    
    /**
     * May be null; it is read only to get the origin region outside self service.
     */
    protected NPCMainNodeImpl mMainNode;
    protected OmOrderActionImpl mOrderAction;

    
    protected List<Equipment> equipmentsList;
 
    protected ObjectHolder equipNodeHolder;    

	/**
	 * @return the equipmentsList
	 */
	public List<Equipment> getEquipmentsList() {
		return equipmentsList;
	}

	/**
	 * @param equipmentsList the equipmentsList to set
	 */
	public void setEquipmentsList(List<Equipment> equipmentsList) {
		this.equipmentsList = equipmentsList;
	}


	/**
	 * @return the equipNodeHolder
	 */
	public ObjectHolder getEquipNodeHolder() {
		return equipNodeHolder;
	}

	/**
	 * @param equipNodeHolder the equipNodeHolder to set
	 */
	public void setEquipNodeHolder(ObjectHolder equipNodeHolder) {
		this.equipNodeHolder = equipNodeHolder;
	}

	
	public CheckEquipmentAvailabilityResponse getmInnerServiceResponse() {
		return mInnerServiceResponse;
	}

	public void setmMainNode(NPCMainNodeImpl mainNode) {
        mMainNode = mainNode;
    }

    public void setmOrderAction(OmOrderActionImpl mOrderAciton) {
        mOrderAction = mOrderAciton;
    }
    
	public void setMInnerServiceRequest(CheckEquipmentAvailabilityRequest request) {
		this.mInnerServiceRequest = request;
	}

	@Override
	protected ErrorCode executeImpl() {
		ErrorCode errorCode = ErrorCode.successCN;

		try {
			List<Equipment> equipmentsAvblityList = getEquipmentsList();
			NPCComponentNodeImpl equipNode = (NPCComponentNodeImpl) getEquipNodeHolder().value;

			// An empty equipment list returns success without calling the external interface and
			// leaves the response unchanged. A null list or a null holder throws and ends in the
			// catch block.
			if (equipmentsAvblityList.size() == 0) {
				return errorCode;
			}
			setServiceInputParams(equipmentsAvblityList,equipNode);

			// The pre hook runs after the request is filled, so an override can add or overwrite
			// request fields.
			preServiceExecutionHook();

			final ObjectHolder out = new ObjectHolder();
			// The response arrives through the holder, and the error code returned by the
			// interface becomes this service's result.
			errorCode = ExternalInterface.getExternalInterface().checkEquipmentAvailability(
					mInnerServiceRequest, out);
			mInnerServiceResponse = (CheckEquipmentAvailabilityResponse) out.getValue();
			// Runs only when no exception was thrown, after the response field is set.
			postServiceExecutionHook();
		} catch (Exception e) {
			log.info(
					"===> Enter NegotiateProductConfigurationSyncImpl ==> callCheckEquipmentAvailability() ==> exception "
							+ e.getMessage());
			IlMessage msg = new IlMessage(MsgImpl.CheckEquipmentAvailabilityFailureCN);
			IlSession.getSession().getMessageStack().push(msg);
			errorCode = ErrorCode.errorCN;
		}
		return errorCode;
	}

	protected void setServiceInputParams(List<Equipment> equipmentsAvblityList,NPCComponentNodeImpl equipNode) {

		  // The session's sales channel is the default. An ONBEHALFSALESCHANNEL dynamic attribute
		  // on the order replaces it, and this effective channel drives the self-service choices
		  // below.
		  String salesChannel =IlSession.getSession().getSalesChannel();
		  mInnerServiceRequest.setMDealerID(ActivityServicesImpl.getDealerIDForSAP(mOrderAction));
		  final OmOrderImpl order = (OmOrderImpl) mOrderAction.getorder();
	        final DynOrderingAtr onBehalfSalesChannelAtr = order
	                .getDynAtrContainer().getDynAtrByName(OmDYNAtrNameImplTP.ONBEHALFSALESCHANNEL);
	        if (null != onBehalfSalesChannelAtr) {
	            salesChannel = onBehalfSalesChannelAtr.getDynAtrValAsString();
	        }
	      mInnerServiceRequest.setMSalesChannel(salesChannel);
		// create and initialize the affiliate information
		  AffiliateInformation affiliate =  AffiliateInformation.createAndInit(AffiliateInformation.InitializeAffilliateInformation.YES);
		  mInnerServiceRequest.setMAffiliateInfo(affiliate);
		  mInnerServiceRequest.setMEquipment(equipmentsAvblityList);
		//should set Region.
		  String region = ActivityServicesImpl.getRegionForSAP(mOrderAction);
		  mInnerServiceRequest.setMRegion(region);
		// set Origin Region from the main item for self service, otherwise from the main node.

		  String originRegion = null;
	       // Self service reads Origin_Region from the main item, other channels from the main
	       // node. If that source is null, the request's origin region is null.
	       if(SalesChannelBehaviorImplTP.SelfServiceBehavior.getCode().equals(salesChannel)) {
	    	   ApTechImpl mainItem =(ApTechImpl)  mOrderAction.getAPITEM_RELVal();
	    	   if(null !=mainItem) {
				originRegion =  (String) mainItem.getAttribute("Origin_Region");
	       }
	       }else {
	    	   if(null != mMainNode)
					{
	    		   originRegion = mMainNode.getAttribute("Origin_Region");
					}
	       }
	        mInnerServiceRequest.setMOriginRegion(originRegion);
	        mInnerServiceRequest.setMOrderActionId(mOrderAction.getOrderUnitIdVal());
	        // Self service always sends the fixed reason code PRVTNC instead of the order action's
	        // reason id.
	        if(SalesChannelBehaviorImplTP.SelfServiceBehavior.getCode().equals(salesChannel)) {
	        	mInnerServiceRequest.setmReasonCode("PRVTNC");
	        } else {
	        	mInnerServiceRequest.setmReasonCode(mOrderAction.getReasonIdVal());
	        }
		
	}


	protected void preServiceExecutionHook() {
		/**
		 * Can be overridden in order to add new params
		 * required by calling CheckEquipmentAvailabilityService
		 */
	}

	protected void postServiceExecutionHook() {
		/**
		 * can be overridden in order to set new calculated params passed in
		 * response
		 */
	}

}
