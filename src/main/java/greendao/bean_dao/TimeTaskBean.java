/*
 * Holds one timed task's settings and its list of run results, which it loads lazily from the
 * database. Plain fields are set through the constructor or setters; the result list needs a
 * DaoSession handed in through __setDaoSession first, otherwise getTaskRunResultBeans throws.
 * Results are found by this task's uniqueIndex, and once loaded the list is kept until
 * resetTaskRunResultBeans clears it.
 */
package greendao.bean_dao;

import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * 定时任务; uniqueIndex = accountId + "and" + taskCode, 执行结果按 uniqueIndex 关联 TaskRunResultBean
 */
public class TimeTaskBean {

    private Long id;
    private String uniqueIndex;
    private String taskName;
    private int taskCode;
    private String accountId;
    private int taskRepeatType;
    private long taskRepeatSpace;
    private int taskRunType;

    /**
     * Null means not loaded yet; an empty list returned by the query counts as loaded and is not
     * queried again.
     */
    private List<TaskRunResultBean> taskRunResultBeans;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient TimeTaskBeanDao myDao;

    public TimeTaskBean() {
    }

    public TimeTaskBean(Long id, String uniqueIndex, String taskName, int taskCode, String accountId, int taskRepeatType, long taskRepeatSpace, int taskRunType) {
        this.id = id;
        this.uniqueIndex = uniqueIndex;
        this.taskName = taskName;
        this.taskCode = taskCode;
        this.accountId = accountId;
        this.taskRepeatType = taskRepeatType;
        this.taskRepeatSpace = taskRepeatSpace;
        this.taskRunType = taskRunType;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUniqueIndex() {
        return this.uniqueIndex;
    }

    public void setUniqueIndex(String uniqueIndex) {
        this.uniqueIndex = uniqueIndex;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getTaskCode() {
        return this.taskCode;
    }

    public void setTaskCode(int taskCode) {
        this.taskCode = taskCode;
    }

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getTaskRepeatType() {
        return this.taskRepeatType;
    }

    public void setTaskRepeatType(int taskRepeatType) {
        this.taskRepeatType = taskRepeatType;
    }

    public long getTaskRepeatSpace() {
        return this.taskRepeatSpace;
    }

    public void setTaskRepeatSpace(long taskRepeatSpace) {
        this.taskRepeatSpace = taskRepeatSpace;
    }

    public int getTaskRunType() {
        return this.taskRunType;
    }

    public void setTaskRunType(int taskRunType) {
        this.taskRunType = taskRunType;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<TaskRunResultBean> getTaskRunResultBeans() {
        // The check here runs without the lock, so two threads may both query, but only the first
        // to enter the synchronized block stores its list and both return that stored list.
        if (taskRunResultBeans == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // A bean made with new and never attached to a session has no daoSession, so its
                // first access fails here instead of returning an empty list.
                throw new DaoException("Entity is detached from DAO context");
            }
            TaskRunResultBeanDao targetDao = daoSession.getTaskRunResultBeanDao();
            // The key is the uniqueIndex current at load time; changing it later with
            // setUniqueIndex does not refresh an already loaded list until resetTaskRunResultBeans
            // is called.
            List<TaskRunResultBean> taskRunResultBeansNew = targetDao._queryTimeTaskBean_TaskRunResultBeans(uniqueIndex);
            synchronized (this) {
                if (taskRunResultBeans == null) {
                    taskRunResultBeans = taskRunResultBeansNew;
                }
            }
        }
        return taskRunResultBeans;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTaskRunResultBeans() {
        // Synchronized like the store in getTaskRunResultBeans, so a reset cannot fall between
        // that method's second null check and its assignment.
        taskRunResultBeans = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the bean: both references are cleared, and a result list not yet
        // loaded can no longer be loaded.
        myDao = daoSession != null ? daoSession.getTimeTaskBeanDao() : null;
    }

}
