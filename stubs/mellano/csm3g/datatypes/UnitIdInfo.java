// Stand-in for the host platform's UnitIdInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class UnitIdInfo {
    public UnitIdInfo() {
    }

    public int getChNodeId() {
        return 0;
    }

    public void setChNodeId(Integer arg0) {
    }
}
