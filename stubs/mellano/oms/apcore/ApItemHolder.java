// Stand-in for the host platform's ApItemHolder; derived from this project's calls.
package mellano.oms.apcore;

import mellano.oms.osproduct.ApTech;

public class ApItemHolder {
    private ApItem _value;
    public ApItem value;

    public ApItemHolder() {
    }

    public ApItemHolder(ApTech arg0) {
    }

    public ApItem getValue() {
        return _value;
    }

    public void setValue(ApItem arg0) {
        _value = arg0;
    }
}
