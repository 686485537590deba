// Stand-in for the host platform's ObjectHolder; derived from this project's calls.
package mellano.oms.epiholders;

public class ObjectHolder {
    public Object value;

    public ObjectHolder() {
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object arg0) {
        value = arg0;
    }
}
