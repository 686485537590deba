// Stand-in for the host platform's RefreshModeInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class RefreshModeInfo {
    public RefreshModeInfo() {
    }
}
