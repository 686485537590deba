// Stand-in for the host platform's DataPathHelper; derived from this project's calls.
package mellano.epi.mapping;

import com.amx.management.generatecontract.GenerateContractServiceInterfaceGenerateContractInputs;
import com.amx.schema.management.generatecontract.CrossProductDiscount;
import java.util.Map;
import mellano.core.CoreSession;

public class DataPathHelper {
    public static void writeItem(CoreSession arg0, Map arg1, String arg2, GenerateContractServiceInterfaceGenerateContractInputs arg3, String arg4, CrossProductDiscount[] arg5) {
    }
}
