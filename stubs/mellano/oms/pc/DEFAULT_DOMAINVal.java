// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.PcProperty.getDEFAULT_DOMAINVal(...); derived from this project's calls.
package mellano.oms.pc;

public class DEFAULT_DOMAINVal {
    private Object dataTypeVal;

    public Object getDataTypeVal() {
        return dataTypeVal;
    }
}
