/*
 * Drives the avatar choice through startActivityForResult: showOptions starts the camera or the
 * gallery, and the hosting Activity must pass its results to onActivityResult here. Both paths end
 * in the same cache file, which is what reaches the listener, so each pick overwrites the previous
 * picture.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The avatar options of the personal centre: take a photo or pick one from the album. The chosen
 * picture is copied into a cache file and handed to the listener.
 */
public class AvatarPicker {
    /**
     * Request codes that tell the two results apart; the host forwards them unchanged.
     */
    public static final int REQUEST_CAMERA = 0x31;
    public static final int REQUEST_ALBUM = 0x32;

    public interface OnPickedListener {
        void onPicked(File file);
    }

    private final Activity activity;
    private final OnPickedListener listener;
    private final File photoFile;

    public AvatarPicker(Activity activity, OnPickedListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.photoFile = new File(activity.getCacheDir(), "avatar.jpg");
    }

    public void showOptions() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first dialog item, the camera; any other index opens the
                        // gallery.
                        if (which == 0) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // EXTRA_OUTPUT makes the camera write the full picture to photoFile,
                            // which is why the camera result checks the file instead of the
                            // returned intent.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                            activity.startActivityForResult(intent, REQUEST_CAMERA);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            activity.startActivityForResult(intent, REQUEST_ALBUM);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks end here without calling the listener.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            if (photoFile.exists()) {
                listener.onPicked(photoFile);
            }
        } else if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            try {
                // The gallery returns a content URI, read through the ContentResolver and copied
                // in 8 KB chunks.
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(photoFile);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                in.close();
                out.close();
                listener.onPicked(photoFile);
            } catch (Exception e) {
                // Any failure opening or copying the picture shows a toast and skips the listener.
                ToastUtils.show("图片读取失败");
            }
        }
    }
}
