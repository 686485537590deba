// Stand-in for the host platform's ValidateNumberPortInRequest; derived from this project's calls.
package mellano.oms.omsinterface;

public class ValidateNumberPortInRequest {
    private Resource resource;

    public Resource getResource() {
        return resource;
    }
}
