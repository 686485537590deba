// Stand-in for the host platform's IcsController; derived from this project's calls.
package mellano.oms.ics;

import mellano.oms.ahi.Assignment;
import mellano.oms.ahi.NegotiableActivityHolder;
import mellano.oms.alcore.Controller;
import mellano.oms.api.IcsInterfaceCls;
import mellano.oms.api.IcsInterfaceEx;
import mellano.oms.infra.Factory;
import mellano.oms.omsinterface.IcsBaseResponse;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.osmediation.AsyncService;

public class IcsController {
    public static Controller controller = new Controller();

    public IcsController() {
    }

    public static String getGeneralNotificationRecipientRole() {
        return null;
    }

    public static String getGeneralNotificationRecipientTeam() {
        return null;
    }

    public static String getOrganizationOwnerId() {
        return null;
    }

    public void initDBLogRequestID(Object arg0) {
    }

    private boolean oldStyle;

    public boolean isOldStyle() {
        return oldStyle;
    }

    public ErrorCode processActivity(Assignment arg0, IlSession arg1, Service arg2, NegotiableActivityHolder arg3, ActivityCompletionStatusHolder arg4) {
        return null;
    }

    /**
     * Runs the ICS request the XML store holds: the order interface's operation that takes a request of its kind, with
     * the store's context. A request that no operation takes, or that the operation rejects, is an error.
     */
    public ErrorCode processRequest(XmlStore arg0, AsyncService arg1) {
        Object request = arg0.getXMLContentObject();
        IcsInterfaceEx ics = (IcsInterfaceEx) Factory.CreateAnon(IcsInterfaceCls.class);
        for (java.lang.reflect.Method operation : IcsInterfaceEx.class.getMethods())
            if (operation.getParameterCount() == 2 && operation.getParameterTypes()[0].isInstance(request))
                try {
                    IcsBaseResponse response = (IcsBaseResponse) operation.invoke(ics, request, arg0.getContextObject());
                    return response.getReject() == null || response.getReject().isEmpty() ? ErrorCode.successCN : ErrorCode.errorCN;
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                }
        return ErrorCode.errorCN;
    }
}
