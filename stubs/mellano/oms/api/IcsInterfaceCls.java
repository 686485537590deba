// Stand-in for the host platform's IcsInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.epi.util.TypedCollection;
import mellano.oms.cih.services.ics.CihCeaseServiceCls;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.omsinterface.Reject;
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

    /**
     * Runs the CIH cease service on the request's order action requests; a request it refuses comes back with a reject
     * per message the validation left on the session.
     */
    public CeaseResponse cease(CeaseRequest arg0, Context arg1) throws ProcessingException {
        CihCeaseServiceCls service = (CihCeaseServiceCls) Factory.CreateAnon(CihCeaseServiceCls.class);
        service.setOrderActionRequestElements(arg0.getOrderActionRequest());
        CeaseResponse response = new CeaseResponse();
        TypedCollection rejects = new TypedCollection();
        java.util.List<IlMessage> messages = IlSession.getSession().getMessageStack().messages();
        int before = messages.size();
        ErrorCode validation = service.execute();
        if (validation != ErrorCode.successCN) {
            for (IlMessage message : new java.util.ArrayList<IlMessage>(messages.subList(before, messages.size()))) {
                Reject reject = new Reject();
                reject.setrejectCode(String.valueOf(message.getMsgId()));
                reject.setrejectDescription(message.getMsgText());
                rejects.add(reject);
            }
            if (rejects.isEmpty()) {
                Reject reject = new Reject();
                reject.setrejectCode(mellano.epi.host.Constant.nameOf(validation));
                rejects.add(reject);
            }
        }
        response.setReject(rejects);
        return response;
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
