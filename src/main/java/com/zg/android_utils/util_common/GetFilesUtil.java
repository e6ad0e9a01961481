/*
 * Lists directory contents as maps of file attributes, keyed by the FILE_INFO constants, for
 * choosing files. getSonNode lists one level: folders get child counts, and files get size, type
 * and time through filterFile. getSonAllFiles walks every level and appends into a list field held
 * by the singleton from getInstance. Sizes come from getFileSizeAsB and types from getFileType,
 * and defaultOrder sorts the resulting maps.
 */
package com.zg.android_utils.util_common;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.LogUtil;
import util.StringUtils;

public class GetFilesUtil {
	/**file type folder*/
	public static final String FILE_TYPE_FOLDER = "wFl2d";
	/**file information : name*/
	public static final String FILE_INFO_NAME = "fName";
	/**file information : size  folder has FILE_INFO_NUM_SONDIRS to replace this*/
	public static final String FILE_INFO_SIZE = "fSize";
	/**file information : file type */
	public static final String FILE_INFO_TYPE = "fFileType";
	/**file information : is Folder*/
	public static final String FILE_INFO_ISFOLDER = "fIsDir";
	/**file information : number of files in sub folder*/
	public static final String FILE_INFO_NUM_SONFILES = "fSonFiles";
	/**file information : number of folders in sub folder*/
	public static final String FILE_INFO_NUM_SONDIRS = "fSonDirs";
	/**file information : last modified time*/
	public static final String FILE_INFO_LASTTIME = "fTime";
	/**file information : file absolute path*/
	public static final String FILE_INFO_PATH = "fPath";
	/**file information : the name of the application that owns the file*/
	public static final String FILE_APP_NAME = "appName";
	/**file information : whether the file can not be chosen*/
	public static final String FILE_IS_NOT_CHOOSEABLE = "canNotChoose";
	
	/**
	 * Lazily created singleton; getInstance is synchronized so concurrent first calls still create
	 * one instance.
	 */
	private static GetFilesUtil gfu;
	public static synchronized GetFilesUtil getInstance(){
		if(gfu == null){
			gfu = new GetFilesUtil();
		}
		return gfu;
	}
	
	/**
	 * Accumulator for getSonAllFiles. The same list object is returned to every caller, so a later
	 * call with isInitList true clears a list that an earlier caller still holds.
	 */
	private List<Map<String, Object>> list = new ArrayList<>();
	
	/**
	 * 得到某一路径下的第一层 子文件目录 files
	 * @param file
	 * @param selectFileType
	 * @return
	 */
	public List<Map<String, Object>> getSonNode(File file, List<String> selectFileType) {
		// Returns null when the argument is not a directory, cannot be listed, or has no entries.
		// Otherwise it returns a list, which may still be empty if every entry was skipped. Empty
		// or unlistable subfolders are left out. When selectFileType is non-empty, files of other
		// types are still listed but flagged as not choosable.
		if (file.isDirectory()) {
			List<Map<String, Object>> filelist = new ArrayList<>();
			File[] files = null;
			try {
				files = file.listFiles();
			} catch (Exception e) {
				LogUtil.e("File", e.getMessage());
			}
			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						File[] f2 = files[i].listFiles();
						if (f2 == null || f2.length == 0) {
							LogUtil.i("getSonNode", "file is empty");
							continue;
						
						} else {
							Map<String, Object> map = new HashMap<>();
							map.put(FILE_INFO_NAME, files[i].getName());
							map.put(FILE_INFO_ISFOLDER, true);
							// Counts direct children only: 5 entries of which 2 are folders give 2
							// son dirs and 3 son files. Folder maps carry no size or time keys,
							// and their path is stored as a File, not a String.
							int sonfolders = 0;
							for (int j = 0; j < f2.length; j++) {
								if(f2[j].isDirectory()){
									sonfolders++;
								}
							}
							map.put(FILE_INFO_NUM_SONDIRS, sonfolders);
							map.put(FILE_INFO_NUM_SONFILES, f2.length - sonfolders);
							map.put(FILE_INFO_TYPE, FILE_TYPE_FOLDER);
							map.put(FILE_INFO_PATH, files[i].getAbsoluteFile());
							filelist.add(map);
						}
					} else if (selectFileType != null && selectFileType.size() > 0) {
						if (selectFileType.contains(getFileType(files[i].getName()))) {
							filterFile(filelist, files[i], null, false);
						
						} else {
							filterFile(filelist, files[i], null, true);
						}
					} else {
						filterFile(filelist, files[i], null, false);
					}
				}
				return filelist;
			} else {
				LogUtil.i("getSonNode", "file is empty");
				return null;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * 得到某一路径下,所有层级下的files
	 * @param targetDir
	 * @param pkgName
	 * @param isInitList
	 * @param selectFileType default all type, if (null == selectFileType)
	 * @return
	 */
	public List<Map<String, Object>> getSonAllFiles(File targetDir, String pkgName, boolean isInitList, List<String> selectFileType) {
		// Recursive calls pass isInitList false, so nested levels append to the same list instead
		// of clearing it. Unlike getSonNode, files of unselected types are omitted entirely, and
		// pkgName is recorded as each entry's app name. A non-directory or unlistable target
		// returns a fresh empty list, which nested calls ignore.
		if (isInitList)
			list.clear();
		if (targetDir.isDirectory()) {
			File[] files = targetDir.listFiles();
			if (null != files) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						getSonAllFiles(files[i], pkgName, false, selectFileType);
					} else if (selectFileType != null && selectFileType.size() > 0) {
						if (selectFileType.contains(getFileType(files[i].getName()))) {
							filterFile(list, files[i], pkgName, false);
					
						} else {
							LogUtil.i("getSonAllFiles", "type not choose");
						}
					} else {
						filterFile(list, files[i], pkgName, false);
					}
				}
				return list;
			} else {
				return new ArrayList<>();
			}
		} else {
			return new ArrayList<>();
		}
	}
	
	/**
	 * Builds the map for one regular file and appends it. A zero-byte file, whose size string is
	 * "0", is skipped. A file whose size cannot be read gets the placeholder text from
	 * getFileSizeAsB and is kept. The app name key is added only for a non-empty appName.
	 */
	private void filterFile(List<Map<String, Object>> list, File file, String appName, boolean canNotChoose) {
		Map<String, Object> map = new HashMap<>();
		map.put(FILE_INFO_NAME, file.getName());
		map.put(FILE_INFO_ISFOLDER, false);
		map.put(FILE_INFO_NUM_SONDIRS, 0);
		map.put(FILE_INFO_NUM_SONFILES, 0);
		map.put(FILE_INFO_TYPE, getFileType(file.getName()));
		map.put(FILE_INFO_LASTTIME, file.lastModified());
		String size = getFileSizeAsB(file.getAbsoluteFile().getPath());
		if(size.equals("0"))
			return;
		map.put(FILE_INFO_SIZE, size);
		map.put(FILE_IS_NOT_CHOOSEABLE, canNotChoose);
		if(!StringUtils.isEmpty(appName))
			map.put(FILE_APP_NAME, appName);
		map.put(FILE_INFO_PATH, file.getAbsoluteFile());
		list.add(map);
	}
	
	/**
	 * 得到某一路径下的第一层 子文件目录 files
	 * @param path
	 * @param selectFileType
	 * @return
	 */
	public List<Map<String, Object>> getSonNode(String path, List<String> selectFileType) {
		// The path overloads wrap the string in a File and defer to the File overload, with the
		// same null returns.
		final File file = new File(path);
		return getSonNode(file, selectFileType);
	}
	
	/**
	 * 得到某一路径的兄弟文件目录 files
	 * @param file
	 * @param selectFileType
	 * @return
	 */
	public List<Map<String, Object>> getBrotherNode(File file, List<String> selectFileType) {
		// Lists the parent directory, so the result includes the given file itself. A path with no
		// parent, such as a bare name "a", returns null.
		if (file.getParentFile() != null)
			return getSonNode(file.getParentFile(), selectFileType);
		else
			return null;
	}
	
	/**
	 * 得到某一路径的兄弟文件目录 files
	 * @param path
	 * @param selectFileType
	 * @return
	 */
	public List<Map<String, Object>> getBrotherNode(String path, List<String> selectFileType) {
		final File file = new File(path);
		return getBrotherNode(file, selectFileType);
	}
	
	/**
	 * 得到父级目录绝对路径的String path
	 * @param file
	 * @return
	 */
	public String getParentPath(final File file) {
		// getParentFile is null for a root or a single-name relative path, giving null; otherwise
		// the result is the parent as a string, relative if the input was.
		if (file.getParentFile() != null) {
			return file.getParent();
		} else {
			return null;
		}
	}
	
	/**
	 * 得到父级目录绝对路径的String path
	 * @param path
	 * @return
	 */
	public String getParentPath(String path) {
		final File file = new File(path);
		if (file.getParentFile() != null) {
			return file.getParent();
		} else {
			return null;
		}
	}
	
	/**
	 * 获取存储卡路径
	 * @return 
	 */
	public String getSDPath(){ 
		// Only the MEDIA_MOUNTED state counts, so storage that is read-only or absent returns
		// null.
		File sdDir = null; 
		boolean sdCardExist = Environment.getExternalStorageState()   
		                    .equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在 
		if   (sdCardExist)   {                               
			sdDir = Environment.getExternalStorageDirectory();//获取根目录 
			return sdDir.getAbsolutePath();
		}   else {
			return null;
		}
    }
	
	/**
	 * 获取根目录路径
	 * @return 
	 */
	public String getBasePath(){ 
		String path = getSDPath();
		if (path == null) {
			path = Environment.getDataDirectory().getAbsolutePath();
		}
		return path;
    }
	
	/**
	 * 取得文件大小
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public String getFileSize(File file) throws IOException   { 
		// The size is the file length. A file that exists but cannot be
		// opened throws. With "#.00", 1536 gives "1.50KB".
		if (file.exists()) {
			// Units step by 1024 and the last branch is labelled GB, so 2147483648 gives "2.00GB".
			DecimalFormat df = new DecimalFormat("#.00");
			FileInputStream fis = new FileInputStream(file);
			long lsize = file.length();
			fis.close();
			String fSize = null;
			if (lsize < 1024) {
				fSize = lsize + "B";
			} else if (lsize < 1048576) {
				fSize = df.format(lsize / 1024.0) + "KB";
			} else if (lsize < 1073741824) {
				fSize = df.format(lsize / 1048576.0) + "MB";
			} else {
				fSize = df.format(lsize / 1073741824.0) + "GB";
			}
			return fSize;
		} else {  
            return null;
        }
    }
	
	/**
	 * 取得文件大小
	 * @param absolutePath
	 */
	public String getFileSizeAsB(String absolutePath) {//路徑名
		// Returns the exact byte count as a decimal string, such as "2048", which filterFile
		// checks for zero. A missing or unopenable file gives the placeholder text instead of a
		// number.
		File file = new File(absolutePath);
		if (file.exists()) {
			String fSize = "未知大小";
			try {
				FileInputStream fis = new FileInputStream(file);
				long lsize = file.length();
				fis.close();
				fSize = String.valueOf(lsize);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return fSize;
		} else {  
			return "未知大小";
		}
	}
	
	/**
	 * 取得文件大小
	 * @param absolutePath
	 */
	public String getFileSize(String absolutePath) {//路徑名
		// Uses the same scale as getFileSize(File), but open failures are caught and give the
		// placeholder text instead of throwing; 1048576 gives "1.00MB".
		File file = new File(absolutePath);
		if (file.exists()) {
			DecimalFormat df = new DecimalFormat("#.00");
			String fSize = "未知大小";
			try {
				FileInputStream fis = new FileInputStream(file);
				long lsize = file.length();
				fis.close();
				if (lsize < 1024) {
					fSize = lsize + "B";
				} else if (lsize < 1048576) {
					fSize = df.format(lsize / 1024.0) + "KB";
				} else if (lsize < 1073741824) {
					fSize = df.format(lsize / 1048576.0) + "MB";
				} else {
					fSize = df.format(lsize / 1073741824.0) + "GB";
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return fSize;
		} else {  
			return "未知大小";
		}
	}
	
	/**
	 * Returns the text after the last dot with its case kept, so "Report.PDF" gives "PDF" and
	 * selectFileType matching is case-sensitive. Names of three characters or fewer give "", as do
	 * names with no dot and names whose last dot is at index 0, such as ".bashrc". A null name
	 * throws, since length() is called on it.
	 */
	public String getFileType(String fileName) {
		if (fileName == "" || fileName.length() <= 3)//1 mini file_name.h
			return "";
		else {
			int i = fileName.lastIndexOf(".");
			if (i > 0)
				return fileName.substring(i + 1);
			else 
				return "";
		}
	}
	
	/**
	 * Sorts folders before files, then by type string, then by name, all with case-sensitive
	 * String.compareTo. Folders share one type marker, so they end up ordered by name alone. Every
	 * map must hold the is-folder, type and name keys, or compare throws a NullPointerException.
	 */
	public Comparator<Map<String, Object>> defaultOrder() {
        return new Comparator<Map<String, Object>>() {
        	@Override
        	public int compare(Map<String, Object> map1, Map<String, Object> map2) {
                int b1 = map1.get(FILE_INFO_ISFOLDER).equals(true)?0:1;
                int b2 = map2.get(FILE_INFO_ISFOLDER).equals(true)?0:1;
                if(b1 == b2){
                	String t1 = map1.get(FILE_INFO_TYPE).toString();
                	String t2 = map2.get(FILE_INFO_TYPE).toString();
                	if(t1.compareTo(t2) == 0){
                		return map1.get(FILE_INFO_NAME).toString().compareTo(map2.get(FILE_INFO_NAME).toString());
                	}else{
               		return t1.compareTo(t2);
                	}
                }else{
                	return b1 - b2;
                }
            }
        };
    }	
}
