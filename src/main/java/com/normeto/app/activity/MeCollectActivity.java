/*
 * Shows the collection screen layout and looks up its list view. The back arrow closes the
 * activity, and initData loads nothing.
 */
package com.normeto.app.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.MeIssueAdapter;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;

public class MeCollectActivity extends BaseActivity implements View.OnClickListener {
    private MeIssueAdapter mMeIssueAdapter;
    private RecyclerView mRecyclerView;

    @Override
    public int getContentView() {
        return R.layout.activity_me_collect;
    }

    @Override
    public void initView() {
        // ClickProxy wraps this activity as the click listener, and onClick reacts only to the
        // back arrow.
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mRecyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();
        }
    }
}
