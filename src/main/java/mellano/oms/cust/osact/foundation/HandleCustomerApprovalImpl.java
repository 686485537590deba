/*
 * Runs a customer-approval step over the order actions synchronized into one activity. Loading
 * collects equipment objects from those order actions and sets the change-installation-address
 * flag when any of them is an IA action. Running reports success without completing anything.
 * Saving acts only when the approval flag is set: it marks each order action's PONR, completes
 * each one's sync step and then completes the whole activity. Setters fill the approval flag and
 * the equipment list, and save reads the flag.
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ProcessObject;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.domains.ActivityCompletionStatusTP;

import com.mellano.cih.services.orderingactivities.lib.HandleCustomerApprovalSDO;

import java.util.Iterator;
import java.util.List;

public abstract class HandleCustomerApprovalImpl extends mellano.oms.ahi.ahsynch.Sync  implements mellano.oms.phd.osact.foundation.AsyncResponseReceiver{

	private static final mellano.epi.log.Log _log = mellano.epi.log.LogManagerFactory
			.get().find(HandleCustomerApprovalImpl.class);
	
	
		
	/**
	 * When false, save returns success without touching the order actions or the completion status
	 * holder.
	 */
	protected boolean mIsApproved;
	protected List<Equipment> mEquipmentList;
		
	
	private EquipmentHelper equipmentHelper = (EquipmentHelper) mellano.oms.infra.Factory.CreateAnon(EquipmentHelper.class);

	public List<Equipment> getmEquipmentList() {
		return mEquipmentList;
	}

	public void setmEquipmentList(List mEquipmentList) {
		this.mEquipmentList = mEquipmentList;
	}
	public boolean ismIsApproved() {
		return mIsApproved;
	}
	public void setmIsApproved(boolean mIsApproved) {
		this.mIsApproved = mIsApproved;
	}

	public abstract boolean getIsChangeInstallationAddressInOrder();
	public abstract void setIsChangeInstallationAddressInOrder(boolean isChange);

	public static void run(StepInst step) {
		mellano.ofc.process.ActivityManager.getInstance().runActivity(step);
	}

	/**
	 * ioIsToPromptForm is never read, so the result is just the status from loadActivityData.
	 */
	public ErrorCode load(mellano.epi.util.params.BooleanHolder ioIsToPromptForm) {
		ErrorCode status = ErrorCode.successCN;
		//for HCA IA portion
		status = loadActivityData();
		return status;
	}

	private ErrorCode loadActivityData() {
		ErrorCode status = ErrorCode.successCN;
		try {
			// Equipment items come from the synchronized process objects and are then turned into
			// equipment objects. An exception here or in the IA scan pushes message 3009 and
			// returns errorCN. If the scan fails, the equipment list has already been replaced.
			List equipmentItemList = equipmentHelper
					.getEquipmentItemList(getSynchronizedProcessObjects());
			List equipmentList = equipmentHelper.getEquipmentObjsFromEquipmentsItems((List<mellano.oms.apcore.ApItem>) equipmentItemList);
			setmEquipmentList(equipmentList);
			//for HCA IA portion
			setParamIsChangeInstallationAddressInOrder();

		} catch (Exception e) {
			IlMessage msg = new IlMessage(
					3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}
		return status;
	}

	private void setParamIsChangeInstallationAddressInOrder() {
		List<OmOrderAction>	omOrderActionList = (List<OmOrderAction>) getSynchronizedProcessObjects();
			// The loop stops at the first IA action. The flag is only ever set to true here and
			// never reset, so an earlier true value stays.
			for (OmOrderAction omOrderAction : omOrderActionList)
			{
				ActionTypeTP.ActionType oaType = omOrderAction.getOrderTypeNameVal();
				if (ActionTypeTPImpl.IA == oaType)
				{
					setIsChangeInstallationAddressInOrder(true);
					break;
				}
			}
	}
	
	
	public mellano.oms.infra.ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
		ErrorCode status = ErrorCode.successCN;

		if (ismIsApproved()) {
			// The cast assumes every synchronized process object is an OmOrderActionImpl.
			List<OmOrderActionImpl> omOrderActionList = (List<OmOrderActionImpl>) this
					.getSynchronizedProcessObjects();
			for (OmOrderActionImpl orderAction : omOrderActionList) {
				orderAction.setPONR();
			}
			// The holder is set to Success only when completion succeeds. On failure it is left as
			// it was and the error status is returned.
			status = this.completeActivityAndOAs();
			if (ErrorCode.successCN == status) {
				oCompletionStatus.value = ActivityCompletionStatusTP.Success;

			}
		}

		return status;
	}

	protected ErrorCode completeActivityAndOAs() {
		ErrorCode status = ErrorCode.successCN;

		try {

			List<OmOrderActionImpl> mSyncOaList = (List<OmOrderActionImpl>) getSynchronizedProcessObjects();
			// The loop stops at the first order action whose sync step status cannot be set. The
			// activity-wide completion is then skipped and that error is returned.
			for (Iterator itr = mSyncOaList.iterator(); itr.hasNext();) {
				OmOrderActionImpl oa = (OmOrderActionImpl) itr.next();
				status = this.setSyncStepCompletionStatus(oa
						.getOrderUnitIdVal(), ActivityCompletionStatusTP.Success);
				if (status != ErrorCode.successCN) {
					break;
				}
			}
			if (status == ErrorCode.successCN) {
				status = ActivityServicesImpl.getInst()
						.completeAllSyncActivities(this);
			}

		} catch (Exception e) {
			// Any exception, including a failed cast, pushes message 1000394 and returns errorCN,
			// even if some sync steps were already marked.
			IlMessage msg = new IlMessage(
					1000394,
					"Some Error Occured in HandleCustomerApprovalImpl.completeActivityAndOAs()",
					e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;

		}
		return status;
	}
	
	
	public ErrorCode check() {

		return super.check();
	}

	public String calculateCriteria(ProcessObject processObject) {
		if (_log.canLogDebug()) {
			_log.debug("===> Enter HandleCustomerApproval ==> calculateCriteria()");
		}
		String criteria = null;
		// The cast needs an OmOrderActionImpl. A DTH or TFI order action makes the shared CPE/HCA
		// criteria computation take its DTH/TFI branch.
		boolean isDTHorTFIFlow = ((OmOrderActionImpl) processObject).isDTH() || ((OmOrderActionImpl) processObject).isTFI();
		criteria = ActivityServicesImpl.getInst()
				.calculateCriteriaForCPEandHCA(processObject,isDTHorTFIFlow);

		/* Call superclass method if no criteria evaluated. */
		if (criteria == null) {
			// A null result from the shared service falls back to the parent's criteria.
			criteria = super.calculateCriteria(processObject);
		}

		if (_log.canLogDebug()) {
			_log.debug("<=== Exit HandleCustomerApproval ==> calculateCriteria()");
		}
		return criteria;
	}
	public mellano.ofc.phd.async.IAsyncMsgHandlerPHD getAsyncResponseHandler() {
        // Returning null provides no handler for asynchronous responses.
        return null;
    }
	
	protected boolean isManuallyCompletionAllowed()
	{
		// The parent's answer is ignored, because manual completion is always switched on and true
		// is returned.
		super.isManuallyCompletionAllowed();
		this.setManualCompletionAllowed(true);
		return true;
		
	}

	// *********************************************************
	//
	// METHOD: run
	//
	// The activity is not completed in the run flow; completion
	// happens in the save flow.
	// Outputs:
	// ErrorCode: status
	//
	// *********************************************************
	public  ErrorCode run(BooleanHolder oCompleteActivity,ActivityCompletionStatusHolder oCompletionStatus) {
		ErrorCode status = ErrorCode.successCN;
		
		// oCompleteActivity is left unchanged, and only the completion status is reported as
		// success.
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		
		return status;
	}
	
	public Class getSdoClass() {
		return HandleCustomerApprovalSDO.class; 
	}
		
	/**
	 * Both the SDO and the shared SDO resolve to the same class.
	 */
	public Class getSharedSdoClass() {
		return HandleCustomerApprovalSDO.class; 
	} 
}
