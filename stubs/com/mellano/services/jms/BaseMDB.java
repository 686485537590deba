// Stand-in for the host platform's BaseMDB; derived from this project's calls.
package com.mellano.services.jms;

import javax.ejb.MessageDrivenContext;

public class BaseMDB {
    public BaseMDB() {
    }

    private MessageDrivenContext messageDrivenContext;

    public MessageDrivenContext getMessageDrivenContext() {
        return messageDrivenContext;
    }
}
