// Stand-in for the host platform's MessageServicesUtil; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.common.datatypes.MultiLineMessage;
import java.util.List;
import mellano.core.strings.LocalizableString;

public class MessageServicesUtil {
    public static MessageServicesUtil getInstance() {
        return mellano.epi.host.Instances.single(MessageServicesUtil.class);
    }

    public MultiLineMessage ilmessagesToMultiLineMessage(List arg0) {
        return null;
    }

    public LocalizableString messagesToMultiLineMessage(List arg0) {
        return null;
    }
}
