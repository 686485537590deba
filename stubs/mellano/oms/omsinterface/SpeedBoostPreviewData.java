// Stand-in for the host platform's SpeedBoostPreviewData; derived from this project's calls.
package mellano.oms.omsinterface;

public class SpeedBoostPreviewData {
    public SpeedBoostPreviewData() {
    }
}
