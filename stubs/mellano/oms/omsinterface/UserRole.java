// Stand-in for the host platform's UserRole; derived from this project's calls.
package mellano.oms.omsinterface;

public class UserRole {
    private String hostUserRole;
    public UserRole() {
    }

    public Object getUserRole() {
        return (Object) (Object) hostUserRole;
    }

    public void setUserRole(String arg0) {
        hostUserRole = arg0;
    }
}
