/*
 * Callback reporting success, or failure along with the affected app module name.
 */
package util.connect_main_module;

public interface InitCrossModuleApproachCallBack {
    void success();

    void fail(String appModule);
}
