// Stand-in for the host platform's SynchronizationManager; derived from this project's calls.
package mellano.ofc.process;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.ahi.ParentSyncActivity;
import mellano.oms.ahi.ahsynch.SyncStep;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.NegotiateMoveAttributes;

/**
 * The host's synchronization of steps. A step is the activity of that step instance: the running one or one the job's
 * input put in the store. The steps synchronized with it are the steps of the activities of its kind whose process
 * object (order action) gives the same criteria, as the activity calculates it (calculateCriteria); a step without a
 * criteria is synchronized with none but itself, a step without an id with none.
 */
public class SynchronizationManager {
    private static final SynchronizationManager INSTANCE = new SynchronizationManager();

    public static SynchronizationManager getInstance() {
        return INSTANCE;
    }

    public NegotiateMoveAttributes getSyncActivityByProcessObject(ParentSyncActivity arg0, OmOrderAction arg1) {
        return null;
    }

    /** The steps synchronized with that step, itself among them, each with its step instance id and its order action's id. */
    public List getSynchronizedSteps(String arg0) {
        List<SyncStep> steps = new ArrayList<>();
        AutomaticActivity step = activity(arg0);
        if (step == null) return steps;
        String criteria = criteria(step);
        for (AutomaticActivity other : activities())
            if (other == step || criteria != null && other.getClass() == step.getClass() && criteria.equals(criteria(other)))
                steps.add(new SyncStep(other.getStepInstanceId(), other.getOrderAction() != null ? other.getOrderAction().getOrderUnitIdVal() : null));
        return steps;
    }

    /** The group's steps took their completion status when it was set (setSyncStepCompletionStatus): the group is done. */
    public ErrorCode processGroup(String arg0) {
        return ErrorCode.successCN;
    }

    public void subscribeToSynchronization(OmOrderAction arg0) {
    }

    /** The activity of that step instance: the running one or a stored one; none for no id. */
    public static AutomaticActivity activity(String stepInstanceId) {
        if (stepInstanceId == null) return null;
        for (AutomaticActivity a : activities())
            if (stepInstanceId.equals(a.getStepInstanceId())) return a;
        return null;
    }

    private static List<AutomaticActivity> activities() {
        List<AutomaticActivity> all = new ArrayList<>();
        Activity running = IlSession.getSession().getActivityVal();
        if (running instanceof AutomaticActivity) all.add((AutomaticActivity) running);
        for (AutomaticActivity a : mellano.epi.host.Store.<AutomaticActivity>all(AutomaticActivity.class))
            if (a != running) all.add(a);
        return all;
    }

    /** The activity's criteria for its process object, in the form (process object or order action) that it calculates. */
    private static String criteria(AutomaticActivity activity) {
        String criteria = activity.calculateCriteria(activity.getProcessObject());
        return criteria != null || activity.getOrderAction() == null ? criteria : activity.calculateCriteria((OmOrderAction) activity.getOrderAction());
    }
}
