// Stand-in for the host platform's GetResourceDetailsResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetResourceDetailsResponse {
    private UnifiedResourceDetailsInfo unifiedResourceDetailsInfo;

    public GetResourceDetailsResponse() {
    }

    public UnifiedResourceDetailsInfo getUnifiedResourceDetailsInfo() {
        return unifiedResourceDetailsInfo;
    }

    public void setUnifiedResourceDetailsInfo(UnifiedResourceDetailsInfo arg0) {
        unifiedResourceDetailsInfo = arg0;
    }
}
