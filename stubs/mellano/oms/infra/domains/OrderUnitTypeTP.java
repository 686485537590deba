// Stand-in for the host platform's OrderUnitTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OrderUnitTypeTP {
    public static Object R = new mellano.epi.host.Constant("OrderUnitTypeTP.R");
    public static OrderUnitTypeTP.OrderUnitType def = new OrderUnitTypeTP.OrderUnitType();

    public static class OrderUnitType {
        public OrderUnitTypeTP.OrderUnitType findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}
