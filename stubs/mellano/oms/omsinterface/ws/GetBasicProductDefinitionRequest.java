// Stand-in for the host platform's GetBasicProductDefinitionRequest; derived from this project's calls.
package mellano.oms.omsinterface.ws;

public class GetBasicProductDefinitionRequest {
    public Object _getDelegateGetBasicProductDefinitionRequest() {
        return null;
    }
}
