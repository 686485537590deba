// Stand-in for the host platform's Ilconstant; derived from this project's calls.
package mellano.oms.infra;

public class Ilconstant {
    public static Object inQuantity;
    public static Object quantity;
    public static Object regular;
}
