-- Tables read by SuggestManager (generalsel_*), UniteMenuServlet (unite_menu_sql) and GraphDAO (prt_graph_*).
create table if not exists generalsel_head (
  prog_code varchar(50) primary key,
  table_name varchar(200),
  fields varchar(1000),
  cri_add varchar(1000),
  fields_ora varchar(1000),
  cri_add_ora varchar(1000)
);

create table if not exists generalsel_detail (
  prog_code varchar(50),
  field_name varchar(100),
  width varchar(20),
  desc_ch varchar(100),
  suggest_display char(1),
  ishidden char(1)
);

-- The statements UniteMenuServlet runs: any other is refused.
create table if not exists unite_menu_sql (
  sql_text varchar(2000) primary key
);

create table if not exists prt_graph_head (
  graph_code varchar(50),
  company_code varchar(50),
  graph_is_backup char(1),
  graph_default_type varchar(2),
  primary key (graph_code, company_code)
);

create table if not exists prt_graph_detail (
  company_code varchar(50),
  graph_code varchar(50),
  graph_type varchar(2),
  graph_title varchar(200),
  graph_has_title char(1),
  graph_has_button char(1),
  graph_has_url char(1),
  graph_url_type varchar(2),
  graph_url_window_width varchar(10),
  graph_url_window_height varchar(10),
  graph_width varchar(10),
  graph_height varchar(10),
  graph_label_type varchar(2),
  graph_serials_position varchar(2),
  graph_has_label char(1),
  graph_xlabel varchar(100),
  graph_ylabel varchar(100),
  graph_background_color varchar(20),
  graph_xlabel_arc varchar(10),
  graph_type_space varchar(10),
  graph_internal_space varchar(10),
  graph_datasource_sp varchar(200),
  primary key (company_code, graph_code, graph_type)
);

create table if not exists prt_graph_data (
  graph_code varchar(50),
  company_code varchar(50),
  user_unique_id varchar(50),
  graph_type varchar(2),
  graph_data_type varchar(100),
  graph_data_type_no int,
  graph_data_color varchar(20),
  graph_data_no int,
  graph_float_x double,
  graph_float_y double,
  graph_string_x varchar(100),
  graph_string_x_end varchar(100),
  graph_string_y varchar(100),
  graph_url varchar(500)
);
