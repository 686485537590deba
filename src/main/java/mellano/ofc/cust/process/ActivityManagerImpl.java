package mellano.ofc.cust.process;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ExceptionUtil;
import mellano.ofc.phd.process.ActivityManagerPHD;
import mellano.ofc.process.Activity;
import mellano.ofc.process.Automatic;
import mellano.ofc.process.ProcessTask;
import mellano.ofc.process.SchedulableActivity;
import mellano.ofc.process.SynchronizationManager;
import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.AssignmentHolder;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.ahi.ahsynch.SyncStep;
import mellano.oms.apcore.ApVersionHeader;
import mellano.oms.cust.infra.MsgImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlMessageStack;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.AssignmentStateTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.infra.domains.ActivityCompletionStatusTP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 * {@link ActivityManagerPHD} PHD extension class.
 * Overrides {@link ActivityManagerPHD#runAutomaticActivity} and {@link ActivityManagerPHD#reactivateScheduledActivity} methods.
 * </pre>
 *
 */
public class ActivityManagerImpl extends ActivityManagerPHD 
{
	private static final Log _log = LogManagerFactory.get().find(ActivityManagerImpl.class);

	/**
	 * Keyed by activity display name code. Each value lists the names looked up in earlier order
	 * action versions. It is filled once in the static block and only read afterwards.
	 */
	protected static Map<String, Set<String>> mStuckOrderRelaventActivitiesMap = null;
	/**
	 * Every earlier version must reach this activity before a later version's handled activity may
	 * run, except for this activity itself.
	 */
	protected static final String mLastActivityWithStuckOrderHandling;
	static
	{
		// The map must be filled at class load, because isToProcessActivity reads it without a
		// null check.
		populateStuckOrderRelaventActivitiesMap();
		mLastActivityWithStuckOrderHandling = "ACTIVITY_DISP_NAME_NotifyESB";
	}
	
	public static ActivityManagerImpl getInstanceImpl()
	{
		return (ActivityManagerImpl)getInstance();
	}

	/**
	 * Maps each activity display name under stuck order handling to the
	 * activity display names of a previous version it has to wait for.
	 */
	protected static void populateStuckOrderRelaventActivitiesMap() 
	{
		// Each key's set contains the key itself, so an activity waits on the same-named activity
		// in earlier versions. The two activation activities also wait on each other.
		mStuckOrderRelaventActivitiesMap =  new HashMap<String, Set<String>>();
		
		Set<String> requestActReleaventActivities = new HashSet<String>();
		requestActReleaventActivities.add("ACTIVITY_DISP_NAME_RequestActivation");
		requestActReleaventActivities.add("ACTIVITY_DISP_NAME_RequestActivationAdditional");
		mStuckOrderRelaventActivitiesMap.put("ACTIVITY_DISP_NAME_RequestActivation", requestActReleaventActivities);

		Set<String> requestActAddReleaventActivities = new HashSet<String>();
		requestActAddReleaventActivities.add("ACTIVITY_DISP_NAME_RequestActivation");
		requestActAddReleaventActivities.add("ACTIVITY_DISP_NAME_RequestActivationAdditional");
		mStuckOrderRelaventActivitiesMap.put("ACTIVITY_DISP_NAME_RequestActivationAdditional", requestActAddReleaventActivities);

		
		Set<String> notifyBillingReleaventActivities = new HashSet<String>();
		notifyBillingReleaventActivities.add("ACTIVITY_DISP_NAME_NotifyBilling");
		mStuckOrderRelaventActivitiesMap.put("ACTIVITY_DISP_NAME_NotifyBilling", notifyBillingReleaventActivities);

		
		Set<String> notifyESBReleaventActivities = new HashSet<String>();
		notifyESBReleaventActivities.add("ACTIVITY_DISP_NAME_NotifyESB");
		mStuckOrderRelaventActivitiesMap.put("ACTIVITY_DISP_NAME_NotifyESB", notifyESBReleaventActivities);


	}

	/* (non-Javadoc)
	 * @see mellano.ofc.phd.process.ActivityManagerPHD#runAutomaticActivity(mellano.ofc.process.Automatic)
	 */
	@Override
	public ErrorCode runAutomaticActivity(Automatic activity)
	{
		
		// A schedulable activity whose hold-until date is still in the future goes straight to the
		// base class and skips the stuck order check. A failed date calculation returns errorCN.
		if (activity instanceof SchedulableActivity)
		{
			DateHolder dateHolder = new DateHolder();
			if(((SchedulableActivity)activity).calcHoldUntilDate(dateHolder) != ErrorCode.successCN)
			{
				return ErrorCode.errorCN;
			}
			if (dateHolder.value != null && dateHolder.value.after(DateTime.getDate()))
			{
				return super.runAutomaticActivity(activity);
			}

		}
		// Otherwise the activity runs only when no earlier version blocks it. A blocked activity
		// returns successCN without running.
		if (isToProcessActivity(activity.getTask()))
		{
			return super.runAutomaticActivity(activity);
		}
		return ErrorCode.successCN;
	}

	/* (non-Javadoc)
	 * @see mellano.ofc.phd.process.ActivityManagerPHD#reactivateScheduledActivity(java.lang.String)
	 */
	@Override
	public ErrorCode reactivateScheduledActivity(String stepInstId)
	{
		ProcessTask task = getTask(stepInstId);
		// For an unknown step instance, message 89 is pushed and flushed at once, before errorCN
		// is returned.
		if(task == null){
			IlMessage msg = new IlMessage(89);
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);		
			IlSession.getSession().getMESSAGE_STACKVal().flush();	 
			return ErrorCode.errorCN;
		}
		if (isToProcessActivity(task))
		{
			return super.reactivateScheduledActivity(stepInstId);
		}
		return ErrorCode.successCN;
	}
	
	/**
	 * Checks that the activity assignment can be processed according
	 * to the stuck order management instructions
	 * @param  currentTask full process task to be checked for processing
	 * @return true if the assignment / message to be processed ->otherwise return false
	 */
	public boolean isToProcessActivity(ProcessTask currentTask)
	{
		// Tasks that are not Assignments are not under stuck order handling, so they are
		// processed.
		if (!(currentTask instanceof Assignment))
		{
			return true;
		}

		Assignment currentOaAssign = (Assignment)currentTask;
		OmOrderAction currentOrderAction = currentOaAssign.getOrderActionVal();
		boolean isToProcessActivity = true;
		// An assignment without a display name cannot be looked up in the map. A message is
		// recorded and processing goes ahead.
		if (currentOaAssign.getDisplayNameVal() == null)
		{
			List<String> parameters = new ArrayList<String>();
			parameters.add(currentTask.getId());
			IlMessage ilMsg = new IlMessage(MsgImpl.SkipActivitySequencingDisplayName, parameters);
			IlSession.getSession().getMESSAGE_STACKVal().push(ilMsg);
			return isToProcessActivity;
		}
		if (mStuckOrderRelaventActivitiesMap.containsKey(currentOaAssign.getDisplayNameVal().getCode()))
		{
			ApVersionHeader oldVersionHeader = currentOrderAction.getAPITEM_RELVal().getPreviousVersionHeader();
			// Walks back through earlier versions and stops at the first one in state AS; versions
			// before it are not checked. It returns at the first version that blocks.
			while (oldVersionHeader != null && oldVersionHeader.getVersionStateVal() != APStateTP.AS)
			{
				//if one of the line orders resides on an assignment that should appear before the first line order 
				// assignment of this last assignment (or former version assignment), the assignment should not be completed.
				if (isAssignToWaitForPendingVersion(currentOaAssign, oldVersionHeader))
				{
					isToProcessActivity = false;
					List<String> parameters = new ArrayList<String>();
					parameters.add(currentTask.getId());
					parameters.add(oldVersionHeader.getOrderActionIdVal());
					IlMessage ilMsg = new IlMessage(MsgImpl.HoldActivityForPendingOA, parameters);
					IlSession.getSession().getMESSAGE_STACKVal().push(ilMsg);
					return isToProcessActivity;
				}
				oldVersionHeader  =oldVersionHeader.getPreviousVersionHeader();
			}
		}

		return isToProcessActivity;
	}

	/**
	 * check if the previous version order action is active in the activity of interest, in that case 
	 * the new version activity cannot be completed and it needs to wait for the previous one
	 * @param currentOaAssignment current assignment to be checked if it can process the message
	 * @param pendingVersionHeader the previous version header to be checked
	 * @return true if the current assignment has to wait for the previous version
	 */
	protected boolean isAssignToWaitForPendingVersion(Assignment currentOaAssignment, ApVersionHeader pendingVersionHeader) 
	{
		boolean isToWait = false;

		AssignmentHolder assignmentHolder = new AssignmentHolder();
		//continue to the next one as cancel action does not have any effect over new orders
		if (pendingVersionHeader.getOrderActionVal().isCancel() == BooleanValTP._1)
		{
			pendingVersionHeader = pendingVersionHeader.getPreviousVersionHeader();
			return isToWait;
		}
		for (String relaventPendingOaAssign : mStuckOrderRelaventActivitiesMap.get(currentOaAssignment.getDisplayNameVal().getCode()))
		{
			pendingVersionHeader.getOrderActionVal().getAssignmentByName(relaventPendingOaAssign , assignmentHolder);
			// Blocks while a listed assignment exists in the earlier version and is not CO. An
			// absent assignment does not block here.
			if ((assignmentHolder.value != null) && (assignmentHolder.value.getAssignmentState() != AssignmentStateTP.CO))
			{
				if (_log.canLogDebug())
				{
					StringBuilder msg = new StringBuilder(currentOaAssignment.getId())
					.append(" can not be processed due to the activity ").append(assignmentHolder.value.getId());
					_log.debug(msg.toString());
				}
				isToWait = true;
				break;
			}
		}
		// Also blocks while the earlier version has no NotifyESB assignment yet. NotifyESB itself
		// is exempt, since it only waits through the loop above.
		if (!isToWait && 
				!mLastActivityWithStuckOrderHandling.equals(currentOaAssignment.getDisplayNameVal().getCode()))
		{
			pendingVersionHeader.getOrderActionVal().getAssignmentByName(mLastActivityWithStuckOrderHandling, assignmentHolder);
			if (assignmentHolder.value == null)
			{
				if(_log.canLogDebug())
				{
					StringBuilder msg = new StringBuilder(currentOaAssignment.getId())
					.append(" can not be processed as ").append(pendingVersionHeader.getOrderActionVal().getId())
					.append(" has not reached the activity ").append(mLastActivityWithStuckOrderHandling);
					_log.debug(msg.toString());

				}
				isToWait = true;
			}
		}
		return isToWait;
	}
	
	public void createExceptionByMessageStack(Activity activity) {
		
		
		IlMessage msg = null;
		IlMessageStack messageStack = IlSession.getSession().getMESSAGE_STACKVal();
		List messages = messageStack.getMessages();
        if (Utils.isNullOrEmpty(messages)) {
           
        	return; 
        } else {
            
            // Scans the whole stack and keeps the last IlMessage found, ignoring other entries.
            // Only that message becomes the negotiable exception.
            Iterator itr = messages.iterator();

            while (itr.hasNext()) {
                Object o = itr.next();
                
                if (o instanceof IlMessage) {

                    msg = (IlMessage) o;
                }
            }
           if (msg != null )
           {  
			activity.createNegotiableException( msg.getMsgName(), msg.getMsgText() , ExceptionUtil.getStackTrace());
        	  
           }        	
        }
		 
	}
	
	
	/**
	 * Marks all steps synchronized with the activity's step as successfully
	 * completed and processes their synchronization group.
	 */
	public ErrorCode completeAllSyncActivities(AutomaticActivity activityObj)
	{
		ErrorCode status =  ErrorCode.successCN;
		String stepInstanceId = activityObj.getStepInstanceId();
		// Every synchronized step is marked Success before the group is processed. A failure to
		// mark a step is returned without processing the group.
		List<SyncStep> syncSteps = SynchronizationManager.getInstance().getSynchronizedSteps(stepInstanceId);
		String proccessObjId = null;
		for (SyncStep syncStep : syncSteps) 
		{
			proccessObjId = syncStep.getProcessObjectIdVal();
			status = activityObj.setSyncStepCompletionStatus(proccessObjId, ActivityCompletionStatusTP.Success);
			if (status != ErrorCode.successCN)
			{
				_log.error("ActivityServicesImpl.completeAllSyncActivities : " +
						"Unable to set completion status for stepInstanceId "+stepInstanceId);
				return status;
			}
	    }
		status = SynchronizationManager.getInstance().processGroup(stepInstanceId);
		if ((status != ErrorCode.successCN))
		{
			_log.error("ActivityServicesImpl.completeAllSyncActivities : " +
					"Unable to complete for stepInstanceId "+stepInstanceId);
			return status;
		}
		return status;
	}

	@Override
	public IlSession setSessionAndGetPrevSession( )
	{
		
		boolean isCollectionFlow=false;
		// The IsCollectionFlow flag is read from the session current before the switch. It is
		// copied onto both the previous and the new session, defaulting to false when absent.
		if(null!=IlSession.getSession() && null!=IlSession.getSession().getData("IsCollectionFlow") )
			isCollectionFlow= (boolean)IlSession.getSession().getData("IsCollectionFlow");
		IlSession prevSession=super.setSessionAndGetPrevSession();
		if(null!=prevSession)
			prevSession.putData("IsCollectionFlow", isCollectionFlow);
		IlSession.getSession().putData("IsCollectionFlow", isCollectionFlow);
		
		return prevSession;
	}
	
		

}
