// Stand-in for the host platform's QueryExpression; derived from this project's calls.
package mellano.epi.datamanager.query;

public class QueryExpression {
    public QueryExpression(Class arg0) {
    }

    public QueryExpression(Class arg0, String arg1) {
    }
}
