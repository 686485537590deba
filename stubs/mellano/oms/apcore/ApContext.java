// Stand-in for the host platform's ApContext; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.oem.OmOrderAction;

public class ApContext {
    public static Object New(OmOrderAction arg0) {
        return null;
    }

    /** The context in which the version is read: its order action is the version's context order action. */
    public static ApContext getContext(Object arg0) {
        if (!(arg0 instanceof ApItem)) return null;
        ApContext context = new ApContext();
        context.item = (ApItem) arg0;
        context.orderAction = context.item.getContextOrderAction();
        return context;
    }

    private ApItem item;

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
        if (item != null) item.setOrderActionContext(arg0);
    }
}
