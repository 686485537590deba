// Stand-in for the host platform's AsyncService; derived from this project's calls.
package mellano.oms.osmediation;

import mellano.oms.ics.IcsController;
import mellano.oms.ics.XmlStore;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;

/** The host's ICS service: runs a request (its XML) in a context (its XML) through the ICS controller. */
public class AsyncService {
    /** The reply of the ICS controller's run of the request: SUCCESS, else ERROR. */
    public static ServiceReply doRequest(String arg0, String arg1) {
        XmlStore store = new XmlStore();
        store.setXMLContentObject(mellano.epi.host.Launcher.xstream().fromXML(arg0));
        store.setContextObject((mellano.oms.omscontext.Context) mellano.epi.host.Launcher.xstream().fromXML(arg1));
        ErrorCode status = ((IcsController) Factory.CreateAnon(IcsController.class)).processRequest(store, null);
        return status == ErrorCode.successCN ? new ServiceReply(null, "SUCCESS", null, null) : new ServiceReply(null, "ERROR", String.valueOf(status), "ICS request refused");
    }
}
