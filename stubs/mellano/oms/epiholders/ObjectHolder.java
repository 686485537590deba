// Stand-in for the host platform's ObjectHolder; derived from this project's calls.
package mellano.oms.epiholders;

public class ObjectHolder {
    private Object _value;
    public Object value;

    public ObjectHolder() {
    }

    public Object getValue() {
        return _value;
    }

    public void setValue(Object arg0) {
        _value = arg0;
    }
}
