// Stand-in for the host platform's BooleanValTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.oms.oem.Cancel;

public class BooleanValTP {
    public static Object F = new mellano.epi.host.Constant("BooleanValTP.F");
    public static Object FALSE = new mellano.epi.host.Constant("BooleanValTP.FALSE");
    public static Object T = new mellano.epi.host.Constant("BooleanValTP.T");
    public static Object TRUE = new mellano.epi.host.Constant("BooleanValTP.TRUE");
    public static BooleanValTP.BooleanVal _0 = new BooleanValTP.BooleanVal();
    public static Object _1 = new mellano.epi.host.Constant("BooleanValTP._1");

    public static class BooleanVal extends Cancel {
    }
}
