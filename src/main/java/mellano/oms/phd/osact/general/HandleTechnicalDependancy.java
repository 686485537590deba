/*
 * Runs as an automatic activity that finds order actions depending on this one and automatically
 * amends the eligible ones. run creates a fresh dependency-check service for the current order
 * action and brackets its execute call with overridable pre and post hooks. It then filters the
 * resolved dependants through getOrderActionsToAmend and passes the remaining ones to
 * ApController.automaticAmend. A failed check or a failed amend marks the activity incomplete with
 * Failure; otherwise it completes with Success, including when there is nothing to amend.
 */
package mellano.oms.phd.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apcore.ApController;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.phd.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.services.orderaction.CheckOrderActionDependencyOnCommitService;

import java.util.Iterator;
import java.util.List;

/**
 * In case that the OA has a technical dependancy over another OA the dependent
 * OA should be amended either automatically or manually.
 */
public abstract class HandleTechnicalDependancy extends AutomaticActivity 
{
    public static final String atch$HandleTechnicalDependancy$PrimaryKey = "ObjName";
    private static final Log LOG_CN = LogManagerFactory.get().find(HandleTechnicalDependancy.class);
    /**
     * Rebuilt on every run and kept in a field so that subclass hooks can configure or inspect it
     * around execute.
     */
    protected CheckOrderActionDependencyOnCommitService mCheckOrderActionDependencyOnCommitService;

    public static IlEntity find(String pk)
    {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(HandleTechnicalDependancy.class,pk);
    }

    public static IlEntity create(String pk) throws DataManagerException
    {
        return (IlEntity)DataManagerFactory.get().create(HandleTechnicalDependancy.class,pk);
    }

    public static void run(StepInst step)
    {
        ActivityManager.getInstance().runActivity(step);
    }

    /**
     * Returns errorCN from the check or the amend's status, and sets the completion flags in place
     * on the two holders.
     */
    public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus)
    {
        if (LOG_CN.canLogDebug())
        {
            LOG_CN.debug("===>Enter - HandleTechnicalDependancy:run");
        }

        // Success and completion are the defaults; only the two failure branches below override
        // them.
        ErrorCode status = ErrorCode.successCN;
        oCompleteActivity.value = true;
        oCompletionStatus.value = ActivityCompletionStatusTP.Success;


        /* Init */
        mCheckOrderActionDependencyOnCommitService = (CheckOrderActionDependencyOnCommitService) Factory
                                .CreateAnon(CheckOrderActionDependencyOnCommitService.class);
        // The source order action is set before the pre hook runs, so an overriding hook sees a
        // configured service and can adjust it before execute; both hooks are empty by default.
        mCheckOrderActionDependencyOnCommitService.setSourceOrderAction(getorderActionRef());

        /* Called Method: CheckOrderActionDependancy Pre Commit Hook */
        preCheckOrderActionDependencyOnCommitHook();

        /* Get all the dependent future order items */
        status = mCheckOrderActionDependencyOnCommitService.execute();

        /* Called Method: CheckOrderActionDependancy Post Commit Hook */
        postCheckOrderActionDependencyOnCommitHook();

        // The post hook has already run, whatever execute returned. Only errorCN counts as failure
        // here; any other code goes on to read the resolved list.
        if (status == ErrorCode.errorCN)
        {
            if (LOG_CN.canLogError())
            {
                LOG_CN.error("HandleTechnicalDependancy:run - failed during execution of CheckOrderActionDependencyOnCommitService");
            }
            oCompleteActivity.value = false;
            oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
        }
        else 
        {
            // These are the dependants resolved by execute, read only after a non-error result.
            List<OmOrderAction> allDependentFutureOa = mCheckOrderActionDependencyOnCommitService.getResolvedList();
            // A null or empty list means there are no dependants, and the activity completes with
            // Success.
            if ((allDependentFutureOa != null) && (!allDependentFutureOa.isEmpty()))
            {
                ListSet orderActionsToAmend = getOrderActionsToAmend(allDependentFutureOa);
                if (!orderActionsToAmend.isEmpty())
                {
                    // The returned status replaces the check's status and becomes the result of
                    // run.
                    status = ApController.automaticAmend(orderActionsToAmend);
                    if (status != ErrorCode.successCN)
                    {
                        if (LOG_CN.canLogError())
                        {
                            LOG_CN.error("HandleTechnicalDependancy:run - Failed while auto amending dependant order actions");
                        }
                        oCompleteActivity.value = false;
                        oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
                    }
                }
            }
        }

        if (LOG_CN.canLogDebug())
        {
            LOG_CN.debug("<===Exit - HandleTechnicalDependancy:run with status" + status);
        }
        return status;
    }

    /**
     * Gets the order action list to be auto amended
     * @param allDependentFutureOa the dependent future order actions
     * @return the order actions that are not on hold and require automatic amend
     */
    protected ListSet getOrderActionsToAmend(List<OmOrderAction> allDependentFutureOa)
    {
        // Typed to OmOrderAction; it may come back empty, which run treats as nothing to amend.
        ListSet orderActionsToAmend = new TypedListSet(OmOrderAction.class);
        OmOrderAction dependantOA;
        for (Iterator<OmOrderAction> it = allDependentFutureOa.iterator(); it.hasNext();)
        {
            dependantOA = it.next();
            // Dependants on hold (OH) are skipped, as are those that
            // OmHooks.isAutomaticAmendRequired rejects; for example, from three dependants with
            // one on hold, at most two are amended.
            if (dependantOA.getStatus() != OrderActionStatusTP.OH
                            && OmHooks.isAutomaticAmendRequired(dependantOA))
            {
                orderActionsToAmend.add(dependantOA);
                if (LOG_CN.canLogDebug())
                {
                    LOG_CN.debug("Dependant order action " + dependantOA.getorderUnitId()
                                    + " will be amended");
                }
            }
            else if (LOG_CN.canLogDebug())
            {
                LOG_CN.debug("Dependant order action " + dependantOA.getorderUnitId()
                                + " can not be amended");
            }
        }
        return orderActionsToAmend;
    }

    /**
     * A dummy method for CheckOrderActionDependancy Hooks
     */
    protected void preCheckOrderActionDependencyOnCommitHook()
    {

    }

    /**
     * A dummy method for CheckOrderActionDependancy Hooks
     */
    protected void postCheckOrderActionDependencyOnCommitHook()
    {

    }
}
