/*
 * Publishes a CVM request through CVMActivities.publishCVMRequestToV21, only for order actions
 * whose main product definition caption is Phone_Line. A non-success result is returned as it is,
 * without completing the activity. An exception pushes message 3009 onto the session stack and
 * completes the activity with Failure and errorCN. Other products, and successful publishes,
 * complete with Success.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.cust.cvm.CVMActivities;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;

public abstract class NotifyV21 extends AutomaticActivity {
	public final static String atch$NotifyV21$PrimaryKey = "ObjName";
	private static Log _log = LogManagerFactory.get().find(NotifyV21.class);

	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(NotifyV21.class, pk);
	}

	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(NotifyV21.class, pk);
	}

	public static void run(StepInst step) {
		ActivityManager.getInstance().runActivity(step);
	}

	@Override
	public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus) {

		_log.debug("===> Enter NotifyV21 --> publishCVMRequestToV21()");

		OmOrderActionImpl oa = null;
		// The cast needs an OmOrderActionImpl; a ClassCastException here would be thrown before
		// the try block.
		oa = (OmOrderActionImpl) getOrderAction();

		try {
			// Any exception while reading the caption, such as a null caption, is handled by the
			// catch below.
			if (oa.getAPITEM_REL().getProductDefinition().getcaption().equals("Phone_Line")) {
				ErrorCode errCode = ErrorCode.successCN;

				errCode = CVMActivities.publishCVMRequestToV21(oa);

				if (!ErrorCode.successCN.equals(errCode)) {
					// The holders are left unset on this path, so the activity stays incomplete.
					return errCode;
				}
			}

		} catch (Exception e) {
			_log.debug("===> Exit NotifyV21 --> run() with exception: " + e.getMessage());
			// push the message on the stack
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
			oCompleteActivity.value = true;
			return ErrorCode.errorCN;
		}

		_log.debug("===> Exit NotifyV21 --> run()");

		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		oCompleteActivity.value = true;
		return ErrorCode.successCN;

	}

}
