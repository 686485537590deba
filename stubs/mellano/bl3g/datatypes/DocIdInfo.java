// Stand-in for the host platform's DocIdInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class DocIdInfo {
}
