// Stand-in for the host platform's TransformationTypeTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class TransformationTypeTP {
    public static TransformationTypeTP.TransformationType RE = new TransformationTypeTP.TransformationType();

    public static class TransformationType {
        public String getCode() {
            return (String) mellano.epi.host.DomainValues.codeOf(this);
        }
    }
}
