// Stand-in for the host platform's TypedSet; derived from this project's calls.
package mellano.epi.util;

public class TypedSet extends TypedCollection {
    public TypedSet(Class arg0) {
    }
}
