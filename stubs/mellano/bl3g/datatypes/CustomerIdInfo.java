// Stand-in for the host platform's CustomerIdInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class CustomerIdInfo {
    public CustomerIdInfo() {
    }
}
