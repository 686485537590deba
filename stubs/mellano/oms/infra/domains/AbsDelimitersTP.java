// Stand-in for the host platform's AbsDelimitersTP; derived from this project's calls.
package mellano.oms.infra.domains;

public class AbsDelimitersTP {
    public static Object atrFields;
    public static Object atrList;
}
