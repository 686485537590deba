// Stand-in for the host platform's SystemOACancelReasonTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class SystemOACancelReasonTP {
    public static SystemOACancelReasonTP def = new SystemOACancelReasonTP();

    public SystemOACancelReasonTP() {
    }

    public <T> T findByCode(String arg0) {
        return null;
    }

    public static class SystemOACancelReason extends mellano.epi.domains.EncodedStringType.EncodedString {
    }
}
