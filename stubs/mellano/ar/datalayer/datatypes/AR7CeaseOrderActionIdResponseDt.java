// Stand-in for the host platform's AR7CeaseOrderActionIdResponseDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class AR7CeaseOrderActionIdResponseDt {
    public String getL7failuredesc() {
        return null;
    }

    public byte getSuccessInd() {
        return 0;
    }
}
