/*
 * Automatic workflow activity that credits the prepaid balance of its order action inside a
 * session transaction. It maps the service's result code onto the activity's completion flags. A
 * thrown exception is turned into an error code and message 3009 on the session stack, and it
 * rolls back the transaction.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;

public abstract class CreditPrepaidBalanceActivity extends AutomaticActivity {

	public static final String atch$CreditPrepaidBalanceActivity$PrimaryKey = "ObjName";
	private static final Log log_CN = LogManagerFactory.get().find(CreditPrepaidBalanceActivity.class);

	/**
	 * Static step entry point that hands the workflow step to `ActivityManager` to run.
	 */
	public static void run(StepInst step) {
		ActivityManager.getInstance().runActivity(step);
	}

	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {
		// Stays true unless `creditPrepaidBalance` throws. A non-success code returned without an
		// exception still commits.
		boolean commit = true;
		ActivityServicesImpl activityServicesImpl = ActivityServicesImpl.getInst();
		OmOrderActionImpl omOrderAction = (OmOrderActionImpl) getOrderAction();
		ErrorCode retCode;

		try {
			IlSession session = IlSession.getSession();
			IlSession.startTransaction();

			retCode = activityServicesImpl.creditPrepaidBalance(omOrderAction);	
		} catch (Exception ex) {
			commit = false;
			// The exception does not propagate; it is recorded as `errorCN` plus message 3009.
			retCode = ErrorCode.errorCN;
			IlMessage msg = new IlMessage(3009,  ex, true);
			IlSession.getSession().getMessageStack().push(msg);
		} finally {
			IlSession session = IlSession.getSession();
			// Runs on both paths, so the transaction is always closed, committing only when
			// `commit` is still true.
			IlSession.endTransaction(commit);
		}

		// Any code other than `successCN`, including the `errorCN` set in the catch block, marks
		// the activity incomplete and failed.
		if (retCode == ErrorCode.successCN) {
			oCompleteActivity.value = true;
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		} else {
			oCompleteActivity.value = false;
			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
		}

		return retCode;
	}
}
