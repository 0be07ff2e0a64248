// Stand-in for PictureSelector 2.5.x (com.luck.picture.lib.PictureSelectorActivity): takes or picks images through the system and returns them as files.
package com.luck.picture.lib;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera: MediaStore.ACTION_IMAGE_CAPTURE writing into a MediaStore row this screen inserts (EXTRA_OUTPUT),
 * asking for CAMERA first when it is not held. Gallery: ACTION_GET_CONTENT image/*, several when
 * maxSelectNum > 1 (at most maxSelectNum are kept). Each image is copied to <cache>/picture/ (path and
 * realPath); with compression a JPEG of at most 1280 px a side goes beside it (compressPath).
 * RESULT_OK with the list under EXTRA_RESULT, RESULT_CANCELED when nothing came back.
 */
public class PictureSelectorActivity extends Activity {

    static final String EXTRA_CAMERA = "picture_camera";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_MAX = "picture_max_select_num";
    static final String EXTRA_RESULT = "picture_result";

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final String STATE_CAMERA_URI = "camera_uri";
    private static final int COMPRESS_MAX_SIDE = 1280;

    /** The MediaStore row the camera writes into. */
    private Uri cameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String uri = savedInstanceState.getString(STATE_CAMERA_URI);
            cameraUri = uri == null ? null : Uri.parse(uri);
            return;
        }
        if (!getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            openGallery();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraUri != null) outState.putString(STATE_CAMERA_URI, cameraUri.toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            cancel();
        }
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (getIntent().getIntExtra(EXTRA_MAX, 1) > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        launch(intent);
    }

    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            cancel();
            return;
        }
        launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }

    private void launch(Intent intent) {
        try {
            startActivityForResult(intent, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) return;
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            if (cameraUri != null) {
                uris.add(cameraUri);
            } else if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data != null && data.getData() != null) {
                uris.add(data.getData());
            }
        }
        int max = getIntent().getIntExtra(EXTRA_MAX, 1);
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        ArrayList<LocalMedia> medias = new ArrayList<>();
        try {
            // The system picker cannot cap how many images are chosen, so any past maxSelectNum
            // are dropped without notice; the library's own grid stops selection at the limit.
            for (int i = 0; i < uris.size() && i < max; i++) {
                File file = copy(uris.get(i), i);
                // Only path, realPath and compressPath are filled. The mime type, size and
                // dimensions, which the library sets on each LocalMedia, stay at their defaults.
                LocalMedia media = new LocalMedia();
                media.setPath(file.getAbsolutePath());
                media.setRealPath(file.getAbsolutePath());
                if (compress) {
                    File small = compress(file);
                    if (small != null) media.setCompressPath(small.getAbsolutePath());
                }
                medias.add(media);
            }
        } catch (IOException e) {
            ToastUtils.s(this, "图片读取失败");
            medias.clear();
        }
        if (cameraUri != null) getContentResolver().delete(cameraUri, null, null);
        if (medias.isEmpty()) {
            cancel();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, medias));
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /** <cache>/picture/IMG_<time>_<index>.<extension of the content's type, jpg when unknown> */
    private File copy(Uri uri, int index) throws IOException {
        File dir = new File(getCacheDir(), "picture");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        String type = getContentResolver().getType(uri);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + "." + (extension != null ? extension : "jpg"));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("no content at " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        }
        return file;
    }

    /** A JPEG (quality 80) of at most COMPRESS_MAX_SIDE px a side beside the file; null when it is no image. */
    private static File compress(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > COMPRESS_MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) return null;
        File small = new File(file.getParentFile(), file.getName().replaceFirst("\\.[^.]*$", "") + "_compress.jpg");
        try (OutputStream out = new FileOutputStream(small)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        bitmap.recycle();
        return small;
    }
}
