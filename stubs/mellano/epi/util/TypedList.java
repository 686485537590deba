// Stand-in for the host platform's TypedList; derived from this project's calls.
package mellano.epi.util;

import java.util.List;

public class TypedList<T0> extends TypedCollection<T0> implements List<T0> {
    public TypedList(Class arg0) {
    }

    /** A typed list of the elements of the collection it is given. */
    public TypedList(Class arg0, Object arg1) {
        if (arg1 instanceof java.util.Collection) addAll((java.util.Collection<T0>) arg1);
    }

    public static Object getEmptyTypedList(Class arg0) {
        return new TypedList(arg0);
    }
}
