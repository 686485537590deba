// Stand-in for the host platform's YesNoTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class YesNoTP {
    public static YesNoTP N;
    public static YesNoTP Y;

    public String getCode() {
        return null;
    }
}
