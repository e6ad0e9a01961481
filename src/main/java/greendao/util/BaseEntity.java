package greendao.util;

/**
 * 基类Entity
 */
public interface BaseEntity {
    /**
     * 用来指定与数据库进行同步的字段，即在多线程访问核心数据时转换为主键 用来判断是否是同一个数据
     *
     * @return
     */
    public abstract String getIndexField();


}
