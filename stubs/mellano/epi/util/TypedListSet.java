// Stand-in for the host platform's TypedListSet; derived from this project's calls.
package mellano.epi.util;

import java.util.List;

public class TypedListSet<T0> extends ListSet implements List {
    public TypedListSet(Class arg0) {
    }
}
