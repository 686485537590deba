/*
 * Runs as a serial scheduled task that re-sends NRIS movement notifications for equipment trackers
 * returned by the named native query. The query takes the configured time lag as its only
 * parameter. Each tracker is flagged "U" and committed in its own transaction before its
 * notification is invoked. If the query fails, the failure is logged and the run does nothing.
 */
package mellano.oms.cust.equipment;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.ManagementException;
import mellano.epi.management.SerialSchedulableCls;
import mellano.oms.cust.osact.foundation.EquipmentTracker;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RetryNRISNotification extends SerialSchedulableCls implements RetryNRISNotificationMBean {
	
	private static final String GET_OBJ_RESEND_NRISNOTIFYCN = "getTrackerObjToResendForNRISNotify";
	private static final Log log = LogManagerFactory.get().find(RetryNRISNotification.class);
	
	/**
	 * Static, so every instance shares it; it stays 0 unless a positive AllowedTimeLag setting is
	 * given, and it is bound as the query's parameter.
	 */
	public static long allowedTimeLagInterval = 0;
	
	public RetryNRISNotification(HashMap initialSettings) throws ManagementException{
		super(initialSettings);
		// The setting must be a Long; any other type fails this cast.
		Long allowedTimeLag = (Long)initialSettings.get("AllowedTimeLag");
		if(allowedTimeLag != null && allowedTimeLag > 0){
			allowedTimeLagInterval = allowedTimeLag;
		}
	}

	@Override
	protected void doSerialScheduledTask()
	{
		List<EquipmentTracker> listToRetry = null;
		try {
			 listToRetry = getNRISRetryList();
		} catch (ManagementException e) {
			log.error("Issue in NRIS Retry mechanism");
		}
		if(listToRetry == null || listToRetry.isEmpty())
			return;
		checkAndNotifyNRIS(listToRetry);
	}
	
	/**
	 * Marks each tracker as pending ("U") and re-sends its NRIS movement notification.
	 **/
	public void checkAndNotifyNRIS(List<EquipmentTracker> listToRetry) {
		for (EquipmentTracker equipmentTracker : listToRetry) {
			// The flag change is committed before the notification is invoked, so it stays
			// recorded whatever the notification does.
			IlSession.startTransaction();
			equipmentTracker.setsentToNRIS("U");
			IlSession.endTransaction(true);
			EquipmentHelper.invokeNRISMovement(equipmentTracker);
		}
	}

	/**
	 * @return the equipment trackers whose NRIS notification has to be re-sent
	 * @throws ManagementException if the query fails
	 */
	public static List<EquipmentTracker> getNRISRetryList() throws ManagementException{
		NativeQuery ilQuery = null;
		// getTheQuery fills the holder with the query stored under the constant name, which is
		// then cast to NativeQuery.
		IlQueryHolder ilQueryH = new IlQueryHolder(ilQuery);
		IlQuery.getTheQuery(GET_OBJ_RESEND_NRISNOTIFYCN, ilQueryH);
		ilQuery = (NativeQuery) ilQueryH.value;
		List<EquipmentTracker> listToRetry = new ArrayList<EquipmentTracker>();
		ilQuery.addParameter(allowedTimeLagInterval);
	
		// On failure the query name is pushed as message 725 and a ManagementException is thrown.
		if (ilQuery.executeQuery(listToRetry) != ErrorCode.successCN) {
			IlMessage msg = new IlMessage(725,
					GET_OBJ_RESEND_NRISNOTIFYCN);
			IlSession.getSession().getMessageStack().push(msg);

			throw new ManagementException("Exception during NRIS Retry Policy");
		}
		return listToRetry;
	}
	
}
