/*
 * Launches the gallery, camera and crop activities for a result and prepares the files or content
 * URIs they write into. The three request codes let the caller's onActivityResult tell the results
 * apart. From Android N on, camera output is offered through a FileProvider URI with authority
 * package name plus ".provider"; from Q on, a MediaStore row is used instead. tempImageUri is
 * shared state: createCropOutputFile sets it on Q and later, and cropImage reads it, which is why
 * cropImage calls that method first.
 */
package com.pellavia.yinji.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.pellavia.yinji.new_manager.AppStorage;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePicker {

    /**
     * Request codes passed to startActivityForResult; results come back to the calling activity
     * under the same values.
     */
    public static final int REQUEST_PICK_IMAGE = 11;
    public static final int REQUEST_CAMERA = 12;
    public static final int REQUEST_CROP = 13;

    /**
     * Holds the MediaStore row made by the latest createCropOutputFile call on Q and later; each
     * call overwrites it.
     */
    public static Uri tempImageUri;

    /**
     * On Q and later, inserts a MediaStore image row whose path is head.png in the temp image
     * directory and keeps its URI in tempImageUri. The File returned is only a path and is not
     * created here. Any exception gives null.
     */
    public static File createCropOutputFile(Context mContext, Uri uri) {
        try {
            File path;
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
                path = new File(AppStorage.getTempImageDir() + "/head.png");
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA,path.getAbsolutePath());
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, "temp_photo.png");
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                Uri insertedUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                tempImageUri = insertedUri;
                LogUtils.debug("剪切用ImageUri="+tempImageUri);
            }else {
                path = new File(AppStorage.getTempImageDir() + "head.png");
            }
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static File createImageFile(Context context) throws IOException {
        // The name has one-second resolution, so two calls within the same second produce the same
        // file name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File image;
        image = new File(storageDir, timeStamp + ".jpg");
        // Returns null unless the storage that holds the file is mounted.
        String state = EnvironmentCompat.getStorageState(image);
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            return null;
        }
        return image;
    }

    /**
     * Inserts an empty image row into the external media store when external storage is mounted,
     * and into the internal one otherwise; the camera writes to the returned URI, which may be
     * null.
     */
    private static Uri insertImageUri(Context context) {
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        }else{
            return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    /**
     * Lets the user choose an image; the chosen URI arrives in the result intent under
     * REQUEST_PICK_IMAGE.
     */
    public static void pickImage(Activity activity) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        activity.startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
    }

    /**
     * Names the file with the current milliseconds and returns it at once, so the caller can read
     * it when the REQUEST_CAMERA result arrives.
     */
    public static File takePhoto(Activity activity) {

        File imageFile = new File(AppStorage.getImageDir(), System.currentTimeMillis() + ".png");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePictureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri fileUri = FileProvider.getUriForFile(activity,
                    activity.getPackageName() + ".provider", imageFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            LogUtils.debugWithTag("getPicFromCamera", fileUri.toString());
        } else {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        }
        activity.startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        return imageFile;
    }

    /**
     * Picks where the camera writes: on Q and later a new MediaStore row, turned into a File
     * through FileHelper.getPathFromUri; below Q, a timestamped file in the app's external
     * pictures directory. The camera starts only when a URI was obtained.
     */
    public static File takePhotoToUri(Activity activity) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri photoUri=null;
        boolean isQ=Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q;
        File photoFile = null;
        if (isQ) {
            photoUri = insertImageUri(activity);
            LogUtils.debug("设备p以上创建图片uri="+photoUri);
            String path = FileHelper.getPathFromUri(activity,photoUri);
            photoFile = new File(path);
            LogUtils.debug("设备p以上文件路径"+path);
        }else {
            try {
                photoFile = createImageFile(activity);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUri = FileProvider.getUriForFile(activity,
                            activity.getPackageName() + ".provider", photoFile);
                }else {
                    photoUri = Uri.fromFile(photoFile);
                }
            }
        }
        if (photoUri != null) {
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            activity.startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        }
        return photoFile;
    }

    public static String cropImage(Activity mContext, Uri srcUri, Boolean readUriPermission) {
        if (srcUri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        File file = ImagePicker.createCropOutputFile(mContext, srcUri);
        if ( file != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");

            // Lets the crop activity read and write srcUri when the caller asks for it.
            if (readUriPermission) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.setDataAndType(srcUri, "image/*");
            // Asks for a square 1:1 crop scaled to 300 by 300 and, with return-data false, for the
            // result to be written to EXTRA_OUTPUT instead of being sent back in the result
            // intent.
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImageUri);
            }else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
            mContext.startActivityForResult(intent, REQUEST_CROP);
        }
        return file != null ? file.getPath() : null;
    }
}
