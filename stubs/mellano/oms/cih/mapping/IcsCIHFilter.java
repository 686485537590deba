// Stand-in for the host platform's IcsCIHFilter; derived from this project's calls.
package mellano.oms.cih.mapping;

public class IcsCIHFilter {
    public IcsCIHFilter() {
    }
}
