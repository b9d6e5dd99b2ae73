// Stand-in for MaterialFilePicker (com.nbsp.materialfilepicker): lists the folders and files of external
// storage that the "arg_filter" extra accepts; a folder opens, a file ends the screen with RESULT_OK and its
// path under "result_file_path"; back goes up a folder, or closes when the top is reached.
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FilePickerActivity extends Activity {
    private final File top = Environment.getExternalStorageDirectory();
    private File current;
    private FileFilter filter;
    private ListView list;
    private List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filter = (FileFilter) getIntent().getSerializableExtra("arg_filter");
        list = new ListView(this);
        setContentView(list);
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            if (file.isDirectory()) open(file);
            else {
                setResult(RESULT_OK, new Intent().putExtra("result_file_path", file.getPath()));
                finish();
            }
        });
        // This always starts at external storage and ignores any start-path extra, which the
        // library's picker honours.
        open(top);
    }

    private void open(File dir) {
        current = dir;
        setTitle(dir.getPath());
        File[] found = dir.listFiles(f -> !f.isHidden() && (filter == null || f.isDirectory() || filter.accept(f)));
        files = found == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(found));
        Collections.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
        List<String> names = new ArrayList<>();
        for (File f : files) names.add(f.isDirectory() ? f.getName() + "/" : f.getName());
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onBackPressed() {
        if (current.equals(top) || current.getParentFile() == null) super.onBackPressed();
        else open(current.getParentFile());
    }
}
