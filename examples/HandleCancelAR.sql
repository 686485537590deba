-- The order ORD-CAR-1 has had its immediate charges created (a Boolean dynamic attribute of the order).
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, TARGET, CLS, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('IS_IMM_CHARGES_CREATED', 'OR', 'java.lang.Boolean', 'N', 'N', 'N');
INSERT INTO TBDYNORDER_ATR_VAL (CODE_NAME, ORDER_UNIT_ID, "VALUE") VALUES ('IS_IMM_CHARGES_CREATED', 'ORD-CAR-1', 'true');
