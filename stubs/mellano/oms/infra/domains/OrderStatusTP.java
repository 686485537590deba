// Stand-in for the host platform's OrderStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OrderStatusTP {
    public static OrderStatusTP.OrderStatus CA;
    public static OrderStatusTP.OrderStatus DO;
    public static Object EX;
    public static OrderStatusTP.OrderStatus IN;
    public static Object SB;
    public static Object TC;

    public static class OrderStatus {
        public Object getCode() {
            return null;
        }

        public Object getValueAsString() {
            return null;
        }
    }
}
