// Stand-in for the host platform's OrderActionOperationTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OrderActionOperationTP {
    public static OrderActionOperationTP CR = new OrderActionOperationTP();

    public Object getCode() {
        return null;
    }
}
