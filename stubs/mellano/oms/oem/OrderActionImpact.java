// Stand-in for the host platform's OrderActionImpact; derived from this project's calls.
package mellano.oms.oem;

public class OrderActionImpact {
    public OrderActionImpact() {
    }
}
