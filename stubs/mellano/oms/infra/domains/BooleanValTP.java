// Stand-in for the host platform's BooleanValTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.oms.oem.Cancel;

public class BooleanValTP {
    public static BooleanValTP.BooleanVal F = new BooleanValTP.BooleanVal();
    public static BooleanValTP.BooleanVal FALSE = new BooleanValTP.BooleanVal();
    public static BooleanValTP.BooleanVal T = new BooleanValTP.BooleanVal();
    public static BooleanValTP.BooleanVal TRUE = new BooleanValTP.BooleanVal();
    public static BooleanValTP.BooleanVal _0 = new BooleanValTP.BooleanVal();
    public static BooleanValTP.BooleanVal _1 = new BooleanValTP.BooleanVal();

    public static class BooleanVal extends Cancel {
    }
}
