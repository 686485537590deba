package mellano.oms.phd.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.ofc.process.ActivityManager;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.osact.general.Task;
import mellano.oms.osact.general.TaskCheckListReferral;

import com.mellano.cih.services.orderingactivities.lib.TaskListReferralSDOPHD;

import java.util.Iterator;

/**
 * Entity keyed by ObjName (see the PrimaryKey constant) and marked NonTransactional; it adds to
 * TaskCheckListReferral the reset of reject details on non-RE tasks.
 */
public abstract class TaskCheckListReferralPHD
	extends
		TaskCheckListReferral
	implements NonTransactional {
	/** Comment for not using a transaction. */
	public static final String atch$TaskCheckListReferralPHD$NoTransaction =
		"Yes";
	/** Comment for primary key. */
	public static final String atch$TaskCheckListReferralPHD$PrimaryKey =
		"ObjName";

	/**
	 * Find.
	 * 
	 * @param pk
	 *            the pk
	 * 
	 * @return the il entity
	 */
	public static IlEntity find(final String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(TaskCheckListReferralPHD.class, pk);
	}

	/**
	 * Creates a new <code>TaskCheckListReferralPHD</code> entity.
	 * 
	 * @param pk
	 *            the primary key
	 * 
	 * @return a <code>TaskCheckListReferralPHD</code> entity
	 * 
	 * @throws DataManagerException
	 *             the data manager exception
	 */
	public static IlEntity create(final String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(TaskCheckListReferralPHD.class, pk);
	}

	/**
	 * getSdoClass.
	 * 
	 * @return the sdo class
	 */
	public Class getSdoClass() {
		return TaskListReferralSDOPHD.class;
	}

	/**
	 * getSharedSdoClass.
	 * 
	 * @return the shared sdo class
	 */
	public Class getSharedSdoClass() {
		return null;
	}

	/**
	 * run.
	 * 
	 * @param step the step
	 */
	public static void run(final StepInst step) {
		ActivityManager.getInstance().runActivity(step);
	}

	/**
	 * editEntityData - resets the reject reason and comment of every task
	 * whose status is anything other than RE.
	 * 
	 * @param oStatus the activity completion status holder
	 * 
	 * @return the error code CN in case of exception
	 */
	public ErrorCode editEntityData(final ActivityCompletionStatusHolder oStatus) {
		try {
			// for each task in the task list check status and if it's not
			// RE then reset reason code & comment
			final Iterator taskIterator = getm_tasks().iterator();
			while (taskIterator.hasNext()) {
				final Task task = (Task) taskIterator.next();
				final String status = task.getm_taskStatus();
				// A task with no status set yet is not RE, so its reason and comment are reset too.
				if (!"RE".equals(status)) {
					task.setm_rejectReasonId(null);
					task.setm_rejectComment(null);
				}
			}
			// Tasks are reset before the superclass edit runs, so it sees the cleared reason and
			// comment. If it throws, those resets stay applied and errorCN is still returned.
			return super.editEntityData(oStatus);
		} catch (final Exception e) {
			final IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		} 
		// Reached only through the catch; on success the superclass result is returned instead.
		return ErrorCode.errorCN;
	}
}
