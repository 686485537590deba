// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.GetUserInfo.getGetUserInfoResponse(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class GetUserInfoResponse {
    public User getUser() {
        return null;
    }

    public void setPasswordValidation(PasswordValidation arg0) {
    }
}
