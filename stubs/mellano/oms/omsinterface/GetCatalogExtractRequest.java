// Stand-in for the host platform's GetCatalogExtractRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetCatalogExtractRequest {
    private String namePattern;

    public String getnamePattern() {
        return namePattern;
    }
}
