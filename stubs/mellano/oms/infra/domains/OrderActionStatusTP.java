// Stand-in for the host platform's OrderActionStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.oms.oem.OrderActionStatusVal;

public class OrderActionStatusTP {
    public static Object AM = new mellano.epi.host.Constant("OrderActionStatusTP.AM");
    public static Object BA = new mellano.epi.host.Constant("OrderActionStatusTP.BA");
    public static OrderActionStatusTP.OrderActionStatus CA = new OrderActionStatusTP.OrderActionStatus();
    public static Object DC = new mellano.epi.host.Constant("OrderActionStatusTP.DC");
    public static OrderActionStatusTP.OrderActionStatus DE = new OrderActionStatusTP.OrderActionStatus();
    public static OrderActionStatusTP.OrderActionStatus DO = new OrderActionStatusTP.OrderActionStatus();
    public static Object FI = new mellano.epi.host.Constant("OrderActionStatusTP.FI");
    public static Object IN = new mellano.epi.host.Constant("OrderActionStatusTP.IN");
    public static OrderActionStatusTP.OrderActionStatus NE = new OrderActionStatusTP.OrderActionStatus();
    public static Object NO = new mellano.epi.host.Constant("OrderActionStatusTP.NO");
    public static OrderActionStatusTP.OrderActionStatus OH = new OrderActionStatusTP.OrderActionStatus();
    public static OrderActionStatusTP.OrderActionStatus TC = new OrderActionStatusTP.OrderActionStatus();

    public static class OrderActionStatus extends OrderActionStatusVal {
    }
}
