// Stand-in for the host platform's TrueFalseTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class TrueFalseTP {
    public static TrueFalseTP False = new TrueFalseTP();

    private String code;

    public String getCode() {
        return code;
    }
}
