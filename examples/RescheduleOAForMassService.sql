-- The mass order action's reschedule mark on the order actions it moves.
INSERT INTO TBDYNORDER_ATR_DEF (ATR_NAME, CLS, TARGET, MANDATORY, SEND_TO_INTERFACE, EXPORTED_TO_SDO) VALUES ('IS_RESCHEDULED_BY_MASS_OA', 'java.lang.Boolean', 'OA', 'N', 'N', 'N');
