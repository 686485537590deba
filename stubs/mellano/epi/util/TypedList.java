// Stand-in for the host platform's TypedList; derived from this project's calls.
package mellano.epi.util;

import java.util.List;

public class TypedList<T0> extends TypedCollection<T0> implements List<T0> {
    public TypedList(Class arg0) {
    }

    public TypedList(Class arg0, Object arg1) {
    }

    public static Object getEmptyTypedList(Class arg0) {
        return new TypedList(arg0);
    }
}
