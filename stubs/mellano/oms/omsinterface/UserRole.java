// Stand-in for the host platform's UserRole; derived from this project's calls.
package mellano.oms.omsinterface;

public class UserRole {
    public UserRole() {
    }

    public Object getUserRole() {
        return null;
    }

    public void setUserRole(String arg0) {
    }
}
