// Stand-in for the host platform's YesNoTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class YesNoTP {
    public static YesNoTP N = new YesNoTP();
    public static YesNoTP Y = new YesNoTP();

    private String code;

    public String getCode() {
        return code != null ? code : (String) mellano.epi.host.DomainValues.codeOf(this);
    }
}
