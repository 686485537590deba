// Stand-in for the host platform's RuleMessage; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Iterator;

public class RuleMessage {
    private int severityAsInt;

    public int getseverityAsInt() {
        return severityAsInt;
    }

    public Iterator iterator() {
        return null;
    }
}
