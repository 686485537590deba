-- The change-owner order keeps whether the remaining installments move to the new owner.
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('MOVE_REMAINING_INSTALLMENTS', 'java.lang.String', 'OR', 'N', 'N', 'N');
-- A change of ownership (CW) is refused to a delinquent customer.
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('DelinquentStatusCheck', 'CW');
