// Stand-in for the host platform's AbstractProductItem; derived from this project's calls.
package mellano.oms.omsinterface;

public class AbstractProductItem {
    public Object getAPID() {
        return null;
    }

    public Object getcaption() {
        return null;
    }

    public Object getrelationID() {
        return null;
    }

    public Object getserviceID() {
        return null;
    }
}
