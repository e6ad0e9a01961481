/*
 * Stores one run result of a timed task: id, uniqueIndex, account id, task code, a success flag
 * and a run time. TimeTaskBean loads its results by handing its own uniqueIndex to the result
 * DAO's query, so this field is what ties a result to its task; nothing here derives it from
 * accountId and taskCode.
 */
package greendao.bean_dao;

/**
 * 定时任务的执行结果; uniqueIndex = accountId + "and" + taskCode
 */
public class TaskRunResultBean {

    private Long id;
    private String uniqueIndex;
    private String accountId;
    private int taskCode;
    /**
     * Its getter is getIsTaskSuccess, not isTaskSuccess, so code that finds a property by its
     * getter name sees it as isTaskSuccess.
     */
    private boolean isTaskSuccess;
    private long taskRunTime;

    public TaskRunResultBean() {
    }

    public TaskRunResultBean(Long id, String uniqueIndex, String accountId, int taskCode, boolean isTaskSuccess, long taskRunTime) {
        this.id = id;
        this.uniqueIndex = uniqueIndex;
        this.accountId = accountId;
        this.taskCode = taskCode;
        this.isTaskSuccess = isTaskSuccess;
        this.taskRunTime = taskRunTime;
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

    public String getAccountId() {
        return this.accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getTaskCode() {
        return this.taskCode;
    }

    public void setTaskCode(int taskCode) {
        this.taskCode = taskCode;
    }

    public boolean getIsTaskSuccess() {
        return this.isTaskSuccess;
    }

    public void setIsTaskSuccess(boolean isTaskSuccess) {
        this.isTaskSuccess = isTaskSuccess;
    }

    public long getTaskRunTime() {
        return this.taskRunTime;
    }

    public void setTaskRunTime(long taskRunTime) {
        this.taskRunTime = taskRunTime;
    }

}
