// Stand-in for the host platform's GetCUGDetailsList; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetCUGDetailsList {
    public GetCUGDetailsList() {
    }

    private java.util.List<CUGDetailsInfo> cUGDetailsInfoList;

    public void addCUGDetailsInfo(CUGDetailsInfo arg0) {
        if (cUGDetailsInfoList == null) cUGDetailsInfoList = new java.util.ArrayList<>();
        cUGDetailsInfoList.add(arg0);
    }

    private CUGDetailsInfo cUGDetailsInfo;

    public CUGDetailsInfo getCUGDetailsInfo() {
        return cUGDetailsInfo;
    }
}
