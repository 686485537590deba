// Stand-in for the host platform's BooleanValTP; derived from this project's calls.
package mellano.oms.infra.domains;

import mellano.oms.oem.Cancel;

public class BooleanValTP {
    public static Object F;
    public static Object FALSE;
    public static Object T;
    public static Object TRUE;
    public static BooleanValTP.BooleanVal _0;
    public static Object _1;

    public static class BooleanVal extends Cancel {
    }
}
