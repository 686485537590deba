// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.PcCatalogItem.getDESCRIPTIONsVal(...); derived from this project's calls.
package mellano.oms.pc;

public class DESCRIPTIONsVal {
    public PcDescription get(int arg0) {
        return null;
    }

    public int size() {
        return 0;
    }
}
