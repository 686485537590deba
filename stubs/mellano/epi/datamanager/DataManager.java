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
        return mellano.epi.host.Instances.createStored(arg0, arg1);
    }

    public <T> T createTemporary(Class arg0) {
        return mellano.epi.host.Instances.create(arg0);
    }

    public void deleteObject(IlEntity arg0) {
        mellano.epi.host.Instances.delete(arg0);
    }

    public void deleteObjects(List arg0) throws DataManagerException {
    }

    public Object findByPrimaryKey(Class arg0, Object arg1) {
        return mellano.epi.host.Instances.find(arg0, arg1);
    }

    public void insertObject(ExternalMessage arg0) throws DataManagerException {
    }

    public void insertObjects(List arg0) {
    }

    public void query(QueryExpression arg0, List arg1) {
    }

    public int queryByExample(Object arg0, Object arg1) {
        return 0;
    }

    public int queryByExample(Object arg0, Attribute[] arg1, ArrayList arg2) {
        return 0;
    }

    public Object queryByPrimaryKey(Class arg0, String arg1) {
        return mellano.epi.host.Instances.find(arg0, arg1);
    }

    public void updateAttributes(Object arg0, Object arg1) {
    }

    public void writeTransactionBegin() {
    }

    public void writeTransactionEnd() {
    }
}
