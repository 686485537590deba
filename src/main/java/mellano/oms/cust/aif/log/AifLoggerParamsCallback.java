/*
 * Logs the inputs and results of each consumer service operation as XML, at FINE level, on a
 * dedicated params logger through the ParamsCallback hooks. onInputs and onResults both check the
 * level first and serialize the payload with a shared XStream instance. Each then logs a localized
 * message that takes the operation id and the XML text.
 */
package mellano.oms.cust.aif.log;

import mellano.core.LStr;
import mellano.core.logging.LogLevel;
import mellano.core.logging.Logger;

import com.mellano.aif.consumer.Conversation;
import com.mellano.aif.consumer.OperationInfo;
import com.mellano.aif.consumer.ParamsCallback;
import com.mellano.aif.consumer.ServiceContext;
import com.thoughtworks.xstream.XStream;

public class AifLoggerParamsCallback implements ParamsCallback {

    static final Logger CONSUMER_PARAMS_LOGGER = Logger.getLogger("com.mellano.aif.consumer.params");
    
    /**
     * A single XStream instance is created per callback and reused to serialize every payload.
     */
    private XStream xStream = new XStream();
  
    public AifLoggerParamsCallback() {
        setAlias();
    }
    
    
    @Override
    public void onError(String opId, Object inputs, Throwable error, ServiceContext svcCtxt, Conversation conv,
        OperationInfo operationInfo) {

    }

    @Override
    public void onInputs(String opId, Object inputs, ServiceContext svcCtxt, Conversation conv,
        OperationInfo operationInfo) {
        // The level check comes first, so the cost of XML serialization is paid only when FINE
        // output would be written.
        if (CONSUMER_PARAMS_LOGGER.isLoggable(LogLevel.FINE)) {
            String str = null;
            try {
                // If serialization throws, str stays null and the message is still logged with a
                // null payload.
                str = xStream.toXML(inputs);
            }
            catch (Exception ex) {
            }
            CONSUMER_PARAMS_LOGGER.log(LogLevel.FINE, LStr.make("msgOperationInputs", new Object[] {
                opId, str
            }));
        }

    }

    private void setAlias() {
    }

    @Override
    public void onResults(String opId, Object inputs, Object results, ServiceContext svcCtxt, Conversation conv,
        OperationInfo operationInfo) {
        if (CONSUMER_PARAMS_LOGGER.isLoggable(LogLevel.FINE)) {
            String str = null;
            try {
                // Only the results are serialized here; the inputs passed alongside them are not
                // logged.
                str = xStream.toXML(results);
            }
            catch (Exception ex) {
            }
            CONSUMER_PARAMS_LOGGER.log(LogLevel.FINE, LStr.make("msgOperationResults", new Object[] {
                opId, str
            }));
        }

    }

}
