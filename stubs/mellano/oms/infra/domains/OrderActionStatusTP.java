// Stand-in for the host platform's OrderActionStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.oms.oem.OrderActionStatusVal;

public class OrderActionStatusTP {
    public static Object AM;
    public static Object BA;
    public static OrderActionStatusTP.OrderActionStatus CA;
    public static Object DC;
    public static OrderActionStatusTP.OrderActionStatus DE;
    public static OrderActionStatusTP.OrderActionStatus DO;
    public static Object FI;
    public static Object IN;
    public static OrderActionStatusTP.OrderActionStatus NE;
    public static Object NO;
    public static Object OH;
    public static OrderActionStatusTP.OrderActionStatus TC;

    public static class OrderActionStatus extends OrderActionStatusVal {
    }
}
