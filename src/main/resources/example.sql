-- Example data for the example page (index.jsp), for the sign-in stand-in's user C01/demo.
-- Run by the database INIT after schema.sql; MERGE makes it harmless when run again.
create table if not exists example_staff (
  staff_code varchar(10) primary key,
  staff_name varchar(50),
  dept varchar(50)
);
merge into example_staff key (staff_code) values
  ('A001', '张伟', '销售部'), ('A002', '王芳', '销售部'), ('A010', '李娜', '财务部'),
  ('A011', '刘洋', '财务部'), ('B001', '陈静', '技术部'), ('B002', '杨磊', '技术部'),
  ('B003', '赵敏', '技术部');

-- 联想程序 STAFF: 按工号联想, 显示工号、姓名、部门
merge into generalsel_head key (prog_code) values
  ('STAFF', 'example_staff', 'staff_code,staff_name,dept', '', 'staff_code,staff_name,dept', '');
merge into generalsel_detail key (prog_code, field_name) values
  ('STAFF', 'staff_code', '30%', '工号', 'Y', 'N'),
  ('STAFF', 'staff_name', '40%', '姓名', 'Y', 'N'),
  ('STAFF', 'dept', '30%', '部门', 'Y', 'N');

-- 图形 SALES 的链接所执行的语句
merge into unite_menu_sql key (sql_text) values
  ('select graph_data_type,graph_float_y from prt_graph_data where graph_data_no=1'),
  ('select graph_data_type,graph_float_y from prt_graph_data where graph_data_no=2'),
  ('select graph_data_type,graph_float_y from prt_graph_data where graph_data_no=3');

-- 图形 SALES: 默认直方图, 备份数据 (graph_is_backup 'Y' keeps the rows after drawing)
merge into prt_graph_head key (graph_code, company_code) values ('SALES', 'C01', 'Y', '0');
merge into prt_graph_detail key (company_code, graph_code, graph_type) values
  ('C01', 'SALES', '0', '季度销售额', 'Y', 'Y', 'Y', '1', '500', '300', '600', '360', '1', '0', 'Y',
   '季度', '万元', '0', '0', '20', '5', null);
merge into prt_graph_data (graph_code, company_code, user_unique_id, graph_type, graph_data_type,
    graph_data_type_no, graph_data_color, graph_data_no, graph_float_y, graph_string_x, graph_url)
  key (graph_code, user_unique_id, graph_data_type, graph_data_no) values
  ('SALES', 'C01', 'demo', '0', '华东', 1, '6', 1, 120, '一季度', '/UniteMenuServlet?sql=select+graph_data_type,graph_float_y+from+prt_graph_data+where+graph_data_no=1'),
  ('SALES', 'C01', 'demo', '0', '华东', 1, '6', 2, 150, '二季度', '/UniteMenuServlet?sql=select+graph_data_type,graph_float_y+from+prt_graph_data+where+graph_data_no=2'),
  ('SALES', 'C01', 'demo', '0', '华东', 1, '6', 3, 90, '三季度', '/UniteMenuServlet?sql=select+graph_data_type,graph_float_y+from+prt_graph_data+where+graph_data_no=3'),
  ('SALES', 'C01', 'demo', '0', '华北', 2, '2', 1, 80, '一季度', '/UniteMenuServlet?sql=select+graph_data_type,graph_float_y+from+prt_graph_data+where+graph_data_no=1'),
  ('SALES', 'C01', 'demo', '0', '华北', 2, '2', 2, 110, '二季度', '/UniteMenuServlet?sql=select+graph_data_type,graph_float_y+from+prt_graph_data+where+graph_data_no=2'),
  ('SALES', 'C01', 'demo', '0', '华北', 2, '2', 3, 130, '三季度', '/UniteMenuServlet?sql=select+graph_data_type,graph_float_y+from+prt_graph_data+where+graph_data_no=3');
