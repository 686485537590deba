-- Rows for the HandleActivationResponseImpl example: the activation system's completed status (CS) completes the activation of a change order action.
INSERT INTO TBEXT_STATUS_TRANSLATION (EXT_STATUS, ORDER_TYPE, ERROR_CODE, TARGET_CODE, PRIORITY) VALUES ('CS', 'CH', 'ANY', 'ActivationCompleted', 1);
