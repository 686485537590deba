// Stand-in for the host platform's ApItemHolder; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.osproduct.ApTech;

public class ApItemHolder {
    public ApItem value;

    public ApItemHolder() {
    }

    public ApItemHolder(ApTech arg0) {
        this.value = arg0;
    }

    public ApItem getValue() {
        return value;
    }

    public void setValue(ApItem arg0) {
        value = arg0;
    }
}
