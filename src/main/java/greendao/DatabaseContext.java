/*
 * A ContextWrapper that puts database files in the directory given at construction.
 * getDatabasePath joins that directory with the name and creates any missing parent folders. Both
 * openOrCreateDatabase overloads open through that path, not the default location.
 */
package greendao;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 用于改变默认数据库的路径
 */
public class DatabaseContext extends ContextWrapper{

	/**数据库存放路径 */
	private String mDirPath;
	
	public DatabaseContext(Context base, String DirPath) {
		super(base);
		this.mDirPath = DirPath;
	}
	
	@Override
	public java.io.File getDatabasePath(String name) {
		
		// The path is plain string concatenation, so directory "/data/x" and name "a.db" give
		// "/data/x/a.db".
		File dbFile = new File(mDirPath + File.separator + name);
		
		if(!dbFile.getParentFile().exists()){ //判断数据库文件夹是否存在
			dbFile.getParentFile().mkdirs();//不存在则创建该文件夹
		}
		return dbFile;
	}
	
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
	}
	
	@Override
	public SQLiteDatabase openOrCreateDatabase(String name, int mode,
			SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getAbsolutePath(), factory, errorHandler);
	}
}
