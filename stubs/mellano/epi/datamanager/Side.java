// Stand-in for the host platform's Side; derived from this project's calls.
package mellano.epi.datamanager;

public class Side {
    public static Object intermediateCN = new mellano.epi.host.Constant("Side.intermediateCN");
}
