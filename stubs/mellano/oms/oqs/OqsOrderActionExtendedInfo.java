// Stand-in for the host platform's OqsOrderActionExtendedInfo; derived from this project's calls.
package mellano.oms.oqs;

public class OqsOrderActionExtendedInfo {
    public OqsOrderActionExtendedInfo() {
    }
}
