// Stand-in for the host platform's Ilconstant; derived from this project's calls.
package mellano.oms.infra;

public class Ilconstant {
    public static Object inQuantity = new mellano.epi.host.Constant("Ilconstant.inQuantity");
    public static Object quantity = new mellano.epi.host.Constant("Ilconstant.quantity");
    public static Object regular = new mellano.epi.host.Constant("Ilconstant.regular");
}
