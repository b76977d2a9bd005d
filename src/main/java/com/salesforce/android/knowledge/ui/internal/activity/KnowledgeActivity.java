/*
 * Hosts knowledge fragments in the knowledge_activity layout and routes the back button to the
 * scene manager of the KnowledgeHost it weakly references, closing that host once its scene stack
 * is empty.
 */
package com.salesforce.android.knowledge.ui.internal.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.salesforce.android.knowledge.ui.R;

import knowledge.session.KnowledgeHost;

import java.lang.ref.WeakReference;

/**
 * A minimal Activity implementation that houses a {@link KnowledgeFragment}. Not inteneded to be used directly.
 */
public class KnowledgeActivity extends AppCompatActivity {

    public static final int NONE = 0;

    /**
     * While this holds nothing, back presses fall through to the default activity behaviour.
     */
    public WeakReference<KnowledgeHost> presenterRef = new WeakReference<>(null);

    @Override
    public final void onBackPressed() {
        KnowledgeHost presenter = presenterRef.get();
        if (presenter != null) {
            // Navigating back first means the emptiness check below sees the stack after this back
            // press.
            presenter.sceneManager.navigateBack();
            // Nothing left to show: close the knowledge host.
            if (presenter.sceneManager.stack.isEmpty()) {
                presenter.close();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_activity);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dropping the reference stops a destroyed activity from reaching the host.
        presenterRef.clear();
    }
}
