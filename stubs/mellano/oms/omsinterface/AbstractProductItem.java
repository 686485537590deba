// Stand-in for the host platform's AbstractProductItem; derived from this project's calls.
package mellano.oms.omsinterface;

public class AbstractProductItem {
    private Object aPID;

    public Object getAPID() {
        return aPID;
    }

    private Object caption;

    public Object getcaption() {
        return caption;
    }

    private Object relationID;

    public Object getrelationID() {
        return relationID;
    }

    private Object serviceID;

    public Object getserviceID() {
        return serviceID;
    }
}
