// Stand-in for the host platform's OrderPoolConstants; derived from this project's calls.
package mellano.oms.cih.services.orderpool;

public class OrderPoolConstants {
    public OrderPoolConstants() {
    }
}
