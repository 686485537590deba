// Stand-in for the host platform's InprocServiceInvoker; derived from this project's calls.
package mellano.oms.cih.services.base;

import com.mellano.aif.consumer.OperationResults;
import com.mellano.svcparams.IOmsServicesRetrieveCatalogProductForConfigurationResults;
import java.lang.reflect.InvocationTargetException;

public class InprocServiceInvoker<T0, T1> {
    public static InprocServiceInvoker DispatcherType = new InprocServiceInvoker();
    public Object MDB;

    public static InprocServiceInvoker create() {
        return mellano.epi.host.Instances.create(InprocServiceInvoker.class);
    }

    private OperationResults operationResults;

    public OperationResults getOperationResults() {
        return operationResults;
    }

    public IOmsServicesRetrieveCatalogProductForConfigurationResults invokeService(String arg0, String arg1, Object arg2, Object arg3) throws InvocationTargetException {
        return null;
    }
}
