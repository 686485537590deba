-- The reestablish order action type (RE), and the credit score reference the reestablished line OA-ABPR-1 was evaluated with.
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Reestablish', 'RE');
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('CREDIT_SCORE_REF', 'java.lang.String', 'OA', 'N', 'N', 'N');
INSERT INTO TBDYNORDER_ATR_VAL (CODE_NAME, ORDER_UNIT_ID, "VALUE") VALUES ('CREDIT_SCORE_REF', 'OA-ABPR-1', '684');
