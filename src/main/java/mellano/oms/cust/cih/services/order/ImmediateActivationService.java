/*
 * Activates the customer equipment of one order action in a stateless service. inputMapping takes
 * the order action ID from the input. executeImpl loads that order action by reference number and
 * walks the active equipments of its main item. For each equipment not yet in status A,
 * doImmediateActivation first reports it to the external CPE interface as arrived with its serial
 * number, then sets its status to A inside a session transaction. Per-item failures go to msgList
 * and activated serials go to activatedEquipments; outputMapping turns these into the reply, so
 * executeImpl needs inputMapping to have run first.
 */
package mellano.oms.cust.cih.services.order;

import mellano.epi.mapping.DataMapper;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cih.services.errorhandler.CihErrorHandler;
import mellano.oms.cust.aif.consumer.CPEUpdateRequest;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.RoleImplTP;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.ASMSInterface;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.common.datatypes.Message;
import com.mellano.cih.common.datatypes.ValidationFeedback;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.oms.lib.ImmediateActivationInput;
import com.mellano.cih.services.oms.lib.ImmediateActivationOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class ImmediateActivationService extends CihStatelessServiceBase
{
	/**
	 * Set only by inputMapping, which throws InvalidUsageException instead of leaving it null.
	 */
	protected String orderActionID = null;
	protected ImmediateActivationInput immediateActivationInput = null;
	protected ImmediateActivationOutput immediateActivationOutput = new ImmediateActivationOutput();
	/**
	 * One failure message per equipment whose activation returned errorCN; outputMapping turns
	 * these into the output's validation feedback.
	 */
	protected List<IlMessage> msgList = new ArrayList<IlMessage>();
	/**
	 * Serial numbers of the equipments activated in this call, copied into the output by
	 * outputMapping.
	 */
	protected List<String> activatedEquipments = new ArrayList<String>();
	
	public ImmediateActivationOutput getImmediateActivationOutput() 
	{
		return immediateActivationOutput;
	}


	public void setImmediateActivationInput(
			ImmediateActivationInput immediateActivationInput) 
	{
		this.immediateActivationInput = immediateActivationInput;
	}


	protected ErrorCode executeImpl() throws CihBaseException 
	{
		List objList = new TypedList(Object.class);
		OmOrderAction oa = null;
		// Matches on the order action's reference number; when nothing matches, objList stays
		// empty and oa is null.
		IlQuery.getEntityBySingleAttr(OmOrderAction.class, OmOrderAction._referenceNumber, orderActionID, objList); 
		oa = objList.isEmpty() ? null : (OmOrderAction)objList.get(0);
		
		if(oa==null)
		{
			// No message is added to msgList here, so outputMapping then returns the initially
			// created, empty output.
			return ErrorCode.errorCN;
		}
		
		ApItem mainItem = oa.getAPITEM_RELVal();
    	/*get all active equipments related to the main item*/
    	List<ApItem> equipments = ActivityServicesImpl.getAllActiveEquipments(mainItem);
    	
    	// An order action with no active equipment is treated as an error, just like a missing
    	// order action.
    	if(equipments == null || equipments.isEmpty())
    		return ErrorCode.errorCN;
		
		ApItem equipment = null;
		String serialNumber = null;
		Iterator iter = equipments.iterator();
		
		while(iter.hasNext())
		{
			equipment = (ApItem)iter.next();
			
			// Items already in status A are skipped, so running again for the same order action
			// retries only those not yet activated.
			if(CPEStatusTP.A.toString().equals(equipment.getAttribute("Equipment_Status")))
				continue;
			
			serialNumber = (String)equipment.getAtrValue("Serial_Number");
			
			// A failed item does not stop the loop: it is recorded and the next item is tried, and
			// executeImpl still returns successCN at the end.
			if(ErrorCode.errorCN == ( doImmediateActivation(equipment, serialNumber, orderActionID)))
			{
				IlMessage msg = new IlMessage(MsgImpl.ImmediateActivationFailed, equipment.getItemName(), serialNumber);
				msgList.add(msg);
			}
		}
		
		return ErrorCode.successCN;
	}
	
	private ListSet getEquipments(ApItem mainItem) 
	{

		List rolesList = new ArrayList(1);
		rolesList.add (RoleImplTP.EQ);

		ListSet associations = mainItem.getAssociations(true, Collections.EMPTY_LIST, rolesList,
				Collections.EMPTY_LIST,null,APStatusTP.AC);
		return associations;
	}

	protected void inputMapping() throws CihBaseException
	{
		if(immediateActivationInput != null && immediateActivationInput.getOrderActionIDX9() != null)
		{	
			orderActionID = immediateActivationInput.getOrderActionIDX9();
		}
		else 
			throw new InvalidUsageException();
	}
	
	/**
	 * The output is rebuilt only when messages were collected. The activated serial list is set
	 * on the output whether or not an item failed.
	 */
	@Override
	protected Object outputMapping() throws CihBaseException 
	{
		ValidationFeedback validationFeedback = null;
		if(msgList != null && !msgList.isEmpty())
		{
			// All collected messages go into one feedback, and its severity is the one mapped from
			// errorCN.
			Message [] message = new Message[msgList.size()];	
	        validationFeedback = new ValidationFeedback();
	        int i = 0;
	        for (IlMessage msg : msgList) 
	        {
	            Message messageHolder = new Message();
	            DataMapper.map(IlSession.getSession(), msg, messageHolder);
	            message[i++] = messageHolder;
	        }
	        validationFeedback.setMessages(message);
	        validationFeedback.setStatus(CihErrorHandler.mapErrorCodeToMessageSeverityRVT(ErrorCode.errorCN));
	        immediateActivationOutput = new ImmediateActivationOutput();
	        immediateActivationOutput.setMessagesX9(validationFeedback);
		}
	        if(!activatedEquipments.isEmpty())
	        {
	        	String [] actEquip = new String[activatedEquipments.size()];
	        	actEquip = (String[])activatedEquipments.toArray(actEquip);
	        	immediateActivationOutput.setActivatedEquipmentsX9(actEquip);	        	
	        }
        return  immediateActivationOutput; 
	}
	
	
	/**
	 * The local status update is attempted only after the external update returned successCN; a
	 * failure in either step returns errorCN.
	 */
	private ErrorCode doImmediateActivation(ApItem equip, String serialNumber, String strOrderActionId)
	{
		ErrorCode status = ErrorCode.successCN;
		/* Report the equipment as arrived before marking it active */
		HashMap<String, Object> equipmentDetail = new HashMap<String, Object>();
		equipmentDetail.put("Status", "Arrived");
		equipmentDetail.put("Serial_Number", serialNumber);
		status = updateCPE(equip, strOrderActionId, equipmentDetail);		
		if(ErrorCode.successCN  != status)
		{
			IlMessage msg = new IlMessage(MsgImpl.ImmediateActivationFailed, equip.getItemName(), serialNumber);
			// The failure is pushed on the session message stack here, and executeImpl also adds
			// its own copy to msgList.
			IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
			
			return status;
		}
		
		boolean commit = true;
		
		try
		{
			// endTransaction in the finally block runs even when the catch returns, and it is
			// passed false when the attribute write threw.
			IlSession.startTransaction();
			
			
			equip.setAttribute("Equipment_Status", CPEStatusTP.A.toString());
									
		}
		catch(Exception ex)
		{
			commit =  false;
			IlMessage msg = new IlMessage(3009, ex, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		finally
		{
			IlSession.endTransaction(commit);
		}
		
		// The serial is read back from the item's attribute rather than taken from the parameter,
		// and a null serial is left out of the activated list.
		String serial = equip.getAttribute("Serial_Number");
		if(serial != null)
			activatedEquipments.add(serial);
		
		return status;		
	}

	/**
	 * Sends one IMACT request whose CPE details are keyed by the item's AP ID, with indicator "1".
	 * The response holder is never read, and any non-success status from cpeUpdate is passed back
	 * unchanged.
	 */
	private ErrorCode updateCPE(ApItem equip, String orderActionId, HashMap<String, Object> nrisQueryResponse)
	 {
	        // update CPE details
	        CPEUpdateRequest updateRequest = new CPEUpdateRequest();
	        updateRequest.setAction("IMACT");
	        updateRequest.setOrderActionID(orderActionId);
	        HashMap<String, HashMap<String, Object>> cpeDetails = new HashMap<String, HashMap<String, Object>>();
	        cpeDetails.put(equip.getAPIdVal(), nrisQueryResponse);
	        updateRequest.setCPEDetails(cpeDetails);
	        updateRequest.setCpeDetailsInd("1");
	        ObjectHolder updateCPEresponse = new ObjectHolder();
	        ErrorCode status = ASMSInterface.getASMSInterface().cpeUpdate(updateRequest, updateCPEresponse); 
	        
	        if(ErrorCode.successCN != status)
	        	return status;
	        
	        return ErrorCode.successCN;
	    }
	
}
