// Stand-in for the host platform's PcDocument; derived from this project's calls.
package mellano.oms.pc;

public class PcDocument {
    private Object hyperlinkVal;

    public Object getHyperlinkVal() {
        return hyperlinkVal;
    }

    private Object typeVal;

    public Object getTypeVal() {
        return typeVal;
    }
}
