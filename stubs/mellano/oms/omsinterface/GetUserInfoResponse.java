// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.GetUserInfo.getGetUserInfoResponse(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class GetUserInfoResponse {
    private User user;

    public User getUser() {
        return user;
    }

    private PasswordValidation passwordValidation;

    public void setPasswordValidation(PasswordValidation arg0) {
        passwordValidation = arg0;
    }
}
