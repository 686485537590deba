// Stand-in for the host platform's PayerInfo; derived from this project's calls.
package mellano.oms.omsinterface;

import java.util.Iterator;

public class PayerInfo {
    public Iterator iterator() {
        return null;
    }
}
