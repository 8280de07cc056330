/*
 * Builds a grid of the device's gallery images, newest first and optionally led by a camera cell,
 * and returns the chosen file paths. onCreate reads the extras, copies any preselected paths into
 * selected and loads paths from MediaStore. Grid taps go through onCellClick, which toggles
 * entries in selected in multi mode or returns at once in single mode. The camera cell starts
 * openCamera, and onActivityResult adds the photo and returns. selected is the one list that the
 * adapter, the done label and the result all read.
 */
package com.eldero.mall.widget.image_selector;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.eldero.mall.R;
import com.eldero.mall.adapter.BaseListAdapter;
import com.eldero.mall.adapter.ViewHolder;
import com.eldero.mall.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册（MediaStore）选图片，可先拍照。extras：show_camera、max_select_count、select_count_mode
 * （0 单选：点一张即返回；1 多选：点“完成”返回）、default_list（已选的路径）。结果：select_result，
 * 所选图片的文件路径。
 */
public class MultiImageSelectorActivity extends BaseActivity {

    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    /**
     * Request code that ties onActivityResult back to the capture started in openCamera.
     */
    static final int REQUEST_CAMERA = 100;

    GridView grid;
    TextView doneBtn;

    boolean showCamera;
    int maxCount;
    int mode;
    /** 相册里的图片路径，最新的在前 */
    List<String> gallery = new ArrayList<String>();
    ArrayList<String> selected;
    /**
     * Target file of the running capture: set in openCamera and checked for existence in
     * onActivityResult, which is how a finished photo is found.
     */
    File cameraFile;
    ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.multi_image_selector_layout);
        actionBar.addTitle(getString(R.string.image_selector_title));
        grid = (GridView) findViewById(R.id.image_selector_grid);
        doneBtn = (TextView) findViewById(R.id.image_selector_done);

        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra("show_camera", true);
        maxCount = intent.getIntExtra("max_select_count", 9);
        mode = intent.getIntExtra("select_count_mode", MODE_MULTI);
        ArrayList<String> defaults = intent.getStringArrayListExtra("default_list");
        // Copied so that toggling entries never changes the caller's extra; a missing extra gives
        // an empty list.
        selected = defaults == null ? new ArrayList<String>() : new ArrayList<String>(defaults);

        // Only the file path column is read, newest DATE_ADDED first. Rows whose path is null or
        // whose file is gone are skipped, so gallery holds only paths of existing files.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    gallery.add(path);
                }
            }
            cursor.close();
        }
        // cells is what the grid shows. A leading null stands for the camera cell, so grid
        // positions map straight to list entries with no offset.
        List<String> cells = new ArrayList<String>();
        if (showCamera) {
            cells.add(null);
        }
        cells.addAll(gallery);
        adapter = new ImageAdapter(cells);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new CellClickListener());
        doneBtn.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
        doneBtn.setOnClickListener(new DoneClickListener());
        updateDone();
    }

    void updateDone() {
        // The string resource gets the selected count and maxCount as format arguments, e.g. 2 and
        // 9.
        doneBtn.setText(getString(R.string.image_selector_done, selected.size(), maxCount));
    }

    /**
     * path is null only for the camera cell.
     */
    void onCellClick(String path) {
        if (path == null) {
            openCamera();
            return;
        }
        // Single mode replaces any earlier choice and returns the one path at once.
        if (mode == MODE_SINGLE) {
            selected.clear();
            selected.add(path);
            finishWithResult();
            return;
        }
        // Deselection is checked first, so a full selection can still shrink. With maxCount 9 and
        // 9 chosen, tapping a chosen image removes it, while tapping any other image only shows
        // the limit toast and leaves the list unchanged.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            showToast(getString(R.string.image_selector_limit, maxCount));
            return;
        } else {
            selected.add(path);
        }
        // Redraws every cell so the checkboxes, which read selected, follow the change.
        adapter.notifyDataSetChanged();
        updateDone();
    }

    void openCamera() {
        // In multi mode a full selection blocks the camera, because onActivityResult adds the
        // photo without checking the limit again.
        if (mode == MODE_MULTI && selected.size() >= maxCount) {
            showToast(getString(R.string.image_selector_limit, maxCount));
            return;
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The millisecond timestamp gives each capture its own name, in the external cache dir or,
        // when there is none, the internal one.
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        // With no app to handle the capture intent, nothing starts and the tap has no effect.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, or one that wrote no file, leaves the selection as it was.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            if (mode == MODE_SINGLE) {
                selected.clear();
            }
            // The new photo is appended after any earlier choices, and the activity returns at
            // once in either mode.
            selected.add(cameraFile.getAbsolutePath());
            finishWithResult();
        }
    }

    void finishWithResult() {
        Intent data = new Intent();
        // The result is the same list that the taps toggled.
        data.putStringArrayListExtra("select_result", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseListAdapter<String> {
        ImageAdapter(List<String> cells) {
            super(MultiImageSelectorActivity.this, cells, R.layout.multi_image_selector_item);
        }

        @Override
        public void convert(ViewHolder holder, String path, int position) {
            // The camera cell shows a fixed icon and never a checkbox.
            if (path == null) {
                holder.setImageResource(R.id.image_selector_img, R.drawable.image_selector_camera);
                holder.setVisibility(R.id.image_selector_check, View.GONE);
                return;
            }
            holder.loadImage(R.id.image_selector_img, "file://" + path);
            holder.setVisibility(R.id.image_selector_check, mode == MODE_MULTI ? View.VISIBLE : View.GONE);
            ((android.widget.CheckBox) holder.getView(R.id.image_selector_check)).setChecked(selected.contains(path));
        }
    }

    private class CellClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // getItem reads cells, so position 0 is the camera cell when showCamera is set.
            onCellClick(adapter.getItem(position));
        }
    }

    private class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finishWithResult();
        }
    }
}
