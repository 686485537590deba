// Stand-in for the host platform's UnitIdInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class UnitIdInfo {
    public UnitIdInfo() {
    }

    private int chNodeId;

    public int getChNodeId() {
        return chNodeId;
    }

    public void setChNodeId(Integer arg0) {
        chNodeId = arg0;
    }
}
