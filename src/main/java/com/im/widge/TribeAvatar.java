/*
 * Builds one square group avatar from a list of member account ids and delivers it to a listener.
 * The constructor does all the work synchronously. For each account it takes a cached file, or
 * else a remote avatar (which it then caches), or else a generated name image, and appends the
 * result to the shared bitmapList. Once every account has a bitmap, combineImagesAsOne
 * centre-crops each one into a cell and places it at a layout point. It then draws a white cross
 * over the cells, saves the result via saveBitmapToFile and hands it to ImageBackListener. Glide
 * loads are awaited with get(), so construction blocks the calling thread, which Glide requires to
 * be a background thread.
 */
package com.im.widge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.util.Log;
import android.util.TypedValue;

import com.bumptech.glide.Glide;
import util.BaseUtil;
import util.WindowUtils;
import com.zg.android_utils.util_common.ImageUtils;

import greendao.bean_dao.EaseUserInfo;
import greendao.util.DataCenter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * An instance is single-use: bitmapList is never cleared, so its contents belong to the one
 * constructor call that fills it.
 */
public class TribeAvatar {
    private Context context;
    private ImageBackListener imageBackListener;
    private String groupId;
    /**
     * Filled in account order by downLoadImgs. Its size both triggers the combine step and
     * supplies the colour index for placeholders.
     */
    private List<Bitmap> bitmapList = new ArrayList<>();
    /**
     * Side of the final square in pixels: 48 dp converted with the system display metrics, e.g.
     * 144 px at density 3.
     */
    private int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, Resources.getSystem().getDisplayMetrics());
    /**
     * Selects the layout. The value 4 picks the fixed two-by-two corner layout, which places at
     * most four avatars. Any other value picks the 1-to-9 layouts of getPointFlist, with columns
     * from getMaxColumn. Nothing shown changes it from 4.
     */
    private int cellNumber = 4;

    /**
     * Called on the thread that constructed TribeAvatar, after the save to disk has been
     * attempted. It is not called when urlList is empty or when every collected bitmap is null.
     */
    public interface ImageBackListener {
        //返回合并后的Bitmap图片
        void groupAvatar(Bitmap thumBitmap, String groupId);

    }

    /**
     * @param context            context
     * @param groupId            群id
     * @param urlList            成员账号id集合
     * @param imageBackListener  合成完成后的回调
     */
    public TribeAvatar(Context context, String groupId, List<String> urlList, ImageBackListener imageBackListener) {
        // The fields are assigned before combineImages runs because the download and combine steps
        // read context, groupId and the listener. The listener may therefore already have fired by
        // the time the constructor returns.
        this.context = context;
        this.groupId = groupId;
        this.imageBackListener = imageBackListener;
        // A null context is replaced before any Glide call, since every Glide.with call here takes
        // this context.
        if (context == null) {
            this.context = BaseUtil.getContext();
        }
        combineImages(urlList);
    }


    //处理多张图片
    private void combineImages(final List<String> urlList) {
        downLoadImgs(urlList);
    }


    /**
     * Handles accounts strictly in list order and appends exactly one bitmap per account, so
     * bitmapList index i matches urlList index i. Duplicate ids are loaded twice and take two
     * cells.
     */
    private void downLoadImgs(List<String> urlList) {
        for (String accountId : urlList) {
            // The cached path is <external storage>/ZhiXin/source/avatar/<id>/user_<id>, the same
            // path saveBitmapToFile writes for non-group avatars, so an avatar downloaded once is
            // read from disk afterwards.
            File file = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/" + accountId + File.separator + "user_" + accountId);
            if (file.exists()) {
                Bitmap bitmap;
                try {
                    // Integer.MIN_VALUE for width and height asks Glide for the original size, and
                    // get() blocks until decoding ends. Any exception falls back to a plain
                    // BitmapFactory decode, which can itself return null.
                    bitmap = Glide.with(context).load(file).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                } catch (Exception e) {
                    bitmap = BitmapFactory.decodeFile(file.toString());
                }
                if (bitmap == null) {//占位符图片
                    // The placeholder colour index is the number of bitmaps collected so far. With
                    // exactly two members, the second uses index 3 instead of 1: ids [a, b] with
                    // no avatars give indices 0 and 3.
                    int colorPos = bitmapList.size();
                    if (urlList.size() == 2 && colorPos == 1) {
                        colorPos = colorPos + 2;
                    }
                    EaseUserInfo userInfoByAccountIdDefaultNull = DataCenter.instance().getUserInfoByAccountIdDefaultNull(accountId);
                    // Without user info, the label is the last two characters of the account id
                    // (e.g. 10086 gives 86); otherwise getLaterName() is used.
                    bitmap = ImageUtils.createNameImage(accountId, userInfoByAccountIdDefaultNull == null ? accountId.substring(accountId.length() - 2, accountId.length()) : userInfoByAccountIdDefaultNull.getLaterName(), 18, colorPos);
                }
                bitmapList.add(bitmap);
                // This is true only after the last account, because each pass adds exactly one
                // bitmap. The 3 passed here is the gap between cells.
                if (bitmapList.size() == urlList.size()) {
                    combineImagesAsOne(width, 3, bitmapList);
                }
            } else {
                // Looked up before the download because both the avatar URL and the placeholder
                // label come from this record.
                EaseUserInfo userInfoByAccountIdDefaultNull = DataCenter.instance().getUserInfoByAccountIdDefaultNull(accountId);
                Bitmap thumBitmap = null;
                try {
                    // The "@!100x100" suffix is appended to the stored avatar URL, and an empty
                    // string is requested when there is no user info. A successful download is
                    // cached at once with saveBitmapToFile. Exceptions from loading or saving are
                    // swallowed, and thumBitmap keeps whatever was assigned before the exception.
                    thumBitmap = Glide.with(context).load(userInfoByAccountIdDefaultNull == null ? "" : userInfoByAccountIdDefaultNull.getAvatar() + "@!100x100").asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    saveBitmapToFile(context, thumBitmap, accountId, false);
                } catch (Exception e) {
                }
                // Same placeholder rule as the cached branch, so colour indices do not depend on
                // where a bitmap came from.
                if (thumBitmap == null) {//占位符图片
                    int colorPos = bitmapList.size();
                    if (urlList.size() == 2 && colorPos == 1) {
                        colorPos = colorPos + 2;
                    }
                    thumBitmap = ImageUtils.createNameImage(accountId, userInfoByAccountIdDefaultNull == null ? accountId.substring(accountId.length() - 2, accountId.length()) : userInfoByAccountIdDefaultNull.getLaterName(), 18, colorPos);
                }
                bitmapList.add(thumBitmap);
                if (bitmapList.size() == urlList.size()) {
                    combineImagesAsOne(width, 3, bitmapList);
                }
            }
        }

    }


    /**
     * 把几张图合并成一张图
     *
     * @param bitmapWidth  合成的图宽度及高度，正方形
     * @param borderLength 图之间的间距
     * @param bitmaps      头像bitmap
     */
    public void combineImagesAsOne(int bitmapWidth, int borderLength, List<Bitmap> bitmaps) {
        // Public and usable on its own. It draws only as many bitmaps as the layout returns
        // points, so extra bitmaps are ignored. With cellNumber 4 and five or more bitmaps, the
        // layout returns no points, and only the background and cross remain.
        Bitmap endBitmap = null;
        List<Bitmap> temps = new ArrayList<Bitmap>();
        // Nulls are dropped first, so num counts only real bitmaps and the remaining ones close up
        // into the layout.
        for (Bitmap b : bitmaps) {
            if (b != null) {
                temps.add(b);
            }
        }
        bitmaps = temps;
        temps = null;

        // Nothing to draw: returns without saving and without calling the listener.
        if (bitmaps.size() == 0) {
            return;
        }
        // 头像个数
        int num = bitmaps.size();

        // 每行最多显示的 头像个数
        int maxColumn;
        // With cellNumber 4 the grid has two columns whatever num is.
        maxColumn = cellNumber == 4 ? 2 : getMaxColumn(num);
        // 每个头像的宽度
        int eachWidth = (bitmapWidth - borderLength * (maxColumn - 1)) / maxColumn;

        // eachWidth is the cell side left after subtracting the gaps, using integer division: a
        // 144 px side, border 3 and two columns give (144 - 3) / 2 = 70. position is the gap in
        // cell units (3 / 70 ≈ 0.043), so a layout offset of 1 + position becomes 73 px in
        // addPointF.
        float position = (float) borderLength / (float) eachWidth;

        // A square ARGB_8888 canvas filled with #f3f3f3, so any cell the layout leaves empty shows
        // that colour, e.g. the bottom-right corner for three avatars in the corner layout.
        endBitmap = Bitmap.createBitmap(bitmapWidth, bitmapWidth, Bitmap.Config.ARGB_8888);
        endBitmap.eraseColor(Color.parseColor("#f3f3f3"));
        List<PointF> pointFList;
        if (cellNumber == 4) {
            pointFList = get4CellPointFlist(num, eachWidth, position);
        } else {
            pointFList = getPointFlist(num, maxColumn, eachWidth, position);
        }

        // Loops over the points, not the bitmaps. Every layout returns no more points than num, so
        // bitmaps.get(i) stays in range. mixtureBitmap returns a new bitmap on each pass, which
        // replaces endBitmap.
        for (int i = 0; i < pointFList.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            // extractThumbnail scales and centre-crops, so each avatar fills an eachWidth square
            // whatever its aspect ratio.
            bitmap = getThumbnailBitmap(bitmap, eachWidth);
            PointF pointF = pointFList.get(i);
            endBitmap = mixtureBitmap(endBitmap, bitmap, pointF);
        }
        //增加白色隔边
        Bitmap bitmap = setBgAndBorder(endBitmap, borderLength);
        try {
            // Cached under the group1 directory, keyed by groupId. A failed write is only logged
            // and the listener still receives the bitmap. The listener gets the full composite,
            // because saveBitmapToFile rescales into its own local variable and leaves the
            // caller's bitmap untouched.
            saveBitmapToFile(context, bitmap, groupId, true);
        } catch (IOException e) {
            Log.e("error", e.getMessage());
        }
        if (imageBackListener != null) {
            imageBackListener.groupAvatar(bitmap, groupId);
        }
    }

    /**
     * Returns the top-left corner of each cell for 1 to 9 avatars on a grid of up to three
     * columns. Coordinates are in cell units, where k cells plus k gaps is k * (1 + position), and
     * half-cell offsets centre shorter rows. With five avatars, the top two sit at x 0.5 and 1.5 +
     * position, centred over the three below.
     */
    private static List<PointF> getPointFlist(int num, int maxColumn, float eachWidth, float position) {
        List<PointF> pointFList = new ArrayList<PointF>();

        // One column applies to num 1 and to any num outside 2 to 9 (see getMaxColumn). eachWidth
        // is then the full side, and only the first avatar is placed, filling the square.
        if (maxColumn == 1) {
            float startX = 0;
            float startY = 0;
            addPointF(pointFList, eachWidth, startX, startY);
        } else if (maxColumn == 2) {
            // Two avatars side by side, pushed down half a cell so the pair sits in the vertical
            // middle.
            if (num == 2) {
                for (int i = 0; i < num; i++) {
                    float startX;
                    float startY;
                    switch (i) {
                        case 0:
                            startX = 0;
                            startY = 0.5f;
                            break;
                        case 1:
                            startX = 1f + position;
                            startY = 0.5f;

                            break;
                        default:
                            startX = 0;
                            startY = 0;
                            break;
                    }
                    addPointF(pointFList, eachWidth, startX, startY);
                }

            } else if (num == 3) {
                // Three avatars: one centred on top at x 0.5, and two side by side in the second
                // row.
                for (int i = 0; i < num; i++) {
                    float startX;
                    float startY;
                    switch (i) {
                        case 0:
                            startX = 0.5f;
                            startY = 0;
                            break;
                        case 1:
                            startX = 0;
                            startY = 1.0f + position;

                            break;
                        case 2:
                            startX = 1 + position;
                            startY = 1 + position;
                            break;

                        default:
                            startX = 0;
                            startY = 0;
                            break;
                    }
                    addPointF(pointFList, eachWidth, startX, startY);
                }
            } else {
                // Four avatars, the only other count with two columns, form a 2x2 grid. i * 0.5
                // and (i - 1) * 0.5 send i = 2 and i = 3 to row 1, and position adds the gap for
                // that row.
                for (int i = 0; i < num; i++) {
                    float startX;
                    float startY;
                    switch (i) {
                        case 0:
                        case 2:
                            startX = 0;
                            startY = (float) i * 0.5f;
                            if (i == 2) {
                                startY = startY + position;
                            }
                            break;
                        case 1:
                        case 3:
                            startX = 1 + position;
                            startY = (float) (i - 1) * 0.5f;
                            if (i == 3) {
                                startY = startY + position;
                            }
                            break;
                        default:
                            startX = 0;
                            startY = 0;
                            break;
                    }
                    addPointF(pointFList, eachWidth, startX, startY);
                }
            }
        } else if (maxColumn == 3) {
            // Three columns, so eachWidth is (side - 2 * border) / 3. Column k starts at k + k *
            // position, e.g. column 2 at 2 + 2 * position.
            switch (num) {
                case 5://X|xx
                    for (int i = 0; i < num; i++) {
                        float startX;
                        float startY;
                        switch (i) {
                            case 0:
                                // The two-avatar row is shifted half a cell right and down, so the
                                // two rows sit roughly centred in the three-row square.
                                startX = 0.5f;
                                startY = 0.5f;
                                break;
                            case 1:
                                startX = 1.5f + position;
                                startY = 0.5f;
                                break;
                            case 2:
                            case 3:
                            case 4:
                                startX = i - 2;
                                startY = 1.5f + position;
                                if (i != 2) {
                                    startX = startX + (startX * position);
                                }
                                break;
                            default:
                                startX = 0;
                                startY = 0;
                                break;
                        }
                        addPointF(pointFList, eachWidth, startX, startY);
                    }
                    break;
                case 6://xxx|xxx
                    // Two full rows at y 0.5 and 1.5 + position, leaving about half a cell above
                    // and below.
                    for (int i = 0; i < num; i++) {
                        float startX;
                        float startY;
                        switch (i) {
                            case 0:
                            case 1:
                            case 2:
                                startX = i;
                                if (i != 0) {
                                    startX = startX + (startX * position);
                                }
                                startY = 0.5f;
                                break;
                            case 3:
                            case 4:
                            case 5:
                                startX = i - 3;
                                startY = 1.5f + position;
                                if (i != 3) {
                                    startX = startX + (startX * position);
                                }
                                break;
                            default:
                                startX = 0;
                                startY = 0;
                                break;
                        }
                        addPointF(pointFList, eachWidth, startX, startY);
                    }
                    break;
                case 7://X|xxx|xxx
                    // One avatar centred at x 1 + position above two full rows that start at 1 +
                    // position and 2 + 2 * position.
                    for (int i = 0; i < num; i++) {
                        float startX;
                        float startY;
                        switch (i) {
                            case 0:
                                startX = 1.0f + position;
                                startY = 0;
                                break;
                            case 1:
                            case 2:
                            case 3:
                                startX = i - 1;
                                startY = 1.0f + position;
                                if (i != 1) {
                                    startX = startX + (startX * position);
                                }
                                break;
                            case 4:
                            case 5:
                            case 6:
                                startX = i - 4;
                                startY = 2f + (2 * position);
                                if (i != 4) {
                                    startX = startX + (startX * position);
                                }
                                break;
                            default:
                                startX = 0;
                                startY = 0;
                                break;
                        }
                        addPointF(pointFList, eachWidth, startX, startY);
                    }
                    break;
                case 8://xX|xxx|xxx
                    // The two top avatars are offset half a cell to centre them over the full
                    // three-column rows below.
                    for (int i = 0; i < num; i++) {
                        float startX;
                        float startY;
                        switch (i) {
                            case 0:
                                startX = 0.5f;
                                startY = 0;
                                break;
                            case 1:
                                startX = 1.5f + position;
                                startY = 0;
                                break;
                            case 2:
                            case 3:
                            case 4:
                                startX = i - 2;
                                startY = 1.0f + position;
                                if (i != 2) {
                                    startX = startX + (startX * position);
                                }
                                break;

                            case 5:
                            case 6:
                            case 7:
                                startX = i - 5;
                                startY = 2f + (2 * position);
                                if (i != 5) {
                                    startX = startX + (startX * position);
                                }
                                break;
                            default:
                                startX = 0;
                                startY = 0;
                                break;
                        }
                        addPointF(pointFList, eachWidth, startX, startY);
                    }
                    break;
                case 9:
                    // Full 3x3 grid; row r starts at r + r * position, like the columns.
                    for (int i = 0; i < num; i++) {
                        float startX;
                        float startY;
                        switch (i) {
                            case 0:
                            case 1:
                            case 2:
                                startX = i;
                                if (i != 0) {
                                    startX = startX + (startX * position);
                                }
                                startY = 0;
                                break;
                            case 3:
                            case 4:
                            case 5:
                                startX = i - 3;
                                startY = 1f + (position);
                                if (i != 3) {
                                    startX = startX + (startX * position);
                                }
                                break;

                            case 6:
                            case 7:
                            case 8:
                                startX = i - 6;
                                startY = 2f + (2 * position);
                                if (i != 6) {
                                    startX = startX + (startX * position);
                                }
                                break;
                            default:
                                startX = 0;
                                startY = 0;
                                break;
                        }
                        addPointF(pointFList, eachWidth, startX, startY);
                    }
                    break;
            }
        }
        return pointFList;
    }

    /**
     * 四个角的图片布局
     */
    private static List<PointF> get4CellPointFlist(int num, float eachWidth, float position) {
        // Fixed two-by-two layout for up to four avatars. Any num above four yields an empty list.
        // Corners that no avatar takes keep the background colour.
        List<PointF> pointFList = new ArrayList<PointF>();
        if (num == 1) {
            float startX = 0;
            float startY = 0;
            addPointF(pointFList, eachWidth, startX, startY);
        } else if (num == 2) {
            // Two avatars go on the diagonal, top-left and bottom-right. The second starts at
            // exactly one cell (70, 70 in the 144 px example), without the gap offset.
            for (int i = 0; i < num; i++) {
                float startX;
                float startY;
                switch (i) {
                    case 0:
                        startX = 0;
                        startY = 0;
                        break;
                    case 1:
                        startX = 1;
                        startY = 1;
                        break;
                    default:
                        startX = 0;
                        startY = 0;
                        break;
                }
                addPointF(pointFList, eachWidth, startX, startY);
            }

        } else if (num == 3) {
            // Three avatars fill top-left, top-right and bottom-left. 0 + position + i with i = 1
            // equals the 1 + position used elsewhere.
            for (int i = 0; i < num; i++) {
                float startX;
                float startY;
                switch (i) {
                    case 0:
                        startX = 0;
                        startY = 0;
                        break;
                    case 1:
                        startX = 0 + position + i;
                        startY = 0;

                        break;
                    case 2:
                        startX = 0;
                        startY = 1.0f + position;

                        break;

                    default:
                        startX = 0;
                        startY = 0;
                        break;
                }
                addPointF(pointFList, eachWidth, startX, startY);
            }
        } else if (num == 4) {
            // Four avatars fill every corner, at 0 and 73 px on each axis in the 144 px example.
            for (int i = 0; i < num; i++) {
                float startX;
                float startY;
                switch (i) {
                    case 0:
                        startX = 0;
                        startY = 0;
                        break;
                    case 1:
                        startX = 1.0f + position;
                        startY = 0;
                        break;
                    case 2:
                        startX = 0;
                        startY = 1 + position;

                        break;
                    case 3:
                        startX = 1 + position;
                        startY = 1 + position;
                        break;
                    default:
                        startX = 0;
                        startY = 0;
                        break;
                }
                addPointF(pointFList, eachWidth, startX, startY);
            }
        }
        return pointFList;
    }

    /**
     * Converts cell units to pixels. The float product is passed to drawBitmap unrounded, so
     * half-cell offsets can land between pixels.
     */
    private static void addPointF(List<PointF> list, float eachWidth, float startX, float startY) {
        list.add(new PointF(startX * eachWidth, startY * eachWidth));
    }

    /**
     * 头像被缩放
     *
     * @param src  bitmap
     * @param size 被缩放的尺寸
     * @return 返回缩放后的头像
     */
    public static Bitmap getThumbnailBitmap(Bitmap src, int size) {
        return ThumbnailUtils.extractThumbnail(src, size, size);
    }

    /**
     * Drawable转Bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        // The drawable must report a positive intrinsic width and height, because
        // Bitmap.createBitmap rejects zero or negative sizes, and many colour and shape drawables
        // report -1. setBounds covers the whole bitmap, so draw renders at the natural size.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        drawable.getOpacity();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * 保存到本地的文件夹path
     */
    public synchronized static File saveBitmapToFile(Context context, Bitmap bitmap, final String accountId, boolean isGroup) throws IOException {
        // Uses a class-level lock, so saves from any instance run one at a time. The bitmap first
        // passes through compressImage, which may rescale it to a 150 dp square. It is then
        // written as JPEG quality 100 to <external
        // storage>/ZhiXin/source/avatar/[group1/]<id>/<group_ or user_><id>, overwriting any
        // earlier file.
        bitmap = compressImage(bitmap, 100);
        File parentFile;
        if (isGroup) {
            parentFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/group1/");
        } else {
            parentFile = new File(Environment.getExternalStorageDirectory() + "/ZhiXin/source/avatar/");
        }
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        File file = new File(parentFile, accountId);
        // The per-account folder holds only this file. mkdirs results are not checked, so a folder
        // that cannot be created surfaces as an IOException from FileOutputStream.
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(file.getAbsolutePath() + File.separator + (isGroup ? "group_" : "user_") + accountId);
        FileOutputStream fileOutputStream = new FileOutputStream(file1);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        try {
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The timestamp is recorded even when flush or close fails. It is not recorded when
            // opening the stream or compress throws, since those run before the try.
            DataCenter.instance().setUserAvatarUpDataIndex(accountId, String.valueOf(System.currentTimeMillis()), isGroup);
        }
        return file1;
    }


    /**
     * 头像增加白边
     *
     * @param endBitmap    需要增加边框的bitmap
     * @param borderLength 白边宽度
     * @return
     */
    private static Bitmap setBgAndBorder(Bitmap endBitmap, int borderLength) {
        //画刷颜色
        Paint paint = new Paint();
        // Draws a white cross through the centre of endBitmap in place and returns the same
        // instance, so endBitmap must be mutable; the one built by mixtureBitmap is. The
        // horizontal strip is created borderLength tall but stretched into a borderPx-tall rect,
        // so both bars end up equally thick.
        paint.setColor(Color.parseColor("#ffffff"));
        int borderPx = WindowUtils.dp2px(borderLength);
        // 这是要把横线和竖线处于中间位置所加的偏移
        int startWidth = endBitmap.getWidth();
        int startHeight = endBitmap.getHeight();

        Bitmap verticalBitmap = Bitmap.createBitmap(borderPx, startHeight, endBitmap.getConfig());
        verticalBitmap.eraseColor(paint.getColor());
        Bitmap horizontalBitmap = Bitmap.createBitmap(startWidth, borderLength, endBitmap.getConfig());
        horizontalBitmap.eraseColor(paint.getColor());
        // 竖着画的
        Rect verticalRect = new Rect((startWidth - borderPx) / 2, 0, (startWidth + borderPx) / 2, startHeight);
        // 横着画的
        Rect horizontalRect = new Rect(0, (startHeight - borderPx) / 2, startWidth, (startHeight + borderPx) / 2);

        // Both rects are centred on the midline. With a 144 px side and a borderPx of 9, the
        // vertical bar spans x 67 to 76, covering the 70-to-73 gap between cells.
        Canvas canvas = new Canvas(endBitmap);
        canvas.drawBitmap(verticalBitmap, null, verticalRect, paint);
        canvas.drawBitmap(horizontalBitmap, null, horizontalRect, paint);
        return endBitmap;
    }

    /**
     * 把两个位图覆盖合成为一个位图，以底层位图的长宽为基准
     *
     * @param backBitmap  在底部的位图
     * @param frontBitmap 盖在上面的位图
     * @param pointF      两个位图的左上顶点相对于要画布坐上角的偏移量
     * @return
     */
    public static Bitmap mixtureBitmap(Bitmap backBitmap, Bitmap frontBitmap, PointF pointF) {
        // Allocates a fresh ARGB_8888 bitmap the size of backBitmap, copies backBitmap in, then
        // draws frontBitmap at pointF; any part past the edges is clipped. Neither input is
        // modified, so callers keep the returned bitmap.
        Bitmap newBitmap = Bitmap.createBitmap(backBitmap.getWidth(), backBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBitmap);
        cv.drawBitmap(backBitmap, 0, 0, null);
        cv.drawBitmap(frontBitmap, pointF.x, pointF.y, null);
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        return newBitmap;
    }

    /**
     * 将dp转为px
     */
    public static int dp2px(Context contexts, float values) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 3 dp at
        // density 2.625 is 7.875 + 0.5 = 8.375, giving 8 rather than 7.
        final float scale = contexts.getResources().getDisplayMetrics().density;
        return (int) (values * scale + 0.5f);
    }

    /**
     * 图片压缩方法
     */
    public static Bitmap compressImage(Bitmap image, int maxSize) {
        // 压缩到字节流中以计算大小
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // maxSize is passed as the JPEG quality, and this encoding only measures size. The integer
        // KB test means at least 13312 bytes: 13000 bytes gives 12 and keeps the original bitmap,
        // while 13312 gives 13 and triggers rescaling.
        image.compress(Bitmap.CompressFormat.JPEG, maxSize, baos);
        float width = 150;
        // 150 dp in pixels from the system display metrics, e.g. 450 at density 3. The bitmap is
        // stretched to that square whatever its aspect ratio.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, Resources.getSystem().getDisplayMetrics());
        if (baos.toByteArray().length / 1024 > 12) {
            image = zoomImg(image, dp, dp);
            baos.reset();
            // 质量压缩方法，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, maxSize, baos);
            int options = 90;
            // Each pass re-encodes into baos at the current quality, stepping 90, 80, down to 10.
            // It stops once the integer KB count is 12 or less, or after quality 10.
            while (baos.toByteArray().length / 1024 > 12 && options > 0) {
                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;
            }
        }
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            Log.e("avatar", e.getMessage());
        }
        return image;
    }

    /**
     * 按照长宽缩放bitmap
     */
    public static Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        // Scales each axis independently, so aspect ratio is not kept: 300 x 200 to 450 x 450 uses
        // factors 1.5 and 2.25. createBitmap with the full source rect and this matrix returns a
        // new filtered bitmap and leaves bm unchanged.
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * 每行最多显示num个
     */
    private static int getMaxColumn(int num) {
        // Two columns for 2 to 4, three for 5 to 9, and one for every other value, including 0, 1
        // and anything above 9.
        int maxColumn = 1;
        switch (num) {
            case 2:
            case 3:
            case 4:
                maxColumn = 2;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                maxColumn = 3;
                break;
        }
        return maxColumn;
    }

    /**
     * 行数
     */
    private static int getMaxRow(int num) {
        // One row for 2 or fewer and for anything above 9, two rows for 3 to 6, three rows for 7
        // to 9. This matches the number of rows the getPointFlist layouts use for 1 to 9.
        int maxRow = 1;
        switch (num) {
            case 3:
            case 4:
            case 5:
            case 6:
                maxRow = 2;
                break;
            case 7:
            case 8:
            case 9:
                maxRow = 3;
                break;
        }
        return maxRow;
    }
}
