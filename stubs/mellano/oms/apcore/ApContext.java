// Stand-in for the host platform's ApContext; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.oem.OmOrderAction;

public class ApContext {
    public static Object New(OmOrderAction arg0) {
        return null;
    }

    public static ApContext getContext(Object arg0) {
        return null;
    }

    public static ApContext getDefaultContext() {
        return null;
    }

    public static void resetUser() {
    }

    public static void setUser(Object arg0) {
    }

    private OmOrderAction orderAction;

    public void setorderAction(OmOrderAction arg0) {
        orderAction = arg0;
    }
}
