package greendao.bean_dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CommonExpressions {
    @Id(autoincrement = true)
    private Long id;
    private String expressionsKey;
    private long createTime;
    @Generated(hash = 1598952693)
    public CommonExpressions(Long id, String expressionsKey, long createTime) {
        this.id = id;
        this.expressionsKey = expressionsKey;
        this.createTime = createTime;
    }
    @Generated(hash = 1293876498)
    public CommonExpressions() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getExpressionsKey() {
        return this.expressionsKey;
    }
    public void setExpressionsKey(String expressionsKey) {
        this.expressionsKey = expressionsKey;
    }
    public long getCreateTime() {
        return this.createTime;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


}
