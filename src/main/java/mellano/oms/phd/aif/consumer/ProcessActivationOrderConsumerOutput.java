package mellano.oms.phd.aif.consumer;

import mellano.gpve.utils.datatypes.request.MessageType;

/**
 * Output of the ProcessActivationOrderConsumer: the acknowledgment status and status message of
 * the activation system (mapped from the operation results, or "NR" when no request was sent, or
 * "AAM_NOT_AVAILABLE" when the system is down) and the request message that was sent.
 */
public class ProcessActivationOrderConsumerOutput {

    private String status;

    private String statusMessage;

    private MessageType requestMessage;

    public ProcessActivationOrderConsumerOutput() {
    }

    public ProcessActivationOrderConsumerOutput(String status, String statusMessage) {
        this.status = status;
        this.statusMessage = statusMessage;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public MessageType getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(MessageType requestMessage) {
        this.requestMessage = requestMessage;
    }
}
