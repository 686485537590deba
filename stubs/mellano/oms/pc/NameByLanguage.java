// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.PcCategory.getNameByLanguage(...); derived from this project's calls.
package mellano.oms.pc;

public class NameByLanguage {
    private Object nameVal;

    public Object getNameVal() {
        return nameVal;
    }
}
