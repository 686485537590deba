-- The order's dynamic attribute that tells whether the biometric check is shown.
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('IS_BIOMETRIC_CHECK_REQUIRED', 'java.lang.Boolean', 'OR', 'N', 'N', 'N');
