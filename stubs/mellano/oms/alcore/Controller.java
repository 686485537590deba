// Stand-in for the host platform's Controller; derived from this project's calls.
package mellano.oms.alcore;

import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.omscontext.Context;

public class Controller {
    /** The context of a request the host itself sends through its order interface: that interface, the ICS sales channel. */
    public Context generateContextForICS(String arg0) {
        Context context = new Context();
        context.setinterfaceName(arg0);
        context.setsalesChannel(getICS_ContextSalesChannel());
        return context;
    }

    private String iCS_ContextSalesChannel;

    public String getICS_ContextSalesChannel() {
        return iCS_ContextSalesChannel;
    }

    /** Resumes the case of that order unit: errorCN when no order action of that unit is stored. */
    public static ErrorCode resumeCase(String arg0) {
        return mellano.oms.oem.OmOrderAction.findOrderActionByID(arg0) != null ? ErrorCode.successCN : ErrorCode.errorCN;
    }

    /**
     * Makes the session the host runs its activities in current and answers the session current before: the stand-in
     * runs a job, its activities included, in the job's current session, which so stays current and is answered.
     */
    public IlSession setSessionAndGetPrevSession() {
        return IlSession.getSession();
    }

    public static ErrorCode suspendCase(String arg0) {
        return null;
    }

    /** Makes the given session (the one current before the switch) current again. */
    public void unsetCurrSessionAndSetPrevSession(IlSession arg0) {
        if (arg0 != null) arg0.setCurrentIlSession();
    }
}
