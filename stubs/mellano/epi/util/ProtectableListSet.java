// Stand-in for the host platform's ProtectableListSet; derived from this project's calls.
package mellano.epi.util;

public class ProtectableListSet extends ListSet {
    public ProtectableListSet(Object arg0) {
        if (arg0 instanceof java.util.Collection) addAll((java.util.Collection) arg0);
    }
}
