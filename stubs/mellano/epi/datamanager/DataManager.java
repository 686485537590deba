// Stand-in for the host platform's DataManager; derived from this project's calls.
package mellano.epi.datamanager;

import java.util.ArrayList;
import java.util.List;
import mellano.epi.datamanager.query.QueryExpression;
import mellano.epi.reflect.Attribute;
import mellano.ofc.async.ExternalMessage;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.infra.IlEntity;

public class DataManager {
    public Object create(Class arg0, Object arg1) throws DataManagerException {
        Object entity = mellano.epi.host.Instances.createStored(arg0, arg1);
        mellano.epi.host.Tables.created(entity, arg1);
        return entity;
    }

    public <T> T createTemporary(Class arg0) {
        return mellano.epi.host.Instances.create(arg0);
    }

    public void deleteObject(IlEntity arg0) {
        mellano.epi.host.Instances.delete(arg0);
    }

    public void deleteObjects(List arg0) throws DataManagerException {
    }

    /** The entity in the store, else the one read from its table (the table of the class that replaces it, factory.properties). */
    public Object findByPrimaryKey(Class arg0, Object arg1) {
        Object found = mellano.epi.host.Instances.find(arg0, arg1);
        return found != null ? found : mellano.epi.host.Tables.load(mellano.epi.host.Instances.substitute(arg0), arg1);
    }

    /** Keeps the object given: in the entity store, and in its table when it has one. */
    public void insertObject(ExternalMessage arg0) throws DataManagerException {
        insertObjects(java.util.Collections.singletonList(arg0));
    }

    public void insertObjects(List arg0) {
        for (Object entity : arg0) {
            if (entity == null) continue;
            mellano.epi.host.Instances.put(mellano.epi.host.Store.typeOf(entity), "#" + System.identityHashCode(entity), entity);
            mellano.epi.host.Tables.save(entity);
        }
    }

    /** The entities of the query's class, read from its table. */
    public void query(QueryExpression arg0, List arg1) {
        mellano.epi.host.Tables.query(arg0.getEntityClass(), new java.util.HashMap<>(), arg1);
    }

    /** Adds to the holder the entities that hold the example's given values (the rows of its table, else the stored ones); returns how many. */
    public int queryByExample(Object arg0, Object arg1) {
        List found = new ArrayList();
        if (!mellano.epi.host.Tables.query(arg0.getClass(), mellano.epi.host.Tables.given(arg0), found)) found = mellano.epi.host.Store.like(arg0);
        ((java.util.Collection) arg1).addAll(found);
        return found.size();
    }

    public int queryByExample(Object arg0, Attribute[] arg1, ArrayList arg2) {
        return queryByExample(arg0, arg2);
    }

    public Object queryByPrimaryKey(Class arg0, String arg1) {
        return findByPrimaryKey(arg0, arg1);
    }

    /** Writes the entity to its row. */
    public void updateAttributes(Object arg0, Object arg1) {
        mellano.epi.host.Tables.save(arg0);
    }

    public void writeTransactionBegin() {
    }

    public void writeTransactionEnd() {
    }
}
