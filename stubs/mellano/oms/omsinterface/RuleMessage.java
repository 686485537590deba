// Stand-in for the host platform's RuleMessage; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Iterator;

public class RuleMessage {
    public int getseverityAsInt() {
        return 0;
    }

    public Iterator iterator() {
        return null;
    }
}
