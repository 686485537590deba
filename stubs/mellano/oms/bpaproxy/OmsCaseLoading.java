// Stand-in for the host platform's OmsCaseLoading; derived from this project's calls.
package mellano.oms.bpaproxy;

public class OmsCaseLoading {
    /** The stored case of that id when it is on hold (its reference text OH); else none. */
    public static void LoadOnHoldCase(String arg0, OmsBpaCaseHolder arg1) {
        OmsBpaCase found = arg0 == null ? null : mellano.epi.host.Instances.find(OmsBpaCase.class, arg0);
        arg1.value = found != null && "OH".equals(found.getReferenceText()) ? found : null;
    }
}
