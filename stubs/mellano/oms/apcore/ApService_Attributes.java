// Stand-in for the host platform's ApService_Attributes; derived from this project's calls.
package mellano.oms.apcore;

public class ApService_Attributes {
    public Parent parent;

    public ApService_Attributes() {
    }

    public ApItem setAtrValue(String arg0, Object arg1, boolean arg2) {
        return null;
    }
}
