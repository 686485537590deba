// Stand-in for the host platform's OqsSearchOrderExt; derived from this project's calls.
package mellano.oms.oqs;

public class OqsSearchOrderExt {
    public OqsSearchOrderExt() {
    }
}
