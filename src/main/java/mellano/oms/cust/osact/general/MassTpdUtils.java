/*
 * Validates the receiver and donor codes and the MSISDN of a number-portability mass request line
 * against the order actions stored for that number, and decides whether a line follows the
 * port-out flow. Only the codes 219 and 320 are accepted, each matched to the wireless or wireline
 * line of business of an order action. validateMsisdnRecvAndDonorId checks the number format, then
 * runs the cross-portability, port-in or port-out check. Each check resolves the MSISDN to AP ids
 * through JdbcBridgePHD, loads each AP item's order action at the maximum date, and throws a
 * RuntimeException on the first broken rule.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.ahi.Assignment;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.mass.MassParser;
import mellano.oms.mass.MassRequestLine;
import mellano.oms.mass.TpdPortabilityRequestLine;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.api.services.JdbcBridgePHD;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public class MassTpdUtils {
	private static MassTpdUtils msInstance;
	

	/**
	 * Returns the shared instance; only calls made while the field is still null go through the
	 * synchronized creation.
	 */
	public static MassTpdUtils getInstance() {
		if (msInstance == null)
			createInstance();
		return msInstance;
	}

	private static synchronized void createInstance() {
		// Check to avoid duplicate initialization
		if (msInstance != null)
			return;
		msInstance = (MassTpdUtils) Factory
				.CreateAnon(MassTpdUtils.class);
	}
	
	/**
	 * Throws a RuntimeException with a readable message on the first broken rule and returns
	 * normally when all pass; the MSISDN format is checked first, so a bad number is reported even
	 * when the codes are also wrong.
	 */
	public void validateMsisdnRecvAndDonorId(String receiver,String donor,String msisdn)
	{
		// MSISDN validations
		this.validateMsisdn(msisdn);
		// Donor should be different from the receiver
        if (!donor.equals(receiver)) 
        {
            // Branch order matters: any pair of codes that are both 219 or 320 is
            // cross-portability. The port-in branch is reached only when the receiver alone is one
            // of them (e.g. receiver 219, donor 555), and the port-out branch only when the donor
            // alone is.
            if (MassTpdUtils.isCrossPortability(receiver, donor)) 
            {
            	this.validateReciverOrDonorIdAgainstLOB(donor,receiver,msisdn);
            } 
            else if (MassTpdUtils.isPortIn(receiver)) 
            {
                this.validateReciverOrDonorIdAgainstLOB(receiver,msisdn,true,false);
            } 
            else if (MassTpdUtils.isPortOut(donor)) 
            {
                this.validateReciverOrDonorIdAgainstLOB(donor,msisdn,false,true);
            } 
            else 
            {
                String msg = "No valid portIn or portOut scenarios for MSISDN -'" + msisdn + "'";
                this.throwExceptionAndCreateError(msg);
            }
        } 
        else 
        {
        	String msg = "Donor and Reciever ID cannot be same  Donor -'" + donor + "' Reciever -'" + receiver + "'";
            this.throwExceptionAndCreateError(msg);
        }
	}
	
	/**
	 * Cross-portability check: requires a pending port-in order action of type PI that waits in
	 * the HandleNumberPortIn step, then uses the assigned and ceased AP ids of the MSISDN to pick
	 * the side to check.
	 */
	private boolean validateReciverOrDonorIdAgainstLOB(String donor,String receiver,String msisdn)
	{
		try {
			String apId = findApIDAccordingToServiceIDCrossPortIn(msisdn);
			String apIdAssigned = findAssignedApIDAccordingToServiceIDCrossPortOut(msisdn);
			String ceaseapId = fetchCeasedApIdAccordingToServiceIDPortIn(msisdn);
			OmOrderAction orderAction = fetchOrderAction(apId);
			if(orderAction == null)
			{
				throw new RuntimeException(
						  "No Pending PortIn OrderAction exist for MSISDN -'" + msisdn);
			}
			OmOrderAction orderActionAssigned = fetchOrderAction(apIdAssigned);
			OmOrderAction ceasedOrderAction = fetchOrderAction(ceaseapId);
			boolean isPendingPortIn = orderAction.getorderTypeName() == ActionTypeTPImpl.PI && null != this.getHandleNumberPortInStepInstanceIdfromOAId(orderAction);
			if(!isPendingPortIn)
			{
				throw new RuntimeException(
						  "No Pending PortIn OrderAction exist for MSISDN -'" + msisdn);
			}
			// An assigned order with no ceased one selects the port-out check; any ceased order
			// selects the port-in check, whatever the assigned one is; with neither, the request
			// is rejected.
			if(null != orderActionAssigned && null == ceasedOrderAction)
			{
				this.validatePortOutFlowCrossPorting(orderActionAssigned,donor,receiver,msisdn,orderAction);
			}
			else if(null != ceasedOrderAction)
			{
				this.validatePortInFlowCrossPorting(donor,receiver,msisdn,orderAction,ceasedOrderAction);
			}
			else if( null == orderActionAssigned &&  null == ceasedOrderAction)
			{
				String error = "MSISDN -'" + msisdn + "' does not have PortIn or PortOut request eligible for Cross Portability";
				this.throwExceptionAndCreateError(error);
			}
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
		return true;
	}
	
	/**
	 * The assigned order action's code must equal the donor, and the pending port-in's code must
	 * equal the receiver; for donor 219 and receiver 320, the assigned order must be wireless and
	 * the pending port-in wireline.
	 */
	private void validatePortOutFlowCrossPorting(OmOrderAction orderActionAssigned,String donor,String receiver,String msisdn,OmOrderAction orderAction)
	{
		if(this.getServiceTypeFromId(orderActionAssigned).equals(donor))
		{
			if (!this.getServiceTypeFromId(orderAction).equals(receiver)) {
				throw new RuntimeException("Pending PortIn order action -'" + orderAction.getOrderUnitIdVal()
						+ "' is " + this.getOrderType(orderAction, "false")
						 + "for MSISDN -'" + msisdn + ".For Cross Portability scenario pending portIn OA must be of opposite LOB.");
			}
			
		}
		else {
			throw new RuntimeException(
					  "Donor Id -'" + donor + "' is not valid for PortOut (Cross Portability) requested for MSISDN -'" + msisdn  + "'");
		}
	}
	
	/**
	 * The pending port-in must match the receiver, and the ceased order must exist, carry reason
	 * POUT or NPDEAC and match the donor. The null check serves direct callers, since the caller
	 * in this class passes a ceased order only when one was found.
	 */
	public void validatePortInFlowCrossPorting(String donor,String receiver,String msisdn,OmOrderAction orderAction,OmOrderAction ceasedOrderAction)
	{
		if(this.getServiceTypeFromId(orderAction).equals(receiver))
		{
			if(ceasedOrderAction == null)
			{
				throw new RuntimeException("No order(ceased) exist for order action -'" + orderAction.getOrderUnitIdVal()
						+ "' for MSISDN -'" + msisdn + "'.For Cross Portability scenario MSISDN must be ceased");
	
			}
			if(!("POUT".equals(ceasedOrderAction.getReasonIdVal())) && !("NPDEAC".equals(ceasedOrderAction.getReasonIdVal())))
			{
				throw new RuntimeException("No PortOut order(ceased) exist for order action -'" + orderAction.getOrderUnitIdVal()
				+ "' for MSISDN -'" + msisdn + "'.For Cross Portability scenario MSISDN must be ceased");
			}
			if(!this.getServiceTypeFromId(ceasedOrderAction).equals(donor))
			{
				throw new RuntimeException("Ceased order action -'" + ceasedOrderAction.getOrderUnitIdVal()
						+ "' is " + this.getOrderType(ceasedOrderAction,"false") + "for MSISDN -'" + msisdn+ ".For Cross Portability scenario ceased MSISDN must be of opposite LOB.");

			}
		}
		else {
			throw new RuntimeException("Reciever Id -'" + receiver   + "' is not valid for -'"+ this.getOrderType(orderAction,"true") + "' PortIn (Cross Portability) requested for MSISDN -'" + msisdn  + "'");
		}
			
		
	}
	
	
	/**
	 * Gives a label for error messages: with "true", the order action's own line of business; with
	 * any other string, the labels are swapped. Wireless is tested first, and the result is empty
	 * when neither test holds.
	 */
	private String getOrderType(OmOrderAction oa,String isPortIn)
	{
		if("true".equals(isPortIn))
		{
			if(((OmOrderActionImpl)oa).isWireless()) return "Wireless";
			else if (((OmOrderActionImpl)oa).isWirelineServiceType())  return "Wireline";
		}
		else
		{
			if(((OmOrderActionImpl)oa).isWireless()) return "Wireline";
			else if (((OmOrderActionImpl)oa).isWirelineServiceType())  return "Wireless"; 

		}
		return "";
	}
	
	
	// Maps the order action's line of business to its id: 219 mobile, 320 fixed line
	private String getServiceTypeFromId(OmOrderAction orderAction)
	{
		if (((OmOrderActionImpl) orderAction).isWireless()) {
			return "219";
		} else if (((OmOrderActionImpl) orderAction).isWirelineServiceType()) {
			return "320";
		}
		// An order action of neither kind yields an empty string, which equals no accepted code,
		// so every comparison against a receiver or donor fails for it.
		return "";
	}
	
	/**
	 * A null or empty id, or no AP item at the maximum date, gives null rather than an exception;
	 * the status holder is filled by the lookup but not read here.
	 */
	public OmOrderAction fetchOrderAction(String apId)
	{
		ErrorCodeHolder oStatus = new ErrorCodeHolder(); 
		if (!StringUtil.isEmptyOrNull(apId))
        {
            ApItem product = ApController.getItemByDate(apId, DateTime.getMaxTime(), oStatus);
            if(product != null)
            {
            	return  product.getOrderAction();
            }
        }
		return null;
	}
	
	
	/**
	 * Like fetchOrderAction on the assigned AP id, except that a missing id or item throws and any
	 * failure, SQLException included, is rethrown with its message only.
	 */
	private OmOrderAction validateIsPortOut(String msisdn)
	{
		try {
			String apID = findAssignedApIDAccordingToServiceIDCrossPortOut(msisdn);
			ErrorCodeHolder oStatus = new ErrorCodeHolder(); 
			if (StringUtil.isEmptyOrNull(apID)) {
		        	throw new RuntimeException(
  					  "Msisdn -'" + msisdn + "' does not exist or not active");
	        	}
				ApItem product = ApController.getItemByDate(apID, DateTime.getMaxTime(), oStatus);
				if (product == null) {
					throw new RuntimeException(
							  "PortOut order does not exist for msisdn -'" + msisdn + "'");
				}
				return product.getOrderAction();
			
		}catch (Exception e) {
        	throw new RuntimeException(e.getMessage());
        }

	}
	
	
	
	/**
	 * Equal codes also give true, which is why validateMsisdnRecvAndDonorId rejects a donor equal
	 * to the receiver before calling this.
	 */
	public static boolean isCrossPortability(String receiver,String donor)
	{
		if (("219".equals(receiver) || "320".equals(receiver)) 
				&& ("219".equals(donor) || "320".equals(donor))) {
			return true;
		} else {
			return false;
		}
	}
	
	// Common MSISDN validations: length and country code
	private void validateMsisdn(String msisdn) {
		// The two bounds together accept only a length of exactly 11: 56912345678 passes, while a
		// 10-digit value is reported with its length.
		if (msisdn.length() >= 11
				&& msisdn.length() <= 11) {
			if (!msisdn.startsWith("56")) {
				String error = "MSISDN '" + msisdn + "' is invalid. Should start with country code: "
						+ "56";
				this.throwExceptionAndCreateError(error);
			}
		} else {
			String error = "MSISDN '" + msisdn + "' is invalid. The value should have exactly "
					+ 11 + " digits but it have " + msisdn.length();
			this.throwExceptionAndCreateError(error);
		}
	}
	
	
	/**
	 * The flags choose between the port-out lookup and the pending port-in lookup, and set the
	 * wording of the messages; the calls in this class set exactly one flag. The order lookup runs
	 * before the code check, so a missing order is reported ahead of a bad code.
	 */
	private boolean validateReciverOrDonorIdAgainstLOB(String id,String msisdn,boolean isPortIn,boolean isPortOut)
	{
		String idVal = "Reciever";
		String type = "PortIn";
		if(isPortOut)
		{
			idVal = "Donor";
			type = "PortOut";
		}

		OmOrderAction oa;
		if(isPortOut)
		{
			oa = this.validateIsPortOut(msisdn);
		}else
		{
			oa = this.validatePortInPendingOrder(msisdn);
		}
		// The code must be 219 or 320 and must fit the order action: a wireless order requires
		// 219, a wireline one 320.
		if (!("219".equals(id) || "320".equals(id))) {
			String error = idVal + " must be either Acme mobile(219) or Acme Fixed Line(320)";
			this.throwExceptionAndCreateError(error);
		} else if (((OmOrderActionImpl) oa).isWireless() && !"219".equals(id)) {
			String error = idVal + " is invalid for Wireless " + type +" of MSISDN -'" + msisdn  + "'";
			this.throwExceptionAndCreateError(error);
		} else if (((OmOrderActionImpl) oa).isWirelineServiceType() && !"320".equals(id)) {
			String error = idVal + " is invalid for Wireline " + type +" of MSISDN -'" + msisdn + "'"; 
			this.throwExceptionAndCreateError(error);
		}
		
		// Only a port-in also requires the order action to be waiting in the HandleNumberPortIn
		// step.
		if(isPortIn)
		{
			this.validateOrderActionStage(oa,msisdn);
		}
		return true;
	}
	
	
	/**
	 * Throws when the MSISDN has no cross port-in AP id or no AP item; SQLException becomes the
	 * text of message 3009, and every other exception, the two thrown here included, is rethrown
	 * with its message only.
	 */
	public OmOrderAction validatePortInPendingOrder(String msisdn) {
		try {
			String apID = findApIDAccordingToServiceIDCrossPortIn(msisdn);
			ErrorCodeHolder oStatus = new ErrorCodeHolder(); 
			if (StringUtil.isEmptyOrNull(apID)) {
		        	throw new RuntimeException(
  					  "Msisdn -'" + msisdn + "' does not exist or not active");
	        	}
				ApItem product = ApController.getItemByDate(apID, DateTime.getMaxTime(), oStatus);
				if (product == null) {
					throw new RuntimeException(
							  "Order does not exist for msisdn -'" + msisdn + "'");
				}
				return product.getOrderAction();
		}catch (SQLException e) {
			IlMessage msg = new IlMessage(3009, e);
            throw new RuntimeException(msg.getMsgText());
        }catch (Exception e) {
        	throw new RuntimeException(e.getMessage());
        }
	}
	
	
	/**
	 * Same lookup and error handling as validatePortInPendingOrder; only the capitalisation of
	 * MSISDN in the messages differs.
	 */
	public OmOrderAction validatePortInPendingOrderCrossPort(String msisdn) {
		try {
			String apID = findApIDAccordingToServiceIDCrossPortIn(msisdn);
			ErrorCodeHolder oStatus = new ErrorCodeHolder(); 
			if (StringUtil.isEmptyOrNull(apID)) {
		        	throw new RuntimeException(
  					  "MSISDN -'" + msisdn + "' does not exist or not active");
	        	}
				ApItem product = ApController.getItemByDate(apID, DateTime.getMaxTime(), oStatus);
				if (product == null) {
					throw new RuntimeException(
							  "Order does not exist for MSISDN -'" + msisdn + "'");
				}
				OmOrderAction oaAction = product.getOrderAction();
				return oaAction;
		}catch (SQLException e) {
			IlMessage msg = new IlMessage(3009, e);
            throw new RuntimeException(msg.getMsgText());
        }catch (Exception e) {
        	throw new RuntimeException(e.getMessage());
        }
	}
	
	
	public void validateOrderActionStage(OmOrderAction oaAction,String msisdn)
	{
		String oaNotInActivity = this.getHandleNumberPortInStepInstanceIdfromOAId(oaAction);
		if (oaNotInActivity == null) {
			throw new RuntimeException("PortIn for MSISDN -'" + msisdn + "' cannot be completed ,order action -'"+oaAction.getorderUnitId()+"' is not in HandlePortIn activity");
		}

	}
	
	/**
	 * Returns the order action's order unit id when the first assignment whose step implementation
	 * function is the HandleNumberPortIn class name is in state SF. The scan stops at that first
	 * match, so later matching assignments are never seen; null means no match, or a match in
	 * another state.
	 */
	public String getHandleNumberPortInStepInstanceIdfromOAId(OmOrderAction oa)
	{
		ListSetHolder anyListHolder = new ListSetHolder();
		String mAssignmentID = null;
		// Get all assignments in OA in assignment base.
		oa.getAssignments(anyListHolder);
		ListSet oaAssignmentsListSet = anyListHolder.value;
		Iterator<Assignment> _itr=oaAssignmentsListSet.iterator();
		while (_itr.hasNext()) 
		{
			Assignment tempAssignment= _itr.next();
			if (tempAssignment.getStepImplementationFunctionVal()
					.equals("mellano.oms.cust.osact.porting.HandleNumberPortIn")) {
				if (tempAssignment.getAssignmentState() == AssignmentStateTP.SF) {
					mAssignmentID = oa.getOrderUnitIdVal();
				}
				break;
			}
		}
		return mAssignmentID;

	}
	
	// The validations here are basic validations
	public static boolean isPortIn(String receiver) 
	{
		return (("219".equals(receiver) || "320".equals(receiver))) ? true : false;
	}
	
	// The validations here are basic validations
	public static boolean isPortOut(String donor) 
	{
		return (("219".equals(donor) || "320".equals(donor))) ? true : false;
	}
	
	//Throws the runtime exceptions
	public void throwExceptionAndCreateError(String errorMsg) {
		// Always throws, so nothing after a call to it runs, although the compiler does not know
		// this.
		throw new RuntimeException(errorMsg);
	}
	
	public static MassParser sortRecords(MassParser parser)
	{
		return null;
		
	}
	
	/**
	 * Queries with a one-element MSISDN list and reads the result map by the same MSISDN, so the
	 * result is null when nothing is found; SQLException propagates. The next two finders follow
	 * the same pattern.
	 */
	public String fetchCeasedApIdAccordingToServiceIDPortIn(String strMSISDN)  throws SQLException
	{
		String apID = null;
        Map<String, String> resultMap = JdbcBridgePHD.findCeasedApIDAccordingToServiceID(Collections.singletonList(strMSISDN));
        apID = resultMap.get(strMSISDN);
        return apID;
	}
	
	public String findApIDAccordingToServiceIDCrossPortIn(String strMSISDN)  throws SQLException
	{
		String apID = null;
        Map<String, String> resultMap = JdbcBridgePHD.findApIDAccordingToServiceIDCrossPortIn(Collections.singletonList(strMSISDN));
        apID = resultMap.get(strMSISDN);
        return apID;
	}
	
	
	public String findAssignedApIDAccordingToServiceIDCrossPortOut(String strMSISDN)  throws SQLException
	{
		String apID = null;
        Map<String, String> resultMap = JdbcBridgePHD.findAssignedApIDAccordingToServiceIDCrossPortOut(Collections.singletonList(strMSISDN));
        apID = resultMap.get(strMSISDN);
        return apID;
	}
	
	/**
	 * The line must be a TpdPortabilityRequestLine; any failure, a ClassCastException included,
	 * answers false.
	 */
	public boolean isPortOutFlowRequestLIne(MassRequestLine requestLine)
	{
		try {
			String recieverId = ((TpdPortabilityRequestLine) requestLine).getReceiver();
			String donorId  = ((TpdPortabilityRequestLine) requestLine).getDonor();
			String msisdn = ((TpdPortabilityRequestLine) requestLine).getTelephoneNumber();
			return this.isPortOutFlowRequestLIne( recieverId, donorId, msisdn);
		}catch(Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Repeats the lookups of the cross-portability validator and is true only in the case that
	 * sends it to the port-out check. SQLException gives false, and other exceptions reach the
	 * caller.
	 */
	private boolean isCrossPortPortOut(String msisdn)
	{
		try {
			String apId = findApIDAccordingToServiceIDCrossPortIn(msisdn);
			String apIdAssigned = findAssignedApIDAccordingToServiceIDCrossPortOut(msisdn);
			String ceaseapId = fetchCeasedApIdAccordingToServiceIDPortIn(msisdn);
			OmOrderAction orderAction = fetchOrderAction(apId);
			OmOrderAction orderActionAssigned = fetchOrderAction(apIdAssigned);
			OmOrderAction ceasedOrderAction = fetchOrderAction(ceaseapId);
			boolean isPendingPortIn = null != orderAction && orderAction.getorderTypeName() == ActionTypeTPImpl.PI && null != this.getHandleNumberPortInStepInstanceIdfromOAId(orderAction);

			return isPendingPortIn && null != orderActionAssigned && null == ceasedOrderAction;
		}catch(SQLException e)
		{
			return false;
		}
	
	}
	
	/**
	 * Cross-portability defers to the stored orders, a known receiver gives false, and a known
	 * donor gives true (receiver 555 with donor 320 gives true). With neither code known, the
	 * method falls through to true as well.
	 */
	public boolean isPortOutFlowRequestLIne(String recieverId,String donorId,String msisdn)
	{
		try {
			if(MassTpdUtils.isCrossPortability(recieverId, donorId))
			{
				return this.isCrossPortPortOut(msisdn);
			}
			else if(MassTpdUtils.isPortIn(recieverId))
			{
				return false;
			}
			else if(MassTpdUtils.isPortOut(donorId))
			{
				return true;
			}
		}catch(Exception e)
		{
			return false;
		}
		return true;
	
	}
}
