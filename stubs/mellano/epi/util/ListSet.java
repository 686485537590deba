// Stand-in for the host platform's ListSet; derived from this project's calls.
package mellano.epi.util;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class ListSet<E> extends TypedCollection<E> implements Collection<E>, List<E>, Set<E> {
}
