package com.cyviro.smart_message.server_interface;

import com.cyviro.smart_message.widget.zhi_wen.SearchContentBean;
import com.cyviro.smart_message.widget.zhi_wen.ZhiWenChooseFileBean;
import com.zg.android_net.bean.JsonObjectResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 智文接口
 */
public interface ZhiWenInterface {

    /**
     * 保存文件到指定智文文件夹
     */
    @POST("api/doc/v2/file/v1/create")
    Observable<JsonObjectResult<String>> saveFile(@Body Map<String, Object> fileInfoMap);


    /**
     * 根据父文件夹，获取其所有下级文件夹（只到文件）
     */
    @POST("api/doc/v2/file/v1/list")
    Observable<JsonObjectResult<List<ZhiWenChooseFileBean>>> getOnlyFileList(@Body Map<String, Object> folderMap);


    /**
     * 根据父文件夹，获取其所有下级文件夹及文件
     */
    @POST("api/doc/v2/file/v1/folder/list")
    Observable<JsonObjectResult<List<ZhiWenChooseFileBean>>> getFileList(@Body Map<String, Object> folderMap);


    /**
     * 根据父文件夹，获取其下级文件夹
     */
    @POST("api/doc/v2/file/v1/folder/child/list")
    Observable<JsonObjectResult<List<ZhiWenChooseFileBean>>> getOnlyFileFolderList(@Body Map<String, Object> folderMap);


    /**
     * 根据父文件夹，模糊搜索其下级文件夹
     */
    @POST("api/doc/v2/file/v1/search/folder")
    Observable<JsonObjectResult<List<ZhiWenChooseFileBean>>> searchFileFolderList(@Body Map<String, Object> folderMap);


    /**
     * 根据父文件夹，模糊搜索其下级文件
     */
    @POST("api/doc/v2/file/v1/search/file")
    Observable<JsonObjectResult<List<ZhiWenChooseFileBean>>> searchFileList(@Body Map<String, Object> folderMap);


    /**
     * 获取历史搜索列表
     */
    @GET("api/doc/v2/file/v1/search/history")
    Observable<JsonObjectResult<List<SearchContentBean>>> getHistorySearchContentList(@Query("accountId") String accountId);


    /**
     * 创建新文件（夹）
     */
    @POST("api/doc/v2/file/v1/folder/create")
    Observable<JsonObjectResult<String>> createNewFile(@Body Map<String, Object> fileInfoMap);


    /**
     * 删除历史搜索列表
     */
    @POST("api/doc/v2/file/v1/search/history/clear")
    Observable<JsonObjectResult<String>> deleteHistorySearchContentList(@Body Map<String, Object> accountId);


}
