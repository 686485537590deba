// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.DdsDynamicDomain.getABS_DOMAINVal(...); derived from this project's calls.
package mellano.oms.pc;

public class ABS_DOMAINVal {
    public DdsValue getValidValueObjByCode(String arg0) {
        return null;
    }
}
