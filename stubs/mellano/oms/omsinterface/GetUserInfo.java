// Stand-in for the host platform's GetUserInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetUserInfo {
    public GetUserInfoRequest getGetUserInfoRequest() {
        return null;
    }

    public GetUserInfoResponse getGetUserInfoResponse() {
        return null;
    }
}
