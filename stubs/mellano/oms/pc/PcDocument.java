// Stand-in for the host platform's PcDocument; derived from this project's calls.
package mellano.oms.pc;

public class PcDocument {
    public Object getHyperlinkVal() {
        return null;
    }

    public Object getTypeVal() {
        return null;
    }
}
