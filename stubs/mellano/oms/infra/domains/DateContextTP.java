// Stand-in for the host platform's DateContextTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class DateContextTP {
    public static Object SL = new mellano.epi.host.Constant("DateContextTP.SL");
}
