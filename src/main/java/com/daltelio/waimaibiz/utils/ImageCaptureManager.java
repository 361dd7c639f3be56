/*
 * dispatchTakePictureIntent first creates an empty target file and records its path. The caller
 * must keep this same instance until the camera returns, so it can read getCurrentPhotoPath. Each
 * call replaces the recorded path.
 */
package com.daltelio.waimaibiz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * Builds the camera intent that writes the photo into a new file of the app's pictures folder;
 * getCurrentPhotoPath names that file once the camera returns.
 */
public class ImageCaptureManager {
    private final Context context;
    private String currentPhotoPath;

    public ImageCaptureManager(Context context) {
        this.context = context;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Internal storage is used when getExternalFilesDir returns null because external
            // storage is unavailable.
            dir = context.getFilesDir();
        }
        // createTempFile adds a unique middle part, so earlier photos are never overwritten.
        File file = File.createTempFile("IMG_", ".jpg", dir);
        currentPhotoPath = file.getAbsolutePath();
        // The authority must match a FileProvider declared for the package name plus
        // ".fileprovider"; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // This lets the camera app write the photo through the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public String getCurrentPhotoPath() {
        return currentPhotoPath;
    }
}
