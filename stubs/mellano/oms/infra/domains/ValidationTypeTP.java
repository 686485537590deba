// Stand-in for the host platform's ValidationTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class ValidationTypeTP {
    public static Object CustomerNotEligible = new mellano.epi.host.Constant("ValidationTypeTP.CustomerNotEligible");
    public static ValidationTypeTP def = new ValidationTypeTP();

    public ValidationTypeTP() {
    }

    public <T> T findByCode(String arg0) {
        return null;
    }

    public static class ValidationType extends mellano.epi.domains.EncodedStringType.EncodedString {
    }
}
