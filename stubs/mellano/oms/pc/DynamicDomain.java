// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.DdsDynamicDomain.getDynamicDomain(...); derived from this project's calls.
package mellano.oms.pc;

import java.util.Set;

public class DynamicDomain {
    private Set validValues;

    public Set getValidValues() {
        return validValues;
    }
}
