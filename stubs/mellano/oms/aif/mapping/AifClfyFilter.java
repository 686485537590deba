// Stand-in for the host platform's AifClfyFilter; derived from this project's calls.
package mellano.oms.aif.mapping;

public class AifClfyFilter {
    public AifClfyFilter() {
    }
}
