// Stand-in for the host platform's UniqueList; derived from this project's calls.
package mellano.epi.util;

public class UniqueList extends ListSet {
    public UniqueList() {
    }

    public UniqueList(ListSet arg0) {
        if (arg0 != null) addAll(arg0);
    }
}
