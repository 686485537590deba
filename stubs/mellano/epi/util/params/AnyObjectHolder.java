// Stand-in for the host platform's AnyObjectHolder; derived from this project's calls.
package mellano.epi.util.params;

import mellano.oms.infra.IlEntity;

public class AnyObjectHolder {
    public Object value;

    public AnyObjectHolder() {
    }

    public AnyObjectHolder(Object arg0) {
        value = arg0;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(IlEntity arg0) {
        value = arg0;
    }
}
