// Stand-in for the host platform's MessageServicesUtil; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.common.datatypes.MultiLineMessage;
import java.util.List;
import mellano.core.strings.LocalizableString;

/**
 * Each session message is mapped into a new CIH message, and all are then wrapped, in order, as
 * one text.
 */
public class MessageServicesUtil {
    public static MessageServicesUtil getInstance() {
        return mellano.epi.host.Instances.single(MessageServicesUtil.class);
    }

    /** The session's messages as CIH messages (number and text), in order. */
    public MultiLineMessage ilmessagesToMultiLineMessage(List arg0) {
        List<Object> cih = new java.util.ArrayList<>();
        for (Object m : arg0) {
            com.mellano.cih.common.datatypes.Message message = new com.mellano.cih.common.datatypes.Message();
            mellano.epi.mapping.DataMapper.map(null, m, message);
            cih.add(message);
        }
        return messagesToMultiLineMessage(cih);
    }

    public LocalizableString messagesToMultiLineMessage(List arg0) {
        LocalizableString text = new LocalizableString();
        text.setMessages((com.mellano.cih.common.datatypes.Message[]) arg0.toArray(new com.mellano.cih.common.datatypes.Message[0]));
        return text;
    }
}
