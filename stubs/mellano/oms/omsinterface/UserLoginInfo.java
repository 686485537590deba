// Stand-in for the host platform's UserLoginInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class UserLoginInfo {
    private String userID;

    public String getuserID() {
        return userID;
    }
}
