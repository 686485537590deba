// Stand-in for the host platform's OmsAifUtility; derived from this project's calls.
package mellano.oms.connector;

import com.mellano.aif.datamodel.Operation;
import mellano.oms.infra.IlSession;

public class OmsAifUtility {
    public static Operation getOperation(String arg0) {
        return null;
    }

    public static UamsWrapper getOrCreateUamsWrapper(String arg0) {
        return null;
    }

    public static void handleASMAuthentication(String arg0, String arg1, IlSession arg2) {
    }

    public static boolean isASMAuthenticationType(Operation arg0, String arg1) {
        return false;
    }

    public static void setASMTicketOnAutomaticSession(IlSession arg0, Object arg1) {
    }

    public static void setAsmTicketOnSession(IlSession arg0, String arg1) {
    }
}
