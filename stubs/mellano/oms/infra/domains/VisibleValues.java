// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.domains.OmsDomain.visibleValues; derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Iterator;

public class VisibleValues {
    public Iterator iterator() {
        return null;
    }
}
