// Stand-in for the host platform's DescriptiveDiscount; derived from this project's calls.
package mellano.oms.omsinterface;

public class DescriptiveDiscount {
}
