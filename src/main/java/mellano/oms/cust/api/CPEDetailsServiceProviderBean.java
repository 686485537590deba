/*
 * Receives equipment details for order actions from an external system and records them on the
 * order's product. For each equipment entry it opens an IlSession transaction and loads the order
 * action. On a Success status it writes the IMEI or ICCID onto components under Equipment_SIM. It
 * then looks for the open CPERequestDelivery step instance. If one is found,
 * invokeApplicationProxyBean commits and submits an UpdateCPEDetails request routed to that step.
 * Otherwise the transaction is rolled back and an error is logged. The instance fields pass the
 * order action, status and assignment id from cpeDetailsServiceProvider to
 * invokeApplicationProxyBean, so those fields must be set before it runs.
 */
package mellano.oms.cust.api;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiStatelessSessionBean;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.foundation.ApplicationProxyBean;
import mellano.ofc.foundation.ApplicationProxyException;
import mellano.oms.ahi.Assignment;
import mellano.oms.apcore.ApContext;
import mellano.oms.api.APISPController;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.UpdateCPEDetails;
import mellano.oms.omsinterface.UpdateCPEDetailsRequest;
import mellano.oms.omsinterface._Interface;

import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.CPEDetailsServiceProviderInput;
import com.mellano.cih.services.orderingactivities.lib.EquipmentDefination;

import java.rmi.RemoteException;
import java.util.Iterator;

public class CPEDetailsServiceProviderBean extends EpiStatelessSessionBean
{

	private static final long serialVersionUID = 1L;

	private static Log LOG = LogManagerFactory.get().find(CPEDetailsServiceProviderBean.class);

	public CPEDetailsServiceProviderBean()
	{
	}
	
	/**
	 * Per-entry state shared between the two methods; each loop pass overwrites it, and
	 * mAssignmentId is always reassigned before it is read.
	 */
	private String mOrderActionID	= null;
	private String mAssignmentId	= null;
	private String mStatus			= null;

	public void ejbCreate()
	{
	}

	public void cpeDetailsServiceProvider(CPEDetailsServiceProviderInput cpeDetailsServiceProviderInput) 
	throws RemoteException, InvalidUsageException {
		
		LOG.debug("===>Enter CPEDetailsServiceProviderBean cpeDetailsServiceProvider");
		
		// A null input or null status only logs an error and returns normally; no exception
		// reaches the caller.
		if (null != cpeDetailsServiceProviderInput && null != cpeDetailsServiceProviderInput.getStatusX9()) {
			
			EquipmentDefination[] equipmentDefinationArray = cpeDetailsServiceProviderInput.getEquipmentDefinationX9();
			
			for(EquipmentDefination equipmentDefination : equipmentDefinationArray)
			{
			
				mOrderActionID = equipmentDefination.getOrderActionIDX9();
				// Every entry gets the same status, because it comes from the message rather than
				// from the entry.
				mStatus = cpeDetailsServiceProviderInput.getStatusX9();
				
				// Order matters: get a client, bind the EJB context, make the session current, and
				// only then start the transaction that the order-action lookups run in.
				IlSession client = APISPController.getController().GetAvailableClient(true);			
				IlSession.setEJBContext(this.getSessionContext());
				client.setCurrentIlSession();
				IlSession.startTransaction();
				// Stays false only if the try block throws; the finally then rolls back, and the
				// exception still propagates to the caller.
				boolean lookedUp = false;
				try {
				OmOrderAction orderAction=null;
				orderAction = OmOrderActionImpl.getOrderActionByUnitId(mOrderActionID);
				
				// The check ignores case. Any other status skips the attribute writes, but the
				// assignment is still looked up and that status is still submitted.
				if ("Success".equalsIgnoreCase(cpeDetailsServiceProviderInput.getStatusX9())) {
					//Receiving the Equipment Details
					
					
					ApTechImpl item = (ApTechImpl) orderAction.getAPITEM_RELVal();
					ApContext apCtx = ApContext.getContext(item);
					apCtx.setorderAction(orderAction);
	
					ApTechImpl equipmentSIMItem=null;
					ApTechImpl equipmentItem=null;
					// "Equipment" is HNDST for Handset details and SIM for SIM details
	
					equipmentSIMItem = item
							.getComponentByCaption("Equipment_SIM");
					// For example, type "hndst" sets IMEI on GEN_EQUIPMENT and "SIM" sets ICCID on
					// SIM_CARD, both to the serial number. Any other type writes nothing, and an
					// attribute is only written when the component already has that property.
					if(null!=equipmentSIMItem && "HNDST".equalsIgnoreCase(equipmentDefination.getEquipmentTypeX9()))
					{
						equipmentItem = equipmentSIMItem
						.getComponentByCaption("GEN_EQUIPMENT");
						if(null!=equipmentItem && null!=equipmentItem.getPCProperty("IMEI"))
						equipmentItem.setAttribute("IMEI",equipmentDefination.getEquipmentSerialNumberX9()); //"EquipmentSerialNumber" IMEI value.
					}
					else if(null!=equipmentSIMItem && "SIM".equalsIgnoreCase(equipmentDefination.getEquipmentTypeX9()))
					{
						equipmentItem = equipmentSIMItem
						.getComponentByCaption("SIM_CARD");
						if(null!=equipmentItem && null!=equipmentItem.getPCProperty("ICCID"))
						equipmentItem.setAttribute("ICCID",equipmentDefination.getEquipmentSerialNumberX9()); //"EquipmentSerialNumber" iccid value.
					}
				}
				
				// Loads the order action again by the same id to scan its assignments.
				mAssignmentId = getCPERequestDeliveryStepInstanceIdfromOAId(mOrderActionID);
				lookedUp = true;
				} finally {
					if (!lookedUp)
						IlSession.endTransaction(false);
				}
				
				// Null or empty means no open delivery step. The rollback discards the attribute
				// writes above, nothing is submitted, and the loop moves on to the next entry.
				if (StringUtil.isEmptyOrNull(mAssignmentId))
				{
					IlSession.endTransaction(false);
					LOG.error("Cannot find Step Instance for Order Action " + mOrderActionID
							+ ", CPE Request Delivery cannot be completed");
				}
				else
				{
					//invoke application proxy bean
					invokeApplicationProxyBean();
				}
			}
		}
		else {
			//Invalid or null input message
			LOG.error("CPEDetailsServiceProviderBean received invalid/null message from External System");
		}
		
		LOG.debug("<===Exit CPEDetailsServiceProviderBean cpeDetailsServiceProvider");
	}
	
	//fetches assignment id for CPERequestDelivery activity from order action id
	public String getCPERequestDeliveryStepInstanceIdfromOAId(String oaId)
	{

		LOG.debug("===>Enter CPEDetailsServiceProviderBean getCPERequestDeliveryStepInstanceIdfromOAId with OrderActionID="
						+ oaId);

		String assignmentId=null;
		OmOrderAction oa = OmOrderActionImpl.getOrderActionByUnitId(oaId);
		ListSetHolder anyListHolder = new ListSetHolder();
		oa.getAssignments(anyListHolder);
		ListSet oaAssignmentsListSet = anyListHolder.value;

		Iterator _itr = oaAssignmentsListSet.iterator();

		while (_itr.hasNext())
		{
			Assignment tempAssignment = (Assignment) _itr.next();

			if (tempAssignment.getStepImplementationFunctionVal().equals(
					"mellano.oms.cust.osact.foundation.CPERequestDelivery")
					&& (tempAssignment.getAssignmentState() != AssignmentStateTP.CO)
					)
			{
				assignmentId = tempAssignment.getStepInstanceIdVal();
				break;
			}
		}

		LOG.debug("<===Exit CPEDetailsServiceProviderBean getCPERequestDeliveryStepInstanceIdfromOAId with AssignmentId="
						+ assignmentId);

		return assignmentId;
	}

	//Calls the application Proxy bean
	protected void invokeApplicationProxyBean()
	{
		LOG.debug("===>Enter CPEDetailsServiceProviderBean invokeApplicationProxyBean");
		LOG.debug("===> CPEDetailsServiceProviderBean==>AssignmentID recived" + mAssignmentId);
		// Commits before submitting, so the attribute changes persist even if the submit below
		// fails.
		IlSession.endTransaction(true);
		
		_Interface intObj = new _Interface();
		UpdateCPEDetails updateCPEDetails = new UpdateCPEDetails();
		UpdateCPEDetailsRequest updateCPEDetailsRequest = new UpdateCPEDetailsRequest();
		
		updateCPEDetailsRequest.setStatus(mStatus);
		updateCPEDetails.setUpdateCPEDetailsRequest(updateCPEDetailsRequest);
		intObj.setUpdateCPEDetails(updateCPEDetails);
		
		Context contextObj = new Context();
		
		// The context routes the response to the step instance found earlier, under interface name
		// "UpdateCPEDetails".
		contextObj.setassignmentID(mAssignmentId);
		// The literal must match what the receiving side expects for this interface.
		contextObj.setinterfaceName("UpdateCPEDetails");
		contextObj.setlogicalServerName(IlSession.getLogicalServerName());
		ApplicationProxyBean appProxyBean = new ApplicationProxyBean();
		
		try
		{
			appProxyBean.submit(intObj,contextObj);
			LOG.debug("===> CPEDetailsServiceProviderBean==>Succesfully called ApplicationProxyBean");
		}
		catch (ApplicationProxyException e)
		{
			// The failure is only logged. The caller returns normally and the loop continues with
			// the next entry, with that entry's data already committed.
			LOG.error("Error while submitting final confirmation response to Application Proxy bean, exception is: "
				+ e.getMessage());
		}
		LOG.debug("<== Exit CPEDetailsServiceProviderBean invokeApplicationProxyBean");
	}

}
