/*
 * Defines a pluggable check on an asynchronous response: an implementation takes any Serializable
 * response and returns a ValidationStatus that pairs VALID or INVALID with a message.
 */
package mellano.oms.phd.infra;

import java.io.Serializable;

public interface AsynchResponseValidator {


    ValidationStatus validate(Serializable asynchResponse);
    
    class ValidationStatus   {
        public static enum Status {
            INVALID,
            VALID
        };
        
        private Status status;
        private String message;
        
        public ValidationStatus (Status status, String msg) {
            this.status = status;
            message = msg;
        }
        
        public Status getStatus () {
            return status;
        }
        
        public String getMessage () {
            return message;
        }
    }
    
}
