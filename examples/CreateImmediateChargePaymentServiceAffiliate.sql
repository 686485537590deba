-- The order action's dynamic attribute that keeps the account the immediate charges go to.
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('IMM_ACCOUNT_ID', 'java.lang.Long', 'OA', 'N', 'N', 'N');
