/*
 * Shows one image full screen and lets the user save it to an album download folder. onCreate
 * reads the intent extras into fields, then initData picks the first source that exists: the local
 * path, the album file, the preview cache file, and failing all of those a download. downloadImage
 * runs downLoadTask on a child thread, which writes to a cache file named pre_name + "_" +
 * imageName, decrypts it first when the encrypt flag is set, and posts progress and the final path
 * to the main thread. The save button looks for the image under that same file name, and showImage
 * sends GIF paths to the GIF view and all other paths to the zoomable view.
 */
package com.zg.android_utils.preview;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.zg.android_net.oss.UpLoadMedia;
import com.zg.android_utils.connect_main_module.UtilConnectMainModuleInterface;
import com.zg.android_utils.connect_main_module.UtilUtil;
import com.zg.android_utils.subsampling_scale_image_view.ImageSource;
import com.zg.android_utils.subsampling_scale_image_view.SubsamplingScaleImageView;
import com.zg.android_utils.util_common.FileEnDecryptManager;
import com.zg.android_utils.util_common.Md5Util;
import com.zg.basis_function_api.R;
import com.zg.proxy_cache_server.BaseStorageUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

import rx.functions.Action1;

import util.SDCardUtils;
import util.StringUtils;
import util.ThreadUtil;
import util.toast.ToastUtil;

public class ImagePreviewActivity extends FragmentActivity
{

	private LinearLayout loadLayout;
	private ProgressBar progressBar;
	private TextView tvProgress, tvError;
	private SubsamplingScaleImageView scalePhotoView;
	private GifImageView gifImageView;
	/**
	 * Intent extra keys under which callers pass the remote URL, local path, name prefix, name,
	 * token flag and encrypt flag; onCreate reads each one back.
	 */
	public static String IMAGE_REMOTE_PATH = "image_remote_path";
	public static String IMAGE_LOCAL_PATH = "image_local_path";
	public static String IMAGE_PRE_NAME = "image_pre_name";
	public static String IMAGE_NAME = "image_name";
	public static String IMAGE_PATH_NEED_TOKEN = "image_path_need_token";
	/**
	 * pre_name and imageName together form every cache and album file name as prefix + "_" + name,
	 * and initData fills in either one that is empty.
	 */
	private String imageRemotePath, imageLocalPath, pre_name, imageName;
	private boolean needUrlToken;

	//判断图片远程请求时是否需要解密
	public static String IS_ENCRYPT = "Encrypt";
	/**
	 * When true, downloads land in the encrypted cache directory and are decrypted into the
	 * preview cache before they are shown.
	 */
	private boolean isEncrypt;
	private ImageView mIvDownLoad;

	@Override
	protected void onStart()
	{
		super.onStart();
		// API 19 and above gets immersive sticky mode, which hides both system bars; older
		// versions only hide the status bar.
		if (Build.VERSION.SDK_INT >= 19)
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
				View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
				View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
				View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
				View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		else
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		setContentView(R.layout.activity_big_image_preview);
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.center_in_with_alpha, R.anim.abc_fade_out);
		scalePhotoView = (SubsamplingScaleImageView) findViewById(R.id.img_avatar_big);
		gifImageView = (GifImageView) findViewById(R.id.img_gif);
		tvError = (TextView) findViewById(R.id.load_error);
		loadLayout = (LinearLayout) findViewById(R.id.layout_download);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		tvProgress = (TextView) findViewById(R.id.tv_percent_number);
		imageRemotePath = getIntent().getStringExtra(IMAGE_REMOTE_PATH);
		imageLocalPath = getIntent().getStringExtra(IMAGE_LOCAL_PATH);
		// Only the last path segment is kept, so "a/b/c.jpg" becomes "c.jpg" and the built file
		// names stay inside their target directories.
		pre_name = fileNameOnly(getIntent().getStringExtra(IMAGE_PRE_NAME));
		imageName = fileNameOnly(getIntent().getStringExtra(IMAGE_NAME));
		needUrlToken = getIntent().getBooleanExtra(IMAGE_PATH_NEED_TOKEN, false);
		isEncrypt = getIntent().getBooleanExtra(IS_ENCRYPT, false);
		mIvDownLoad = (ImageView) findViewById(R.id.img_down_image);

		scalePhotoView.setMinScale(2.0f);
		scalePhotoView.setMaxScale(10f);
		initData();
		initClickEvent();
	}

	private void initClickEvent()
	{
		// Tapping the zoomable image closes the preview through onBackPressed, so the exit
		// animation plays; the GIF view gets no such listener.
		scalePhotoView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				onBackPressed();
			}
		});
		// throttleFirst passes the first click and drops any within the next 2 seconds, so clicks
		// at 0s and 2.5s save but one at 1.5s is ignored.
		RxView.clicks(mIvDownLoad)//防刷保存  2秒最多一次
			.throttleFirst(2, TimeUnit.SECONDS)
			.subscribe(new Action1<Void>()
			{
				@Override
				public void call(Void aVoid)
				{
					// An existing local file is copied into the album folder unless it already is
					// the album file; otherwise an existing album file is only announced, and
					// failing that the preview cache copy is used.
					if (!StringUtils.isEmpty(imageLocalPath))//优先保存已下载的图片，否则到默认下载路径下复制
					{
						File localPicture = new File(imageLocalPath);
						if (localPicture.exists())
						{
							File downloadPic = new File(Environment.getExternalStorageDirectory()
								+ "/ZhiXin/Download/智信相册/" + pre_name + "_" + imageName);
							if (downloadPic.exists())//检查默认存储路径下是否已存在当前图片
							{
								// If the local file is the album file itself, opening an output
								// stream on it would truncate the source before it is read, so
								// only the media scan broadcast and toast are sent.
								if (localPicture.getPath().equals(downloadPic.getPath()))
								{
									SDCardUtils.sendImageOrVideoBroadCastToSystem(ImagePreviewActivity.this, localPicture);
									ToastUtil.showToast("图片已成功保存至:" + "内部存储" + "/ZhiXin/Download/智信相册/"
										+ pre_name + "_" + imageName);
									return;
								} else
								{
									// A different file already at the album path is overwritten by
									// the local copy.
									copyFile(localPicture, true);
								}
							} else
							{
								copyFile(localPicture, true);
							}
						} else//本地已删除当前图片
						{
							//先检查默认存储路径下是否已存在当前图片
							File downloadPic = new File(Environment.getExternalStorageDirectory()
								+ "/ZhiXin/Download/智信相册/" + pre_name + "_" + imageName);
							if (downloadPic.exists())
							{
								SDCardUtils.sendImageOrVideoBroadCastToSystem(ImagePreviewActivity.this, downloadPic);
								ToastUtil.showToast("图片已成功保存至:" + "内部存储" + "/ZhiXin/Download/智信相册/"
									+ pre_name + "_" + imageName);
							} else//缓存到默认路径下
							{
								// Only the preview cache is checked, because plain downloads and
								// decrypted encrypted downloads both end up there.
								File tempPic = new File(BaseStorageUtils.getPreviewCacheDirectory(), pre_name + "_" + imageName);
								if (tempPic.exists())//判断有无图片存在，无则提示
								{
									copyFile(tempPic, true);
								} else
								{
									ToastUtil.showToast("图片未下载，无法保存");
								}
							}
						}
					} else//记录无存储路径
					{
						//先检查默认存储路径下是否已存在当前图片
						File downloadPic = new File(Environment.getExternalStorageDirectory()
							+ "/ZhiXin/Download/智信相册/" + pre_name + "_" + imageName);
						// Same fallback as when the local file is gone: announce an existing album
						// copy, else copy from the preview cache.
						if (downloadPic.exists())
						{
							SDCardUtils.sendImageOrVideoBroadCastToSystem(ImagePreviewActivity.this, downloadPic);
							ToastUtil.showToast("图片已成功保存至:" + "内部存储" + "/ZhiXin/Download/智信相册/"
								+ pre_name + "_" + imageName);
						} else//缓存到默认路径下
						{
							File tempPic = new File(BaseStorageUtils.getPreviewCacheDirectory(), pre_name + "_" + imageName);
							if (tempPic.exists())//判断有无图片存在，无则提示
							{
								copyFile(tempPic, true);
							} else
							{
								ToastUtil.showToast("图片未下载，无法保存");
							}
						}
					}
				}
			});
	}

	private void initData()
	{
		// A local path is used only if the file still exists; a recorded but deleted file falls
		// through to the remote lookup.
		if (!StringUtils.isEmpty(imageLocalPath)
			&& new File(imageLocalPath).exists())//存在本地地址且已下载过
		{
			showImage(imageLocalPath);
		} else//无本地保存地址
		{
			if (StringUtils.isEmpty(imageRemotePath))//无远程链接  直接显示错误
			{
				loadLayout.setVisibility(View.GONE);
				tvError.setVisibility(View.VISIBLE);
			} else
			{
				// needGetUrlToken splits the raw path into a map where "oss_url" holds the URL to
				// fetch and an "oss_url_token" value of "encrypt" turns on token signing,
				// replacing the flag from the intent.
				LinkedHashMap<String, String> map = UpLoadMedia.needGetUrlToken(imageRemotePath);
				needUrlToken = "encrypt".equals(map.get("oss_url_token"));
				imageRemotePath = map.get("oss_url");
				if (StringUtils.isEmpty(pre_name))
				{
					// Without a prefix from the intent, the MD5 of the resolved URL is used, so
					// repeat views of the same URL hit the same cache file.
					pre_name = Md5Util.md5(imageRemotePath);
				}
				if (StringUtils.isEmpty(imageName))
				{
					imageName = fileNameOnly(StringUtils.getFileNameByPath(imageRemotePath, true));
				}
				//先检查默认存储路径下是否已存在当前图片
				File downloadPic = new File(SDCardUtils.path + "/ZhiXin/Download/智信相册/"
					, pre_name + "_" + imageName);
				if (downloadPic.exists())
				{
					showImage(downloadPic.getPath());
				} else//缓存到默认路径下
				{
					File tempPic = new File(BaseStorageUtils.getPreviewCacheDirectory(), pre_name + "_" + imageName);
					if (tempPic.exists())
					{
						showImage(tempPic.getPath());
					} else
						//检测到无缓存图片   进行下载
					{
						downloadImage();
					}
				}
			}
		}
	}

	private void downloadImage()
	{
		loadLayout.setVisibility(View.VISIBLE);
		// A signed URL is fetched asynchronously; an empty URL or an error shows the error view
		// and a toast, then closes the activity.
		if (needUrlToken)
		{
			UtilUtil.getUrlWithToken(imageRemotePath, new UtilConnectMainModuleInterface()
			{
				@Override
				public void urlWithToken(String url)
				{
					if (StringUtils.isEmpty(url))
					{
						loadLayout.setVisibility(View.GONE);
						tvError.setVisibility(View.VISIBLE);
						ToastUtil.showToast("图片远程链接已失效，图片下载失败");
						onBackPressed();
					} else
					{
						// The download runs on a child thread because downLoadTask does blocking
						// network and file I/O.
						ThreadUtil.executeChildThread(new Runnable()
						{
							@Override
							public void run()
							{
								downLoadTask(url);
							}
						});
					}
				}

				@Override
				public void urlGetError(String error)
				{
					loadLayout.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					ToastUtil.showToast(error);
					onBackPressed();
				}
			});
		} else
		{
			ThreadUtil.executeChildThread(new Runnable()
			{
				@Override
				public void run()
				{
					downLoadTask(imageRemotePath);
				}
			});
		}
	}

	private void downLoadTask(String url)
	{
		// Encrypted downloads go to the encrypted cache; only their decrypted output reaches the
		// preview cache, which is where initData and the save button look.
		File tempPic = new File(isEncrypt ?
			BaseStorageUtils.getEncryptCacheDirectory() :
			BaseStorageUtils.getPreviewCacheDirectory(), pre_name + "_" + imageName);
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try
		{
			URL reqURL = new URL(url);
			URLConnection conn = reqURL.openConnection();
			// Requesting identity encoding keeps the body uncompressed, so getContentLength
			// matches the bytes actually read and the percentage is meaningful.
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.connect();
			inputStream = conn.getInputStream();
			int totalSize = conn.getContentLength();//获取文件总大小
			// An unknown length (-1) or a zero length throws into the catch block, which shows the
			// error and closes, since the percentage needs a total.
			if (totalSize <= 0)
			{
				throw new RuntimeException("无法获知文件大小");
			}
			if (inputStream == null)
			{
				throw new RuntimeException("stream is null");
			}
			fos = new FileOutputStream(tempPic);
			byte[] buf = new byte[4096];
			int ch = -1;
			int processed = 0;
			// The loop also stops once the activity is finishing, and the partial file is then
			// deleted below.
			while (!isFinishing())
			{
				ch = inputStream.read(buf);
				if (ch == -1)
				{
					inputStream.close();
					fos.close();
					//利用本地缓存进行显示
					String localUrl = tempPic.getPath();
					if (isEncrypt)
					{
						// initDecryptBySection returns the path of the decrypted file in the
						// preview cache; an empty returned path makes showImage report a
						// decryption failure and close.
						localUrl = FileEnDecryptManager.initDecryptBySection(tempPic.getPath()
							, BaseStorageUtils.getPreviewCacheDirectory().getPath(), pre_name + "_" + imageName);
					}
					final String savePath = localUrl;
					if (!isFinishing())
						ThreadUtil.executeMainThread(new Runnable()
						{
							@Override
							public void run()
							{
								showImage(savePath);
							}
						});
					return;
				}
				fos.write(buf, 0, ch);
				processed += ch;
				// For example, 2048 bytes of 8192 gives 2048 / 8192 * 100 = 25; the float cast
				// keeps integer division from truncating it to 0.
				final int rate = ((int) ((float) processed / totalSize * 100f));
				ThreadUtil.executeMainThread(new Runnable()
				{
					@Override
					public void run()
					{
						progressBar.setProgress(rate);
						tvProgress.setText(String.valueOf(rate));
					}
				});
			}
			inputStream.close();
			fos.close();
			//页面已关闭，删除未下载完的文件
			if (tempPic.exists())
			{
				tempPic.delete();
			}
		} catch (Exception e)
		{
			// Either stream may be open when the exception occurs, so both are closed; the partial
			// file is deleted in the main-thread block before closing.
			closeQuietly(inputStream);
			closeQuietly(fos);
			ThreadUtil.executeMainThread(new Runnable()
			{
				@Override
				public void run()
				{
					ToastUtil.showToast(R.string.net_connect_error);
					loadLayout.setVisibility(View.GONE);
					tvError.setVisibility(View.VISIBLE);
					if (tempPic.exists())
					{
						tempPic.delete();
					}
					onBackPressed();
				}
			});
		}
	}

	private void showImage(String picPath)
	{
		// An empty path means the download or decryption produced nothing to show.
		if (StringUtils.isEmpty(picPath))
		{
			ToastUtil.showToast(isEncrypt ? "图片解密失败" : "图片下载失败");
			onBackPressed();
			return;
		}
		loadLayout.setVisibility(View.GONE);
		// Only an all-lowercase or all-uppercase GIF ending is recognised; a mixed case such as
		// "Gif" goes to the zoomable view.
		if (picPath.endsWith("GIF") || picPath.endsWith("gif"))
		{
			scalePhotoView.setVisibility(View.GONE);
			gifImageView.setVisibility(View.VISIBLE);
			if (!picPath.startsWith("file://"))
			{
				picPath = "file://" + picPath;
			}
			gifImageView.setImageURI(Uri.parse(picPath));
		} else
		{
			scalePhotoView.setImage(ImageSource.uri(picPath));
		}
	}

	//复制文件到相册下载目录
	private File copyFile(File showPic, boolean showToast)
	{
		// Creates the album folder if needed and copies in 1 KB chunks; the target File is
		// returned even if copying failed, and the toast and media scan happen only after a
		// successful copy with showToast true.
		File savePath = new File(Environment.getExternalStorageDirectory()
			+ "/ZhiXin/Download/智信相册/");
		if (!savePath.exists())
		{
			savePath.mkdirs();
		}
		File saveLocal = new File(savePath, pre_name + "_" + imageName);
		InputStream inStream = null;
		FileOutputStream fs = null;
		try
		{
			inStream = new FileInputStream(showPic);//读入原文件
			fs = new FileOutputStream(saveLocal);
			byte[] buffer = new byte[1024];
			int byteread;
			while ((byteread = inStream.read(buffer)) != -1)
			{
				fs.write(buffer, 0, byteread);
			}
			inStream.close();
			fs.close();
			if (showToast)
			{
				ToastUtil.showToast("图片已成功保存至:" + "内部存储" + "/ZhiXin/Download/智信相册/"
					+ pre_name + "_" + imageName);
				SDCardUtils.sendImageOrVideoBroadCastToSystem(ImagePreviewActivity.this, saveLocal);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			closeQuietly(inStream);
			closeQuietly(fs);
		}
		return saveLocal;
	}

	private static void closeQuietly(Closeable c)
	{
		// Skips null and swallows close failures, so cleanup inside catch blocks cannot throw
		// again.
		if (c == null)
			return;
		try
		{
			c.close();
		} catch (Exception ignored)
		{
		}
	}

	private static String fileNameOnly(String name)
	{
		// Passes null through unchanged, so a missing extra stays null and initData later treats
		// it as empty.
		return name == null ? null : new File(name).getName();
	}

	@Override
	public void onBackPressed()
	{
		finish();
		// Called after finish so this exit animation replaces the default transition; onCreate
		// sets the matching enter animation.
		overridePendingTransition(R.anim.abc_fade_in, R.anim.center_out_with_alpha);
	}
}
