// Stand-in for the host platform's PortingIndTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class PortingIndTP {
    public static Object I = new mellano.epi.host.Constant("PortingIndTP.I");
    public static PortingIndTP.PortingInd N = new PortingIndTP.PortingInd();
    public static PortingIndTP.PortingInd def = new PortingIndTP.PortingInd();

    public static class PortingInd {
        public PortingIndTP.PortingInd findByCode(String arg0) {
            return mellano.epi.host.DomainValues.byCode(getClass(), arg0);
        }
    }
}
