// Stand-in for the host platform's ValidationTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ValidationTypeTP {
    public static Object CustomerNotEligible = new mellano.epi.host.Constant("ValidationTypeTP.CustomerNotEligible");
    public static ValidationTypeTP def = new ValidationTypeTP();

    public ValidationTypeTP() {
    }

    /** The class of the domain's values. */
    protected Class getValueClass() {
        return ValidationType.class;
    }

    public <T> T findByCode(String arg0) {
        return mellano.epi.host.DomainValues.byCode(getValueClass(), arg0);
    }

    public static class ValidationType extends mellano.epi.domains.EncodedStringType.EncodedString {
    }
}
