// Stand-in for the host platform's IcsInterfaceEx; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.AmendResponse;
import mellano.oms.omsinterface.CancelResponse;
import mellano.oms.omsinterface.CeaseResponse;
import mellano.oms.omsinterface.ChangeResponse;
import mellano.oms.omsinterface.ProvideOfferResponse;
import mellano.oms.omsinterface.ResumeResponse;
import mellano.oms.omsinterface.SuspendResponse;

public class IcsInterfaceEx {
    public AmendResponse amend(Object arg0, Context arg1) throws ProcessingException {
        return null;
    }

    public CancelResponse cancel(Object arg0, Context arg1) {
        return null;
    }

    public CeaseResponse cease(Object arg0, Context arg1) throws ProcessingException {
        return null;
    }

    public ChangeResponse change(Object arg0, Context arg1) {
        return null;
    }

    public Object migrate(Object arg0, Context arg1) {
        return null;
    }

    public Object migrateAndMove(Object arg0, Context arg1) {
        return null;
    }

    public Object move(Object arg0, Context arg1) {
        return null;
    }

    public Object portOut(Object arg0, Context arg1) {
        return null;
    }

    public ProvideOfferResponse provideOffer(Object arg0, Context arg1) {
        return null;
    }

    public Object receiveOwnership(Object arg0, Context arg1) {
        return null;
    }

    public Object reestablish(Object arg0, Context arg1) {
        return null;
    }

    public ResumeResponse resume(Object arg0, Context arg1) {
        return null;
    }

    public Object setPortInNumber(Object arg0, Context arg1) {
        return null;
    }

    public void setSessionContext(SessionContext arg0) {
    }

    public SuspendResponse suspend(Object arg0, Context arg1) {
        return null;
    }
}
