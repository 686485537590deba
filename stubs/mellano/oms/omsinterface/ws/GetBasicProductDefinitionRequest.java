// Stand-in for the host platform's GetBasicProductDefinitionRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetBasicProductDefinitionRequest {
    private Object delegate;

    public Object _getDelegateGetBasicProductDefinitionRequest() {
        return delegate;
    }
}
