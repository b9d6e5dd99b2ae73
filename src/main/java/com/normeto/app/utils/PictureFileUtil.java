/*
 * Opens media and file pickers for an activity, and each selection comes back to that activity's
 * result callback under the given request code. The camera and gallery methods configure
 * PictureSelector. openFile builds an intent for FilePickerActivity directly, with an empty filter
 * list and a closeable flag.
 */
package com.normeto.app.utils;

import android.app.Activity;
import android.content.Intent;

import com.normeto.app.view.GlideEngine;
import com.normeto.app.view.ImageFileCompressEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;

import com.nbsp.materialfilepicker.filter.CompositeFilter;

import java.util.ArrayList;

public class PictureFileUtil {

    /**
     * Open the camera
     *
     * @param activity  Current Avtivity
     * @param type      Select a file type SelectMimeType.ofImage() picture SelectMimeType.ofVideo() video
     * @param sum       Select picture part
     * @param minSum    Choose a minimum picture
     * @param code      Standard sending and resolution unified
     */
    public static void openCamera(Activity activity, int type, int sum, int minSum, int code) {
        // Camera capture uses forResultActivity, while the gallery uses forResult. Video recording
        // stops at 25 seconds.
        PictureSelector.create(activity)
                .openCamera(type)
                .setRecordVideoMaxSecond(25)           //Limit video recording to 25 seconds
                .forResultActivity(code);
    }


    /**
     * Open the gallery
     *
     * @param activity  Current Avtivity
     * @param type      Select a file type SelectMimeType.ofImage() picture SelectMimeType.ofVideo() video
     * @param sum       Select picture part
     * @param minSum    Choose a minimum picture
     * @param code      Standard sending and resolution unified
     */
    public static void openGalleryPic(Activity activity, int type, int sum, int minSum, int code) {
        PictureSelector.create(activity)
                .openGallery(type)
                .setMaxSelectNum(sum)//Maximum selection
                .setMinSelectNum(minSum)//Fixed minimum selection
                .setImageSpanCount(3)//Number of columns in the grid
                .setSelectionMode(sum > 1 ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)//Single or multiple selection
                .isPreviewImage(true)//Allow preview images
                .isPreviewVideo(true)//Preview video support
                .isPreviewAudio(true)//Preview audio support
                .isGif(true)//Whether to show the gif
                .setImageEngine(GlideEngine.createGlideEngine())//Image loading engine
                .setCompressEngine(new ImageFileCompressEngine())//Compress selected images
                .forResult(code);
    }

    /**
     * Open a file
     *
     */
    public static void openFile(Activity activity, int code) {
        Boolean closeable = true;
        // Autoboxing an int never produces null, so of the two checks below only the activity
        // check can throw.
        Integer requestCode = code;
        if (activity == null) {
            throw new RuntimeException("You must pass Activity/Fragment by calling withActivity/withFragment/withSupportFragment method");
        }
        if (requestCode == null) {
            throw new RuntimeException("You must pass request code by calling withRequestCode method");
        }
        // The list handed to CompositeFilter is empty, so no filter entries are added.
        ArrayList filter = new ArrayList<>();
        CompositeFilter filterConfiguration = new CompositeFilter(filter);

        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra("arg_filter", filterConfiguration);
        intent.putExtra("arg_closeable", closeable);

        // FilePickerActivity's result arrives in the activity's onActivityResult under this
        // request code.
        activity.startActivityForResult(intent, requestCode);
    }

}
