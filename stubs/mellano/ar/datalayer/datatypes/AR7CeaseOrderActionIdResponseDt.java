// Stand-in for the host platform's AR7CeaseOrderActionIdResponseDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class AR7CeaseOrderActionIdResponseDt {
    private String l7failuredesc;

    public String getL7failuredesc() {
        return l7failuredesc;
    }

    private byte successInd;

    public byte getSuccessInd() {
        return successInd;
    }
}
