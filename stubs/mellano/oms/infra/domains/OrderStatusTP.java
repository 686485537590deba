// Stand-in for the host platform's OrderStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OrderStatusTP {
    public static OrderStatusTP.OrderStatus CA = new OrderStatusTP.OrderStatus();
    public static OrderStatusTP.OrderStatus DO = new OrderStatusTP.OrderStatus();
    public static Object EX = new mellano.epi.host.Constant("OrderStatusTP.EX");
    public static OrderStatusTP.OrderStatus IN = new OrderStatusTP.OrderStatus();
    public static Object SB = new mellano.epi.host.Constant("OrderStatusTP.SB");
    public static Object TC = new mellano.epi.host.Constant("OrderStatusTP.TC");

    public static class OrderStatus {
        private Object code;

        public Object getCode() {
            return code != null ? code : mellano.epi.host.DomainValues.codeOf(this);
        }

        private Object valueAsString;

        /** Its value as text: its code, unless given another. */
        public Object getValueAsString() {
            return valueAsString != null ? valueAsString : getCode();
        }
    }
}
