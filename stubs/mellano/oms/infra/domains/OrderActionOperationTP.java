// Stand-in for the host platform's OrderActionOperationTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OrderActionOperationTP {
    public static OrderActionOperationTP CR = new OrderActionOperationTP();

    private Object code;

    public Object getCode() {
        return code;
    }
}
