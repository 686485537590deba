/*
 * Activation-response activity that reuses all of HandleActivationResponseImpl but listens for a
 * different message type and uses its own message handler, created on first request; run hands the
 * step to ActivityManager.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.ofc.process.ActivityManager;
import mellano.oms.cust.services.activation.NotifyActivationOrderMessageHandlerAdditional;
import mellano.oms.infra.Factory;

import com.mellano.ordering.mapping.AsyncMsgHandlerBase;

/**
 * Class HandleActivationResponseAdditional.
 */
public abstract class HandleActivationResponseAdditional extends HandleActivationResponseImpl {

    /**
     * runs the activity.
     * @param step StepInst.
     */
    public static void run(StepInst step) {
        ActivityManager.getInstance().runActivity(step);
    }

    @Override
    protected String getMessageType() {
        return "RequestActivationMessageAdd";
    }

    @Override
    protected AsyncMsgHandlerBase getMessageHandler() {
        // Created once and cached in the inherited field, so later calls return the same handler.
        if (messageHandler == null) {
            messageHandler = (NotifyActivationOrderMessageHandlerAdditional) Factory
                    .CreateAnon(NotifyActivationOrderMessageHandlerAdditional.class);
        }
        return messageHandler;
    }
}
