// Stand-in for the host platform's ResourceNameInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ResourceNameInfo {
    public ResourceNameInfo() {
    }

    private Object resourceName;

    public void setResourceName(Object arg0) {
        resourceName = arg0;
    }
}
