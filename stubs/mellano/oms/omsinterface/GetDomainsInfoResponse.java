// Stand-in for the host platform's GetDomainsInfoResponse; derived from this project's calls.
package mellano.oms.omsinterface;

import mellano.epi.util.TypedCollection;

public class GetDomainsInfoResponse {
    private TypedCollection<DomainInfo> domain = new TypedCollection<>();

    public TypedCollection<DomainInfo> getDomain() {
        return domain;
    }
}
