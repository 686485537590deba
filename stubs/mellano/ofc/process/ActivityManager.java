// Stand-in for the host platform's ActivityManager; derived from this project's calls.
package mellano.ofc.process;

import mellano.bpm.BusinessProcess;
import mellano.bpm.ProcInst;
import mellano.bpm.StepInst;
import mellano.oms.ahi.Assignment;
import mellano.oms.alcore.OmsActivityLayer;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;

public class ActivityManager {
    public ActivityManager() {
    }

    /**
     * The activity of the task's step: the running or stored activity of its step instance (else of its id); else a new
     * one of the class its step is implemented by, on the task's order action.
     */
    public Activity createActivity(Assignment arg0) {
        if (arg0 == null) return null;
        String step = arg0.getStepInstanceIdVal() != null ? arg0.getStepInstanceIdVal() : arg0.getId();
        Activity found = SynchronizationManager.activity(step);
        if (found == null) found = mellano.epi.host.Store.first(Activity.class, step, "getStepInstanceId");
        if (found == null && arg0.getStepImplementationFunction() != null) {
            found = createActivityNoInit(arg0);
            mellano.epi.host.Instances.values(found).put("OrderAction", arg0.getProcessObject());
        }
        return found;
    }

    /** A new activity of the class that the task's step is implemented by, of its step (not yet set up for the task); else the task's activity. */
    public Activity createActivityNoInit(Assignment arg0) {
        if (arg0 == null || arg0.getStepImplementationFunction() == null) return SynchronizationManager.activity(arg0 == null ? null : arg0.getId());
        try {
            Activity activity = mellano.epi.host.Instances.create(Class.forName(arg0.getStepImplementationFunction().toString()));
            mellano.epi.host.Instances.values(activity).put("StepInstanceId", arg0.getStepInstanceIdVal());
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("step implementation " + e.getMessage(), e);
        }
    }

    /** The host's activity layer: the one of the class factory.properties names. */
    public <T extends OmsActivityLayer> T getActivityLayer() {
        return (T) OmsActivityLayer.getInstance();
    }

    private IlSession andActivateSession;

    public IlSession getAndActivateSession() {
        return andActivateSession;
    }

    public BusinessProcess getBusinessProcess(String arg0) {
        return null;
    }

    public static <T extends ActivityManager> T getInstance() {
        return mellano.epi.host.Instances.single(ActivityManager.class);
    }

    /** The stored process instance of that id (none for no such instance). */
    public ProcInst getProcessInstance(String arg0, boolean arg1) {
        return mellano.epi.host.Instances.find(ProcInst.class, arg0);
    }

    /** The instance of the step of that id: kept in the store, made for a step whose task is stored; null for no such step. */
    public BaseStepInst getStepInstance(String arg0, boolean arg1) {
        BaseStepInst step = mellano.epi.host.Instances.find(BaseStepInst.class, arg0);
        if (step == null && getTask(arg0) != null) {
            step = new BaseStepInst();
            mellano.epi.host.Instances.put(BaseStepInst.class, arg0, step);
        }
        return step;
    }

    public ProcessTask getTask(String arg0) {
        return getActivityLayer().getTask(arg0);
    }

    public ErrorCode reactivateScheduledActivity(String arg0) {
        return null;
    }

    /**
     * Runs the activity of that step again as the host runs any activity: the stored activity of that step instance, the
     * session's activity while it runs, in its order's current sales channel; when it completes, its step (the stored
     * assignment of its step instance) completes with the status it gave. errorCN when there is no such activity.
     */
    public ErrorCode resendActivity(String arg0, Object arg1) {
        Activity activity = mellano.epi.host.Store.first(Activity.class, arg0, "getStepInstanceId");
        if (activity == null) return ErrorCode.errorCN;
        Object[] run;
        try {
            run = mellano.epi.host.Launcher.runActivity(activity);
        } catch (ReflectiveOperationException e) {
            return ErrorCode.errorCN;
        }
        Assignment task = mellano.epi.host.Store.first(Assignment.class, arg0, "getStepInstanceIdVal");
        if (task != null && (Boolean) run[1]) mellano.epi.host.Steps.complete(task, run[2]);
        return run[0] instanceof ErrorCode ? (ErrorCode) run[0] : ErrorCode.errorCN;
    }

    public void returnAndDeactivateSession(IlSession arg0) {
    }

    public void runActivity(StepInst arg0) {
    }

    public ErrorCode runAutomaticActivity(Automatic arg0) {
        return null;
    }

    /**
     * Makes the session the host runs its activities in current and answers the session current before: the stand-in
     * runs a job, its activities included, in the job's current session, which so stays current and is answered.
     */
    public IlSession setSessionAndGetPrevSession() {
        return IlSession.getSession();
    }

    /** Makes the given session (the one current before the switch) current again. */
    public void unsetCurrSessionAndSetPrevSession(IlSession arg0) {
        if (arg0 != null) arg0.setCurrentIlSession();
    }
}
