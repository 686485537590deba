// Stand-in for the host platform's OrderActionStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.epi.domains.EncodedStringType;

public class OrderActionStatusTP {
    public static OrderActionStatusTP.OrderActionStatus AM = new OrderActionStatusTP.OrderActionStatus();
    public static OrderActionStatusTP.OrderActionStatus BA = new OrderActionStatusTP.OrderActionStatus();
    public static OrderActionStatusTP.OrderActionStatus CA = new OrderActionStatusTP.OrderActionStatus();
    public static OrderActionStatusTP.OrderActionStatus DC = new OrderActionStatusTP.OrderActionStatus();
    public static OrderActionStatusTP.OrderActionStatus DE = new OrderActionStatusTP.OrderActionStatus();
    public static OrderActionStatusTP.OrderActionStatus DO = new OrderActionStatusTP.OrderActionStatus();
    public static OrderActionStatusTP.OrderActionStatus FI = new OrderActionStatusTP.OrderActionStatus();
    public static OrderActionStatusTP.OrderActionStatus IN = new OrderActionStatusTP.OrderActionStatus();
    public static OrderActionStatusTP.OrderActionStatus NE = new OrderActionStatusTP.OrderActionStatus();
    public static OrderActionStatusTP.OrderActionStatus NO = new OrderActionStatusTP.OrderActionStatus();
    public static OrderActionStatusTP.OrderActionStatus OH = new OrderActionStatusTP.OrderActionStatus();
    public static OrderActionStatusTP.OrderActionStatus TC = new OrderActionStatusTP.OrderActionStatus();

    public static class OrderActionStatus extends EncodedStringType.EncodedString {
    }
}
