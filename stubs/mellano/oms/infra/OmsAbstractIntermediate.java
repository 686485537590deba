// Stand-in for the host platform's OmsAbstractIntermediate; derived from this project's calls.
package mellano.oms.infra;

public class OmsAbstractIntermediate {
    public OmsAbstractIntermediate() {
    }
}
