// Stand-in for the host platform's IcsInterfaceEx; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.*;

public interface IcsInterfaceEx {
    AmendResponse amend(AmendRequest arg0, Context arg1) throws ProcessingException;
    CancelResponse cancel(CancelRequest arg0, Context arg1);
    CeaseResponse cease(CeaseRequest arg0, Context arg1) throws ProcessingException;
    ChangeResponse change(ChangeRequest arg0, Context arg1);
    MigrateResponse migrate(MigrateRequest arg0, Context arg1);
    MigrateAndMoveResponse migrateAndMove(MigrateAndMoveRequest arg0, Context arg1);
    MoveResponse move(MoveRequest arg0, Context arg1);
    PortOutResponse portOut(PortOutRequest arg0, Context arg1);
    ProvideOfferResponse provideOffer(ProvideOfferRequest arg0, Context arg1);
    ReceiveOwnershipResponse receiveOwnership(ReceiveOwnershipRequest arg0, Context arg1);
    ReestablishResponse reestablish(ReestablishRequest arg0, Context arg1);
    ResumeResponse resume(ResumeRequest arg0, Context arg1);
    SetPortInNumberResponse setPortInNumber(SetPortInNumberRequest arg0, Context arg1);
    void setSessionContext(SessionContext arg0);
    SuspendResponse suspend(SuspendRequest arg0, Context arg1);
}
