-- The HandleChangeStatusImpl.handleChangeStatus example: the collection order action types (TBOA_GROUPS, group Collection); GSM lines are wireless.
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Collection', 'SC');
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Collection', 'CR');
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Collection', 'CL');
INSERT INTO X_TBCONFIG_ITEMS (PARAMETER_NAME, PARAMETER_VALUE) VALUES ('WLSM_ServiceAndPlanType', 'GSM:*');
