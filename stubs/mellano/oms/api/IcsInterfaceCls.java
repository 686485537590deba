// Stand-in for the host platform's IcsInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.AmendRequest;
import mellano.oms.omsinterface.AmendResponse;
import mellano.oms.omsinterface.CancelRequest;
import mellano.oms.omsinterface.CancelResponse;
import mellano.oms.omsinterface.CeaseRequest;
import mellano.oms.omsinterface.CeaseResponse;
import mellano.oms.omsinterface.ChangeRequest;
import mellano.oms.omsinterface.ChangeResponse;
import mellano.oms.omsinterface.ProvideOfferRequest;
import mellano.oms.omsinterface.ProvideOfferResponse;
import mellano.oms.omsinterface.ResumeRequest;
import mellano.oms.omsinterface.ResumeResponse;
import mellano.oms.omsinterface.SuspendRequest;
import mellano.oms.omsinterface.SuspendResponse;

public class IcsInterfaceCls implements IcsInterfaceEx {
    public IcsInterfaceCls() {
    }

    public CancelResponse cancel(CancelRequest arg0, Context arg1) {
        return null;
    }

    public ProcessRequestResult processRequest(mellano.oms.omsinterface._Interface arg0, Context arg1) {
        return null;
    }

    public AmendResponse amend(AmendRequest arg0, Context arg1) throws ProcessingException {
        return null;
    }

    public CeaseResponse cease(CeaseRequest arg0, Context arg1) throws ProcessingException {
        return null;
    }

    public ChangeResponse change(ChangeRequest arg0, Context arg1) {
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

    public ProvideOfferResponse provideOffer(ProvideOfferRequest arg0, Context arg1) {
        return null;
    }

    public Object receiveOwnership(Object arg0, Context arg1) {
        return null;
    }

    public Object reestablish(Object arg0, Context arg1) {
        return null;
    }

    public ResumeResponse resume(ResumeRequest arg0, Context arg1) {
        return null;
    }

    public Object setPortInNumber(Object arg0, Context arg1) {
        return null;
    }

    private SessionContext sessionContext;

    public void setSessionContext(SessionContext arg0) {
        sessionContext = arg0;
    }

    public SuspendResponse suspend(SuspendRequest arg0, Context arg1) {
        return null;
    }
}
