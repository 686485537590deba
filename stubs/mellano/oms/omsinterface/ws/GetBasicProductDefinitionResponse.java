// Stand-in for the host platform's GetBasicProductDefinitionResponse; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetBasicProductDefinitionResponse {
    private final Object delegate;

    public GetBasicProductDefinitionResponse(mellano.oms.omsinterface.GetBasicProductDefinitionResponse arg0) {
        delegate = arg0;
    }
}
