// Stand-in for the host platform's NegotiableActivityHolder; derived from this project's calls.
package mellano.oms.ahi;

import mellano.oms.osact.foundation.ChangeOrderMode;

public class NegotiableActivityHolder {
    public ChangeOrderMode value;

    public NegotiableActivityHolder() {
    }

    public NegotiableActivityHolder(ChangeOrderMode arg0) {
        value = arg0;
    }
}
