// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.infra.domains.OmsDomain.findByCodeNoAutoCreate(...); derived from this project's calls.
package mellano.oms.infra.domains;

import java.util.Locale;

public class FindByCodeNoAutoCreateResult {
    public String getDecode(Locale arg0) {
        return null;
    }
}
