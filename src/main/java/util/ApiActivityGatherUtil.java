/*
 * Singleton that keeps a registry of live activities and, once a QuickBean with use logging
 * switched on is set through init, records how long the user spends in the micro app. The fragment
 * counter and the activity counter each start a MicroAppUseBehavior with a start time when their
 * list goes from 0 to 1. When that list returns to 0, the record gets its end time, is converted
 * to JSON with Gson and is passed to UserBehaviorFile. Permanent fragments keep one record per
 * QuickBean in an insertion-ordered map, and each record is written when it is removed. Until init
 * is given such a bean, every tracking method does nothing.
 */
package util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import bean.MicroAppUseBehavior;
import bean.QuickBean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于收集活跃的Activity，并记录用户行为数据
 * */
public class ApiActivityGatherUtil {

    private static ApiActivityGatherUtil instance;

    /**
     * Plain registry of activities that is not gated by the logging flag; the same activity added
     * twice is held twice.
     */
    private List<Activity> activityList;


    /**
     * Works as a reference count, so one fragment added twice must be removed twice before the
     * session ends.
     */
    private List<Fragment> fragmentRunList;    /*用于收集统计用户行为数据*/

    private List<Activity> activityRunList;    /*用于收集统计用户行为数据*/

    private QuickBean quickBean;

    /**
     * Session record for the fragment counter; the activity counter keeps its own. Each is
     * non-null only between the add that makes its list size 1 and the remove that empties it.
     */
    private MicroAppUseBehavior microAppUseBehavior;

    private MicroAppUseBehavior activityMicroAppUseBehavior;

    /**
     * Created on the first save and reused for every later one.
     */
    private UserBehaviorFile userBehaviorFile;

    /*对于常驻的Fragment我们利用Map，对于一次性的我们用List*/
    private Map<QuickBean, MicroAppUseBehavior> permanentMicroAppUseBehavior;    /*常驻Fragment的原表*/


    /**
     * getInstance shares one object; an instance built directly has its own separate lists and
     * sessions.
     */
    public ApiActivityGatherUtil() {
        permanentMicroAppUseBehavior = new LinkedHashMap<QuickBean, MicroAppUseBehavior>();
        activityList = new ArrayList<Activity>();
        fragmentRunList = new ArrayList<Fragment>();
        activityRunList = new ArrayList<Activity>();
    }


    public static synchronized ApiActivityGatherUtil getInstance() {
        if (instance == null) {
            instance = new ApiActivityGatherUtil();
        }
        return instance;
    }


    /**
     * Replaces the bean, which gates every later tracking call. Passing null, or a bean with
     * logging off, freezes any open session: its remove call is gated too, so that record is never
     * written.
     */
    public void init(QuickBean quickBean) {

        this.quickBean = quickBean;

    }


    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Returns the live list itself, so changes made through it change the registry.
     */
    public List<Activity> getActivityList() {
        return activityList;
    }



    public void addRunFragment(Fragment fragment) {
        if (quickBean != null && quickBean.isCreateUseLog()) {   /*只有指定要记录行为数据的才会在这里进行相关行为数据的记录*/
            fragmentRunList.add(fragment);
            // Example: add A gives size 1 and a record starts; add B gives 2, and nothing happens;
            // remove A gives 1; remove B gives 0, and the record is saved with its end time.
            if (fragmentRunList.size() == 1) {   /*从0变化到1*/
                microAppUseBehavior = new MicroAppUseBehavior(quickBean.microAppId, quickBean.corpId, quickBean.userId
                        , String.valueOf(System.currentTimeMillis()), "");
            }
        }
    }

    public void removeRunFragment(Fragment fragment) {
        if (quickBean != null && quickBean.isCreateUseLog()) {
            fragmentRunList.remove(fragment);
            // Removing a fragment that is not listed while the list is empty still reaches 0. The
            // null check below then stops a second write of the same session.
            if (fragmentRunList.size() == 0) {   /*从1变化到0*/
                if (microAppUseBehavior != null) {
                    microAppUseBehavior.setEndTime(String.valueOf(System.currentTimeMillis()));
                    if (userBehaviorFile == null) {
                        userBehaviorFile = new UserBehaviorFile();
                    }
                    userBehaviorFile.saveMessageInfo(new Gson().toJson(microAppUseBehavior));
                    // Clearing the record makes the next change from 0 to 1 start a fresh one
                    // instead of extending this one.
                    microAppUseBehavior = null;
                }
            }
        }
    }



    /**
     * Same counting rule as addRunFragment, but the record is kept separately, so activity and
     * fragment sessions can overlap.
     */
    public void addRunActivity(Activity activity) {
        if (quickBean != null && quickBean.isCreateUseLog()) {   /*只有指定要记录行为数据的才会在这里进行相关行为数据的记录*/
            activityRunList.add(activity);
            if (activityRunList.size() == 1) {   /*从0变化到1*/
                activityMicroAppUseBehavior = new MicroAppUseBehavior(quickBean.microAppId, quickBean.corpId, quickBean.userId
                        , String.valueOf(System.currentTimeMillis()), "");
            }
        }
    }

    public void removeRunActivity(Activity activity) {
        if (quickBean != null && quickBean.isCreateUseLog()) {
            activityRunList.remove(activity);
            if (activityRunList.size() == 0) {   /*从1变化到0*/
                if (activityMicroAppUseBehavior != null) {
                    activityMicroAppUseBehavior.setEndTime(String.valueOf(System.currentTimeMillis()));
                    if (userBehaviorFile == null) {
                        userBehaviorFile = new UserBehaviorFile();
                    }
                    userBehaviorFile.saveMessageInfo(new Gson().toJson(activityMicroAppUseBehavior));
                    activityMicroAppUseBehavior = null;
                }
            }
        }
    }


    /*添加需要常驻的Fragment的数据记录*/
    public void addPermanentRunFragment(QuickBean quickBean) {
        // The logging flag comes from the bean set by init, but the ids come from the argument,
        // and an empty microAppId is skipped. Putting the same key again replaces the earlier
        // record, so that record's start time is lost and it is never written.
        if (this.quickBean != null && this.quickBean.isCreateUseLog() && ContextUtil.isNotEmptyString(quickBean.microAppId)) {
            permanentMicroAppUseBehavior.put(quickBean, new MicroAppUseBehavior(quickBean.microAppId, quickBean.corpId, quickBean.userId
                    , String.valueOf(System.currentTimeMillis()), ""));
        }
    }


    /*删除常驻的Fragment的数据记录*/
    public void removePermanentRunFragment(QuickBean quickBean) {
        if (this.quickBean != null && this.quickBean.isCreateUseLog()) {
            // The lookup depends on QuickBean's equals and hashCode; a bean that matches no key
            // writes nothing.
            MicroAppUseBehavior tempMicroAppUseBehavior = permanentMicroAppUseBehavior.get(quickBean);
            permanentMicroAppUseBehavior.remove(quickBean);
            if (tempMicroAppUseBehavior != null) {
                tempMicroAppUseBehavior.setEndTime(String.valueOf(System.currentTimeMillis()));
                if (userBehaviorFile == null) {
                    userBehaviorFile = new UserBehaviorFile();
                }
                userBehaviorFile.saveMessageInfo(new Gson().toJson(tempMicroAppUseBehavior));
            }
        }
    }



}
