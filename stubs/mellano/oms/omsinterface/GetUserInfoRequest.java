// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.omsinterface.GetUserInfo.getGetUserInfoRequest(...); derived from this project's calls.
package mellano.oms.omsinterface;

public class GetUserInfoRequest {
    private UserLoginInfo userLoginInfo;

    public UserLoginInfo getUserLoginInfo() {
        return userLoginInfo;
    }
}
