// Stand-in for the host platform's TypedCollection; derived from this project's calls.
package mellano.epi.util;

import java.util.ArrayList;

public class TypedCollection<E> extends ArrayList<E> {
}
