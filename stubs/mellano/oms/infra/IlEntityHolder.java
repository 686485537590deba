// Stand-in for the host platform's IlEntityHolder; derived from this project's calls.
package mellano.oms.infra;

public class IlEntityHolder {
    public Object value;

    public IlEntityHolder() {
    }

    public IlEntityHolder(Object arg0) {
        value = arg0;
    }

    public Object getValue() {
        return value;
    }
}
