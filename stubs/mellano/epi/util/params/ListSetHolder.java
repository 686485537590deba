// Stand-in for the host platform's ListSetHolder; derived from this project's calls.
package mellano.epi.util.params;

import mellano.epi.util.ListSet;

public class ListSetHolder {
    public ListSet value;

    public ListSetHolder() {
    }

    public ListSetHolder(Object arg0) {
        value = (ListSet) arg0;
    }

    public ListSet getValue() {
        return value;
    }
}
