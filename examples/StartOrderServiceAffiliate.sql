-- Rows for the StartOrderServiceAffiliate example: a suspension (SU) is refused to a delinquent customer; the order's dynamic attributes.
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('DelinquentStatusCheck', 'SU');
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('USER_REGION', 'java.lang.String', 'OR', 'N', 'N', 'N');
