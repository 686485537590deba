-- The activation system's statuses translated for the order actions: completed for a provide, an error for any type.
INSERT INTO TBEXT_STATUS_TRANSLATION (EXT_STATUS, ORDER_TYPE, ERROR_CODE, TARGET_CODE, PRIORITY) VALUES ('CS', 'PR', 'ANY', 'ActivationComplete', 1);
INSERT INTO TBEXT_STATUS_TRANSLATION (EXT_STATUS, ORDER_TYPE, ERROR_CODE, TARGET_CODE, PRIORITY) VALUES ('CE', 'ANY', 'ANY', 'ActivationError', 1);
