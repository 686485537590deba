// Stand-in for the host platform's GetBasicProductDefinitionResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetBasicProductDefinitionResponse {
    public GetBasicProductDefinitionResponse(Object arg0) {
    }
}
