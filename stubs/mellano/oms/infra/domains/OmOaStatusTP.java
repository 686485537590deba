// Stand-in for the host platform's OmOaStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OmOaStatusTP {
    public static OmOaStatusTP def = new OmOaStatusTP();

    public OmOaStatusTP() {
    }

    /** The class of the domain's values. */
    protected Class getValueClass() {
        return OmOaStatus.class;
    }

    public <T> T findByCode(String arg0) {
        return mellano.epi.host.DomainValues.byCode(getValueClass(), arg0);
    }

    public static class OmOaStatus {
    }
}
