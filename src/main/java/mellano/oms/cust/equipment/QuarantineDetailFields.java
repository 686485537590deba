/*
 * Processes one equipment record read from a quarantine file, identified by serial number and SKU
 * with a return date taken from the file. setEquipmentInfo runs first: it finds the tracker with
 * the latest transfer date and loads the equipment item, its order action, status and address into
 * fields. executeConfirmReturnActivity, generateICSCancelOA and generateICSReturnEquipment then
 * act on those fields. They complete the pending confirm-return assignment, cancel the order
 * action and its dependents through ICS, or schedule an auto-launched return. Each step reports
 * through an ErrorCode and leaves its outcome text in errorDesc, which getRecordStat writes out as
 * one CSV line.
 */
package mellano.oms.cust.equipment;

import mellano.epi.management.ManagementException;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.Assignment;
import mellano.oms.alcore.Query;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.api.ProcessingException;
import mellano.oms.cust.ics.IcsCancelOAController;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.infra.domains.dynamic.DescTextTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.ConfirmEquipmentReturn;
import mellano.oms.cust.osact.foundation.EquipmentTracker;
import mellano.oms.cust.osact.general.AutoLaunchICSCancelInput;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrderAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class QuarantineDetailFields {

	/**
	 * Operation code under which returnEquipmentUsingICS registers its AutoLaunch request.
	 */
	private static final String autoLaunchOperationCodeCN = "AURE";
	private String serialNumber = ""; 
	private String sku; 
	/**
	 * Defaults to the time the object is created; executeConfirmReturnActivity refuses any date
	 * later than the current time.
	 */
	private Date dateFromFIle = new Date(); 
    private String subInventory; 
	private String customerID = "";
	private OmOrderActionImpl omOrderAction;
	private String errorDesc;
	private Date processedDate = new Date();
	private String addId = "";
	private CPEStatusTP.AbsEquipmentStatus equipStatus;
	private ApItem equipment = null;		
	private String apID = null;
	private String oaID = "";
	private boolean isCorrupted = false;
	/**
	 * Message texts are resolved once when the class loads, are shared by every instance, and are
	 * copied into errorDesc to describe a failure.
	 */
	private static String msgPONR =  new IlMessage(MsgImpl.PONRReachedForEquipmentToCancel).getMsgText();
	private static String msgCancel =  new IlMessage(MsgImpl.CannotCancelOAForEquipment).getMsgText();
	private static String msgCannotProcess =  new IlMessage(MsgImpl.CannotProcessEquipment).getMsgText();
	private static String msgEquipNotFnd =  new IlMessage(MsgImpl.EquipmentNotFnd).getMsgText();
	/**
	 * Read from configuration once at class load and passed as the reason on every ICS cancel
	 * request.
	 */
	private static String reasonCode = ConfigItemServices.getConfigValueByName("ReasonCodeForCancelOA");

	public void setDateFromFile(Date date) {
		this.dateFromFIle = date;
	}
	public void setSerialNumber(String serialNumber){
		this.serialNumber = serialNumber;
	}
	public void setSku(String sku){
		this.sku = sku;
	}
	public void setSubInventory(String subInventory){
		this.subInventory = subInventory;
	}
	public void setProcessedDate(Date processedDate) {
		this.processedDate = processedDate;
	}
	public CPEStatusTP.AbsEquipmentStatus getEquipStatus() {
		return equipStatus;
	}

	public OmOrderActionImpl getOmOrderAction() {
		return omOrderAction;
	}
	
	public void setCorrupted(boolean isCorrupted){
		this.isCorrupted = isCorrupted;
	}
	public boolean isCorrupted(){
		return this.isCorrupted;
	}

	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}
	
	public Date getProcessedDate(){
		return processedDate;
	}
	public String getRecordStat(){
		
		StringBuffer recordStat = new StringBuffer();
		// Column order matches the header written by QuarantineFileDetails: processed date, serial
		// number, order action id, customer id, error description, address id; oaID stays empty
		// when no order action was found, and an unset errorDesc prints as "null".
		recordStat.append(processedDate.toString()+","+ serialNumber + "," + oaID + "," + customerID + "," + errorDesc + ","  + addId + "\n");
		return recordStat.toString();
	}
	
	/**
	 * Returns successCN only when a tracker exists for the serial number and SKU; otherwise, or on
	 * any exception, it pushes a message and sets errorDesc.
	 */
	public ErrorCode setEquipmentInfo(){
		try {
			EquipmentTracker equip = null;
			ErrorCode errStatus = ErrorCode.successCN;

			equip = EquipmentHelper.getObjectWithLatestTransferDate(serialNumber, sku);

			ApObj apObj = null;
			if (equip != null) {
				
				apID = equip.getComponentIdVal();
				apObj = ApObj.getObjById(apID);
				// The item's latest version supplies the order action and installation address
				// used by the later steps.
				setEquipment((ApItem)apObj.getLastVersion());
				omOrderAction = (OmOrderActionImpl)equipment.getOrderActionVal();
				// Without an order action oaID keeps its empty default, and the later steps fail
				// on the null omOrderAction instead.
				if (omOrderAction != null){
					oaID = omOrderAction.getOrderUnitIdVal();
				}
				equipStatus = equip.getequipmentStatus();
				addId = equipment.getInstallationAddressIdVal();
			}
			else {
				errorDesc = msgEquipNotFnd;

				IlMessage msg = new IlMessage(MsgImpl.CannotProcessEquipment, Boolean.valueOf(true));
				IlSession.getSession().getMessageStack().push(msg);
				errStatus = ErrorCode.errorCN;
			}
			return errStatus;
		}
		catch (Exception e){
			// Any failure during lookup, including a failed cast, is reported as message 3009 and
			// summarised with the generic cannot-process text.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			errorDesc = msgCannotProcess;
			return ErrorCode.errorCN;
		}
	}
	
	/**
	 * Completes the Confirm Equipment Return assignment of the loaded order action inside one
	 * transaction, stamping it with the file date and equipment id; commit is cleared on every
	 * failure path so the finally block rolls back.
	 */
	public ErrorCode executeConfirmReturnActivity() {
		boolean commit = true;

		ErrorCode status = ErrorCode.successCN;

		ListSetHolder oAssignmentHolder = new ListSetHolder();
		try {

			if (dateFromFIle.after(new Date())){
				errorDesc = msgCannotProcess;
				return ErrorCode.errorCN;
			}
			IlSession.startTransaction();

			if (omOrderAction == null){

				status = ErrorCode.errorCN;
			}
			else{				
				status = Query.getAssignmentsByOAIdAndActivityName(
						omOrderAction.getOrderUnitIdVal(),
						Utils.strCast(DescTextTPImpl.ACTIVITY_DISP_NAME_ConfirmEquipmentReturn),
						oAssignmentHolder);	
			}

			// A failed assignment query is turned into a ManagementException so the catch below
			// records its message and rolls back.
			if (status != ErrorCode.successCN)
				throw new ManagementException(msgCannotProcess);
			if (oAssignmentHolder.value == null
					|| oAssignmentHolder.value.isEmpty()) {
				errorDesc = msgCannotProcess;
				commit=false;
				return ErrorCode.errorCN;
			}
			Assignment assign = null;
			// Only the first matching assignment is considered.
			assign = (Assignment) oAssignmentHolder.value.get(0);
			// The activity is completed only when the assignment is in state SF; any other state
			// is reported as cannot-process.
			if (assign != null
					&& assign.getAssignmentState() == AssignmentStateTP.SF) {

				ConfirmEquipmentReturn activityInstance = (ConfirmEquipmentReturn) ActivityManager
						.getInstance().createActivityNoInit(assign);
				activityInstance.setEquipmentReturnDate(DateTime.toGuiTime(dateFromFIle));
				activityInstance.setIcsEquipmentApId(getEquipment().getAPId());
				activityInstance.setorderActionRef(getOmOrderAction());
				
				if (activityInstance.completeActivity(activityInstance) == ErrorCode.errorCN) {
					errorDesc = msgCannotProcess;
					commit=false;
					return ErrorCode.errorCN;
				}
			} else {
				errorDesc = msgCannotProcess;
				commit=false;
				return ErrorCode.errorCN;
			}

		} catch (ManagementException e) {
			errorDesc = e.getMessage();
			commit=false;
			return ErrorCode.errorCN;
		} catch (RuntimeException e) {
			commit=false;
			throw e;
		} finally {
			IlSession.endTransaction(commit);
		}

		return status;

	}
	
	/**
	 * Cancels the order action and all its dependents, main one first, but only after every one of
	 * them has passed the PONR check. For example, with two dependents where the second is past
	 * PONR, it returns errorCN with the PONR text and nothing is cancelled.
	 */
	public ErrorCode generateICSCancelOA(){

		if (!isCancelAllowedConfirmPONR(omOrderAction)){
			return ErrorCode.errorCN;
		}

		ErrorCode status = null;
		boolean inlcudeMe = false;

		List<String> oaList = new ArrayList<String>();

		oaList.add(omOrderAction.getOrderUnitIdVal());

		BooleanHolder ioIncludeMe = new BooleanHolder(inlcudeMe);
		ListSet orderActionsList = new TypedListSet(OmOrderAction.class);
		ListSetHolder oOrderActionsH = new ListSetHolder(orderActionsList);

		status = omOrderAction.getDependentOrderActions(oOrderActionsH, ioIncludeMe);

		if (status != ErrorCode.successCN){
			errorDesc = msgCancel;
			return status;
		}

		orderActionsList = (ListSet) oOrderActionsH.getValue();
		Iterator iter = orderActionsList.iterator();
		while (iter.hasNext()) {
			OmOrderAction oa = (OmOrderAction) iter.next();
			if (!isCancelAllowedConfirmPONR(oa)){
				errorDesc = msgPONR;					
				return ErrorCode.errorCN;
			}				
			oaList.add(oa.getOrderUnitIdVal());
		}

		status = cancelOAUsingICS(oaList);

		return status;			
	}		

	/**
	 * Returns true only for a non-null order action that has not passed its point of no return;
	 * errorDesc is set on every outcome, to the cancel text when cancellation is allowed.
	 */
	private boolean isCancelAllowedConfirmPONR(OmOrderAction oa)
	{
		if( oa==null )
		{
			errorDesc = msgCannotProcess;				
			return false;
		}
		else if (OmHooksImpl.getInstanceImpl()._mIsPassPONR(oa))
		{
			errorDesc = msgPONR;
			return false;
		}
		errorDesc = msgCancel;
		return true;
	}

	/**
	 * Sends one ICS cancel request per id in list order and stops at the first failure; requests
	 * already sent before it are not undone.
	 */
	private ErrorCode cancelOAUsingICS(List<String> oaList) 
	{ 
		for(String oa:oaList){

			AutoLaunchICSCancelInput input = 
					AutoLaunchICSCancelInput.getInstance(customerID, oa, null, null, reasonCode);
			try {
				if (IcsCancelOAController.runICSForCancelOA(input)!=ErrorCode.successCN) {
					errorDesc = msgCancel;
					return ErrorCode.errorCN;
				}
			} catch (ProcessingException e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				errorDesc = msgCancel;
				return ErrorCode.errorCN;
			}
		}

		return ErrorCode.successCN;
	}
	
	public ErrorCode generateICSReturnEquipment(Date date){
		
		ErrorCode status = null;
		status = returnEquipmentUsingICS(date);
		return status;
	}
	
	/**
	 * A null date means the request is scheduled for the current date. The request string joins
	 * the main item id, the equipment id and the file date with semicolons. It always returns
	 * successCN.
	 */
	private  ErrorCode returnEquipmentUsingICS(Date date){
		
		if (date== null) {
			date = DateTime.getDate();
		}
		// Reads the equipment loaded by setEquipmentInfo or setEquipment, so one of them must run
		// first.
		String mainItemId = equipment.getMAIN_ITEMObj().getAPIdVal();
		String strReq = mainItemId + ";" + equipment.getAPIdVal() + ";" + DateTime.toGuiTime(dateFromFIle);
		AutoLaunch.registerRequest(date,autoLaunchOperationCodeCN, strReq);
		
		return ErrorCode.successCN;
	}
	public ApItem getEquipment() {
		return equipment;
	}
	public void setEquipment(ApItem equipment) {
		this.equipment = equipment;
	}

}
