// Stand-in for the host platform's ApplicationProxyBean; derived from this project's calls.
package mellano.ofc.foundation;

import mellano.oms.omscontext.Context;

public class ApplicationProxyBean {
    public ApplicationProxyBean() {
    }

    /**
     * The host's application proxy: the interface response goes, in a cookie with an empty reply, to the activity of the
     * context's assignment (its processAsyncResponse, the project's hook); when the activity completes, the assignment
     * takes its completion status. An assignment that no activity waits under, or a response the activity fails on, is
     * refused.
     */
    public void submit(mellano.oms.omsinterface._Interface arg0, Context arg1) throws ApplicationProxyException {
        mellano.ofc.process.ProcessTask task = mellano.ofc.process.ActivityManager.getInstance().getTask(arg1.getassignmentID());
        Object activity = task == null ? null : mellano.ofc.process.ActivityManager.getInstance().createActivity(task);
        if (activity == null) throw new ApplicationProxyException("no activity waits under assignment " + arg1.getassignmentID());
        mellano.oms.alcore.Cookie cookie = new mellano.oms.alcore.Cookie();
        cookie.setResponseObject(arg0);
        cookie.setServiceReply(new mellano.oms.osmediation.ServiceReply(null, null, null, null));
        mellano.epi.util.params.BooleanHolder complete = new mellano.epi.util.params.BooleanHolder();
        mellano.oms.infra.domains.ActivityCompletionStatusHolder status = new mellano.oms.infra.domains.ActivityCompletionStatusHolder();
        Object code;
        try {
            code = activity.getClass().getMethod("processAsyncResponse", mellano.oms.alcore.Cookie.class, complete.getClass(), status.getClass())
                    .invoke(activity, cookie, complete, status);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new ApplicationProxyException("the activity of assignment " + arg1.getassignmentID() + " takes no response");
        }
        if (code != mellano.oms.infra.ErrorCode.successCN) throw new ApplicationProxyException("the activity of assignment " + arg1.getassignmentID() + " failed on the response");
        if (complete.value) task.setcompletionStatus(status.value);
    }
}
