// Stand-in for the host platform's IcsInterfaceEx; derived from this project's calls.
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

public interface IcsInterfaceEx {
    AmendResponse amend(AmendRequest arg0, Context arg1) throws ProcessingException;
    CancelResponse cancel(CancelRequest arg0, Context arg1);
    CeaseResponse cease(CeaseRequest arg0, Context arg1) throws ProcessingException;
    ChangeResponse change(ChangeRequest arg0, Context arg1);
    Object migrate(Object arg0, Context arg1);
    Object migrateAndMove(Object arg0, Context arg1);
    Object move(Object arg0, Context arg1);
    Object portOut(Object arg0, Context arg1);
    ProvideOfferResponse provideOffer(ProvideOfferRequest arg0, Context arg1);
    Object receiveOwnership(Object arg0, Context arg1);
    Object reestablish(Object arg0, Context arg1);
    ResumeResponse resume(ResumeRequest arg0, Context arg1);
    Object setPortInNumber(Object arg0, Context arg1);
    void setSessionContext(SessionContext arg0);
    SuspendResponse suspend(SuspendRequest arg0, Context arg1);
}
