-- The order action groups the dependency check reads: a collection order action is of type CL.
INSERT INTO TBOA_GROUPS (GROUP_NAME, ACTION_TYPE) VALUES ('Collection', 'CL');
