// Stand-in for the host platform's BaseJmsAdapter; derived from this project's calls.
package com.mellano.services.jms;

import com.mellano.aif.consumer.JmsUtil;
import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import javax.jms.TextMessage;
import mellano.core.CoreSession;

public class BaseJmsAdapter {
    public BaseJmsAdapter() {
    }

    private String operationName;

    protected String getOperationName() {
        return operationName;
    }

    private Object resourceName;

    public Object getResourceName() {
        return resourceName;
    }

    private JmsUtil jmsParams;

    public void setJmsParams(JmsUtil arg0) {
        jmsParams = arg0;
    }

    /** Sends a text message of the inputs (their XML) with the operation name in its OPR property. */
    public void execute(CoreSession session, OperationInputs inputs, OperationResults results) throws Exception {
        JmsUtil jmsUtil = new JmsUtil(session, getResourceName());
        try {
            TextMessage message = (TextMessage) jmsUtil.createMessage(TextMessage.class);
            message.setStringProperty("OPR", getOperationName());
            message.setText(mellano.epi.host.Launcher.xstream().toXML(inputs));
            setJmsParams(jmsUtil);
            jmsUtil.sendMessage(message);
        } finally {
            jmsUtil.close();
        }
    }
}
