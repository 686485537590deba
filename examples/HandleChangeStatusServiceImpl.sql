-- The HandleChangeStatusServiceImpl example: the collection order action types (TBOA_GROUPS, group Collection).
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Collection', 'SC');
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Collection', 'CR');
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Collection', 'CL');
