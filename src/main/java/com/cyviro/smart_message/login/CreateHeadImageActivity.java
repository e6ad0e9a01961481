/*
 * Lets a user pick a head image from the camera or the gallery, crop it, upload it, save it to
 * their profile and then connect to the IM service before moving on. A tap on the head image opens
 * a picture dialog. Its camera and album buttons check permissions and start the matching picker.
 * onActivityResult turns the returned picture into a file path on a worker thread, correcting
 * rotation, and then starts a square crop. The cropped bitmap is uploaded, and the returned URL is
 * written to the profile and pushed to the register service. Only after that is the cached user
 * updated and loginIM called. One progressDialog field is shared by all these stages: later stages
 * dismiss the upload dialog on failure or just before leaving the screen.
 */
package com.cyviro.smart_message.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;

import cache.PrefManager;
import cache.bean.UserMessage;

import com.cyviro.smart_message.App;
import com.cyviro.smart_message.R;
import com.cyviro.smart_message.activity.MainActivity;
import com.cyviro.smart_message.base.BaseActivity;
import com.cyviro.smart_message.databinding.ActivityCreateUserImageBinding;
import com.cyviro.smart_message.login.set_password.InitPasswordActivity;
import com.cyviro.smart_message.server_interface.log_in.LoginInterface;
import com.cyviro.smart_message.server_interface.register.RegisterInterface;
import com.cyviro.smart_message.server_interface.register.RegisterInterfaceParentBean;
import com.cyviro.smart_message.util.PictureSelectUtil;
import com.cyviro.smart_message.util.PictureUtil;
import com.cyviro.smart_message.util.ThreadUtil;
import com.cyviro.smart_message.widget.UploadPictureDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.im.base.RongIM;
import com.im.conversation.rightotherapps.InitOtherApp;
import com.soundcloud.android.crop.Crop;
import com.zg.android_net.bean.JsonObjectResult;
import com.zg.android_net.retrofit.RetrofitHandler;
import com.zg.android_net.subscriber.DefaultSubscriber;
import com.zg.android_net.subscriber.ProgressSubscriber;
import com.zg.android_utils.util_common.PermissionUtil;
import com.zg.android_utils.util_common.PhotoBitmapUtils;
import com.zg.android_utils.util_common.UriUtils;

import greendao.util.DataCenter;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import util.ConstantUtil;
import util.LogUtil;
import util.StringUtils;
import util.WindowUtils;
import util.toast.ToastUtil;

/**
 * One OnClickListener serves both the head image and the buttons inside the picture dialog, and
 * onClick tells them apart by view id.
 */
public class CreateHeadImageActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = CreateHeadImageActivity.class.getSimpleName();

	/**
	 * Set by startCallCamera before the camera starts, because the camera app writes its full
	 * image here. onActivityResult reads it when the returned intent is null or has no "data"
	 * thumbnail.
	 */
	private Uri cameraFileUri;

	private ActivityCreateUserImageBinding binding = null;

	/**
	 * Read once, when the activity object is built. initView allows null here, while the upload
	 * chain reads the id, nickname, IM token, password and mobile from it.
	 */
	private UserMessage userMessage = PrefManager.getUserMessage();

	/**
	 * Replaced with a new dialog by childThreadGetPath and by postHeadImageFile. Callbacks dismiss
	 * whichever instance is current when they run.
	 */
	private ProgressSubscriber.CustomProgressDialog progressDialog;

	private UploadPictureDialog pictureDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The navigation bar is made transparent, and the status-bar-height top padding on the
		// next lines keeps the layout out from under the status bar.
		ImmersionBar.with(this).transparentNavigationBar().init();
		binding = DataBindingUtil.setContentView(this, R.layout.activity_create_user_image);
		binding.layoutView.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
		initView();
	}

	private void initView() {
        pictureDialog = new UploadPictureDialog(this);
        WindowManager.LayoutParams lp = pictureDialog.getWindow().getAttributes();
        // The dialog is the screen width minus 60 dp. For example, a 1080 px screen at density 3
        // gives 1080 - 180 = 900 px.
        lp.width = WindowUtils.getScreenWidth()-WindowUtils.dp2px(60);
        pictureDialog.getWindow().setAttributes(lp);
        pictureDialog.setBtnClickListener(this);
		// With no cached user, only the welcome string is shown. Otherwise the nickname comes
		// first, followed by a full-width comma.
		binding.tvName.setText((userMessage == null ? "" :
				userMessage.getNickName() + "，") + getResources().getString(R.string.welcome));
		binding.imgHead.setOnClickListener(this);
    }
	

    @Override
    public void onClick(View v) {
		String[] needPermissions;
        switch (v.getId()) {
			case R.id.img_head:
                // 点击头像
                pictureDialog.show();
				break;
			case R.id.iv_camera:
				// 相机
				needPermissions = new String[]{
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA
				};
				// Only when all three permissions are already granted does the camera start right
				// away. Otherwise the system request is shown, and the user must tap the camera
				// button again after granting, since onRequestPermissionsResult only reports
				// denials.
				if (PermissionUtil.checkPermissions(App.getContext(), needPermissions)) {
					startCallCamera(); // 启动照相
					pictureDialog.dismiss();
				} else {
					// Camera and album share this request code, so the result handler cannot tell
					// which one asked.
					PermissionUtil.applyPermission(this, needPermissions, ConstantUtil.APPLY_MORE_PERMISSIONS_CODE);
				}
				pictureDialog.dismiss();
				break;
			case R.id.iv_album:
				// 相册
				needPermissions = new String[]{
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE
				};

				// On a missing permission this returns before dismissing the dialog, so the album
				// button stays on screen for a retry once access is granted.
				if (!PermissionUtil.checkPermissions(App.getContext(), needPermissions)) {
					PermissionUtil.applyPermission(this, needPermissions, ConstantUtil.APPLY_MORE_PERMISSIONS_CODE);
					return;
				}
				// 从本地选择图片
				PictureSelectUtil.instance().selectPicFromLocal(this);
				pictureDialog.dismiss();
				break;
        }
    }


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array means no decision came back, so there is nothing to report.
		if (grantResults.length == 0) {
			return;
		}
		boolean permissionsFlag = false;
		String permissionNames = "";
		// Builds one label from the denied permission names joined with "、". For example, storage
		// and camera denied gives "storage、camera". The first denied name is taken as is, while
		// later empty names are skipped.
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] == PackageManager.PERMISSION_DENIED) {  // 当权限未被获取
				String name = PermissionUtil.getPermissionName(permissions[i]);
				// 拼接未被获取的权限名称
				if (StringUtils.isEmpty(permissionNames)) {
					permissionNames = name;
				} else {
					permissionNames = permissionNames + (StringUtils.isEmpty(name) ? "" : "、" + name);
				}
				permissionsFlag = true;
			}
		}
		if (permissionsFlag) {
			// Only shown when at least one permission was denied. The dialog leads to the system
			// settings, and cancelling it shows a toast that the avatar feature is unavailable.
			PermissionUtil.openPhonePermissionSetDialog(this, permissionNames,
					ConstantUtil.OPPEN_PHONE_PERMISSION_SET_CODE, new PermissionUtil.PermissionDialogCancelResult() {
						@Override
						public void cancel(String name) {
							ToastUtil.showToast(name + "权限未开启，修改头像功能无法使用");
						}
					});
		}


	}
	
    private void startCallCamera() {
		// Kept in the field so that, after the camera app returns, onActivityResult can find the
		// file it was told to write.
		cameraFileUri = PictureSelectUtil.instance().getImgFileUri();
		// 启动拍照
		PictureSelectUtil.instance().selectPicFromCamera(cameraFileUri, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling any request (gallery, camera or crop) leaves the screen unchanged.
        if (resultCode == RESULT_CANCELED)
            return;

        switch (requestCode) {
            // The gallery hands back the picked image as the intent's data Uri.
            case PictureSelectUtil.REQUEST_CODE_LOCAL:
                if (data != null) {
					try {
						Uri uri = data.getData();
						childThreadGetPath(uri);
					} catch (Exception e) {
						LogUtil.e(TAG, e.getMessage());
						ToastUtil.showToast(getString(R.string.photo_set_error));
					}

                }
                break;
            case PictureSelectUtil.REQUEST_CODE_CAMERA:
                if (data != null) {
                    // 获取返回的数据，大部分手机并没有返回Uri,所以获取Uri是会发生这个异常
                    // 拿到Data保存
                    if (data.hasExtra("data")) {
                        try {
							Bitmap bmp = data.getParcelableExtra("data");
							Uri uri = saveBitmap(bmp, "temp");
							childThreadGetPath(uri);
						} catch (Exception e) {
                        	LogUtil.e(TAG, e.getMessage());
                        	ToastUtil.showToast(getString(R.string.photo_set_error));
						}
                    } else {
						try {
							childThreadGetPath(cameraFileUri);
						} catch (Exception e) {
							LogUtil.e(TAG, e.getMessage());
							ToastUtil.showToast(getString(R.string.photo_set_error));
						}
                    }

                } else {
					// With no intent, the image can only be in cameraFileUri, so both SDK branches
					// process that file.
					LogUtil.e(TAG, "Data is null");
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						try {
							childThreadGetPath(cameraFileUri);
						} catch (Exception e) {
							LogUtil.e(TAG, e);
							ToastUtil.showToast(getString(R.string.photo_set_error));
						}
					} else {
						try {
							childThreadGetPath(cameraFileUri);
						} catch (Exception e) {
							LogUtil.e(TAG, e.getMessage());
							ToastUtil.showToast(getString(R.string.photo_set_error));
						}
					}

                }
                break;
            // The crop library puts its output Uri in the result intent. The cropped bitmap is
            // loaded through the content resolver and handed to the upload.
            case Crop.REQUEST_CROP: {
                // 裁剪返回
                if (Crop.getOutput(data) != null) {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(App.getContext()
                                .getContentResolver(), Crop.getOutput(data));
                        postHeadImageFile(bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("图片裁剪失败");
                    }
                } else {
                    ToastUtil.showToast("图片裁剪失败");
                }
                break;
            }
            default:
                break;
        }
    }

	/**
	 * 保存图片
	 * @param bmp   显示的图像
	 * @param parentName    存储文件夹的名字
	 */
	private Uri saveBitmap(Bitmap bmp, String parentName) {
		// Writes the bitmap as PNG to <external storage>/<parentName>/avator, overwriting any
		// earlier file. mkdir creates only this one folder level. On failure the stack trace is
		// printed and null is returned.
		File parentFile = new File(Environment.getExternalStorageDirectory() + "/" + parentName);
		// 如果文件夹不存在就创建
		if (!parentFile.exists()) {
			parentFile.mkdir();
		}
		File file = new File(parentFile.getAbsolutePath() + "/avator");
		try {
			FileOutputStream os = new FileOutputStream(file);
			bmp.compress(Bitmap.CompressFormat.PNG, 85, os);
			os.flush();
			os.close();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				//参数一：上下文，参数二：Manifest中定义的provider的authorities，参数三：共享的文件
				return FileProvider.getUriForFile(this, "com.cyviro.smart_message.fileProvider",file);
			} else {
				return Uri.fromFile(file);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

    /**
     * 上传文件
     *
     * @param cropBitmap
     */
    private void postHeadImageFile(Bitmap cropBitmap) {
		// Every upload reuses ZhiXin/MyHead/head.jpg, so the previous head image is overwritten.
		// The path returned by compressImage is used both for the upload and, later, for showing
		// the image.
		File parentFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/MyHead/");
		if (!parentFile.exists()) {
			parentFile.mkdirs();// 创建文件夹
		}
		File tempFile = new File(parentFile.getAbsolutePath() + File.separator + "head" + ".jpg");
		String path = PictureUtil.compressImage(cropBitmap, tempFile.getPath(), 100);
		final File compressFile = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);
        // The server receives the file in a multipart field named "image", under the file's own
        // name.
        MultipartBody.Part mpf = MultipartBody.Part.createFormData("image"
                , compressFile.getName()
                , requestBody);
        progressDialog = new ProgressSubscriber.CustomProgressDialog(this);
        progressDialog.setMessage("正在上传个人头像，请稍后！");
        // The dialog cannot be cancelled, so the user stays on the screen until a callback
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        RetrofitHandler
                .getService(LoginInterface.class)
                .postImageFile(mpf)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {

                    @Override
                    public void onSuccess(JsonObjectResult<String> stringJsonObjectResult) {
                        super.onSuccess(stringJsonObjectResult);
                        // The result data is the stored image's URL, which the next step writes
                        // into the profile. With no URL the chain stops here, after only closing
                        // the dialog.
                        if (stringJsonObjectResult.getData() != null) {
                            postHeadImage(path, stringJsonObjectResult.getData());
                        } else {
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 上传头像URL
     *
     * @param imgUrl
     */
    private void postHeadImage(final String path, final String imgUrl) {
        // Sends the uploaded URL as "avatar" for this user id. On success the placeholder is
        // hidden and the local compressed file is shown instead. The dialog stays open until
        // loginIM finishes.
        Map<String, Object> params = new HashMap<>();
        params.put("avatar", imgUrl);
        params.put("id", userMessage.getId());
        RetrofitHandler
                .getService(LoginInterface.class)
                .updateUserInfo(params)
                .onBackpressureBuffer()
                .subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
                    @Override
                    public void onSuccess(JsonObjectResult<String> stringJsonObjectResult) {
                        super.onSuccess(stringJsonObjectResult);
                        binding.imgHead.setVisibility(View.GONE);
                        binding.imgMyHead.setImageBitmap(BitmapFactory.decodeFile(path));
                        binding.layoutMyHead.setVisibility(View.VISIBLE);
                        pushMyMessage(imgUrl);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        super.onFail(throwable);
                        progressDialog.dismiss();
                    }
                });
    }

	/**
	 * 更新添加头像
	 * @param imgUrl
	 */
	private void pushMyMessage(final String imgUrl) {
    	// Sends the same URL, along with the account id and nickname, to the register service.
    	// Only on success is the cached user record changed.
    	Map<String, Object> params = new HashMap<>();
    	params.put("accountId", userMessage.getId());
    	params.put("headImgUrl", imgUrl);
    	params.put("nickName", userMessage.getNickName());

		RetrofitHandler.getService(RegisterInterface.class)
				.postOwnMessage(params)
				.subscribe(new DefaultSubscriber<JsonObjectResult<RegisterInterfaceParentBean>>() {
					@Override
					public void onSuccess(JsonObjectResult<RegisterInterfaceParentBean> registerInterfaceParentBeanJsonObjectResult) {
						super.onSuccess(registerInterfaceParentBeanJsonObjectResult);
						// The avatar is stored in the in-memory user, the DataCenter copy and
						// preferences. Passing an empty string to jumpSetAvatar clears the
						// skip-avatar record.
						userMessage.setAvatar(imgUrl);
						DataCenter.instance().setUpDataUserMessage(userMessage);
						PrefManager.saveUserMessage(userMessage);
						PrefManager.jumpSetAvatar("");
						// isJump is false because an avatar was just set. isFirst is true, so one
						// token refresh is allowed if the stored token is empty or rejected.
						loginIM(
								userMessage.getImToken(),
								userMessage.getId(),
								userMessage.getNickName(),
								userMessage.getPastWord(),
								false,
								true);
					}

					@Override
					public void onFail(Throwable throwable) {
						super.onFail(throwable);
						progressDialog.dismiss();
					}
				});
	}
    
    
    /**
     * 登录IM
     * @param imToken IM密钥
     * @param accountId 用户id
     * @param name 昵称
     * @param password 密码
     * @param isJump 是否记录跳过头像设置
     * @param isFirst 密钥为空或无效时是否重新获取IM密钥
     */
	private void loginIM(final String imToken, final String accountId, final String name, final String password, final boolean isJump, final boolean isFirst) {
        // An IM connection that is already live is reused: app data is saved and the user goes
        // straight to the main screen.
        if (RongIM.getInstance().getCurrentConnectionStatus().equals(io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
			if (isJump) PrefManager.jumpSetAvatar(accountId);
			InitOtherApp.instance().saveAppData();
            progressDialog.dismiss();
            switchActivity(MainActivity.class);
        } else {
            // Worked case: an empty token with isFirst true calls requestIMToken, which calls back
            // here with the new token and isFirst false. If that token is also empty or rejected,
            // the user is sent to the login screen, so there is at most one retry.
            if (StringUtils.isEmpty(imToken)) {
				if (isFirst) {
					requestIMToken(accountId, name, "example", password, isJump);
				} else {
					progressDialog.dismiss();
					ToastUtil.showToast(R.string.user_does_not_exit);
					switchActivity(LoginActivity.class);
				}
            } else {
                RongIM.connect(imToken, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {
						// The token is saved only after it connects successfully.
						PrefManager.saveIMToken(imToken);
						if (isJump) PrefManager.jumpSetAvatar(accountId);
						InitOtherApp.instance().saveAppData();
                        progressDialog.dismiss();
						// A password equal to this fixed literal leads to InitPasswordActivity
						// instead of the main screen.
						if (password.equals("111222")) {
							switchInitPasswordActivity(InitPasswordActivity.class);
						} else {
							switchActivity(MainActivity.class);
						}
                    }

                    @Override
                    public void onError(RongIMClient.ConnectionErrorCode errorCode) {
						// Only an incorrect-token error can trigger the single refresh. Every
						// other connection error goes straight back to login.
						if (errorCode.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT)) {
							if (isFirst) {
								requestIMToken(accountId, name, "example", password, isJump);
							} else {
								progressDialog.dismiss();
								ToastUtil.showToast(R.string.user_does_not_exit);
								switchActivity(LoginActivity.class);
							}
						} else {
							progressDialog.dismiss();
							ToastUtil.showToast(R.string.user_does_not_exit);
							switchActivity(LoginActivity.class);
						}
                    }

                    @Override
                    public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {

                    }
                });
            }
        }
    }

	/**
	 * 请求IM密钥
	 *
	 * @param accountId     账号id
	 * @param name          昵称
	 * @param avatar        头像
	 * @param isJump        是否记录跳过头像设置
	 */
	private void requestIMToken(final String accountId, final String name, String avatar, final String pastWord, final boolean isJump) {
		// The avatar value is whatever loginIM passes in, which is a fixed literal on both of its
		// call paths.
		Map<String, String> params = new HashMap<>();
		params.put("accountId", accountId);
		params.put("name", name);
		params.put("avatar", avatar);
		RetrofitHandler
				.getService(LoginInterface.class)
				.getIMToken(params)
				.onBackpressureBuffer()
				.subscribe(new DefaultSubscriber<JsonObjectResult<String>>() {
					@Override
					public void onSuccess(JsonObjectResult<String> data) {
						super.onSuccess(data);
						// isFirst is always false here, which stops loginIM from asking for a
						// token again.
						loginIM(data.getData(), accountId, name, pastWord, isJump, false);
					}

					@Override
					public void onFail(Throwable throwable) {
						// Any failure to get a token ends the flow on the login screen.
						progressDialog.dismiss();
						ToastUtil.showToast(R.string.user_does_not_exit);
						switchActivity(LoginActivity.class);
					}
				});

	}

    /**
     * Open the image tailoring tool
     */
    private void startImageZoom(Uri mImageCaptureUri) {
        // by calling the class API to realize the tailoring of the picture,
        // the parameters are the URI address of the picture, and the output of the picture after the cut
        Crop.of(mImageCaptureUri, Uri.fromFile(new File(App.getContext().getCacheDir(),
                "cropped"))).asSquare().withMaxSize(300, 300).start(this);
    }

    /**
     * 页面切换
     *
     * @param targetActivity 目标页面class
     */
    private void switchActivity(Class targetActivity) {
        startActivity(new Intent(this, targetActivity));
        // finish removes this screen from the back stack, so pressing back after the switch does
        // not return to it.
        finish();
    }

	/**
	 * 页面切换
	 *
	 * @param targetActivity 目标页面class
	 */
	private void switchInitPasswordActivity(Class targetActivity) {
		Intent intent = new Intent(this, targetActivity);
		// These extras tell InitPasswordActivity to open in initial-password mode for this user's
		// mobile number.
		intent.putExtra("initialise_password", true);
		intent.putExtra("bundle_key_telephone", userMessage.getMobile());
		startActivity(intent);
		finish();
	}

	/**
	 * 子线程中处理返回的路径
	 * @param uri 返回的uri
	 */
	private void childThreadGetPath(final Uri uri) {
		// Showing a dialog on an activity that is finishing would fail, so processing stops before
		// any dialog is created.
		if (isFinishing()) {
			return;
		}
		progressDialog = new ProgressSubscriber.CustomProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage("正在处理图片，请稍后！");
		progressDialog.show();
		ThreadUtil.executeChildThread(new Runnable() {
			@Override
			public void run() {
				try {
					// 获取图片路径，并且判断是否有旋转角度，有的话进行旋转
					final String filePath = PhotoBitmapUtils.amendRotatePhoto(UriUtils.getPath(App.getContext(), uri), App.getContext());
					ThreadUtil.executeMainThread(new Runnable() {
						@Override
						public void run() {
							// The crop still starts even if the screen is finishing; only the
							// dismiss is guarded.
							if (!isFinishing()) {
								progressDialog.dismiss();
							}
							// The fixed path is turned back into a Uri under the app's package
							// authority for the crop library. Its result comes back as
							// Crop.REQUEST_CROP.
							startImageZoom(UriUtils.getUri(filePath, "com.cyviro.smart_message", App.getContext()));
						}
					});
				} catch (Exception ex) {
					// Any failure in resolving or rotating is logged, and the toast is shown back
					// on the main thread.
					LogUtil.e(TAG, ex.getMessage(), true);
					ThreadUtil.executeMainThread(new Runnable() {
						@Override
						public void run() {
							if (!isFinishing()) {
								progressDialog.dismiss();
							}
							ToastUtil.showToast(getString(R.string.photo_set_error));
						}
					});
				}
			}
		});
	}

}
