/*
 * Plain Serializable bean holding two boolean flags for each of six app stores: an upload flag and
 * an update-ignore flag. No method reads more than one field, and no flag is derived from another.
 * Every flag is false until its setter is called, including on an instance that is created and
 * serialized without any setter calls.
 */
package com.cyviro.smart_message.main_table.mine.version;

/**
 * @description 应用商店信息
 */
public class AppStoreInfo implements java.io.Serializable {

  /**
   * 是否上传华为应用市场
   */
  private boolean uploadHuaWeiStore;
  /**
   * 是否上传小米应用市场
   */
  private boolean uploadXiaoMiStore;
  /**
   * 是否上传OPPO应用市场
   */
  private boolean uploadOPPOStore;
  /**
   * 是否上传VIVO应用市场
   */
  private boolean uploadVIVOStore;
  /**
   * 是否上传360应用市场
   */
  private boolean upload360Store;
  /**
   * 是否上传应用宝应用市场
   */
  private boolean uploadYingYongBao;


  /**
   * 是否忽略华为应用市场
   */
  private boolean updateIgnoreHuaWeiStore;
  /**
   * 是否忽略小米应用市场
   */
  private boolean updateIgnoreXiaoMiStore;
  /**
   * 是否忽略OPPO应用市场
   */
  private boolean updateIgnoreOPPOStore;
  /**
   * 是否忽略VIVO应用市场
   */
  private boolean updateIgnoreVIVOStore;
  /**
   * 是否忽略360应用市场
   */
  private boolean updateIgnore360Store;
  /**
   * 是否忽略应用宝应用市场
   */
  private boolean updateIgnoreYingYongBao;

  /**
   * The upload accessors read or write exactly one field each, with no validation and no side
   * effects.
   */
  public boolean isUploadHuaWeiStore() {
    return uploadHuaWeiStore;
  }

  public void setUploadHuaWeiStore(boolean uploadHuaWeiStore) {
    this.uploadHuaWeiStore = uploadHuaWeiStore;
  }

  public boolean isUploadXiaoMiStore() {
    return uploadXiaoMiStore;
  }

  public void setUploadXiaoMiStore(boolean uploadXiaoMiStore) {
    this.uploadXiaoMiStore = uploadXiaoMiStore;
  }

  public boolean isUploadOPPOStore() {
    return uploadOPPOStore;
  }

  public void setUploadOPPOStore(boolean uploadOPPOStore) {
    this.uploadOPPOStore = uploadOPPOStore;
  }

  public boolean isUploadVIVOStore() {
    return uploadVIVOStore;
  }

  public void setUploadVIVOStore(boolean uploadVIVOStore) {
    this.uploadVIVOStore = uploadVIVOStore;
  }

  /**
   * The 360 store flags use the same is/set pattern as the others, so they are read and written by
   * their own names.
   */
  public boolean isUpload360Store() {
    return upload360Store;
  }

  public void setUpload360Store(boolean upload360Store) {
    this.upload360Store = upload360Store;
  }

  public boolean isUploadYingYongBao() {
    return uploadYingYongBao;
  }

  public void setUploadYingYongBao(boolean uploadYingYongBao) {
    this.uploadYingYongBao = uploadYingYongBao;
  }

  /**
   * The ignore accessors pair with the upload ones store by store. Nothing here links the two, so
   * setting one never changes the other.
   */
  public boolean isUpdateIgnoreHuaWeiStore() {
    return updateIgnoreHuaWeiStore;
  }

  public void setUpdateIgnoreHuaWeiStore(boolean updateIgnoreHuaWeiStore) {
    this.updateIgnoreHuaWeiStore = updateIgnoreHuaWeiStore;
  }

  public boolean isUpdateIgnoreXiaoMiStore() {
    return updateIgnoreXiaoMiStore;
  }

  public void setUpdateIgnoreXiaoMiStore(boolean updateIgnoreXiaoMiStore) {
    this.updateIgnoreXiaoMiStore = updateIgnoreXiaoMiStore;
  }

  public boolean isUpdateIgnoreOPPOStore() {
    return updateIgnoreOPPOStore;
  }

  public void setUpdateIgnoreOPPOStore(boolean updateIgnoreOPPOStore) {
    this.updateIgnoreOPPOStore = updateIgnoreOPPOStore;
  }

  public boolean isUpdateIgnoreVIVOStore() {
    return updateIgnoreVIVOStore;
  }

  public void setUpdateIgnoreVIVOStore(boolean updateIgnoreVIVOStore) {
    this.updateIgnoreVIVOStore = updateIgnoreVIVOStore;
  }

  /**
   * The ignore value for a store is independent of its upload value; both true, or ignore true
   * with upload false, are stored as given.
   */
  public boolean isUpdateIgnore360Store() {
    return updateIgnore360Store;
  }

  public void setUpdateIgnore360Store(boolean updateIgnore360Store) {
    this.updateIgnore360Store = updateIgnore360Store;
  }

  public boolean isUpdateIgnoreYingYongBao() {
    return updateIgnoreYingYongBao;
  }

  /**
   * Last setter; like the others, it overwrites the previous value and keeps no history.
   */
  public void setUpdateIgnoreYingYongBao(boolean updateIgnoreYingYongBao) {
    this.updateIgnoreYingYongBao = updateIgnoreYingYongBao;
  }
}
