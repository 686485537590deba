// Stand-in for the host platform's GetBasicProductDefinitionRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetBasicProductDefinitionRequest {
    private String catalogID;

    public String getcatalogID() {
        return catalogID;
    }
}
