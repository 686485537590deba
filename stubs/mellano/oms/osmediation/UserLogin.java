// Stand-in for the host platform's UserLogin; derived from this project's calls.
package mellano.oms.osmediation;

public class UserLogin {
    public UserLogin() {
    }

    public static <T extends UserLogin> T New(String arg0, String arg1) {
        return null;
    }

    private Object passwordStatus;

    public Object getpasswordStatus() {
        return passwordStatus;
    }
}
