// Stand-in for the host platform's SubProductIDElement; derived from this project's calls.
package mellano.oms.omsinterface;

public class SubProductIDElement {
    private Object type;
    private Object value;

    public SubProductIDElement() {
    }

    public Object gettype() {
        return type;
    }

    public Object getvalue() {
        return value;
    }

    public void settype(Object arg0) {
        type = arg0;
    }

    public void setvalue(Object arg0) {
        value = arg0;
    }
}
