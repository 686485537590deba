// Stand-in for the host platform's ParametrosCNURespAsyncType; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ParametrosCNURespAsyncType {
}
