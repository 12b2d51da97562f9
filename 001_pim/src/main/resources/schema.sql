-- phoenix-pim 表结构 (MariaDB), 启动时执行
CREATE TABLE IF NOT EXISTS pim_invoice_business (
    id BIGINT NOT NULL PRIMARY KEY
);
