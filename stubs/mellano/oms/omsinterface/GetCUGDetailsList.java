// Stand-in for the host platform's GetCUGDetailsList; derived from this project's calls.
package mellano.oms.omsinterface;

public class GetCUGDetailsList {
    public GetCUGDetailsList() {
    }

    public void addCUGDetailsInfo(CUGDetailsInfo arg0) {
    }

    private CUGDetailsInfo cUGDetailsInfo;

    public CUGDetailsInfo getCUGDetailsInfo() {
        return cUGDetailsInfo;
    }
}
