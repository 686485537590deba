// Stand-in for the host platform's SystemOACancelReasonTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class SystemOACancelReasonTP {
    public static SystemOACancelReasonTP def = new SystemOACancelReasonTP();

    public SystemOACancelReasonTP() {
    }

    /** The class of the domain's values. */
    protected Class getValueClass() {
        return SystemOACancelReason.class;
    }

    public <T> T findByCode(String arg0) {
        return mellano.epi.host.DomainValues.byCode(getValueClass(), arg0);
    }

    public static class SystemOACancelReason extends mellano.epi.domains.EncodedStringType.EncodedString {
    }
}
