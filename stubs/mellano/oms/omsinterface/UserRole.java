// Stand-in for the host platform's UserRole; derived from this project's calls.
package mellano.oms.omsinterface;

public class UserRole {
    private String userRole;
    public UserRole() {
    }

    public Object getUserRole() {
        return userRole;
    }

    public void setUserRole(String arg0) {
        userRole = arg0;
    }
}
