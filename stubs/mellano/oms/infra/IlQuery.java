// Stand-in for the host platform's IlQuery; derived from this project's calls.
package mellano.oms.infra;

import java.util.List;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.params.AnyObjectHolder;

public class IlQuery {
    private String whereClause;

    public ErrorCode addParameter(Object arg0) {
        return null;
    }

    public ErrorCode executeQuery(List arg0) {
        return null;
    }

    public static NativeQuery find(String arg0) {
        return null;
    }

    /** Fills the holder with the entity of that key (null when there is none). */
    public static ErrorCode getEntityByKey(Class arg0, Object arg1, AnyObjectHolder arg2) {
        arg2.value = mellano.epi.datamanager.DataManagerFactory.get().findByPrimaryKey(arg0, arg1);
        return ErrorCode.successCN;
    }

    public static ErrorCode getEntityByMultipleAttr(Class arg0, Attribute[] arg1, Object[] arg2, List arg3) {
        return null;
    }

    public static ErrorCode getEntityBySingleAttr(Class arg0, Object arg1, String arg2, List arg3) {
        return null;
    }

    private Object objName;

    public Object getObjName() {
        return objName;
    }

    public static ErrorCode getTheQuery(String arg0, IlQueryHolder arg1) {
        return null;
    }

    public String getwhereClause() {
        return whereClause;
    }

    public void setwhereClause(String arg0) {
        whereClause = arg0;
    }
}
