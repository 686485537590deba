// Stand-in for the host platform's Dates; derived from this project's calls.
package mellano.oms.pc;

public class Dates {
    public static Object dateContextSalesCN = new mellano.epi.host.Constant("Dates.dateContextSalesCN");
}
