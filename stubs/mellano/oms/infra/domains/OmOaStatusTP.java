// Stand-in for the host platform's OmOaStatusTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class OmOaStatusTP {
    public static OmOaStatusTP def = new OmOaStatusTP();

    public OmOaStatusTP() {
    }

    public <T> T findByCode(String arg0) {
        return null;
    }

    public static class OmOaStatus {
    }
}
