// Stand-in for the host platform's GetBasicProductDefinitionRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetBasicProductDefinitionRequest {
    private mellano.oms.omsinterface.GetBasicProductDefinitionRequest delegate;

    public mellano.oms.omsinterface.GetBasicProductDefinitionRequest _getDelegateGetBasicProductDefinitionRequest() {
        return delegate;
    }
}
