// Stand-in for the host platform's AbsDelimitersTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AbsDelimitersTP {
    public static Object atrFields = new mellano.epi.host.Constant("AbsDelimitersTP.atrFields");
    public static Object atrList = new mellano.epi.host.Constant("AbsDelimitersTP.atrList");
}
