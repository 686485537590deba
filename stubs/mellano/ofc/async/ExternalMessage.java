// Stand-in for the host platform's ExternalMessage; derived from this project's calls.
package mellano.ofc.async;

import com.mellano.services.servicedomain.ProductOrderItemResponse;
import java.io.Serializable;
import mellano.oms.infra.ErrorCode;

public class ExternalMessage extends ProductOrderItemResponse {
    private String correlationId;
    private Serializable data;
    public Object getCorrelationId() {
        return correlationId;
    }

    public Serializable getData() {
        return data;
    }

    public void setData(Serializable arg0) {
        data = arg0;
    }

    private Object messageId;

    public Object getMessageId() {
        return messageId;
    }

    private String objName;

    public String getObjName() {
        return objName;
    }

    public void setCorrelationId(String arg0) {
        correlationId = arg0;
    }

    private String messageType;

    public void setMessageType(String arg0) {
        messageType = arg0;
    }

    /** The message's type (package access: the project's activities, which extend this type, have getMessageType hooks of their own). */
    String type() {
        return messageType;
    }

    /** The system that sent the message (its handler's initiator). */
    private Object messageInitiator;

    public void setMessageInitiator(Object arg0) {
        messageInitiator = arg0;
    }

    /** The step instance the message belongs to. */
    private String stepInstanceId;

    public String getStepInstanceId() {
        return stepInstanceId;
    }

    public ErrorCode setStepInstanceId(Object arg0) {
        stepInstanceId = arg0 == null ? null : arg0.toString();
        return ErrorCode.successCN;
    }
}
