package greendao.bean;

import java.io.Serializable;

/**
 * 通讯录变更(ContactUserChange.delUsers)中被删除的成员; 调用方只取列表
 */
public class DeleteContact implements Serializable {
}
