// Stand-in for the host platform's GetUserInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetUserInfo {
    private GetUserInfoRequest getUserInfoRequest;

    public GetUserInfoRequest getGetUserInfoRequest() {
        return getUserInfoRequest;
    }

    private GetUserInfoResponse getUserInfoResponse;

    public GetUserInfoResponse getGetUserInfoResponse() {
        return getUserInfoResponse;
    }
}
