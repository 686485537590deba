// Stand-in for the host platform's QueryExpression; derived from this project's calls.
package mellano.epi.datamanager.query;

/** A query of the entities of one class. */
public class QueryExpression {
    private final Class entityClass;

    public QueryExpression(Class arg0) {
        entityClass = arg0;
    }

    public QueryExpression(Class arg0, String arg1) {
        entityClass = arg0;
    }

    public Class getEntityClass() {
        return entityClass;
    }
}
