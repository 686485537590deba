// Stand-in for the host platform's GetDomainsInfoRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetDomainsInfoRequest {
    private java.util.List<String> domainName;

    public java.util.List<String> getdomainName() {
        return domainName;
    }
}
